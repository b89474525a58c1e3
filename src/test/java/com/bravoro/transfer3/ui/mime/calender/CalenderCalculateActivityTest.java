/*
 * Drives the date calculator's three tabs. tab checks a tab's title, selects it and returns its
 * fragment's view. pick fills a date field through its DatePickerDialog, and calculate types a day
 * count and reads the result. The one test covers counting back, counting forward and the days
 * between two dates.
 */
package com.bravoro.transfer3.ui.mime.calender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravoro.transfer3.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CalenderCalculateActivityTest {
    private CalenderCalculateActivity activity;

    private View tab(int position, String title) {
        TabLayout.Tab tab = ((TabLayout) activity.findViewById(R.id.calender_tab_layout)).getTabAt(position);
        assertEquals(title, tab.getText());
        tab.select();
        // Idling one second lets the pager settle and attach the fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, here the
        // position; requireView throws if the page has no view yet.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    private static void pick(View page, int id, int year, int month, int day) {
        page.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 12 is passed as 11.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String calculate(View page, String days) {
        ((TextView) page.findViewById(R.id.et_days)).setText(days);
        page.findViewById(R.id.tv_calculate).performClick();
        return ((TextView) page.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void countsDaysBeforeAfterAndBetween() {
        activity = Robolectric.buildActivity(CalenderCalculateActivity.class).setup().get();
        View pre = tab(0, "向前");
        pick(pre, R.id.tv_start_date, 2026, 12, 18);
        assertEquals("2026-12-18", ((TextView) pre.findViewById(R.id.tv_start_date)).getText().toString());
        // November has 30 days, so 30 days before 2026-12-18 lands on 2026-11-18.
        assertEquals("2026-11-18", calculate(pre, "30"));
        // An empty count is refused with a toast instead of a result.
        calculate(pre, "");
        assertEquals("请输入天数", ShadowToast.getTextOfLatestToast());

        View next = tab(1, "向后");
        pick(next, R.id.tv_start_date, 2026, 12, 18);
        // 13 days to reach December 31, plus 17 more in January, makes 30: 2027-01-17.
        assertEquals("2027-01-17", calculate(next, "30"));

        View interval = tab(2, "间隔");
        pick(interval, R.id.tv_start_date, 2026, 1, 1);
        pick(interval, R.id.tv_end_date, 2026, 12, 18);
        // 2026 is not a leap year: 334 days from January 1 to December 1, plus 17 to December 18,
        // gives 351.
        assertEquals("351天", ((TextView) interval.findViewById(R.id.tv_result)).getText().toString());
    }
}
