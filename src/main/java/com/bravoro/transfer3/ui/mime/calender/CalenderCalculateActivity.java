/*
 * Builds a three-page swiper with a matching tab strip. It pairs two CalenderFragment instances,
 * created with "pre" and "next", with one IntervalFragment in a ViewPager2. TabLayoutMediator then
 * labels each tab by page position, and the back image closes the screen.
 */
package com.bravoro.transfer3.ui.mime.calender;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.ActivityCalenderCalculateBinding;
import com.bravoro.transfer3.ui.adapter.MainPager2Adapter;
import com.bravoro.transfer3.ui.mime.main.fra.CalenderFragment;
import com.bravoro.transfer3.ui.mime.main.fra.IntervalFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import java.util.ArrayList;

public class CalenderCalculateActivity extends BaseActivity<ActivityCalenderCalculateBinding, BasePresenter> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_calender_calculate);
    }

    @Override
    public void initView() {
        // List order fixes page positions 0, 1 and 2, and the tab switch below labels tabs by
        // those same positions, so reordering one requires reordering the other.
        ArrayList<Fragment> fragments = new ArrayList<>();
        CalenderFragment preCalenderFragment = new CalenderFragment("pre");
        CalenderFragment nextCalenderFragment = new CalenderFragment("next");
        IntervalFragment intervalFragment = new IntervalFragment();
        fragments.add(preCalenderFragment);
        fragments.add(nextCalenderFragment);
        fragments.add(intervalFragment);
        MainPager2Adapter pager2Adapter = new MainPager2Adapter(this, fragments);
        binding.calenderViewpager2.setAdapter(pager2Adapter);
        // Keeps one page on each side of the current page alive, so with three pages the
        // neighbours of the visible page keep their fragment state while swiping.
        binding.calenderViewpager2.setOffscreenPageLimit(1);
        // The arguments false and true turn off automatic tab refresh on adapter changes and turn
        // on smooth scrolling when a tab is tapped.
        TabLayoutMediator mediator = new TabLayoutMediator(binding.calenderTabLayout, binding.calenderViewpager2, false, true,new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                switch (position) {
                    case 0:
                        tab.setText("向前");
                        break;
                    case 1:
                        tab.setText("向后");
                        break;
                    case 2:
                        tab.setText("间隔");
                        break;
                }
            }
        });
        // Must run after setAdapter, because TabLayoutMediator.attach throws if the ViewPager2 has
        // no adapter yet.
        mediator.attach();
    }

    @Override
    public void bindEvent() {
        binding.imgBack.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
