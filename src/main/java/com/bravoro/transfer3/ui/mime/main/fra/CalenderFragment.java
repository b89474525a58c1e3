/*
 * Shows the start day on setup, replaces it through a date dialog, and on calculate parses the day
 * count and shifts the start by it through CalenderUtil, negated for the "pre" type. The dialog
 * changes start in place, so the label and every later calculation read the same object. pickDate
 * is static so that IntervalFragment can use the same dialog.
 */
package com.bravoro.transfer3.ui.mime.main.fra;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.FraCalenderBinding;
import com.bravoro.transfer3.utils.CalenderUtil;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;

import java.util.Calendar;

/**
 * A start date (today unless picked) and a count of days: "pre" shows the date that many days
 * before, "next" the date that many days after.
 */
public class CalenderFragment extends BaseFragment<FraCalenderBinding, BasePresenter> {
    private final String type;
    /**
     * A whole UTC day from CalenderUtil; pickDate overwrites its fields rather than replacing it,
     * which is why it can be final.
     */
    private final Calendar start = CalenderUtil.today();

    public CalenderFragment(String type) {
        this.type = type;
    }

    @Override
    public void initView() {
        binding.tvStartDate.setText(CalenderUtil.format(start));
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                pickDate(mContext, start, () -> binding.tvStartDate.setText(CalenderUtil.format(start)));
                break;
            case R.id.tv_calculate:
                int days;
                try {
                    // Blank, non-numeric or out-of-int-range text throws NumberFormatException,
                    // shows a toast and leaves the last result on screen. A negative count parses,
                    // so "pre" with -5 moves forward five days.
                    days = Integer.parseInt(binding.etDays.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入天数");
                    return;
                }
                // addDays works on a clone, so start never shifts between calculations; any type
                // other than "pre" adds the days, e.g. "pre" with 10 passes -10.
                binding.tvResult.setText(CalenderUtil.format(CalenderUtil.addDays(start, "pre".equals(type) ? -days : days)));
                break;
        }
    }

    /** Lets the user pick a day, writes it into date, then runs done. */
    static void pickDate(Context context, Calendar date, Runnable done) {
        // The dialog opens on the day date holds now; done runs only when a day is set, not when
        // the dialog is cancelled.
        new DatePickerDialog(context, (picker, year, month, dayOfMonth) -> {
            // The dialog's month counts from 0 like Calendar.set, and the cleared time and UTC
            // zone of date stay as they were.
            date.set(year, month, dayOfMonth);
            done.run();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_calender;
    }
}
