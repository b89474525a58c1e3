/*
 * A second home tab with send and receive buttons. Send asks XXPermissions, bound to this
 * fragment, for storage, location and contacts permissions, and opens SelectFileOneActivity only
 * when all of them are granted. Receive first checks location on Android 10 and later, then
 * requests permissions and opens ReceiverActivity. Each resume reports a tab-two view event.
 */
package com.bravoro.transfer3.ui.mime.main.fra;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.FraMainTwoBinding;
import com.bravoro.transfer3.ui.mime.transfers.ReceiverActivity;
import com.bravoro.transfer3.ui.mime.transfers.SelectFileOneActivity;
import com.bravoro.transfer3.utils.TjqUtil;
import com.hjq.permissions.XXPermissions;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.XXPermissionManager;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {


    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counted again on each resume, so returning to this tab records another view.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB2);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_two_file_send:
                // The lambda receives the all flag, which is true only when every listed
                // permission was granted. A partial grant leaves the user on this tab.
                XXPermissions.with(TwoMainFragment.this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                        .request((permissions, all) -> {
                            if (all) {
                                skipAct(SelectFileOneActivity.class);
                            }
                        });
                break;
            case R.id.iv_two_file_receipt:
                // On Android 10+ location services must be on before receiving
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TjqUtil.isLocationEnabled(mContext)) {
                    // Opens the location screen with request code 3000 and returns, so this tap
                    // neither asks for permissions nor opens the receiver.
                    startActivityForResult(TjqUtil.openGPS(mContext), 3000);
                    return;
                } else {
                    // Unlike the send path, this listener ignores isSuccess and opens
                    // ReceiverActivity after any outcome.
                    XXPermissionManager.requestPermissions(mContext, true, new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean isSuccess) {
                            skipAct(ReceiverActivity.class);
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
                }
                break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }
}
