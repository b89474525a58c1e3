/*
 * Exercises the logo editor under Robolectric. The helpers open the editor with storage
 * permissions granted, reach into its current popup and the latest dialog, and run the icon and
 * image pickers. They pass the pickers' results back and save the sticker canvas. The tests cover
 * an icon-only save, styling an icon, a picked picture and a text before a background colour and a
 * save, and a preset scaled to the view's width.
 */
package com.bravoro.transfer3.ui.mime.automatic;

import static android.Manifest.permission.MANAGE_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.entitys.TrademarkEntity;
import com.bravoro.transfer3.ui.mime.edit.IconSeActivity;
import com.bravoro.transfer3.ui.mime.image.ImageListActivity;
import com.bravoro.transfer3.ui.mime.transfers.SendSupport;
import com.skydoves.colorpickerview.ColorPickerView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrademarkEditActivityTest {

    /** The first view of the type (showing text, unless null) under root. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        // The TextView cast runs only when text is non-null, so a text must be paired with a
        // TextView type such as Button or EditText; the search is depth-first, so the first match
        // in child order wins.
        if (type.isInstance(root) && (text == null || text.equals(String.valueOf(((TextView) root).getText())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static View popup(Activity a) {
        // Reads the activity's private pop field, then its popupWindow, to reach whatever content
        // that popup is showing now.
        return ReflectionHelpers.<PopupWindow>getField(getField(a, "pop"), "popupWindow").getContentView();
    }

    static View dialog() {
        // Always the most recent dialog, so after a click that opens another dialog this returns
        // the new one.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Sets the picker's colour (its sliders would mix in their own) and confirms. */
    static void pickColor(int color) {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setField(find(dialog(), ColorPickerView.class, null), "selectedColor", color);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TrademarkEditActivity editor() {
        // Granted before setup, so the permissions are already in place when the activity is
        // created.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, MANAGE_EXTERNAL_STORAGE);
        TrademarkEditActivity a = Robolectric.buildActivity(TrademarkEditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void addFirstIcon(TrademarkEditActivity a) {
        a.findViewById(R.id.tv_bitmap_01).performClick();
        // The click is expected to start IconSeActivity for a result; the same Intent is used to
        // build that activity and to route its result back.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        IconSeActivity icons = Robolectric.buildActivity(IconSeActivity.class, pick).setup().get();
        ((RecyclerView) icons.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        // receiveResult feeds the picker's code and data to the editor's result handling, as the
        // system would after the picker finishes.
        shadowOf(a).receiveResult(pick, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
    }

    /** Saves through both 点击确定保存图片 dialogs: a JPG and a PNG of the canvas's size stay in the shared Pictures. */
    static File[] saveThroughBothDialogs(TrademarkEditActivity a) {
        a.findViewById(R.id.iv_save).performClick();
        // Both dialogs share the button text: this first confirm opens the second dialog, and the
        // next dialog() call returns that newer one.
        find(dialog(), Button.class, "确定").performClick();
        find(dialog(), Button.class, "确定").performClick();
        // The files sit in a folder, named by the file_name string, under the public Pictures
        // directory.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                a.getString(R.string.file_name)).listFiles();
        // Sorting fixes the order the final check depends on: the JPG first, the PNG second.
        Arrays.sort(files);
        assertEquals(2, files.length);
        View view = a.findViewById(R.id.sticker);
        for (File f : files) {
            Bitmap saved = BitmapFactory.decodeFile(f.getPath());
            // The file name is the failure message; sizes are compared as "WxH" strings so one
            // assertion covers width and height.
            assertEquals(f.getName(), view.getWidth() + "x" + view.getHeight(), saved.getWidth() + "x" + saved.getHeight());
        }
        assertTrue(files[0].getName().endsWith(".jpg") && files[1].getName().endsWith(".png"));
        return files;
    }

    @Test
    public void iconOnlyLogoStaysSavedAndGoesToTheGallery() {
        TrademarkEditActivity a = editor();
        addFirstIcon(a);
        saveThroughBothDialogs(a);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iconAndTextAreStyledThenSavedAsJpgAndPng() throws Exception {
        TrademarkEditActivity a = editor();
        StickerView view = a.findViewById(R.id.sticker);
        List<Sticker> stickers = view.getStickers();
        a.findViewById(R.id.iv_save).performClick();
        // Saving an empty canvas is refused with a toast before any sticker exists.
        assertEquals("请先添加图标或文字", ShadowToast.getTextOfLatestToast());

        addFirstIcon(a);
        // Read from the list taken at the start; indexes follow the order of adding: 0 icon, 1
        // picture, 2 text.
        DrawableSticker icon = (DrawableSticker) stickers.get(0);
        a.findViewById(R.id.tv_bitmap_04).performClick();
        pickColor(Color.BLUE);
        // Draws the tinted icon into a 48x48 bitmap and samples its centre (24, 24) to confirm the
        // blue tint reached the drawable.
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.getDrawable().setBounds(0, 0, 48, 48);
        icon.getDrawable().draw(new Canvas(b));
        assertEquals(Color.BLUE, b.getPixel(24, 24));
        a.findViewById(R.id.tv_bitmap_05).performClick();
        // Setting 100 on the slider fires its listener at once, with no drag, and the sticker's
        // alpha becomes 100.
        find(popup(a), SeekBar.class, null).setProgress(100);
        assertEquals(100, (int) getField(icon, "alpha"));

        // A 40x30 magenta PNG in the cache directory is the one picture the media provider will
        // list.
        File picture = new File(a.getCacheDir(), "pic.png");
        Bitmap pic = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        pic.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            pic.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Cleared first so entries left by other tests don't reach the provider; each row is a
        // path and a 0L value.
        SendSupport.IMAGES.clear();
        SendSupport.IMAGES.add(new Object[]{picture.getPath(), 0L});
        Robolectric.setupContentProvider(SendSupport.Provider.class, MediaStore.AUTHORITY);
        a.findViewById(R.id.tv_bitmap_02).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ImageListActivity list = Robolectric.buildActivity(ImageListActivity.class, pick).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // The list fills asynchronously, so the test waits until a row is bound before clicking
        // it.
        SendSupport.until(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        list.findViewById(R.id.tv_confirm).performClick();
        shadowOf(a).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // sameAs compares size, config and pixels, so this proves the sticker holds the picked
        // 40x30 magenta bitmap unchanged.
        assertTrue(((BitmapDrawable) ((DrawableSticker) stickers.get(1)).getDrawable()).getBitmap().sameAs(pic));

        // The second menu switches to the text tools, and tv_text_01 opens the text-input popup.
        a.findViewById(R.id.tv_menu_02).performClick();
        a.findViewById(R.id.tv_text_01).performClick();
        // An empty box is refused with a toast and the popup stays open, so the same popup is
        // found again below.
        find(popup(a), Button.class, "确定").performClick();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        find(popup(a), EditText.class, null).setText("AB");
        find(popup(a), Button.class, "确定").performClick();
        TextSticker text = (TextSticker) stickers.get(2);
        assertEquals("AB", text.getText());
        a.findViewById(R.id.tv_text_03).performClick();
        pickColor(Color.RED);
        a.findViewById(R.id.tv_text_04).performClick();
        find(popup(a), SeekBar.class, null).setProgress(80);
        a.findViewById(R.id.tv_text_05).performClick();
        find(popup(a), TextView.class, "粗描边").performClick();
        // The outline choices map to indexes 0 to 2, so 粗描边 gives stroke 2.
        assertEquals(Arrays.asList(Color.RED, 80, 2), Arrays.asList(getField(text, "color"), getField(text, "alpha"), getField(text, "stroke")));

        // The third menu shows the background list; idling lets its rows lay out before row 1,
        // which opens the colour picker, is clicked.
        a.findViewById(R.id.tv_menu_03).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) a.findViewById(R.id.recycler_bg)).getChildAt(1).performClick();
        pickColor(Color.GREEN);
        assertEquals(Color.GREEN, ((ColorDrawable) a.findViewById(R.id.iv_bg).getBackground()).getColor());

        File[] files = saveThroughBothDialogs(a);
        // Editing goes on after a save: the background and the sticker handles are back.
        assertEquals(Color.GREEN, ((ColorDrawable) a.findViewById(R.id.iv_bg).getBackground()).getColor());
        assertTrue((boolean) getField(view, "showIcons"));
        // Behind the stickers: the colour in the JPG (give or take its compression), nothing in the PNG.
        assertEquals(Color.GREEN & 0xFFE0E0E0, BitmapFactory.decodeFile(files[0].getPath()).getPixel(1, 1) & 0xFFE0E0E0);
        assertEquals(0, Color.alpha(BitmapFactory.decodeFile(files[1].getPath()).getPixel(1, 1)));
    }

    @Test
    public void trademarkPresetLaysOutImageAndTwoTexts() {
        // Preset coordinates are in a design space 300 units wide.
        TrademarkEntity t = new TrademarkEntity();
        t.setWidth(300);
        t.setImage_list(Arrays.asList(new TrademarkEntity.ImageListBean("icon/icon_02.png", 100, 100, 100, 20)));
        t.setText_list(Arrays.asList(new TrademarkEntity.TextListBean("#FF0000", 0, 200, 40, 50, 130),
                new TrademarkEntity.TextListBean("#0000FF", 20, 200, 30, 50, 180)));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TrademarkEditActivity.class)
                .putExtra("trademark", t).putExtra("drawcble", "assets").putExtra("logo", "LOGO").putExtra("slogan", "slogan");
        TrademarkEditActivity a = Robolectric.buildActivity(TrademarkEditActivity.class, intent).setup().get();
        StickerView view = a.findViewById(R.id.sticker);
        List<Sticker> s = view.getStickers();
        assertEquals(3, s.size());
        assertEquals("LOGO slogan", ((TextSticker) s.get(1)).getText() + " " + ((TextSticker) s.get(2)).getText());
        // k converts design units to pixels: with a 720 px wide view k is 2.4, and the icon's left
        // edge at 100 maps to 240.
        float k = view.getWidth() / 300f;
        RectF img = s.get(0).getMappedBound(), logo = s.get(1).getMappedBound(), slogan = s.get(2).getMappedBound();
        assertEquals(new RectF(100 * k, 20 * k, 200 * k, 120 * k).toString(), img.toString());
        // Text bounds depend on font metrics, so only containment is checked: logo within 130k to
        // 170k, slogan within 180k to 210k.
        assertTrue(logo.top >= 130 * k && logo.bottom <= 170 * k && slogan.top >= 180 * k && slogan.bottom <= 210 * k);
    }
}
