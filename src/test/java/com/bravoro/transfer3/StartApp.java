/*
 * Drives the launch under Robolectric with native graphics. It pumps the main looper until a
 * dialog appears or an activity start is queued, then clicks consent if a dialog came. The queued
 * Intent is then built into a real activity. show lays out each root at a fixed 720x1280, prints
 * its visible texts through collect and writes the drawn bitmap.
 */
package com.bravoro.transfer3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravoro.transfer3.ui.mime.launcher.LauncherActivity;
import com.bravoro.transfer3.ui.mime.launcher.LauncherActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part: starts the app from LauncherActivity as a phone would, lets the splash run
 * out, agrees in the consent dialog, opens the main screen and shows its four tabs. Prints what
 * each screen shows and saves a PNG of each under target/screens/.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show("1-splash", launcher.getWindow().getDecorView());
        // Polls in 50 ms steps, idling the looper each time so the splash's posted callbacks can
        // run; the loop has no upper bound on its own.
        while (ShadowDialog.getLatestDialog() == null && shadowOf(launcher).peekNextStartedActivity() == null) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If the loop ended on a started activity rather than a dialog, the consent step is
        // skipped.
        if (dialog != null) {
            show("2-consent", dialog.getWindow().getDecorView());
            // The click on 同意 is expected to queue the next activity start, which the idle that
            // follows lets through.
            LauncherActivityTest.findText(dialog.getWindow().getDecorView(), "同意").performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unlike the peek in the loop, this takes the queued Intent; if none was queued,
        // getComponent throws NullPointerException.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("started: " + next.getComponent().getClassName());
        // The started class is loaded by name and built with the same Intent, so its extras reach
        // onCreate.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        int[] tabs = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_my};
        for (int i = 0; i < tabs.length; i++) {
            // The looper is idled after each tab click so fragment work finishes before the
            // screenshot.
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            show("3-main-tab" + (i + 1), main.getWindow().getDecorView());
        }
    }

    private static void show(String name, View root) throws Exception {
        // Exact measure specs force a 720x1280 layout even for decor views not attached to a real
        // window.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("screen " + name + ":" + texts);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Drops hidden views and any view whose left edge lies outside 0..719, such as pages
        // scrolled off to the side, together with their whole subtrees.
        if (!view.isShown() || at[0] < 0 || at[0] >= 720) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
