/*
 * Hosts MyMainFragment in a bare FragmentActivity. It checks that the st_gxh switch is stored and
 * read back by a fresh instance, that each row opens its page with the expected extras, and that
 * ll_gxh is hidden for a channel other than the default. App.viterbi_app_channel is a static field
 * shared by every test, so the test restores it in a finally block.
 */
package com.bravoro.transfer3.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.common.App;
import com.bravoro.transfer3.ui.mime.vip.VipActivity;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyMainFragmentTest {

    /**
     * Each call builds a new activity and fragment, and commitNow has the view in place before it
     * returns. Calling it again therefore shows state that came from preferences, not from a live
     * view.
     */
    private FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MyMainFragment.newInstance()).commitNow();
        return activity;
    }

    /**
     * Clicks a row and asserts that the next started activity is `page`, returning the intent so
     * the caller can check its extras.
     */
    private Intent open(FragmentActivity activity, int rowId, Class<?> page) {
        activity.findViewById(rowId).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void switchIsKeptAndRowsOpenTheirPages() {
        FragmentActivity mine = host();
        Switch gxh = mine.findViewById(R.id.st_gxh);
        // The switch starts off with fresh preferences.
        assertFalse(gxh.isChecked());
        gxh.performClick();
        // The click must store true under "gxhAd", and a newly built fragment must show the switch
        // checked.
        assertTrue(SharedPreferencesUtil.getBoolean(mine, "gxhAd"));
        assertTrue(host().<Switch>findViewById(R.id.st_gxh).isChecked());

        open(mine, R.id.ll_vip, VipActivity.class);
        open(mine, R.id.ll_mine_about_us, AboutActivity.class);
        open(mine, R.id.ll_mine_message, FeedbackActivity.class);
        Intent terms = open(mine, R.id.ll_mine_tiaokuan, UserPrivacyOrAgreementActivity.class);
        assertEquals("agreement", terms.getStringExtra("type"));
        assertEquals("克隆手机换机帮手", terms.getStringExtra("replayAppName"));
        Intent privacy = open(mine, R.id.ll_mine_yinsi, UserPrivacyOrAgreementActivity.class);
        assertEquals("privacy", privacy.getStringExtra("type"));
        assertEquals("示范软件工作室", privacy.getStringExtra("replayCompanyName"));
        // channelType must equal the channel value in effect when the row is clicked.
        assertEquals(App.viterbi_app_channel, privacy.getStringExtra("channelType"));

        App.viterbi_app_channel = "huawei";
        try {
            // A new host is built after the channel change because the fragment reads the channel
            // when its view is created.
            assertEquals(View.GONE, host().findViewById(R.id.ll_gxh).getVisibility());
        } finally {
            App.viterbi_app_channel = "default";
        }
    }
}
