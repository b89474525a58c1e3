/*
 * Splash screen that waits about two seconds, then enforces privacy consent before moving to the
 * main screen. If consent was stored earlier, the presenter's initWithPermissions runs straight
 * away. Otherwise PermissionsDialog asks first, and on agreement it initialises third-party SDKs
 * before calling the presenter. toMain is the contract callback. It initialises VTBCore, shows the
 * splash event in the container and then opens MainActivity, finishing this screen.
 */
package com.bravoro.transfer3.ui.mime.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.common.App;
import com.bravoro.transfer3.databinding.ActivityLauncherBinding;
import com.bravoro.transfer3.ui.mime.main.MainActivity;
import com.viterbi.basecore.VTBCore;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherContract.Presenter> implements LauncherContract.View {
    // The splash timer; disposed when the screen is destroyed, so a left splash opens nothing.
    private Disposable splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenter(this));
        // interval emits 0, 1 and 2 at 0 s, 1 s and 2 s. The map turns these into 2, 1 and 0, and
        // take(3) completes after the third, so onComplete fires about two seconds after creation,
        // on the main thread because of observeOn.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        return (int) (2 - increaseTime);
                    }
                }).take(3)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        splash = d;
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        permissionsCheck();
                    }
                });
    }

    @Override
    public void initView() {

    }

    private void start(){
        // MainActivity opens only when the splash event reports eventFinish, and finish removes
        // the launcher from the back stack.
        VTBEventMgr.getInstance().statEventSplash(this,binding.container, new VTBEventMgr.EventCallback() {
            @Override
            public void eventFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }

        });
    }

    private void permissionsCheck(){
        // Reads the flag that onYes writes through setArgeePrivacy, so after one agreement later
        // launches skip the dialog.
        boolean agreed = SharedPreferencesUtil.getArgeePrivacy(this);
        if (!agreed){
            showPermissionsDialog();
        }else {
            presenter.initWithPermissions();
        }
    }

    private void showPermissionsDialog(){
        PermissionsDialog dialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onYes() {
                // SDKs are initialised before initWithPermissions, and both flags are stored so
                // the agreement persists across launches.
                App.getInstance().initThirdSdk();
                presenter.initWithPermissions();
                SharedPreferencesUtil.putBoolean(LauncherActivity.this,"gxhAd",true);
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this,true);
            }

            @Override
            public void onNo() {
                // Declining exits the app, so nothing past the dialog runs without consent.
                App.getInstance().exit();
            }

            @Override
            public void onYinsi() {
                // Opens the privacy text; unlike the agreement page in onXieyi, it also passes the
                // channel.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例软件工作室");
                intent.putExtra("replayAppName", "克隆手机换机帮手");
                intent.putExtra("channelType", App.viterbi_app_channel);
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例软件工作室");
                intent.putExtra("replayAppName", "克隆手机换机帮手");
                startActivity(intent);
            }
        });
        // Showing a dialog on a finishing activity would fail because its window is going away, so
        // the dialog is skipped in that case.
        if (!mContext.isFinishing()){
            dialog.show();
        }
    }

    @Override
    public void toMain() {
        // start runs only from initFinish, so the splash and MainActivity wait until VTBCore has
        // finished initialising.
        VTBCore.init(this, App.viterbi_app_channel, new VTBCore.VTBCoreInitCallback() {
            @Override
            public void initFinish() {
                start();
            }
        });
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        splash.dispose();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
