/*
 * Lets the user tick categories of phone content (contacts, photos, video, audio), shows internal
 * storage usage and three swipeable fragments, and sends the chosen files over Wi‑Fi. On creation,
 * contacts and MediaStore are queried on IO threads, and the results fill per-category path lists
 * and counters on the main thread. Across infoList, itemCount and getTransferFile, index 0 to 3
 * always means contacts, photos, video and audio. Pressing start requests permissions, checks
 * Wi‑Fi and the selection, copies the chosen paths into path and opens a QR scanner. The scanned
 * text gives the SSID and passphrase of the network to join, and a FileSenderTask then runs on the
 * app thread pool, with its callbacks driving a progress dialog and saving history records.
 */
package com.bravoro.transfer3.ui.mime.transfers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.common.App;
import com.bravoro.transfer3.databinding.ActivitySelectFileMoreBinding;
import com.bravoro.transfer3.entitys.HistoryListInfo;
import com.bravoro.transfer3.entitys.PhoneNameInfo;
import com.bravoro.transfer3.entitys.SelectFileInfo;
import com.bravoro.transfer3.ui.adapter.ItemSelectFileAdapter;
import com.bravoro.transfer3.ui.adapter.MainPager2Adapter;
import com.bravoro.transfer3.ui.mime.main.fra.OneFile1MainFragment;
import com.bravoro.transfer3.ui.mime.main.fra.OneFile2MainFragment;
import com.bravoro.transfer3.ui.mime.main.fra.OneFile3MainFragment;
import com.bravoro.transfer3.ui.mime.transfers.common.OnTransferChangeListener;
import com.bravoro.transfer3.ui.mime.transfers.service.FileSenderTask;
import com.bravoro.transfer3.ui.mime.transfers.service.FileTransfer;
import com.bravoro.transfer3.utils.ContactType;
import com.bravoro.transfer3.utils.TjqUtil;
import com.bravoro.transfer3.utils.WifiLManager;
import com.bravoro.transfer3.widget.dialog.ProgressDialog;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.XXPermissionManager;

import io.paperdb.Paper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONException;

public class SelectFileMoreActivity extends BaseActivity<ActivitySelectFileMoreBinding, BasePresenter> {
    /**
     * Progress and title changes always go through builder rather than dialog, so both are kept;
     * the dialog is created once in initView and shown by onStartTransfer.
     */
    private ProgressDialog dialog;
    private ProgressDialog.Builder builder;

    /**
     * cm and callback are only assigned on the Android Q and later branch of connectWifi;
     * onDestroy unregisters only when both are non-null.
     */
    private ConnectivityManager cm;
    private    ConnectivityManager.NetworkCallback callback;
    private WifiManager wifiManager;

    /**
     * Rows shown by selectFileAdapter; row i lines up with itemCount index i and with case i in
     * getTransferFile, so the order of rows must not change.
     */
    private List<SelectFileInfo> infoList;
    private ItemSelectFileAdapter selectFileAdapter;

    /**
     * Rebuilt by getTransferFile each time start is pressed and read by connectServer once the
     * network is up.
     */
    private List<String> path; //放所有选择的文件路径
    private List<Integer> itemCount;//0-->联系人个数，1-->图片个数...
    /**
     * Only ever holds 0.0 values; its size is used as the guard in the row selection callback.
     */
    private List<Double> itemSize;
    /**
     * These lists are appended on the main thread when each MediaStore query completes, and are
     * later copied as a whole into path.
     */
    private List<String> pathImage;
    private List<String> pathVideo;
    private List<String> pathAudio;
    private List<String> pathApp;
    /**
     * Text built up from a header plus one name and number block per contact; getTransferFile
     * writes it into the contacts file.
     */
    private String pathLinkman;

    /**
     * Written to the TjqUtil.HISTORY_KEY_3 history only when type is 1.
     */
    private PhoneNameInfo phonePath;

