/*
 * Checks that MainActivity keeps its bottom radio buttons and its ViewPager2 in step in both
 * directions, and that the tools page opens the history and calculator screens. Page indexes start
 * at 0: rb_two maps to 1, rb_three to 2 and rb_my to 3.
 */
package com.bravoro.transfer3.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.ui.mime.calender.CalenderCalculateActivity;
import com.bravoro.transfer3.ui.mime.main.fra.ThreeMainFragment;
import com.bravoro.transfer3.ui.mime.transfers.SelectFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void radioButtonsAndPagesStayInStep() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the pager attach its adapter and pages before the buttons are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = activity.findViewById(R.id.main_page);

        activity.findViewById(R.id.rb_three).performClick();
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.rb_my).performClick();
        assertEquals(3, pager.getCurrentItem());

        // Setting the page without smooth scrolling, then idling, delivers the page-change
        // callback that must check rb_two.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_two)).isChecked());
        // Calling toMine directly must select the last page, which in turn checks rb_my.
        activity.toMine();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_my)).isChecked());
    }

    @Test
    public void toolsTabOpensHistoryAndCalculator() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_three).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the tools tab creates ThreeMainFragment. get() throws if no such fragment
        // exists, which fails the test.
        Fragment three = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ThreeMainFragment).findFirst().get();

        three.requireView().findViewById(R.id.tv_history).performClick();
        // tv_history must start SelectFileActivity, and tv_calender must start
        // CalenderCalculateActivity next.
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectFileActivity.class.getName(), history.getComponent().getClassName());
        three.requireView().findViewById(R.id.tv_calender).performClick();
        assertEquals(CalenderCalculateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
