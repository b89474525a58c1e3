/*
 * Keeps two mutable day Calendars, lets either be replaced through CalenderFragment.pickDate, and
 * redraws both dates and the count after each pick. show is the single refresh path, run at setup
 * and as the pick callback.
 */
package com.bravoro.transfer3.ui.mime.main.fra;

import android.view.View;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.FraIntervalBinding;
import com.bravoro.transfer3.utils.CalenderUtil;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

import java.util.Calendar;

/** Two dates (today until picked) and the number of days between them. */
public class IntervalFragment extends BaseFragment<FraIntervalBinding, BasePresenter> {
    private final Calendar start = CalenderUtil.today();
    private final Calendar end = CalenderUtil.today();

    @Override
    public void initView() {
        show();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                CalenderFragment.pickDate(mContext, start, this::show);
                break;
            case R.id.tv_end_date:
                CalenderFragment.pickDate(mContext, end, this::show);
                break;
        }
    }

    private void show() {
        binding.tvStartDate.setText(CalenderUtil.format(start));
        binding.tvEndDate.setText(CalenderUtil.format(end));
        // daysBetween takes the absolute difference, so which date is earlier does not matter; two
        // equal days give 0天.
        binding.tvResult.setText(CalenderUtil.daysBetween(start, end) + "天");
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_interval;
    }
}
