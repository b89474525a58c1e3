/*
 * Lets the user compose a trademark image from stickers on a canvas over a background view, then
 * save it to the gallery. initView creates the popup helper and the sticker handles, lays out an
 * optional template from the intent extras (an icon, a logo text and a slogan text), then fills
 * the background strip and lists its asset folders on a background thread. The field tempSticker
 * holds the sticker last added, clicked or double-tapped and is cleared on delete. The color,
 * alpha, stroke and text-edit handlers act on it and branch on whether it is a TextSticker. Result
 * launchers add picked icons or photos as DrawableStickers or load a photo into the background
 * view, and saving writes a JPG with the background and a PNG without it before registering the
 * PNG with MediaStore.
 */
package com.bravoro.transfer3.ui.mime.automatic;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bravoro.transfer3.R;
import com.bravoro.transfer3.common.VtbConstants;
import com.bravoro.transfer3.databinding.ActivityTrademarkEditBinding;
import com.bravoro.transfer3.entitys.IconTitleEntity;
import com.bravoro.transfer3.entitys.StickerListEntity;
import com.bravoro.transfer3.entitys.TrademarkEntity;
import com.bravoro.transfer3.ui.adapter.BgTitleAdapter;
import com.bravoro.transfer3.ui.mime.edit.IconSeActivity;
import com.bravoro.transfer3.ui.mime.image.ImageListActivity;
import com.bravoro.transfer3.utils.TjqUtil;
import com.bravoro.transfer3.utils.VTBStringUtils;
import com.bravoro.transfer3.utils.VTBTimeUtils;
import com.bravoro.transfer3.widget.pop.PopupWindowManager;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.pop.PopupWindowBase;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.PositionEntity;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商标编辑
 */
public class TrademarkEditActivity extends BaseActivity<ActivityTrademarkEditBinding, BasePresenter> {

    /**
     * The sticker that edits apply to. It is set by onStickerAdded, onStickerClicked and
     * onStickerDoubleTapped and reset to null by onStickerDeleted, so the color, alpha and stroke
     * handlers check for null before using it.
     */
    private Sticker tempSticker;

