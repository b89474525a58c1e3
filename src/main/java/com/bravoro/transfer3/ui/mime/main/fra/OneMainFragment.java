/*
 * A home tab with two buttons, one for receiving files and one for pushing them. On Android 10 and
 * later, tapping receive while location is off sends the user to a location screen built by
 * TjqUtil. Otherwise the receive tap requests storage and fine-location permissions and then opens
 * ReceiverActivity. The push tap also asks for the contacts permissions and then opens
 * SelectFileMoreActivity. Each resume reports a tab-one view event.
 */
package com.bravoro.transfer3.ui.mime.main.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.FraMainOneBinding;
import com.bravoro.transfer3.ui.mime.transfers.ReceiverActivity;
import com.bravoro.transfer3.ui.mime.transfers.SelectFileMoreActivity;
import com.bravoro.transfer3.utils.TjqUtil;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.XXPermissionManager;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {


    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so each return of this fragment to the
        // foreground is counted again.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB1);
    }

    @Override
    public void bindEvent() {
        // Sets the data-binding layout variable, so views in fra_main_one that bind to it route
        // their clicks into onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_file_get:
                // On Android 10+ location services must be on before receiving
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TjqUtil.isLocationEnabled(mContext)) {
                    // Starts the location screen with request code 3000. The return ends this tap
                    // there, so no permission request or receiver screen follows it.
                    startActivityForResult(TjqUtil.openGPS(mContext), 3000);
                    return;
                } else {
                    // The listener opens ReceiverActivity without reading isSuccess, so the screen
                    // opens whatever the user grants.
                    XXPermissionManager.requestPermissions(mContext, true, new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean isSuccess) {
                            skipAct(ReceiverActivity.class);
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
                }
                break;
            case R.id.iv_file_push:
                // Adds the two contacts permissions to the three the receive path asks for. As
                // with receive, SelectFileMoreActivity opens without isSuccess being read.
                XXPermissionManager.requestPermissions(mContext, true, new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isSuccess) {
                        skipAct(SelectFileMoreActivity.class);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
                break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }


    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the fragment reaches the started state. The callback fetches the returned Intent only when
     * the result code is RESULT_OK.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
            }
        }
    });
}