    //文件接受，发送任务
    private FileSenderTask task;
    /**
     * Handle returned when the FileSenderTask is submitted to the application thread pool.
     */
    private Future taskFuture;
    /**
     * 三个扇形
     */
    private OneFile1MainFragment oneFile1MainFragment;
    private OneFile2MainFragment oneFile2MainFragment;
    private OneFile3MainFragment oneFile3MainFragment;
    private String TAG = "SelectFileMoreActivity";
    private final int CODE_CHOOSE_FILE = 0x77;
    private final String TYPE = "type_select";
    /**
     * 类型:0--->文件1，1--->联系人(文件3)，其他--->文件2
     */
    private int type = 0;
    /**
     * The order matches the ViewPager2 pages, so onPageSelected can index it by page position
     * directly.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<List<String>> oldFileAll;
    private boolean isPhotoOk = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_select_file_more);
    }

    @SuppressLint("CheckResult")
    public void initItemData() {
        Observable.create((ObservableOnSubscribe<List<SelectFileInfo>>) emitter -> {
            List<SelectFileInfo> infoList = new ArrayList<>();
            //联系人，照片，视频，音乐，文档，软件
            String[] defaultTitle = {"联系人", "照片", "视频", "音乐", "文档", "软件"};
            int[] images = {R.mipmap.iv_type_business_card, R.mipmap.iv_type_photo, R.mipmap.iv_type_video, R.mipmap.iv_type_audio, R.mipmap.iv_type_file, R.mipmap.iv_type_apk};
            //文件个数
            String fileCount[] = new String[6];
            //文件大小
            String fileSize[] = new String[6];
            itemCount = new ArrayList<>();
            itemSize = new ArrayList<>();
            //只显示前四项
            for (int i = 0; i < defaultTitle.length && i < 4; ++i) {
                itemCount.add(0);
                itemSize.add(0.0);
                fileCount[i] = "计算中...";
                fileSize[i] = "";
                SelectFileInfo info = new SelectFileInfo(images[i], defaultTitle[i], fileCount[i], fileSize[i]);
                infoList.add(info);
            }
            emitter.onNext(infoList);
            // Built on the calling (main) thread: itemCount exists at once, and the rows reach
            // infoList before any loader's result, which is posted to the main thread later.
        }).subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infoList1 -> {
                    selectFileAdapter.addAllAndClear(infoList1);
                    // The field must point at the list the adapter shows, because the loaders,
                    // selection counting and startTransferFile all read rows through infoList.
                    infoList = infoList1;
                });
    }

    @Override
    public void initView() {
        // The application context is used so the WifiManager is not tied to this activity's
        // context.
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        builder = new ProgressDialog.Builder(mContext);
        dialog = builder.create();
        builder.setOnClick(this);

        infoList = new ArrayList<>();
        selectFileAdapter = new ItemSelectFileAdapter(mContext, infoList, R.layout.item_select_file);

        selectFileAdapter.setSelect(new ItemSelectFileAdapter.SelectClick() {
            @SuppressLint("CheckResult")
            @Override
            public void setSelect(int position) {
                // Taps on positions beyond the counter lists are ignored, so the row flag and
                // itemCount stay in step. After each toggle the selected total is recomputed.
                if (itemSize.size() > position) {
                    infoList.get(position).setSelect(!infoList.get(position).isSelect());
                    showSelectedCount();
                }
            }
        });
        selectFileAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // Plain row clicks only show the position; selection goes through setSelect above.
                ToastUtils.showShort("" + position);
            }
        });
        binding.rvSelectFileShow.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvSelectFileShow.setAdapter(selectFileAdapter);

        initItemData();
        showStorageUsage();
        /**
         * 定义变量接收NewFragment
         */
        oneFile1MainFragment = OneFile1MainFragment.newInstance();
        oneFile2MainFragment = OneFile2MainFragment.newInstance();
        oneFile3MainFragment = OneFile3MainFragment.newInstance();
        mFragmentList.add(oneFile1MainFragment);
        mFragmentList.add(oneFile2MainFragment);
        mFragmentList.add(oneFile3MainFragment);
        MainPager2Adapter mainPager2Adapter = new MainPager2Adapter(
                mContext, mFragmentList
        );
        // A limit of 3 keeps all three fragments alive instead of recreating them while swiping.
        binding.vpSpread.setOffscreenPageLimit(3);
        binding.vpSpread.setAdapter(mainPager2Adapter);
        radioButtons.add(binding.rbLeft);
        radioButtons.add(binding.rbCenter);
        radioButtons.add(binding.rbRight);
        // When a swipe changes the page, the matching radio button is checked. Its listener is
        // detached first so that setChecked does not call setCurrentItem back into the pager, and
        // it is reattached afterwards.
        binding.vpSpread.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RadioButton button = radioButtons.get(position);
                button.setOnCheckedChangeListener(null);
                button.setChecked(true);
                button.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        binding.rbLeft.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbCenter.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbRight.setOnCheckedChangeListener(onCheckedChangeListener);


