/*
 * Each resume logs a tab-three visit, then clicks are routed by view id to skipAct, which opens
 * the matching activity; initView has nothing to set up and the fragment keeps no state.
 */
package com.bravoro.transfer3.ui.mime.main.fra;

import android.view.View;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.FraMainThreeBinding;
import com.bravoro.transfer3.ui.mime.automatic.TrademarkEditActivity;
import com.bravoro.transfer3.ui.mime.calender.CalenderCalculateActivity;
import com.bravoro.transfer3.ui.mime.transfers.SelectFileActivity;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

/**
 * Tools tab: the transfer history, the date calculator and the logo editor.
 */
public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> {

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first show, so coming back from any opened tool is
        // counted again.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB3);
    }

    @Override
    public void bindEvent() {
        // One listener for every clickable view in the layout; ids missing from the switch are
        // ignored.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tv_history:
                skipAct(SelectFileActivity.class);
                break;
            case R.id.tv_calender:
                skipAct(CalenderCalculateActivity.class);
                break;
            case R.id.tv_trademark:
                skipAct(TrademarkEditActivity.class);
                break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }
}
