/*
 * Drives the editor's album-background flow end to end under Robolectric. The editor opens the
 * image list for a result, the list opens the cropper, and the cropped file's path travels back up
 * the chain as `pass` replays each child's result into its parent. The second test starts the
 * cropper on a path with no file behind it. It then checks that confirming the save leaves no
 * uncaught exception on any thread and keeps the cropper open. Both tests grant both storage
 * permissions before building any screen.
 */
package com.bravoro.transfer3.ui.mime.image;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.bravoro.transfer3.ui.mime.automatic.TrademarkEditActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.ui.mime.automatic.TrademarkEditActivity;
import com.bravoro.transfer3.ui.mime.transfers.SendSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CroppingActivityTest {

    /**
     * Robolectric does not deliver a finished activity's result to the activity that started it,
     * so this copies the child's result code and intent into the parent. `sent` must be the intent
     * the parent launched, because receiveResult finds the request code by that intent.
     */
    private static void pass(Activity from, Intent sent, Activity to) {
        shadowOf(from).receiveResult(sent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    @Test
    public void albumBackgroundIsCroppedSquareAndShown() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        TrademarkEditActivity editor = Robolectric.buildActivity(TrademarkEditActivity.class).setup().get();
        editor.findViewById(R.id.tv_menu_03).performClick();
        // The menu click leaves work on the main looper; idling runs it so recycler_bg has child
        // views before its first row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bg = editor.findViewById(R.id.recycler_bg);
        bg.getChildAt(0).performClick();
        Intent listIntent = shadowOf(editor).getNextStartedActivityForResult().intent;

        File picture = new File(editor.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400 x 300 picture is wider than tall, so a 1:1 crop has to cut the width down to
            // the 300 px height.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Clearing first leaves this picture as the only image row, so it is child 0 of the list.
        SendSupport.IMAGES.clear();
        SendSupport.IMAGES.add(new Object[]{picture.getPath(), 0L});
        // Registering SendSupport's provider under the MediaStore authority makes the list's media
        // queries read the IMAGES rows.
        Robolectric.setupContentProvider(SendSupport.Provider.class, MediaStore.AUTHORITY);
        ImageListActivity list = Robolectric.buildActivity(ImageListActivity.class, listIntent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        SendSupport.until(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        list.findViewById(R.id.tv_confirm).performClick();
        Intent cropIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(picture.getPath(), cropIntent.getStringExtra("path"));

        CroppingActivity crop = Robolectric.buildActivity(CroppingActivity.class, cropIntent).setup().get();
        // Idling lets the cropper finish loading before the 1:1 ratio entry is looked up and
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        find(crop.findViewById(R.id.ratio_list_group), TextView.class, "1:1").performClick();
        crop.findViewById(R.id.tv_save).performClick();
        // Saving opens a confirmation dialog, and cropping starts only once its 确定 button is
        // pressed.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "确定").performClick();
        // The crop finishes off the click, so the test waits for the activity to start finishing
        // before it reads the result.
        SendSupport.until(crop::isFinishing);
        String path = shadowOf(crop).getResultIntent().getStringExtra("image");
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap square = BitmapFactory.decodeFile(path);
        // The full 300 px height, less what the float-to-int truncation may drop.
        assertEquals(path, square.getWidth(), square.getHeight());
        // The delta of 1 allows for one pixel lost to truncation.
        assertEquals(300, square.getHeight(), 1);

        // The list must forward the cropper's output as the first entry of its own "image" string
        // list.
        pass(list, cropIntent, crop);
        ArrayList<String> chosen = shadowOf(list).getResultIntent().getStringArrayListExtra("image");
        assertEquals(path, chosen.get(0));
        pass(editor, listIntent, list);
        ImageView ivBg = editor.findViewById(R.id.iv_bg);
        // The editor may set the background after the result returns, so the test waits for a
        // drawable before asserting.
        SendSupport.until(() -> ivBg.getDrawable() != null);
        assertNotNull(ivBg.getDrawable());
    }

    @Test
    public void saveWithoutADecodablePictureCropsNothingAndDoesNotCrash() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // No file exists at this path, so the cropper has nothing to decode.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CroppingActivity.class).putExtra("path", "/missing.png");
        CroppingActivity crop = Robolectric.buildActivity(CroppingActivity.class, intent).setup().get();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Every thread's uncaught exceptions go to `crashes` instead of ending the run. The
        // finally block restores the previous handler so later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            crop.findViewById(R.id.tv_save).performClick();
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "确定").performClick();
            SendSupport.until(() -> !ShadowDialog.getLatestDialog().isShowing());
            // The pause gives any background cropping work time to fail after the dialog has
            // closed.
            Thread.sleep(300);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Comparing the list's string form puts any captured throwables into the failure message.
        assertEquals("[]", crashes.toString());
        assertFalse(crop.isFinishing());
    }
}