        // The lists are created before the loaders start, because each loader's main-thread
        // subscriber appends into these fields.
        path = new ArrayList<>();
        pathLinkman = "联系人列表:\n\r";
        pathImage = new ArrayList<>();
        pathVideo = new ArrayList<>();
        pathAudio = new ArrayList<>();
        pathApp = new ArrayList<>();
        // The loaders run independently and may finish in any order; each one updates only its own
        // row index and then refreshes the whole adapter.
        initLinkman();
        initImage();
        initVideo();
        initAudio();
        initApp();
    }

    /**
     * Free bytes on the data partition, computed as block size times available blocks. For
     * example, 4096 × 1,000,000 = 4,096,000,000.
     */
    private long getLeftMemory() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
    }

    /**
     * Total bytes on the same partition, computed as block size times block count.
     */
    private long getMemoryTotal() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockSizeLong() * stat.getBlockCountLong();
    }

    /**
     * The ring shows the free share of storage as a whole percentage, truncated by the int cast.
     * For example, 32,000,000,000 free of 128,000,000,000 gives 25. The GB labels use long
     * division by 10^9, so 31,999,999,999 bytes shows as 31GB.
     */
    private void showStorageUsage() {
        long availableByte = getLeftMemory();
        long totalByte = getMemoryTotal();
        int progress = (int) ((double) availableByte / (double) totalByte * 100);
        //延时动画显示
        binding.circleProgressView.setProgress(progress, 3500L);
        binding.circleProgressView.setBackWidth(32);
        binding.circleProgressView.setProgWidth(30);
        binding.tvProgressShow.setText(progress + "%");
        binding.tvSaveSize.setText("可用" + availableByte / (1000 * 1000 * 1000) +
                "GB / " + totalByte / (1000 * 1000 * 1000) + "GB");
    }

    @Override
    public void bindEvent() {
        // Every click bound in the layout is routed to onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    @SuppressLint("CheckResult")
    private void initLinkman() {
        Observable.create((ObservableOnSubscribe<List<PhoneNameInfo>>) emitter -> {
            List<PhoneNameInfo> infoList = new ArrayList<PhoneNameInfo>();
            ContactType contactType = new ContactType(mContext);
            try {
                infoList = contactType.getInformation(-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            emitter.onNext(infoList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(phoneNameInfos -> {
                    for (PhoneNameInfo info : phoneNameInfos) {
                        // Each contact appends a name line, a phone line and a blank line to
                        // pathLinkman; this text is what getTransferFile turns into the contacts
                        // file.
                        pathLinkman += ("姓名:" + info.getName() + "\n电话:" + info.getPhoneNumber() + "\n\n");
                    }
                    // Slot 0 is the contacts count; it is summed by showSelectedCount whenever row 0
                    // is selected.
                    itemCount.set(0, phoneNameInfos.size());
                    infoList.get(0).setCount("共:\t" + phoneNameInfos.size() + "\t项");
                    selectFileAdapter.addAllAndClear(infoList);
                });
    }

    @SuppressLint("CheckResult")
    private void initImage() {
        // Inside this lambda, the local pathImage hides the field, so results are collected in a
        // fresh list on the IO thread and handed to the subscriber.
        Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
            ContentResolver contentResolver = mContext.getContentResolver();
            // A null projection returns every column, so the DATA column is looked up per row and
            // rows without it are skipped.
            Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            List<String> pathImage = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (cursor.getColumnIndex(MediaStore.Images.Media.DATA) != -1) {//检索是否有错误
                        String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        if (!imagePath.isEmpty())
                            pathImage.add(imagePath);
                    }
                }
                cursor.close();
            }
            emitter.onNext(pathImage);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(strings -> {
                    // Here pathImage is the field again, so the query result is appended to it on
                    // the main thread.
                    pathImage.addAll(strings);
                    for (String str : pathImage)
                        Log.i("SelectFileMoreActivity initPhoto", "" + str);
                    Log.i(TAG, "Length:" + pathImage.size());
                    // The count shown and stored comes from this query's result, not from the
                    // field's total size.
                    itemCount.set(1, strings.size());
                    infoList.get(1).setCount("共:\t" + strings.size() + "\t项");
                    selectFileAdapter.addAllAndClear(infoList);

                });

    }

    @SuppressLint("CheckResult")
    private void initVideo() {
        // Follows the same pattern as initImage, against the video collection; the local pathVideo
        // hides the field only inside the IO lambda.
        Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
            ContentResolver contentResolver = mContext.getContentResolver();
            Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            List<String> pathVideo = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (cursor.getColumnIndex(MediaStore.Video.Media.DATA) != -1) {//检索是否有错误
                        String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        if (!videoPath.isEmpty())
                            pathVideo.add(videoPath);
                    }
                }
                cursor.close();
            }
            emitter.onNext(pathVideo);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(strings -> {
                    // The field is appended on the main thread, and slot 2 takes the size of this
                    // query's result.
                    pathVideo.addAll(strings);
                    for (String str : pathVideo)
                        Log.i("SelectFileMoreActivity initVideo", "" + str);
                    Log.i(TAG, "Length:" + pathVideo.size());
                    itemCount.set(2, strings.size());
                    infoList.get(2).setCount("共:\t" + strings.size() + "\t项");
                    selectFileAdapter.addAllAndClear(infoList);
                });
    }

    @SuppressLint("CheckResult")
    private void initAudio() {
        // Follows the same pattern as initImage, against the audio collection, filling row 3.
        Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
            List<String> pathAudio = new ArrayList<>();
            ContentResolver contentResolver = mContext.getContentResolver();
            Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (cursor.getColumnIndex(MediaStore.Audio.Media.DATA) != -1) {
                        String audioPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                        if (!audioPath.isEmpty())
                            pathAudio.add(audioPath);
                    }
                }
                cursor.close();
            }
            emitter.onNext(pathAudio);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(strings -> {
                    pathAudio.addAll(strings);
                    for (String str : pathAudio)
                        Log.i("SelectFileMoreActivity initAudio", "" + str);
                    Log.i(TAG, "Length:" + pathAudio.size());
                    itemCount.set(3, strings.size());
                    infoList.get(3).setCount("共:\t" + strings.size() + "\t项");
                    selectFileAdapter.addAllAndClear(infoList);
                });

    }

    /**
     * Only logs the package names of non-system apps; nothing is added to pathApp or to the rows
     * here.
     */
    private void initApp() {
        List<PackageInfo> packageInfoList = getAllApps(mContext);
        for (int i = 0; i < packageInfoList.size(); i++) {
            Log.i(TAG, "" + packageInfoList.get(i).packageName);
        }
    }

    /**
     * 获取应用程序
     */
    public static List<PackageInfo> getAllApps(Context context) {
        List<PackageInfo> apps = new ArrayList<PackageInfo>();
        PackageManager pManager = context.getPackageManager();
        //获取手机内所有应用
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = paklist.get(i);
            //判断是否为非系统预装的应用程序
            if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                // customs applications
                apps.add(pak);
            }
        }
        return apps;
    }

    /**
     * Sums itemCount over the selected rows and shows the total. For example, contacts (120) and
     * photos (300) selected gives 420.
     */
    public void showSelectedCount() {
        int total = 0;
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i).isSelect()) {//添加选中的item的文件个数
                total = total + itemCount.get(i);
            }
        }
        binding.tvFileSize.setText("文件个数:\t" + total + "\t项");
    }

    @SuppressLint("SdCardPath")
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.cv_start:
                // The transfer only starts if storage and fine location permissions are granted.
                // The event manager call then runs first, and startTransferFile happens in its
                // eventFinish callback. If permission is denied, nothing happens.
                XXPermissionManager.requestPermissions(mContext, true, new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isGranted) {
                        if (isGranted) {
                            VTBEventMgr.getInstance().statEventCommon(SelectFileMoreActivity.this, new VTBEventMgr.EventCallback() {
                                @Override
                                public void eventFinish() {
                                    startTransferFile();
                                }
                            });
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);

                break;
        }
    }

    /**
     * Runs three checks in order. If Wi‑Fi is off, it asks to turn it on and returns, so the user
     * must press start again. If no row is selected, it also returns. Otherwise path is filled
     * before the scanner opens, so it is ready when the network callback calls connectServer.
     */
    private void startTransferFile() {
        if (!wifiManager.isWifiEnabled()) {
            ToastUtils.showLong(getString(R.string.open_wifi));
            WifiLManager.openWifi(mContext);
            return;
        }
        boolean selectFile = false;
        for (SelectFileInfo info : infoList) {
            if (info.isSelect()) {
                selectFile = true;
                break;
            }
        }
        if (!selectFile) {
            ToastUtils.showShort(getString(R.string.file_picker));
            return;
        }
        getTransferFile();
        wifiManager.startScan();//重新开启扫描
        //扫码
        launcher.launch(new Intent(mContext, CaptureActivity.class));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Registered as a field initializer, because registerForActivityResult has to be called before
     * the activity reaches STARTED.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only a successful scan that returns data continues; a cancel or empty result
                    // leaves the screen as it is.
                    if (result.getResultCode() == RESULT_OK) {
                        if (result.getData() != null) {
                            wifiManager.startScan();//重新开启扫描
                            String wifiInfo = CameraScan.parseScanResult(result.getData());
                            connectWifi(wifiInfo);
                        }
                    }
                }
            });

    /**
     * Splits the scanned text with WifiLManager.getSSidAndShareKey; element 0 is used as the SSID
     * and element 1 as the WPA2 passphrase. From Android Q, the app asks ConnectivityManager for
     * that specific network. Earlier versions add and enable a WifiConfiguration instead. Both
     * paths end in connectServer with an IP address.
     */
    private void connectWifi(String wifiInfo) {
        wifiManager.startScan();//重新开启扫描
        boolean isSuccess = false;
        Log.e("-------------------", "wifiInfo received");
        String[] wifiConnectInfo = WifiLManager.getSSidAndShareKey(wifiInfo);
        WifiConfiguration wifiConfiguration = WifiLManager.createWifiConfig(wifiConnectInfo[0], wifiConnectInfo[1]);
        Log.e("-------------------", "addNetworkwifi: -->" + wifiConnectInfo[0]);
        // The wifiConfiguration built above is used only in the pre-Q branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();
            builder.setSsid(wifiConnectInfo[0]);
            builder.setWpa2Passphrase(wifiConnectInfo[1]);
            //最后得到WifiNetworkSpecifier对象，用于后续的网络请求条件
            WifiNetworkSpecifier wifiNetworkSpecifier = builder.build();

//发送网络连接请求
//构造请求参数，这里是设置请求的网络的特征，这里是WiFi，然后给请求设置上之前创建的NetworkSpecifier对象
            NetworkRequest.Builder request = new NetworkRequest.Builder();
            request.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            request.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            request.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            request.setNetworkSpecifier(wifiNetworkSpecifier);
            NetworkRequest build = request.build();

//下面是使用ConnectivityManager从系统服务中获取该服务及发送请求
            cm = (ConnectivityManager) App.getInstance().getBaseContext().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm == null) {
                return;
            }
            // A request left from an earlier scan is dropped, so only the newest one can send.
            if (callback != null) {
                cm.unregisterNetworkCallback(callback);
            }
            // When the requested network comes up, the process is bound to it so later sockets,
            // including the sender's, go over this Wi‑Fi. The first DNS server of that link is
            // used as the receiver's IP.
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    cm.bindProcessToNetwork(network);
                    InetAddress iaddress = cm.getLinkProperties(network).getDnsServers().get(0);
                    String ip = iaddress.getHostAddress();
                    connectServer(ip);

                    super.onAvailable(network);
                }
            };
            // The request stays active until onDestroy unregisters the callback.
            cm.requestNetwork(build, callback);
        } else {
            // On older versions, the IP is the gateway address of the new network, read once the
            // device is on it. addNetwork returns -1 on failure; 0 is a valid id.
            int wifiId = wifiManager.addNetwork(wifiConfiguration);
            Log.e("-------------------", "addNetwork: -->" + wifiId);
            if (wifiId != -1) {
                isSuccess = wifiManager.enableNetwork(wifiId, true);
            }
            Log.e("-------------------", "isSuccess--" + isSuccess);
            if (isSuccess) {
                WifiLManager.whenJoined(mContext, wifiManager, wifiId, this::connectServer);
            } else {
                ToastUtils.showShort("无法连接到热点请手动连接");
            }
        }
    }

    /**
     * Wraps each entry of path in a FileTransfer with the sender name from the default
     * SharedPreferences key "username", falling back to "Unknown". The task is submitted to the
     * application thread pool only when at least one file exists; an empty path starts nothing.
     */
    private void connectServer(String ip) {
        //获取用户名
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);


        List<FileTransfer> files = new ArrayList<>();
        List<File> fileList = new ArrayList<>();
        // fileList and files grow together, so index i refers to the same file in both lists.
        for (int i = 0; i < path.size(); i++) {
            fileList.add(new File(path.get(i)));
            files.add(new FileTransfer(fileList.get(i)));
            String username = preferences.getString("username", "Unknown");
            files.get(i).setSenderName(username);
        }
        if (fileList.size() > 0) {
            Log.i(TAG, "File to be sent：" + files);

            task = new FileSenderTask(files, ip, onTransferChangeListener);
            taskFuture = App.threadPool.submit(task);
        }
    }

    /**
     * 将要发送的文件放入path,判断文件地址
     */
    @SuppressLint("SdCardPath")
    private void getTransferFile() {
        path.clear();
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i).isSelect()) {
                switch (i) {
                    case 0:
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日_HH:mm:ss");
                        String filePath = TjqUtil.createFile(mContext, simpleDateFormat.format(System.currentTimeMillis()), pathLinkman);
                        path.add(filePath);
                        break;
                    case 1:
                        path.addAll(pathImage);
                        break;
                    case 2:
                        path.addAll(pathVideo);
                        break;
                    case 3:
                        path.addAll(pathAudio);
                        break;
                    case 5:
                        path.addAll(pathApp);
                        break;
                }
            }
        }
    }

    /**
     * 传输监听
     */
    private final OnTransferChangeListener onTransferChangeListener = new OnTransferChangeListener() {
        @Override
        public void onStartComputeMD5(FileTransfer file) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {

                }
            });
        }

        @Override
        public void onReceiveFileTransfer(FileTransfer file) {
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                Log.e("fileReceive--->", file.toString());

            });
        }

        @Override
        public void onStartTransfer(FileTransfer file) {
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // The dialog is reset to a title of sending and progress 0 before it is shown.
                builder.setTitle("正在发送");
                builder.setProgress(0);

                dialog.show();
            });
        }

        @Override
        public void onProgressChanged(
                FileTransfer file,
                long timeElapse,
                int progress,
                double instantSpeed,
                long instantRemainingTime,
                double averageSpeed,
                long averageRemainingTime) {
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Only the percentage is shown; the speed and remaining-time values are not used.
                builder.setProgress(progress);

            });
        }

        // Called on the main thread from the list variant below. When type is 1, phonePath is
        // saved under TjqUtil.HISTORY_KEY_3. Otherwise a date and path record is saved under
        // TjqUtil.HISTORY_KEY_1 for type 0, or TjqUtil.HISTORY_KEY_2 for any other type. The
        // stored list is then read back and logged.
        @Override
        public void onTransferSucceed(FileTransfer file) {
            if (type == 1) {
                //保存最近联系人数据
                TjqUtil.HistoryPathAdd(TjqUtil.HISTORY_KEY_3, phonePath);
                List<PhoneNameInfo> list = Paper.book().read(TjqUtil.HISTORY_KEY_3, new ArrayList<PhoneNameInfo>());
                //测试用
                for (PhoneNameInfo info : list) {
                    Log.i(TAG, "联系人list:" + info.toString());
                }
            } else {
                //保存历史列表数据
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                // The record's date uses only the day, for example 2024年01月02日, plus the path of
                // the sent file.
                HistoryListInfo info = new HistoryListInfo(simpleDateFormat.format(System.currentTimeMillis()), file.getFilePath());
                if (type == 0) {
                    TjqUtil.HistoryPathAdd(TjqUtil.HISTORY_KEY_1, info);
                } else {
                    TjqUtil.HistoryPathAdd(TjqUtil.HISTORY_KEY_2, info);
                }
                Log.i(TAG + "type:" + type, "保存历史记录数据 time:"
                        + info.getTimeData() + "\tpath:" + info.getPathLeft());
                List<HistoryListInfo> list = Paper.book().read(TjqUtil.HISTORY_KEY_1, new ArrayList<HistoryListInfo>());
                //测试用
                for (HistoryListInfo info1 : list) {
                    Log.i(TAG + "type:" + type, "历史记录list:" + info1.toString());
                }
            }
        }

        // Progress is set to 100 and the title to sent-complete before each file is recorded in
        // history.
        @Override
        public void onTransferSucceed(List<FileTransfer> files) {
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                builder.setProgress(100);
                builder.setTitle("发送完成");
                for (FileTransfer file : files) {
                    onTransferSucceed(file);
                }
            });
        }

        // The error is logged before the lifecycle check, so it appears even when the activity has
        // already gone; the dialog then shows a failed title at 100.
        @Override
        public void onTransferFailed(FileTransfer file, Exception e) {
            runOnUiThread(() -> {
                Log.e("fileTransfer--->", e.toString());
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                builder.setTitle("发送失败");
                builder.setProgress(100);

            });
        }

        // Fans out to the single-file variant, which posts a separate UI update for each file.
        @Override
        public void onTransferFailed(List<FileTransfer> files, Exception e) {
            for (FileTransfer file : files) {
                onTransferFailed(file, e);
            }
        }


    };

    /**
     * RadioButton状态变化监听
     */
    private final CompoundButton.OnCheckedChangeListener
            onCheckedChangeListener = (buttonView, isChecked) -> {
        // Unchecking a radio button also fires this listener, so only the checked event moves the
        // pager. The field is set when the activity is constructed, before initView attaches it.
        if (isChecked) {
            /**
             * 切换fragment
             */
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
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskFuture != null) {
            taskFuture.cancel(true);
        }
        // Runs only if the Q+ branch registered a request. Unregistering drops that network
        // request, and bindProcessToNetwork(null) returns the process to the default network.
        if (callback != null && cm != null) {
            cm.unregisterNetworkCallback(callback);
            cm.bindProcessToNetwork(null);
        }
    }
}
