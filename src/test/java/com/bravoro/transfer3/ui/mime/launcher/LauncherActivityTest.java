/*
 * Checks the launcher's first-run privacy consent. `runSplash` builds the launcher and pumps the
 * main looper until the splash reaches an end state, `findText` searches a view tree for a label,
 * and `tap` clicks that label and flushes the looper. Agreeing stores consent, opens MainActivity,
 * finishes the launcher and lets a second launch skip the dialog. Declining finishes the launcher
 * with nothing started and consent unset.
 */
package com.bravoro.transfer3.ui.mime.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravoro.transfer3.common.App;
import com.bravoro.transfer3.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** Runs the launcher until its ~2 s splash has ended and it shows the dialog or starts the main screen. */
    static LauncherActivity runSplash() throws InterruptedException {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity activity = controller.get();
        // The loop runs at most 100 rounds of 50 ms, about 5 s in all, and stops at the first of
        // three states: a dialog, a started activity or a finishing launcher. The sleep lets other
        // threads progress between idles.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null
                && shadowOf(activity).peekNextStartedActivity() == null && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * Depth-first and pre-order, returning the first TextView whose whole text equals `text`, or
     * null if none does. contentEquals compares the characters whatever CharSequence type the view
     * holds.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(Dialog dialog, String text) {
        // A missing label makes findText return null, and the resulting NullPointerException fails
        // the test.
        findText(dialog.getWindow().getDecorView(), text).performClick();
        // Idling runs whatever the click posted, so the assertions after a tap see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeStoresConsentOpensMainAndSecondLaunchSkipsTheDialog() throws Exception {
        LauncherActivity activity = runSplash();
        // Checks that App is the application class, so its setup ran before the launcher did.
        assertTrue(activity.getApplication() instanceof App);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The policy link opens the privacy page without closing the dialog, which is why the same
        // dialog can be tapped again.
        tap(dialog, "《隐私政策》");
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("type"));

        tap(dialog, "同意");
        assertTrue(SharedPreferencesUtil.getArgeePrivacy(activity));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Clearing the recorded dialog makes the null check below mean that the second launch
        // really showed none; the stored consent is still in place from the tap above.
        ShadowDialog.reset();
        LauncherActivity second = runSplash();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineExitsWithoutConsent() throws Exception {
        LauncherActivity activity = runSplash();
        tap(ShadowDialog.getLatestDialog(), "不同意");
        assertTrue(activity.isFinishing());
        assertFalse(SharedPreferencesUtil.getArgeePrivacy(activity));
        // Nothing may be started after declining; getNextStartedActivity returns null when the
        // queue is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
