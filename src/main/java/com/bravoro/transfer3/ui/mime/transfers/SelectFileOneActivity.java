/*
 * Sends one chosen file to another device over that device's Wi-Fi hotspot. The user picks a file
 * on one of three pager pages, and the path arrives through savePath or from the third page's
 * getCardPath. The start button then checks permissions and Wi-Fi and opens a QR scanner. The
 * scanned SSID and key go to connectWifi, which joins the hotspot and passes the receiver's
 * address to connectServer. connectServer runs a FileSenderTask on the shared App.threadPool,
 * whose listener updates a ProgressDialog on the UI thread, and onDestroy cancels the task and
 * releases the network request.
 */
package com.bravoro.transfer3.ui.mime.transfers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.common.App;
import com.bravoro.transfer3.databinding.ActivitySelectFileOneBinding;
import com.bravoro.transfer3.ui.adapter.MainPager2Adapter;
import com.bravoro.transfer3.ui.mime.main.fra.OneFile1MainFragment;
import com.bravoro.transfer3.ui.mime.main.fra.OneFile2MainFragment;
import com.bravoro.transfer3.ui.mime.main.fra.OneFile3MainFragment;
import com.bravoro.transfer3.ui.mime.transfers.common.OnTransferChangeListener;
import com.bravoro.transfer3.ui.mime.transfers.service.FileSenderTask;
import com.bravoro.transfer3.ui.mime.transfers.service.FileTransfer;
import com.bravoro.transfer3.utils.WifiLManager;
import com.bravoro.transfer3.widget.dialog.ProgressDialog;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.XXPermissionManager;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class SelectFileOneActivity extends BaseActivity<ActivitySelectFileOneBinding, BasePresenter> implements OneFile1MainFragment.MyListenerPath1, OneFile2MainFragment.MyListenerPath2 {

    /**
     * Kept so a later scan can replace the pending network request and onDestroy can unregister
     * it; it is only set on Android 10 and above.
     */
    private ConnectivityManager.NetworkCallback callback;
    private ConnectivityManager cm;
    private WifiManager wifiManager;
    private String TAG = SelectFileOneActivity.class.getSimpleName();
    /**
     * Handle to the running send; only the latest one is kept, and onDestroy cancels that one.
     */
    private Future taskFuture;
    private FileSenderTask task;
    private ProgressDialog dialog;
    /**
     * The listener changes the dialog's title and progress through this builder after the dialog
     * has been created from it.
     */
    private ProgressDialog.Builder builder;

    /**
     * Takes the text decoded from the QR code, joins the Wi-Fi network it names, and once
     * connected hands the receiver's IP to connectServer.
     */
    private void connectWifi(String wifiInfo) {
        // Starts a fresh Wi-Fi scan; its results are not read in this method.
        wifiManager.startScan();
        Log.e("-------------------", "wifiInfo received");
        String[] wifiConnectInfo = WifiLManager.getSSidAndShareKey(wifiInfo);
        // wifiConnectInfo[0] is the SSID, wifiConnectInfo[1] the shared key
        WifiConfiguration conf = WifiLManager.createWifiConfig(wifiConnectInfo[0], wifiConnectInfo[1]);
        Log.e("-------------------", "addNetworkwifi: -->" + wifiConnectInfo[0]);
        boolean isSuccess = false;
        // The WifiConfiguration built above is used only in the else branch, and isSuccess is only
        // set there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+: request the hotspot through a network specifier
            WifiNetworkSpecifier.Builder wifiNetworkSpecifierBuilder = new WifiNetworkSpecifier.Builder();
            wifiNetworkSpecifierBuilder.setSsid(wifiConnectInfo[0]);
            wifiNetworkSpecifierBuilder.setWpa2Passphrase(wifiConnectInfo[1]);
            WifiNetworkSpecifier wifiNetworkSpecifier = wifiNetworkSpecifierBuilder.build();
            NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();

            networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            networkRequestBuilder.setNetworkSpecifier(wifiNetworkSpecifier);
            NetworkRequest networkRequest = networkRequestBuilder.build();
            // Looked up again on every call from the application context and stored in the field
            // that onDestroy uses.
            cm = (ConnectivityManager) App.getInstance().getBaseContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);


            if (cm != null) {
                // A request left from an earlier scan is dropped, so only the newest one can send.
                if (callback != null) {
                    cm.unregisterNetworkCallback(callback);
                }
                callback = new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(Network network) {
                        // Route this process's sockets through the hotspot network
                        cm.bindProcessToNetwork(network);
                        // The receiver's address is the host address of the first DNS server
                        // listed for the joined network. This callback runs off the UI thread,
                        // which is fine because connectServer only submits work to the pool.
                        List<InetAddress> dnsServers = cm.getLinkProperties(network).getDnsServers();
                        InetAddress server = dnsServers.get(0);
                        connectServer(server.getHostAddress());
                        super.onAvailable(network);
                    }

                };
                // The request stays open until it is unregistered, so onAvailable can fire each
                // time the network becomes available while it is registered.
                cm.requestNetwork(networkRequest, callback);
            }
        } else {
            // Legacy path: the network is added from the parsed configuration and then enabled
            // with disableOthers set to true, so the device switches to it.
            int connId = wifiManager.addNetwork(conf);
            Log.e("-------------------", "addNetwork: -->" + connId);
            // addNetwork returns -1 on failure; 0 is a valid id.
            if (connId != -1) {

                isSuccess = wifiManager.enableNetwork(connId, true);

            }
            Log.e("-------------------", "isSuccess--" + isSuccess);
            if (isSuccess) {
                // The receiver is the gateway of the hotspot's network, read once the device is on
                // it.
                WifiLManager.whenJoined(mContext, wifiManager, connId, this::connectServer);
            } else {
                // Shows a fixed toast when addNetwork fails or enableNetwork returns false; no
                // send is started in that case.
                ToastUtils.showShort("\u65e0\u6cd5\u8fde\u63a5\u5230\u70ed\u70b9\u8bf7\u624b\u52a8\u8fde\u63a5");
            }
        }

    }


    /**
     * Builds the FileTransfer from the current path, tags it with the saved "username" preference
     * or "Unknown", and starts the send if the file exists.
     */
    private void connectServer(String ip) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        FileTransfer ft = new FileTransfer(new File(path));
        ft.setSenderName(prefs.getString("username", "Unknown"));

        File file = new File(path);

        // If the file is missing, nothing is sent and no message is shown.
        if (file.exists()) {
            Log.i(TAG, "File to be sent\uff1a" + ft);

            task = new FileSenderTask(ft, ip, onTransferChangeListener);

            // The Future is kept so that onDestroy can cancel the running send.
            taskFuture = App.threadPool.submit(task);
        }

    }

    /**
     * Every callback that touches the UI posts to the UI thread and skips the dialog once the
     * activity is finishing or destroyed, so a late callback from the sender thread cannot update
     * a torn-down screen.
     */
    private final OnTransferChangeListener onTransferChangeListener = new OnTransferChangeListener() {

        @Override
        public void onStartComputeMD5(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {
                }
            });
        }

        @Override
        public void onReceiveFileTransfer(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {

                    Log.e("fileReceive--->", fileTransfer.toString());
                }
            });
        }

        // This is the only callback that shows the dialog. It resets the progress to 0 first, so a
        // second send does not start from the last bar value.
        @Override
        public void onStartTransfer(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                builder.setTitle("\u6b63\u5728\u53d1\u9001");
                builder.setProgress(0);
                dialog.show();
            });
        }

        // Only progress is shown; the speed and remaining-time figures are ignored here. Success
        // and failure both set the bar to 100, so progress is treated as a percentage.
        @Override
        public void onProgressChanged(FileTransfer fileTransfer, long totalSize, final int progress,
                                      double instantSpeed, long instantRemainingTime, double averageSpeed, long averageRemainingTime) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {

                    builder.setProgress(progress);
                }
            });
        }

        @Override
        public void onTransferSucceed(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {

                    builder.setProgress(100);
                    builder.setTitle("\u53d1\u9001\u5b8c\u6210");
                }
            });
        }

        // Both branches call the single-item version for each entry, and each call posts its own
        // UI update. An empty list updates nothing.
        @Override
        public void onTransferSucceed(List<FileTransfer> fileTransfer) {
            if (fileTransfer.size() == 1) {
                onTransferSucceed(fileTransfer.get(0));
            } else {
                for (FileTransfer f : fileTransfer) {
                    onTransferSucceed(f);
                }
            }
        }

        // The error is logged even when the activity is going away; only the dialog update is
        // skipped then.
        @Override
        public void onTransferFailed(FileTransfer fileTransfer, Exception e) {
            runOnUiThread(() -> {
                Log.e("fileTransfer--->", e.toString());
                if (!isFinishing() && !isDestroyed()) {
                    builder.setTitle("\u53d1\u9001\u5931\u8d25");
                    builder.setProgress(100);
                }
            });
        }

        // Reports the same exception once for each transfer in the list.
        @Override
        public void onTransferFailed(List<FileTransfer> fileTransfer, Exception e) {
            for (FileTransfer f : fileTransfer) {
                onTransferFailed(f, e);
            }
        }
    };

    private OneFile1MainFragment oneFile1MainFragment;
    private OneFile2MainFragment oneFile2MainFragment;
    private OneFile3MainFragment oneFile3MainFragment;

    private final String TYPE = "type_select";

    /**
     * The order is left, center, right, so an index here matches the pager page with the same
     * index.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. It receives the QR scan started from onClickCallback.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled scan or an empty result does nothing, and the user can press
                    // start again.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null) {
                            wifiManager.startScan();
                            // The scanned QR code carries the hotspot's SSID and key
                            String wifiInfo = CameraScan.parseScanResult(result.getData());
                            connectWifi(wifiInfo);
                        }
                    }
                }
            });
    private final int CODE_CHOOSE_FILE = 0x77;

    /**
     * Called by the first two pages when a file is chosen. An empty string is ignored, so an
     * earlier choice on the same page is kept.
     */
    @Override
    public void savePath(String s) {
        Log.d("\u4f20\u8f93\u6587\u4ef6\u8def\u5f84:", s);
        if (!s.isEmpty()) {
            path = s;
        }
    }


    /**
     * cancel(true) interrupts the sender thread if it is running. Passing null to
     * bindProcessToNetwork restores default routing for the process after the Android 10+ path
     * bound it to the hotspot.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskFuture != null) {
            taskFuture.cancel(true);
        }
        if (callback != null && cm != null) {
            cm.unregisterNetworkCallback(callback);
            cm.bindProcessToNetwork(null);
        }
    }

    /**
     * Path of the file to send. It is null before any choice, and "" means no file since the last
     * page switch.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_select_file_one);
    }

    @Override
    public void initView() {
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        builder = new ProgressDialog.Builder(mContext);
        dialog = builder.create();
        builder.setOnClick(this);
        oneFile1MainFragment = OneFile1MainFragment.newInstance();
        oneFile2MainFragment = OneFile2MainFragment.newInstance();
        oneFile3MainFragment = OneFile3MainFragment.newInstance();
        mFragmentList.add(oneFile1MainFragment);
        mFragmentList.add(oneFile2MainFragment);
        mFragmentList.add(oneFile3MainFragment);
        MainPager2Adapter mainPager2Adapter = new MainPager2Adapter(mContext, mFragmentList);
        // A limit of 3 keeps all three pages alive off screen, so the fragment fields can be
        // called directly at any time, for example getCardPath.
        binding.vpSpread.setOffscreenPageLimit(3);
        binding.vpSpread.setAdapter(mainPager2Adapter);

        radioButtons.add(binding.rbLeft);
        radioButtons.add(binding.rbCenter);
        radioButtons.add(binding.rbRight);
        // When the user swipes, the matching radio button is checked with its listener removed, so
        // it does not call setCurrentItem again. The path is cleared because a file chosen on
        // another page no longer applies.
        binding.vpSpread.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = radioButtons.get(position);
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
                path = "";
            }
        });
        binding.rbLeft.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbCenter.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbRight.setOnCheckedChangeListener(onCheckedChangeListener);

        VTBEventMgr.getInstance().statEventActivity(this);
    }

    /**
     * For example, tapping rb_center sets page 1. The pager then fires onPageSelected, which
     * re-checks rb_center quietly and clears the path again.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_left:
                    binding.vpSpread.setCurrentItem(0);
                    break;
                case R.id.rb_center:
                    binding.vpSpread.setCurrentItem(1);
                    break;
                case R.id.rb_right:
                    binding.vpSpread.setCurrentItem(2);
                    break;
                default:
                    break;
            }
            path = "";
        }
    };

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * Handles back, start, and cancel. Start runs a chain of checks: a third-page path, then
     * permissions, then Wi-Fi on, then a non-empty path, and only then opens the scanner.
     */
    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.cv_start) {
            // The third page returns its path on request instead of through savePath, and an empty
            // result ends the click with no message.
            if (binding.vpSpread.getCurrentItem() == 2) {
                path = oneFile3MainFragment.getCardPath();
                if (path.isEmpty()) {
                    return;
                }
            }
            // Requests storage access and fine location, which Android requires for Wi-Fi
            // scanning. The callback's result flag is not checked before continuing.
            XXPermissionManager.requestPermissions(mContext, true, new XXPermissionManager.PermissionListener() {
                @Override
                public void requestResult(boolean result) {
                    // When Wi-Fi is off, a toast is shown and openWifi is called, and the user has
                    // to press start again afterwards.
                    if (wifiManager.isWifiEnabled()) {
                        if (path == null || path.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.file_picker));
                            return;
                        }
                        wifiManager.startScan();
                        // Opens the QR capture screen; the decoded text comes back through
                        // launcher's callback.
                        launcher.launch(new Intent(mContext, CaptureActivity.class));
                    } else {
                        ToastUtils.showLong(getString(R.string.open_wifi));
                        WifiLManager.openWifi(mContext);
                    }
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        } else if (id == R.id.btn_cancel) {
            finish();
        }
    }

    /**
     * Delegates to the superclass and adds no behaviour.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
