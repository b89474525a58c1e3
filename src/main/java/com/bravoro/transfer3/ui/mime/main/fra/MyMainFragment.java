/*
 * Runs the settings tab: a switch for an on/off preference stored under the key gxhAd, plus rows
 * that open the member, about, agreement, privacy and feedback screens. Each initView reads the
 * switch state from SharedPreferences and reports it to VTBEventMgr. Every toggle writes the new
 * state back and reports it again.
 */
package com.bravoro.transfer3.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.common.App;
import com.bravoro.transfer3.databinding.FraMainMyBinding;
import com.bravoro.transfer3.ui.mime.vip.VipActivity;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    private String gxhAd = "gxhAd";

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public void initView() {
        // On one distribution channel the switch row is hidden, but the stored value is still read
        // and reported below.
        if (App.viterbi_app_channel.equals("huawei")) {
            binding.llGxh.setVisibility(View.GONE);
        }
        boolean gxhBoolean = SharedPreferencesUtil.getBoolean(getActivity(), gxhAd);
        // The state is set before the listener is attached, so loading it neither writes it back
        // nor reports it a second time.
        binding.stGxh.setChecked(gxhBoolean);
        VTBEventMgr.getInstance().statEventPersonalType(getActivity(),gxhBoolean);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.putBoolean(getActivity(), gxhAd, isChecked);
                VTBEventMgr.getInstance().statEventPersonalType(getActivity(),isChecked);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab is reported as PAGE_TAB4 each time it comes to the front.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB4);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void bindEvent() {
        // Clicks declared in the layout are routed to onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ll_vip:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_tiaokuan:
                // The agreement and privacy rows both open UserPrivacyOrAgreementActivity, told
                // apart by the type extra taken from the PRIVACY enum name. Only the privacy page
                // also gets the app channel.
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示范软件工作室");
                intent.putExtra("replayAppName", "克隆手机换机帮手");

                startActivity(intent);
                break;
            case R.id.ll_mine_yinsi:
                Intent intent2 = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent2.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent2.putExtra("replayCompanyName", "示范软件工作室");
                intent2.putExtra("replayAppName", "克隆手机换机帮手");
                intent2.putExtra("channelType", App.viterbi_app_channel);
                startActivity(intent2);
                break;
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
        }
    }
}
