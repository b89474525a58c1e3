/*
 * Sends one video to a peer found by scanning a QR code that carries Wi-Fi credentials, and
 * records each sent file in a history list. Tapping the video tile asks for storage permission and
 * opens a video-only album. A picked file that exists is stored in path and posts message 1 to
 * handler. The handler checks permissions and Wi-Fi, then opens the QR scanner through launcher.
 * The scan text goes to connectWifi, which joins the hotspot and calls connectServer with a peer
 * address. connectServer runs a FileSenderTask on the shared pool, and onTransferChangeListener
 * shows its progress in the dialog and writes history on success. The tab radio buttons and the
 * pager are kept in step, and both set type.
 */
package com.bravoro.transfer3.ui.mime.transfers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.StringUtils;
import com.bravoro.transfer3.R;
import com.bravoro.transfer3.common.App;
import com.bravoro.transfer3.databinding.ActivitySelectFileBinding;
import com.bravoro.transfer3.entitys.HistoryListInfo;
import com.bravoro.transfer3.entitys.PhoneNameInfo;
import com.bravoro.transfer3.ui.adapter.MainPager2Adapter;
import com.bravoro.transfer3.ui.mime.main.fra.HistoryFragment;
import com.bravoro.transfer3.ui.mime.transfers.common.OnTransferChangeListener;
import com.bravoro.transfer3.ui.mime.transfers.service.FileSenderTask;
import com.bravoro.transfer3.ui.mime.transfers.service.FileTransfer;
import com.bravoro.transfer3.utils.GlideEngine;
import com.bravoro.transfer3.utils.TjqUtil;
import com.bravoro.transfer3.utils.WifiLManager;
import com.bravoro.transfer3.widget.dialog.ProgressDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionManager;
import com.viterbi.common.utils.ToastUtils;

import io.paperdb.Paper;

import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import me.rosuh.filepicker.config.FilePickerManager;

/**
 * 选择文件
 */
public class SelectFileActivity extends BaseActivity<ActivitySelectFileBinding, BasePresenter> {
    /**
     * Pages 0, 1 and 2 of the pager, built with arguments 1, 2 and 3 so each page's argument is
     * one above its index.
     */
    private HistoryFragment pictureHistoryFragment;//发送图片
    private HistoryFragment videoHistoryFragment;//发送其它文件
    private HistoryFragment contactHistoryFragment;//发送手机号码

    /**
     * Only read on the type 2 success path, where it is added under the third history key as is.
     */
    private PhoneNameInfo phonePath;//数据
    private String TAG = "SelectFileActivity";
    /**
     * 文件选择码
     */
    private final int CODE_CHOOSE_FILE = 119;
    /**
     * Indexed by pager position, so radioButtons.get(position) gives the button for a page; the
     * order of the adds in initView must match the fragment order.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Set by the radio buttons and the page swipes, and to 1 by a picked video. It decides which
     * history key onTransferSucceed writes to.
     */
    private int type = 0;//0表示发送图片 1表示发送其它文件 2表示发送手机号码

    /**
     * Set by a picked video or by the file picker result, and read by the handler guard and by
     * connectServer; it must be non-empty before the scanner is opened.
     */
    private String path;//发送文件的地址
    //wifi管理
    private WifiManager wifiManager;
    // 进度框
    private ProgressDialog.Builder builder;
    /**
     * Created once from builder; the transfer callbacks change title and progress through builder
     * and only show this dialog.
     */
    private ProgressDialog dialog;