    /**
     * Built in initView. It supplies the text-input, alpha and stroke popups, whose callbacks hand
     * back the user's value as an Object that the handlers cast to String or Integer.
     */
    private PopupWindowManager pop;
    private BgTitleAdapter adapterBg;
    /**
     * Entries of the background strip, taken from VtbConstants. The item click compares each
     * entry's assets path with "album" and "color", and showImage treats every path as an assets
     * folder to list.
     */
    private List<IconTitleEntity> listBg;
    /**
     * Set on the main thread by showImage, mapping each background assets path to the asset files
     * found under it. It stays null until that background work delivers its map.
     */
    private Map<String, List<String>> mapPath;
    private List<StickerListEntity> viewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_trademark_edit);
    }

    @Override
    public void initView() {
        // pop must exist before show and before any click handler runs, because the text and alpha
        // popups are opened through it.
        pop = new PopupWindowManager(mContext);
        // initSticker runs before show, so the template stickers are added to a canvas that
        // already has its handles, its white background and its constraint flag set.
        initSticker();

        // The template arrives as a serializable "trademark" extra, together with the logo and
        // slogan texts and a "drawcble" flag that chooses where the icon image is loaded from.
        // With no template, the canvas starts empty.
        TrademarkEntity trademarkEntity = (TrademarkEntity) getIntent().getSerializableExtra("trademark");
        String logo = getIntent().getStringExtra("logo");
        String slogan = getIntent().getStringExtra("slogan");
        String drawcble = getIntent().getStringExtra("drawcble");
        if (trademarkEntity != null) {
            show(trademarkEntity, drawcble, logo, slogan);
        }

        // The last setup step; it also starts the asset scan that shows a loading dialog.
        initBgAdapter();
    }

    @Override
    public void bindEvent() {
        // Every click target bound in the layout is routed to onClickCallback, which switches on
        // the view id.
        binding.setOnClickListener(this::onClickCallback);

        // Only four callbacks affect state: added, clicked and double-tapped set tempSticker, and
        // deleted clears it. The others only log.
        binding.sticker.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.e("---------------", "onStickerFlipped");
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.e("---------------", "onStickerDeleted");
                tempSticker = null;
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.e("---------------", "onStickerDragFinished");
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.e("---------------", "onStickerZoomFinished");
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                Log.e("---------------", "onStickerTouchedDown");
            }

            @Override
            public void onStickerAdded(Sticker sticker) {
                Log.e("---------------", "onStickerAdded");
                tempSticker = sticker;
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                Log.e("---------------", "onStickerClicked");
                tempSticker = sticker;
                // tempSticker可能是TextSticker或DrawableSticker
                stickerIsText();
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                Log.e("---------------", "onDoubleTapped: double tap will be with two click");
                // A double tap on a text sticker opens the text input, prefilled with the
                // sticker's current text. A double tap on any other sticker type is ignored.
                tempSticker = sticker;
                if (tempSticker != null) {
                    if (!stickerIsText()) {
                        return;
                    }
                    // 输入文字
                    pop.showTextInput(binding.sticker, ((TextSticker) tempSticker).getText(), new PopupWindowBase.OnClickListener() {
                        @Override
                        public void onClick(Object object) {
                            ((TextSticker) tempSticker).setText(object.toString());
                            ((TextSticker) tempSticker).resizeText();
                            // tempSticker is read when the popup returns, so the new text goes to
                            // whichever sticker is selected at that moment. resizeText runs after
                            // setText, and replace puts the updated sticker back so the change is
                            // drawn.
                            binding.sticker.replace(tempSticker);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                // Saving needs at least one sticker. An empty canvas stops here with a toast, and
                // no dialog or permission request follows.
                List<Sticker> stickers = binding.sticker.getStickers();
                if (stickers.size() == 0) {
                    ToastUtils.showShort("请先添加图标或文字");
                    return;
                }

                // Save flow: confirm, request read/write permissions, capture and write both
                // images, then ask again before the MediaStore insert. A cancel or a denied
                // permission at the first step writes nothing.
                DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定保存图片", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        XXPermissionManager.requestPermissions(mContext, false, new XXPermissionManager.PermissionListener() {
                            @Override
                            public void requestResult(boolean isGranted) {
                                if (isGranted) {
                                    // The handles are hidden before both view2Bitmap captures so
                                    // they are not drawn into the files, and they are turned back
                                    // on after the PNG is written.
                                    binding.sticker.setShowIcons(false);

                                    // 保存带背景的图片
                                    String imgNoBorder = VTBTimeUtils.currentDateParserLong() + ".jpg";
                                    // The JPG captures the sticker view exactly as it is shown.
                                    // Only the PNG call's returned path is kept, because the later
                                    // gallery insert needs it.
                                    VtbFileUtil.saveImageToGalleryJPG(mContext, ImageUtils.view2Bitmap(binding.sticker),
                                            getString(R.string.file_name), imgNoBorder, false);

                                    // The backgrounds are cleared only after the JPG is written.
                                    // The PNG below then captures the stickers over transparency.
                                    // Swapping these steps would save two images without a
                                    // background. They and the handles come back afterwards, so
                                    // editing goes on as before.
                                    Drawable bgColor = binding.ivBg.getBackground();
                                    Drawable bgImage = binding.ivBg.getDrawable();
                                    Drawable canvas = binding.sticker.getBackground();
                                    // The ivBg background, the ivBg image and the canvas's own
                                    // background are all cleared, so the PNG has nothing behind
                                    // the stickers. The canvas background is the white set in
                                    // initSticker unless it was changed since.
                                    binding.ivBg.setBackground(null);
                                    binding.ivBg.setImageBitmap(null);
                                    binding.sticker.setBackground(null);
                                    String img = VTBTimeUtils.currentDateParserLong() + ".png";
                                    String pngPath = VtbFileUtil.saveImageToGalleryPNG(mContext, ImageUtils.view2Bitmap(binding.sticker),
                                            getString(R.string.file_name), img, false);
                                    binding.ivBg.setBackground(bgColor);
                                    binding.ivBg.setImageDrawable(bgImage);
                                    binding.sticker.setBackground(canvas);
                                    binding.sticker.setShowIcons(true);

                                    // Joins the text of every TextSticker in the order getStickers
                                    // returns them, with no separator. For example, a logo "ABC"
                                    // and a slogan "best" give "ABCbest". It stays empty when the
                                    // canvas holds only image stickers.
                                    StringBuffer namePng = new StringBuffer("");
                                    for (int i = 0; i < stickers.size(); i++) {
                                        if (stickers.get(i) instanceof TextSticker) {
                                            namePng.append(((TextSticker) stickers.get(i)).getText());
                                        }
                                    }

                                    // A second confirmation and permission request guard the
                                    // gallery insert. Cancelling here still leaves the JPG and PNG
                                    // that were already written.
                                    DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定保存图片", new ConfirmDialog.OnDialogClickListener() {
                                        @Override
                                        public void confirm() {
                                            XXPermissionManager.requestPermissions(mContext, false, new XXPermissionManager.PermissionListener() {
                                                @Override
                                                public void requestResult(boolean isGranted) {
                                                    if (isGranted) {
                                                        // Adds the PNG just saved to the gallery, titled
                                                        // by the logo's text when it has any; the saved
                                                        // file itself is kept.
                                                        try {
                                                            // A null pngPath makes the File constructor throw
                                                            // NullPointerException, which the catch below turns
                                                            // into the failure toast.
                                                            File file = new File(pngPath);
                                                            // insertImage returns null when the MediaStore row
                                                            // can't be created, which gives the failure toast.
                                                            // It can also throw, for example when the file is
                                                            // missing, and the catch handles that. The
                                                            // description argument is left null.
                                                            String uri = MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                                                                    file.getAbsolutePath(), namePng.length() > 0 ? namePng.toString() : file.getName(), null);
                                                            ToastUtils.showShort(uri != null ? "保存成功" : "保存失败");
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            ToastUtils.showShort("保存失败");
                                                        }
                                                    }
                                                }
                                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                }
                            }
                        }, TjqUtil.getReadWritePermissions());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            // The three tabs switch which tool panel is shown: the icon tools, the hsMenu02 panel
            // or the llMenu03 panel.
            case R.id.tv_menu_01:
            case R.id.tv_menu_02:
            case R.id.tv_menu_03:
                setMenuStatus(v);
                break;
            // The icon picker returns an assets path under "icon", and launcher turns it into a
            // DrawableSticker.
            case R.id.tv_bitmap_01:
                // 图标选择
                launcher.launch(new Intent(mContext, IconSeActivity.class));
                break;
            case R.id.tv_bitmap_02:
                // 本地图片
                XXPermissionManager.requestPermissions(this, false, new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isGranted) {
                        if (isGranted) {
                            Intent intent = new Intent(mContext, ImageListActivity.class);
                            intent.putExtra("max", 1);
                            launcherImage.launch(intent);
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tv_bitmap_04:
                // 颜色
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this, R.style.MyDialog)
                        .setTitle("填充颜色")
                        .setPreferenceName("MyColorPickerDialog")
                        .setPositiveButton("确定", new ColorEnvelopeListener() {
                            @Override
                            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                if (tempSticker == null) {
                                    return;
                                }

                                // Every non-text sticker this screen adds is a DrawableSticker,
                                // from the pickers or from show, so the cast in the else branch
                                // holds for whatever tempSticker holds.
                                if (stickerIsText()) {
                                    ((TextSticker) tempSticker).setTextColor(envelope.getColor());
                                    binding.sticker.replace(tempSticker);
                                } else {
                                    // 对图标进行着色
                                    Drawable src = ((DrawableSticker) tempSticker).getDrawable();
                                    ((DrawableSticker) tempSticker).setDrawable(tintDrawable(src, envelope.getColor()));
                                    binding.sticker.replace(tempSticker);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .attachAlphaSlideBar(true)
                        .attachBrightnessSlideBar(true)
                        .setBottomSpace(12);
                builder.show();
                break;
            case R.id.tv_bitmap_05:
            case R.id.tv_text_04:
                // 透明度
                pop.setBitmapAlpha(v, new PopupWindowBase.OnClickListener() {
                    @Override
                    public void onClick(Object object) {
                        if (tempSticker == null) {
                            return;
                        }

                        if (stickerIsText()) {
                            ((TextSticker) tempSticker).setAlpha((Integer) object);
                        } else {
                            ((DrawableSticker) tempSticker).setAlpha((Integer) object);
                        }
                        binding.sticker.replace(tempSticker);
                    }
                });
                break;
            case R.id.tv_text_01:
                // Creates a new sticker with the entered text: black, normal alignment, and
                // resized to fit the text before it is added. It doesn't set tempSticker here.
                pop.showTextInput(v, "", new PopupWindowBase.OnClickListener() {
                    @Override
                    public void onClick(Object object) {
                        TextSticker textSticker = new TextSticker(mContext);
                        textSticker.setText(object.toString());
                        textSticker.setTextColor(Color.BLACK);
                        textSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                        textSticker.resizeText();

                        binding.sticker.addSticker(textSticker);
                    }
                });
                break;
            case R.id.tv_text_03:
                // 字体颜色
                ColorPickerDialog.Builder builder2 = new ColorPickerDialog.Builder(this, R.style.MyDialog)
                        .setTitle("文字颜色")
                        .setPreferenceName("MyColorPickerDialog")
                        .setPositiveButton("确定", new ColorEnvelopeListener() {
                            @Override
                            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                if (tempSticker == null) {
                                    return;
                                }
                                if (stickerIsText()) {
                                    ((TextSticker) tempSticker).setTextColor(envelope.getColor());
                                    binding.sticker.replace(tempSticker);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .attachAlphaSlideBar(true)
                        .attachBrightnessSlideBar(true)
                        .setBottomSpace(12);
                builder2.show();

                break;
            case R.id.tv_text_05:
                // 描边
                pop.showTextArray(v, new PopupWindowBase.OnClickListener() {
                    @Override
                    public void onClick(Object object) {
                        if (tempSticker == null) {
                            return;
                        }
                        if (!stickerIsText()) {
                            return;
                        }

                        int data = (int) object;
                        // Only 0, 1 and 2 change the stroke, and each is passed through unchanged.
                        // Any other value leaves the stroke as it was, but the sticker is still
                        // resized and redrawn.
                        if (data == 0) {
                            ((TextSticker) tempSticker).setStroke2(0);
                        } else if (data == 1) {
                            ((TextSticker) tempSticker).setStroke2(1);
                        } else if (data == 2) {
                            ((TextSticker) tempSticker).setStroke2(2);
                        }
                        ((TextSticker) tempSticker).resizeText();
                        binding.sticker.replace(tempSticker);
                    }
                });
                break;
        }
    }

    /**
     * 按给定颜色对图片着色
     *
     * @param drawable 目标图
     * @param color    颜色
     * @return 新图
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        // DrawableCompat.wrap can return a wrapper around the argument, so callers must use the
        // returned drawable, as the fill-color handler does when it calls setDrawable.
        Drawable newDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(newDrawable, color);
        return newDrawable;
    }

    /**
     * 菜单显示处理
     *
     * @param view
     */
    private void setMenuStatus(View view) {
        // All three tabs are reset to color4c8 first, then the tapped one is set to color26B. Each
        // case leaves exactly one of the three panels visible.
        binding.tvMenu01.setTextColor(getColor(R.color.color4c8));
        binding.tvMenu02.setTextColor(getColor(R.color.color4c8));
        binding.tvMenu03.setTextColor(getColor(R.color.color4c8));
        switch (view.getId()) {
            case R.id.tv_menu_01:
                binding.tvMenu01.setTextColor(getColor(R.color.color26B));
                binding.llMenu01.setVisibility(View.VISIBLE);
                binding.hsMenu02.setVisibility(View.GONE);
                binding.llMenu03.setVisibility(View.GONE);
                break;
            case R.id.tv_menu_02:
                binding.tvMenu02.setTextColor(getColor(R.color.color26B));
                binding.llMenu01.setVisibility(View.GONE);
                binding.hsMenu02.setVisibility(View.VISIBLE);
                binding.llMenu03.setVisibility(View.GONE);
                break;
            case R.id.tv_menu_03:
                binding.tvMenu03.setTextColor(getColor(R.color.color26B));
                binding.llMenu01.setVisibility(View.GONE);
                binding.hsMenu02.setVisibility(View.GONE);
                binding.llMenu03.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 启动图标选择窗口
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Registered as a field initializer, so it exists before the activity starts, as the
            // Activity Result API requires. A sticker is added only with RESULT_OK, an intent, a
            // non-empty "icon" path and a drawable that loads from assets.
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() != null) {
                    String path = result.getData().getStringExtra("icon");
                    if (!StringUtils.isEmpty(path)) {
                        Drawable drawable = VTBStringUtils.getDrawableFromAssetsFile(mContext, path);
                        if (drawable != null) {
                            binding.sticker.addSticker(new DrawableSticker(drawable));
                        }
                    }
                }
            }
        }
    });

    private ActivityResultLauncher launcherImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() != null) {
                    // The picker is launched with max 1, and only the first path of the returned
                    // "image" list is turned into a sticker.
                    ArrayList<String> list = result.getData().getStringArrayListExtra("image");
                    if (list != null) {
                        LogUtil.e("----------------", list);

                        Drawable drawable = VTBStringUtils.path2Drawable(mContext, list.get(0));
                        if (drawable != null) {
                            binding.sticker.addSticker(new DrawableSticker(drawable));
                        }
                    }
                }
            }
        }
    });

    private ActivityResultLauncher launcherBg = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() != null) {
                    ArrayList<String> list = result.getData().getStringArrayListExtra("image");
                    if (list != null) {
                        LogUtil.e("----------------", list);

                        // Glide sets the picked photo as ivBg's image content. A background color
                        // set earlier through the color entry stays on the view behind it.
                        Glide.with(mContext).load(list.get(0)).into(binding.ivBg);
                    }
                }
            }
        }
    });

    private ActivityResultLauncher launcherDra = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() != null) {
                    // Unlike launcherImage, this reads a single path string under "image" instead
                    // of a list, and it ignores an empty one.
                    String path = result.getData().getStringExtra("image");
                    if (!StringUtils.isEmpty(path)) {
                        LogUtil.e("----------------", path);

                        Drawable drawable = VTBStringUtils.path2Drawable(mContext, path);
                        if (drawable != null) {
                            binding.sticker.addSticker(new DrawableSticker(drawable));
                        }
                    }
                }
            }
        }
    });

    private ActivityResultLauncher launcherSave = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() != null) {
                    String key = result.getData().getStringExtra("key");
                    // Closes this screen only when the launched activity returns RESULT_OK with
                    // key "finish". Any other key, or no key, leaves it open.
                    if (!StringUtils.isEmpty(key) && "finish".equals(key)) {
                        finish();
                    }
                }
            }
        }
    });

    private void initSticker() {
        // Three handles: delete at left-top, zoom at bottom-right and horizontal flip at
        // top-right. Each is bound to the sticker library's matching event.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.ic_42), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.ic_41), BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        binding.sticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        // This white is what the JPG save captures, and what the PNG save clears and then
        // restores.
        binding.sticker.setBackgroundColor(Color.WHITE);
        binding.sticker.setLocked(false);
        binding.sticker.setConstrained(true);
    }

    /**
     * Places the template's first image, and the logo and slogan when given, as stickers. Each
     * goes through addStickerNewTJQ with a PositionEntity that carries the element's width,
     * height, left and top plus the template's total width.
     */
    private void show(TrademarkEntity trademarkEntity, String drawcble, String logo, String slogan) {
        Drawable drawable;
        // When drawcble equals "assets", the first image's resource_name is loaded as an assets
        // file. Any other value, null included, resolves it as an app resource name through
        // VTBStringUtils.getResource.
        if (!StringUtils.isEmpty(drawcble) && "assets".equals(drawcble)) {
            drawable = VTBStringUtils.getDrawableFromAssetsFile(mContext,
                    trademarkEntity.getImage_list().get(0).getResource_name());
        } else {
            drawable = ContextCompat.getDrawable(this,
                    VTBStringUtils.getResource(mContext,
                            trademarkEntity.getImage_list().get(0).getResource_name()));
        }

        // When the icon can't be loaded, no icon sticker is added, but the logo and slogan below
        // are still placed.
        if (drawable != null) {
            PositionEntity bean = new PositionEntity();
            bean.setWidth(trademarkEntity.getImage_list().get(0).getWidth());
            bean.setHeight(trademarkEntity.getImage_list().get(0).getHeight());
            bean.setLeft(trademarkEntity.getImage_list().get(0).getLeft());
            bean.setTop(trademarkEntity.getImage_list().get(0).getTop());
            bean.setTotalWidth(trademarkEntity.getWidth());

            binding.sticker.addStickerNewTJQ(new DrawableSticker(drawable), bean);
        }

        if (!StringUtils.isEmpty(logo)) {
            PositionEntity bean = new PositionEntity();

            // The text tag depends on the first image's width. For example, a width of 100 gives
            // tag 1, and a width of 120 gives tag 2. The slogan below uses the same rule.
            if (trademarkEntity.getImage_list().get(0).getWidth() == 100) {
                bean.setTextTag(1);
            } else {
                bean.setTextTag(2);
            }

            TextSticker textSticker = new TextSticker(this);
            textSticker.setText(logo);
            // The logo takes its color and box from text_list[0]. Color.parseColor expects a
            // string such as "#RRGGBB" and throws on anything it can't parse.
            textSticker.setTextColor(Color.parseColor(trademarkEntity.getText_list().get(0).getText_color()));
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            textSticker.resizeText();
            bean.setWidth(trademarkEntity.getText_list().get(0).getWidth());
            bean.setHeight(trademarkEntity.getText_list().get(0).getHeight());
            bean.setLeft(trademarkEntity.getText_list().get(0).getLeft());
            bean.setTop(trademarkEntity.getText_list().get(0).getTop());
            bean.setTotalWidth(trademarkEntity.getWidth());

            binding.sticker.addStickerNewTJQ(textSticker, bean);
        }

        if (!StringUtils.isEmpty(slogan)) {
            PositionEntity bean = new PositionEntity();

            if (trademarkEntity.getImage_list().get(0).getWidth() == 100) {
                bean.setTextTag(1);
            } else {
                bean.setTextTag(2);
            }

            TextSticker textSticker = new TextSticker(this);
            textSticker.setText(slogan);
            textSticker.setTextColor(Color.parseColor(trademarkEntity.getText_list().get(1).getText_color()));
            // Only the slogan caps its size, using text_list[1]'s text_size before resizeText. No
            // cap is set here for the logo.
            textSticker.setMaxTextSize(trademarkEntity.getText_list().get(1).getText_size());
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            textSticker.resizeText();
            bean.setWidth(trademarkEntity.getText_list().get(1).getWidth());
            bean.setHeight(trademarkEntity.getText_list().get(1).getHeight());
            bean.setLeft(trademarkEntity.getText_list().get(1).getLeft());
            bean.setTop(trademarkEntity.getText_list().get(1).getTop());
            bean.setTotalWidth(trademarkEntity.getWidth());

            binding.sticker.addStickerNewTJQ(textSticker, bean);
        }
    }

    /**
     * Returns false for null as well as for image stickers. Callers that cast to DrawableSticker
     * on false must therefore check for null first, as the fill-color and alpha handlers do.
     */
    private boolean stickerIsText() {
        return tempSticker instanceof TextSticker;
    }

    private void initBgAdapter() {
        listBg = VtbConstants.getBgTitleList();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        binding.recyclerBg.setLayoutManager(layoutManager);
        binding.recyclerBg.addItemDecoration(new ItemDecorationPading(10));

        adapterBg = new BgTitleAdapter(mContext, listBg, R.layout.item_icon_bg);
        binding.recyclerBg.setAdapter(adapterBg);

        adapterBg.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                // Picking a photo for the background passes "max" 1 and "key" "cropping" to the
                // image list. The result goes through launcherBg into ivBg.
                if ("album".equals(listBg.get(position).getAssetsPath())) {
                    // 相册选取
                    XXPermissionManager.requestPermissions(mContext, false, new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean isGranted) {
                            if (isGranted) {
                                Intent intent = new Intent(mContext, ImageListActivity.class);
                                intent.putExtra("max", 1);
                                intent.putExtra("key", "cropping");
                                launcherBg.launch(intent);
                            }
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else if ("color".equals(listBg.get(position).getAssetsPath())) {
                    // 颜色
                    ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(mContext, R.style.MyDialog)
                            .setTitle("背景颜色")
                            .setPreferenceName("MyColorPickerDialog")
                            .setPositiveButton("确定", new ColorEnvelopeListener() {
                                @Override
                                public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                    // The image is cleared before the color is set, so the chosen
                                    // color is what shows in ivBg instead of an earlier photo
                                    // covering it.
                                    binding.ivBg.setImageBitmap(null);
                                    binding.ivBg.setBackgroundColor(envelope.getColor());
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .attachAlphaSlideBar(true)
                            .attachBrightnessSlideBar(true)
                            .setBottomSpace(12);
                    builder.show();

                }
            }
        });

        // Starts the asset scan after the adapter is attached. The strip is usable while the scan
        // runs under the loading dialog.
        showImage();
    }

    /**
     * 抓取背景
     */
    private void showImage() {
        // Lists the assets of every background entry on an IO thread and delivers the map on the
        // main thread, where the loading dialog is closed and mapPath is stored.
        showLoadingDialog();
        Observable
                .create((ObservableOnSubscribe<Map<String, List<String>>>) emitter -> {
                    Map<String, List<String>> map = new HashMap<>();
                    for (int i = 0; i < listBg.size(); i++) {
                        String name = listBg.get(i).getAssetsPath();
                        List<String> list = new ArrayList<>();
                        try {
                            // Each file is stored with its folder prefix. For example, a path
                            // "bg1" holding "a.jpg" and "b.jpg" gives "bg1/a.jpg" and "bg1/b.jpg".
                            // On IOException the entry still gets an empty list, and a repeated
                            // path overwrites the earlier one.
                            String[] assets = mContext.getAssets().list(name);
                            for (String str : assets) {
                                list.add(name + File.separator + str);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        map.put(name, list);
                    }
                    emitter.onNext(map);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    hideLoadingDialog();
                    mapPath = map;
                });
    }
}
