/*
 * Crops an image file passed in the "path" extra and saves the result to the gallery. The bitmap
 * is shown fit-to-screen, and after layout the crop panel is set to the bitmap's on-screen
 * rectangle. A row of ratio labels reshapes that rectangle. Saving asks for storage permissions,
 * then confirmation, then runs CropImageTask. The task maps the crop rectangle back into bitmap
 * pixels, cuts it out and writes a JPG. It finishes with RESULT_OK and the saved path in the
 * "image" extra.
 */
package com.bravoro.transfer3.ui.mime.image;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.ActivityCroppingBinding;
import com.bravoro.transfer3.utils.VTBTimeUtils;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.xinlan.imageeditlibrary.editimage.model.RatioItem;
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.List;

public class CroppingActivity extends WrapperBaseActivity<ActivityCroppingBinding, BasePresenter> {

    /**
     * Decoded from mPath in initView and used both for display and as the crop source in
     * CropImageTask.
     */
    private Bitmap mBitmap;
    private String mPath;

    /**
     * Static, so every instance shares it; setUpRatioList rewrites each item's index on every
     * call.
     */
    private static List<RatioItem> dataList = new ArrayList<>();

    /**
     * Holds every label created, in dataList order; entries are appended on each setUpRatioList
     * call.
     */
    private List<TextView> textViewList = new ArrayList<>();

    /**
     * The currently highlighted ratio label; CropRatioClick swaps its colour when another label
     * is tapped.
     */
    public TextView selectedTextView;

    public static int SELECTED_COLOR = Color.BLUE;

    public static int UNSELECTED_COLOR = Color.BLACK;
    private CropRatioClick mCropRatioClick = new CropRatioClick();

    static {

        // -1 means free cropping without a fixed ratio
        dataList.add(new RatioItem("none", -1.0f));
        // Each ratio is the first number divided by the second, so "3:4" gives 0.75 and "2:1"
        // gives 2.0.
        dataList.add(new RatioItem("1:1", 1.0f));
        dataList.add(new RatioItem("1:2", 0.5f));
        dataList.add(new RatioItem("1:3", 0.33333334f));
        dataList.add(new RatioItem("2:3", 0.6666667f));
        dataList.add(new RatioItem("3:4", 0.75f));
        dataList.add(new RatioItem("2:1", 2.0f));
        dataList.add(new RatioItem("3:1", 3.0f));
        dataList.add(new RatioItem("3:2", 1.5f));
        dataList.add(new RatioItem("4:3", 1.3333334f));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setDataBindingLayout(R.layout.activity_cropping);
    }

    @Override
    public void initView() {
        mPath = getIntent().getStringExtra("path");
        // If decoding fails, the image is not shown, but the ratio list is still built.
        mBitmap = BitmapFactory.decodeFile(mPath);
        if (mBitmap != null) {
            onShow();
        }
        setUpRatioList();
    }

    public void onShow() {
        binding.mainImage.setImageBitmap(mBitmap);
        // Display is fit-to-screen with scaling turned off, so the view matrix read in
        // doInBackground stays the one the crop rectangle was drawn against.
        binding.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        binding.mainImage.setScaleEnabled(false);
        // Posted so it runs after layout; before that, the view has no size, and getBitmapRect
        // could not give the on-screen bounds.
        binding.mainImage.post(new Runnable() {
            @Override
            public void run() {

                final RectF imageRect = binding.mainImage.getBitmapRect();
                binding.cropPanel.setCropRect(imageRect);
            }
        });
    }

    private void setUpRatioList() {
        binding.ratioListGroup.removeAllViews();
        // Each label wraps its text and is centred vertically.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.gravity = Gravity.CENTER_VERTICAL;
        itemParams.leftMargin = 20;
        itemParams.rightMargin = 20;
        final int size = dataList.size();
        for (int i = 0; i < size; i++) {
            TextView textView = new TextView(this.mContext);
            textView.setTextColor(UNSELECTED_COLOR);
            textView.setTextSize(20);
            textView.setText(dataList.get(i).getText());
            textViewList.add(textView);
            binding.ratioListGroup.addView(textView, itemParams);
            // This Integer tag is replaced a few lines below by the RatioItem itself, which is
            // what CropRatioClick reads.
            textView.setTag(i);
            if (i == 0) {
                selectedTextView = textView;
            }
            dataList.get(i).setIndex(i);
            textView.setTag(dataList.get(i));
            textView.setOnClickListener(mCropRatioClick);
        }
        selectedTextView.setTextColor(SELECTED_COLOR);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        // Save follows a fixed chain: storage permissions must be granted, then the dialog must be
        // confirmed, and only then does applyCropImage start the crop.
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_save:
                XXPermissionManager.requestPermissions(this, false, new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isResult) {
                        if (isResult) {
                            DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定使用图片", new ConfirmDialog.OnDialogClickListener() {
                                @Override
                                public void confirm() {
                                    applyCropImage();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
        }
    }

    public void applyCropImage() {
        // Without a decoded picture there is nothing to crop.
        if (mBitmap == null) {
            return;
        }
        new CropImageTask().execute(mBitmap);
    }

    /**
     * The cast on the tag relies on setUpRatioList storing a RatioItem there. The panel is
     * reshaped inside the current on-screen bitmap rectangle using that item's ratio, where -1
     * means no fixed ratio.
     */
    private final class CropRatioClick implements View.OnClickListener {
        public void onClick(View view) {
            TextView clickText = (TextView) view;
            selectedTextView.setTextColor(UNSELECTED_COLOR);
            RatioItem ratioItem = (RatioItem) view.getTag();
            selectedTextView = clickText;
            selectedTextView.setTextColor(SELECTED_COLOR);
            binding.cropPanel.setRatioCropRect(binding.mainImage.getBitmapRect(), ratioItem.getRatio());
        }
    }


    /**
     * Shows the loading dialog before work starts and hides it on completion or on either cancel
     * callback.
     */
    private final class CropImageTask extends AsyncTask<Bitmap, Void, Bitmap> {

        protected void onCancelled() {
            super.onCancelled();
            hideLoadingDialog();
        }

        protected void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
            hideLoadingDialog();
        }

        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        protected Bitmap doInBackground(Bitmap[] bitmaps) {
            RectF cropRect = binding.cropPanel.getCropRect();
            Matrix tempMtx = binding.mainImage.getImageViewMatrix();
            float[] values = new float[9];
            tempMtx.getValues(values);
            // map the crop rect from view coordinates back to bitmap coordinates
            Matrix3 matrix = new Matrix3(values);
            matrix = matrix.inverseMatrix();
            Matrix m = new Matrix();
            m.setValues(matrix.getValues());
            m.mapRect(cropRect);
            // The casts truncate toward zero. The mapped rectangle must lie inside the bitmap and
            // have positive width and height, or createBitmap throws.
            return Bitmap.createBitmap(bitmaps[0], (int) cropRect.left, (int) cropRect.top, (int) cropRect.width(), (int) cropRect.height());
        }

        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            hideLoadingDialog();
            if (bitmap == null) {
                return;
            }
            // The file name comes from the current time. If the returned path is empty, the
            // activity stays open and sets no result.
            String result = VtbFileUtil.saveImageToGalleryJPG(mContext, bitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", true);

            if (!StringUtils.isEmpty(result)) {
                ToastUtils.showToastOnUiThread(mContext, "保存成功");
                Intent intent = new Intent();
                intent.putExtra("image", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