    /**
     * Replaced on every connectServer call, so only the latest task and its future are kept and
     * cancelled in onDestroy.
     */
    private FileSenderTask task;
    private Future taskFuture;
    /**
     * Only assigned on the Android Q and later path, so onDestroy's null check also skips the
     * older path.
     */
    private ConnectivityManager cm;
    /**
     * Stays null until a scan succeeds on Android Q or later; a non-null value means a network
     * request is still registered.
     */
    private ConnectivityManager.NetworkCallback callback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound here, before the base class calls initView and bindEvent, which
        // read binding.
        setDataBindingLayout(R.layout.activity_select_file);
    }
    @Override
    public void initView() {
        // The application context is used so the Wi-Fi service is not tied to this activity's
        // lifetime.
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        builder = new ProgressDialog.Builder(mContext);
        // The dialog is created before the click handler is set on the builder.
        dialog = builder.create();
        builder.setOnClick(this);
        pictureHistoryFragment = HistoryFragment.newInstance(1);
        videoHistoryFragment = HistoryFragment.newInstance(2);
        contactHistoryFragment = HistoryFragment.newInstance(3);
        mFragmentList.add(pictureHistoryFragment);
        mFragmentList.add(videoHistoryFragment);
        mFragmentList.add(contactHistoryFragment);
        MainPager2Adapter adapter = new MainPager2Adapter(mContext, mFragmentList);
        // A limit of 3 keeps all three history pages alive, so switching tabs never rebuilds a
        // fragment.
        binding.vpSpread.setOffscreenPageLimit(3);
        binding.vpSpread.setAdapter(adapter);
        radioButtons.add(0, binding.rbLeft);
        radioButtons.add(1, binding.rbCenter);
        radioButtons.add(2, binding.rbRight);
        // Swipes and radio taps each drive the other: a swipe checks the matching button, and a
        // checked button moves the pager.
        binding.vpSpread.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = radioButtons.get(position);
                // The listener is removed while checking so that setChecked does not fire
                // onCheckedChanged and call setCurrentItem again from inside the page callback; it
                // is put back right after.
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
                // A swipe from page 1 to page 2 leaves type at 2, the same value the right radio
                // button sets.
                type = position;
            }
        });
        binding.rbLeft.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbCenter.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbRight.setOnCheckedChangeListener(onCheckedChangeListener);
    }
    /**
     * 获取剩余内存
     */
    private long getLeftMemory() {
        // Free bytes on the data partition are available blocks times block size; with 4096-byte
        // blocks and 1,000,000 free blocks this is 4,096,000,000, which is why long arithmetic is
        // used.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        return blockSize * availableBlocks;
    }

    /**
     * 获取手机内部存储总内存
     */
    private long getMemoryTotal() {
        // Same product as getLeftMemory but over all blocks, giving the partition's total size in
        // bytes.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long totalBlocks = statFs.getBlockCountLong();
        return blockSize * totalBlocks;
    }
    @Override
    public void bindEvent() {
        // One click handler serves every view id bound in the layout; ids not handled fall to the
        // default branch.
        binding.setOnClickListener(this::onClickCallback);
    }
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.constrain_picture:
                // The picture flow moves on to AffirmTransferActivity only when every requested
                // read/write permission was granted.
                XXPermissions.with(this)
                        .permission(TjqUtil.getReadWritePermissions())
                        .request((permissions, all) -> {
                            if (all) {
                                skipAct(AffirmTransferActivity.class);
                            }
                        });
                break;
            case R.id.constrain_files:
                // The contacts flow opens AffirmTransferActivity with a bundle instead of using
                // this screen's scan-and-send path.
                XXPermissions.with(this)
                        .permission(
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.WRITE_CONTACTS
                        )
                        .request((permissions, all) -> {
                            //发送联系人
                            Bundle bundle = new Bundle();
                            // type_select 1 is the only extra passed; the picture flow passes
                            // none.
                            bundle.putInt("type_select", 1);
                            skipAct(AffirmTransferActivity.class, bundle);
                        });
                break;

            case R.id.constrain_video:
                XXPermissions.with(this)
                        .permission(TjqUtil.getReadWritePermissions())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The album is opened with onlyVideo, so only one video path from
                                // the first result is used below.
                                EasyPhotos.createAlbum(SelectFileActivity.this.mContext, false, true, GlideEngine.getInstance())
                                        .onlyVideo()
                                        .start(new SelectCallback() {
                                            @Override
                                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                                // An empty result or a path that no longer exists on
                                                // disk stops the flow here, without a message.
                                                if (photos.size()>0){
                                                    if (new File(photos.get(0).path).exists()) {
                                                        SelectFileActivity.this.path = photos.get(0).path;
                                                        // Forcing type to 1 makes a successful send go to
                                                        // the second history key, whatever tab was shown.
                                                        type = 1;
                                                        Log.i("tvFile",photos.get(0).name+"");
                                                        // The scan step is started through handler instead
                                                        // of directly from the album callback; message code
                                                        // 1 is the only one the handler acts on.
                                                        Message message = new Message();
                                                        message.what =1;
                                                        handler.sendMessage(message);
                                                    }
                                                }
                                            }
                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                OnPermissionCallback.super.onDenied(permissions, never);
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Called only with the text of a successful scan; split[0] is used as the SSID and split[1] as
     * the passphrase on both paths.
     */
    private void connectWifi(String codeText) {
        // 扫描wifi
        wifiManager.startScan();

        // 解析二维码, 拿到wifi名称和wifi密码
        Log.e("-------------------", "wifiInfo received");
        String[] split = WifiLManager.getSSidAndShareKey(codeText);
        boolean isSuccess = false;

        // 配置信息
        WifiConfiguration config = WifiLManager.createWifiConfig(split[0], split[1]);
        // config is used only by the branch for versions below Q; the newer branch builds its own
        // WifiNetworkSpecifier from the same two strings.
        Log.e("-------------------", "addNetworkwifi: -->" + split[0]);
        // Android Q and later go through ConnectivityManager.requestNetwork; older versions add
        // and enable a saved network through WifiManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder builderSpecifier = new WifiNetworkSpecifier.Builder();
            builderSpecifier.setSsid(split[0]);
            builderSpecifier.setWpa2Passphrase(split[1]);
            WifiNetworkSpecifier wifiNetworkSpecifier = builderSpecifier.build();
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            builder.setNetworkSpecifier(wifiNetworkSpecifier);
            NetworkRequest networkRequest = builder.build();
            //connect network
            cm = (ConnectivityManager) App.getInstance().getBaseContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // On Android Q and later the join goes through a network request, and onAvailable
                // binds the whole process to that Wi-Fi so the sender socket uses it rather than
                // mobile data. onDestroy undoes both the callback and the binding.
                // A request left from an earlier scan is dropped, so only the newest one can send.
                if (callback != null) {
                    cm.unregisterNetworkCallback(callback);
                }
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        //绑定进程到此wifi
                        cm.bindProcessToNetwork(network);

                        // The peer address passed on is the host address of the first DNS server
                        // the joined Wi-Fi reports.
                        LinkProperties linkProperties = cm.getLinkProperties(network);
                        InetAddress inetAddress = linkProperties.getDnsServers().get(0);
                        connectServer(inetAddress.getHostAddress());
                        super.onAvailable(network);
                    }
                };
                // Nothing else happens here; the send starts only when onAvailable fires for the
                // requested network.
                cm.requestNetwork(networkRequest, callback);
            }
        } else {
            // On this path isSuccess becomes true only when both addNetwork and enableNetwork
            // succeed; otherwise the toast below asks the user to join by hand.
            int networkId = wifiManager.addNetwork(config);
            Log.e("-------------------", "addNetwork: -->" + networkId);
            // addNetwork returns -1 on failure; 0 is a valid id.
            if (networkId != -1) {
                isSuccess = wifiManager.enableNetwork(networkId, true);
            }
            Log.e("-------------------", "isSuccess--" + isSuccess);

            if (isSuccess) {
                // The peer is the gateway of the scanned hotspot's network, so it is read once the
                // device is on that network.
                WifiLManager.whenJoined(mContext, wifiManager, networkId, this::connectServer);
            } else {
                ToastUtils.showShort("无法连接到热点请手动连接");
            }
        }
    }
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    private final ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled scan or a result without data does nothing, so path stays set
                    // and the user can scan again.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData()==null){
                            return;
                        }
                        wifiManager.startScan();
                        // The decoded QR text is passed to connectWifi unchanged; parsing into
                        // SSID and key happens there.
                        String codeText = CameraScan.parseScanResult(result.getData());
                        connectWifi(codeText);
                    }
                }
            });
    /**
     * Called from the network callback or from WifiLManager.whenJoined, possibly off the main
     * thread; it only builds the transfer and hands it to the pool.
     */
    private void connectServer(String ip) {
        File file = new File(path);
        // A path whose file was deleted after picking sends nothing and shows no error.
        if (file.exists()) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SelectFileActivity.this);
            FileTransfer fileTransfer = new FileTransfer(file);
            // The sender name comes from the default preferences key "username", falling back to
            // "Unknown" when unset.
            fileTransfer.setSenderName(preferences.getString("username", "Unknown"));
            Log.i(TAG, "File to be sent：" + fileTransfer);
            // 开启线程为此文件进行发送
            task = new FileSenderTask(fileTransfer, ip, onTransferChangeListener);
            // Submitting to App.threadPool keeps the socket work off the main thread; progress
            // comes back through onTransferChangeListener.
            taskFuture = App.threadPool.submit(task);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the sending thread if it is running; a finished or never-started
        // task is unaffected.
        if (taskFuture != null) {
            taskFuture.cancel(true);
        }
        // Clearing the process binding with null sends later traffic back to the default network.
        if (callback != null && cm !=null) {
            cm.unregisterNetworkCallback(callback);
            cm.bindProcessToNetwork(null);
        }
    }

    /**
     * Acts only on the newly checked button, since unchecking the old one in the same group also
     * fires this callback.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                switch (compoundButton.getId()) {
                    case R.id.rb_left:
                        type = 0;
                        // setCurrentItem then triggers onPageSelected, which sets type to the same
                        // value and re-checks this button with the listener detached.
                        binding.vpSpread.setCurrentItem(0);
                        break;
                    case R.id.rb_center:
                        type = 1;
                        binding.vpSpread.setCurrentItem(1);
                        break;

                    case R.id.rb_right:
                        type = 2;
                        binding.vpSpread.setCurrentItem(2);
                        break;
                }
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the file picker request code; on success path is only replaced when the first
        // picked file exists.
        if (requestCode == CODE_CHOOSE_FILE){
            if (resultCode == Activity.RESULT_OK){
                // The picker returns paths through FilePickerManager, not through the result
                // intent, so data is not read.
                List<String> paths = FilePickerManager.INSTANCE.obtainData();
                if (!paths.isEmpty()){
                    //传文件
                    String path1 = paths.get(0);
                    File file = new File(path1);
                    if (file.exists()) {
                        path = path1;
                    }
                }
            }
        }
    }
    /**
     * Built with no Looper argument, the handler uses the looper of the thread that creates the
     * activity, so messages are handled on the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1){
                // All seven permissions must be allowed before any check runs; a refusal ends the
                // flow silently.
                PermissionManager.requestPermissions(SelectFileActivity.this, new PermissionManager.RequestPermissionListener() {
                    @Override
                    public void request(boolean allowFlag) {
                        if (allowFlag) {
                            // With Wi-Fi off the user is told to enable it and openWifi is called,
                            // but the scanner is not opened; the user must tap the video tile
                            // again.
                            if (wifiManager.isWifiEnabled()) {
                                // The empty check guards connectServer, which would otherwise
                                // build a File from a missing path after the scan.
                                if (!StringUtils.isEmpty(path)) {
                                    // 扫描wifi
                                    wifiManager.startScan();
                                    Intent intent = new Intent(mContext, CaptureActivity.class);
                                    // The scan result returns through launcher's callback, which
                                    // continues into connectWifi.
                                    launcher.launch(intent);
                                } else {
                                    ToastUtils.showShort(getString(R.string.file_picker));
                                }
                            } else {
                                ToastUtils.showLong(getString(R.string.open_wifi));
                                // Passes the activity context, while the field wifiManager was
                                // taken from the application context.
                                WifiLManager.openWifi(mContext);
                            }
                        }
                    }
                }, new String[]{Manifest.permission.CHANGE_NETWORK_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION}
                );
            }
            // Returning false marks the message as not consumed here.
            return false;
        }
    });
    /**
     * Every callback hops to the UI thread and returns early once the activity is finishing or
     * destroyed, so late transfer events never touch the dialog or views.
     */
    private final OnTransferChangeListener onTransferChangeListener = new OnTransferChangeListener() {
        @Override
        public void onStartComputeMD5(FileTransfer fileTransfer) {

            // Only the lifecycle check runs; nothing is shown while the MD5 is computed.
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            });
        }

        @Override
        public void onReceiveFileTransfer(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                Log.e("fileReceive--->", fileTransfer.toString());
            });
        }

        @Override
        public void onStartTransfer(FileTransfer fileTransfer) {

            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Progress is reset to 0 before show so the dialog does not start from a previous
                // transfer's value.
                builder.setTitle("正在发送");
                builder.setProgress(0);
                dialog.show();
            });
        }

        @Override
        public void onProgressChanged(FileTransfer fileTransfer, long consumed, int percent, double instantSpeed, long instantRemains, double averageSpeed, long averageRemains) {
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // percent is passed to the builder unchanged; consumed, speeds and remaining times
                // are not used.
                builder.setProgress(percent);
            });
        }

        @Override
        public void onTransferSucceed(FileTransfer fileTransfer) {

            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                builder.setProgress(100);
                builder.setTitle("发送完成");
                // type is read when the send finishes, so it reflects the last value set by a tab
                // or by a picked video.
                if (type == 2){
                    TjqUtil.HistoryPathAdd(TjqUtil.HISTORY_KEY_3, phonePath);
                    List<PhoneNameInfo> lists =  Paper.book().read(TjqUtil.HISTORY_KEY_3, new ArrayList<PhoneNameInfo>());
                    for (PhoneNameInfo listInfo:lists){
                        Log.i(TAG,"联系人list:"+listInfo.toString());
                    }
                }else {
                    // The date is formatted from the current time in a year-month-day pattern and
                    // stored with the sent file's path.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                    HistoryListInfo historyListInfo = new HistoryListInfo(simpleDateFormat.format(System.currentTimeMillis()),
                            fileTransfer.getFilePath());
                    // type 0 goes to the first history key, and type 1 (also set by a picked
                    // video) to the second.
                    if (type == 0){
                        //发送图片
                        TjqUtil.HistoryPathAdd(TjqUtil.HISTORY_KEY_1, historyListInfo);
                    }else {
                        TjqUtil.HistoryPathAdd(TjqUtil.HISTORY_KEY_2, historyListInfo);
                    }
                    Log.i(TAG+"type:"+type,"保存历史记录数据 time:"+historyListInfo.getTimeData()+"\tpath:"+historyListInfo.getPathLeft());
                    // The log that follows always reads the first history key, whichever key was
                    // just written.
                    List<HistoryListInfo> lists =  Paper.book().read(TjqUtil.HISTORY_KEY_1, new ArrayList<HistoryListInfo>());
                    for (HistoryListInfo listInfo:lists){
                        Log.i(TAG+"type:"+type,"历史记录list:"+listInfo.toString());
                    }
                }
            });
        }

        @Override
        public void onTransferSucceed(List<FileTransfer> fileTransfers) {
            // Each item goes through the single-file callback, so each posts its own UI update and
            // history entry in list order.
            for (FileTransfer fileTransfer : fileTransfers) {
                onTransferSucceed(fileTransfer);
            }
        }

        @Override
        public void onTransferFailed(FileTransfer fileTransfer, Exception e) {

            runOnUiThread(() -> {
                // The error is logged before the lifecycle check, so it is still logged after the
                // activity has closed.
                Log.e("fileTransfer--->", e.toString());
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                builder.setTitle("发送失败");
                builder.setProgress(100);
            });
        }

        @Override
        public void onTransferFailed(List<FileTransfer> fileTransfers, Exception e) {
            // Every file in the list receives the same exception and becomes its own single-file
            // failure update.
            for (FileTransfer fileTransfer : fileTransfers) {
                onTransferFailed(fileTransfer, e);
            }
        }
    };
}
