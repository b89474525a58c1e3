/*
 * Lets the user pick images, videos or a contact and sends the pick to a peer whose Wi-Fi hotspot
 * details arrive as a QR code. initView reads the mode once and starts a background load, either
 * MediaStore rows paired by date or contacts, and the loaded list replaces allPath or allPhonePath
 * on the main thread. Tapping send rebuilds the path queue from the selection and asks for
 * permissions; if Wi-Fi is on and the queue is not empty, it opens the scanner. The scanned text
 * drives connectWifi, which joins the hotspot and hands a host to connectServer, which reads the
 * same queue and submits a FileSenderTask. The task's listener moves progress onto the dialog and
 * records sent files in Paper history, and onDestroy cancels the task and releases the network.
 */
package com.bravoro.transfer3.ui.mime.transfers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.common.App;
import com.bravoro.transfer3.databinding.ActivityAffrmTransferBinding;
import com.bravoro.transfer3.entitys.HistoryListInfo;
import com.bravoro.transfer3.entitys.PhoneNameInfo;
import com.bravoro.transfer3.ui.adapter.MainHistoryList3Adapter;
import com.bravoro.transfer3.ui.adapter.MainHistoryListAdapter;
import com.bravoro.transfer3.ui.mime.transfers.common.OnTransferChangeListener;
import com.bravoro.transfer3.ui.mime.transfers.service.FileSenderTask;
import com.bravoro.transfer3.ui.mime.transfers.service.FileTransfer;
import com.bravoro.transfer3.utils.ContactType;
import com.bravoro.transfer3.utils.TjqUtil;
import com.bravoro.transfer3.utils.WifiLManager;
import com.bravoro.transfer3.widget.dialog.ProgressDialog;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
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
import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONException;

/**
 * Screen that confirms a selection and sends it to a peer over Wi-Fi. Its mode comes from the
 * "type_select" extra: 1 sends one contact as a text file, 2 lists videos, 3 to 5 load no list
 * (allPath stays empty), and any other value lists images.
 */
public class AffirmTransferActivity extends BaseActivity<ActivityAffrmTransferBinding, BasePresenter> {
    /**
     * Shows the date-grouped rows of two media cells each, and is attached for every mode except
     * contacts and modes 3 to 5.
     */
    private MainHistoryListAdapter historyListAdapter;
    /**
     * Shows contact rows; it is attached only by initObs or initAudio.
     */
    private MainHistoryList3Adapter historyList3Adapter;
    /**
     * Replaced wholesale when a media load finishes; the send handler reads the left and right
     * selection flags from these rows.
     */
    private List<HistoryListInfo> allPath = new ArrayList<>();
    /**
     * Replaced when the contact load finishes; the send handler sends only the first entry whose
     * getSelect() is above zero.
     */
    private List<PhoneNameInfo> allPhonePath = new ArrayList<>();
    private final String TAG = AffirmTransferActivity.class.getSimpleName();
    /**
     * The dialog is created once from this builder, and later progress and title updates go
     * through the builder while the dialog stays the same object.
     */
    private ProgressDialog.Builder builder;
    private ProgressDialog dialog;
    /**
     * Set by connectServer when a send starts and cancelled in onDestroy, so a send does not
     * outlive the screen.
     */
    private Future taskFuture;
    private FileSenderTask task;
    /**
     * Paths queued for the next send. The send tap clears and refills it, while connectServer
     * reads it later, after the network comes up, so its contents at that moment are what gets
     * sent.
     */
    private List<String> path;
    private WifiManager wifiManager;
    /**
     * cm and callback are set only on Android Q and later; callback is kept so a newer scan or
     * onDestroy can unregister it.
     */
    private ConnectivityManager cm;
    private ConnectivityManager.NetworkCallback callback;
    /**
     * Read once in initView; it picks the loader, how the send handler gathers paths and which
     * history key a success is stored under. Modes 3 to 5 also occur.
     */
    private int type;   //0：照片，1：联系人，2：视频
    /**
     * Set only by the contact branch of the send handler, and stored in history by
     * onTransferSucceed.
     */
    private PhoneNameInfo phonePath;    //存储的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_affrm_transfer);
    }

    @Override
    public void initView() {
        // Created here, before any tap can reach the send handler or connectServer.
        path = new ArrayList<>();
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //初始化Dialog
        builder = new ProgressDialog.Builder(mContext);
        dialog = builder.create();
        builder.setOnClick(this);
        //初始化适配器
        historyListAdapter = new MainHistoryListAdapter(mContext, allPath, R.layout.select_hitory_info);
        //初始化数据
        binding.rvListBody.setLayoutManager(new LinearLayoutManager(mContext));
        // Both adapters are built up front, but a mode attaches at most one of them; modes 3 to 5
        // leave the list without an adapter.
        historyList3Adapter = new MainHistoryList3Adapter(mContext, allPhonePath, R.layout.select_hitory_info3);

        // A missing extra yields 0, which falls into the default branch and loads images.
        type = mContext.getIntent().getIntExtra("type_select", 0);
        switch (type) {
            case 1:
                //联系人
                initObs();
                break;
            case 2:
                //视频
                initVideo();
                break;
            case 3:
            case 4:
            case 5:
                // Nothing is loaded, so these modes queue no path at send and the user gets the
                // file_picker toast.
                break;
            default:
                initRecycler();
                break;
        }
    }

    public void initRecycler() {
        binding.rvListBody.setAdapter(historyListAdapter);
        // Emptied before the query finishes, so a send tapped during loading finds no selected
        // rows.
        allPath = new ArrayList<>();
        // Images are paired two to a row under a date header. count is 1 while a row holds only
        // its left path and 0 when the row is empty or was just flushed. Example for dates A, A,
        // A, B: row (A, p1, p2), row (-, p3, empty), then row (B, p4), which the final flush adds.
        // The rows are gathered in the lambda's own list and handed to allPath on the main thread,
        // so a send never walks a list that is still being filled.
        Observable.create((ObservableOnSubscribe<List<HistoryListInfo>>) emitter -> {
                    List<HistoryListInfo> allPath = new ArrayList<>();
                    Cursor cursor = mContext.getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            null, null, null, null);
                    // Rows are grouped by this calendar-day string, so two timestamps on the same
                    // local day share one header.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                    if (cursor != null) {
                        int count = 0;  //0:第一次  1：第二次
                        String flagStr = "";
                        HistoryListInfo entity = new HistoryListInfo("", "", "");
                        while (cursor.moveToNext()) {
                            String path = "", titleDate = "";
                            if (cursor.getColumnIndex(MediaStore.Images.Media.DATA) != -1) {
                                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            }
                            if (cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME) != -1) {
                                //修改时间，单位秒
                                titleDate = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                            }
                            // A missing modification time becomes 0 seconds, which puts the item
                            // under the epoch day.
                            titleDate = titleDate == null ? "0" : titleDate;
                            // The column holds seconds; the long multiplier keeps the product out
                            // of int range, e.g. 1700000000 seconds gives 1700000000000 ms, which
                            // would overflow as an int product.
                            Date mData = new Date(Integer.valueOf(titleDate) * 1000L);
                            // Only the most recent header is compared, and the query passes no
                            // sort order, so a day that reappears after another day starts a
                            // second header.
                            if (!flagStr.isEmpty() && flagStr.equals(sdf.format(mData))) {
                                if (count == 1) {
                                    entity.setPathRight(path);
                                    allPath.add(entity);
                                    // The row after a full pair has no header of its own; the next
                                    // same-day path fills its left cell.
                                    entity = new HistoryListInfo(-1);
                                    count = 0;
                                } else if (count == 0) {
                                    entity.setPathLeft(path);
                                    count++;
                                }
                            } else {
                                // count is 0 here only when the previous row was just flushed as a
                                // full pair, so nothing is lost by replacing entity.
                                if (count == 0) {
                                    flagStr = sdf.format(mData);
                                    entity = new HistoryListInfo(flagStr, path, -1);
                                    count = 1;
                                } else if (count == 1) {
                                    allPath.add(entity);
                                    flagStr = sdf.format(mData);
                                    entity = new HistoryListInfo(flagStr, path, -1);
                                }
                            }
                        }
                        // A row with only its left cell filled, or with a header, is still pending
                        // here and would be lost without this add.
                        if (count != 0) {
                            allPath.add(entity);
                        }
                        Log.i("HistoryListInfo", "" + allPath.size());
                        // If the query returns a null cursor, nothing is emitted and the adapter
                        // keeps its contents.
                        cursor.close();
                        // One list is emitted per load; the subscriber below then takes it over on
                        // the main thread.
                        emitter.onNext(allPath);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyListInfos -> {
                    // Pointing the field at the emitted list lets the send handler read the same
                    // row objects the adapter was handed.
                    allPath = historyListInfos;
                    historyListAdapter.addAllAndClear(historyListInfos);
                });
    }

    /**
     * Same pairing and grouping as initRecycler, read from the video provider instead, so the
     * trace given there holds for videos too.
     */
    public void initVideo() {
        binding.rvListBody.setAdapter(historyListAdapter);
        allPath = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<List<HistoryListInfo>>) emitter -> {
                    List<HistoryListInfo> allPath = new ArrayList<>();
                    Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            null, null, null, null);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                    if (cursor != null) {
                        int count = 0;  //0:第一次  1：第二次
                        String flagStr = "";
                        HistoryListInfo entity = new HistoryListInfo("", "", "");
                        while (cursor.moveToNext()) {
                            String path = "", titleDate = "";
                            if (cursor.getColumnIndex(MediaStore.Video.Media.DATA) != -1) {
                                path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                            }
                            if (cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME) != -1) {
                                //修改时间，单位秒
                                titleDate = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                            }
                            titleDate = titleDate == null ? "0" : titleDate;
                            // Seconds to milliseconds, with the long multiplier guarding against
                            // int overflow as in the image loader.
                            Date mData = new Date(Integer.valueOf(titleDate) * 1000L);
                            if (!flagStr.isEmpty() && flagStr.equals(sdf.format(mData))) {
                                if (count == 1) {
                                    entity.setPathRight(path);
                                    allPath.add(entity);
                                    entity = new HistoryListInfo(-1);
                                    count = 0;
                                } else if (count == 0) {
                                    entity.setPathLeft(path);
                                    count++;
                                }
                            } else {
                                if (count == 0) {
                                    flagStr = sdf.format(mData);
                                    entity = new HistoryListInfo(flagStr, path, -1);
                                    count = 1;
                                } else if (count == 1) {
                                    allPath.add(entity);
                                    flagStr = sdf.format(mData);
                                    entity = new HistoryListInfo(flagStr, path, -1);
                                }
                            }
                        }
                        if (count != 0) {
                            allPath.add(entity);
                        }
                        Log.i("HistoryListInfo", "" + allPath.size());
                        cursor.close();
                        emitter.onNext(allPath);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(historyListInfos -> {
                    allPath = historyListInfos;
                    historyListAdapter.addAllAndClear(historyListInfos);
                });
    }


    /**
     * Loads contacts through ContactType on the io scheduler and shows them in the contact
     * adapter.
     */
    public void initObs() {
        binding.rvListBody.setAdapter(historyList3Adapter);
        Observable.create((ObservableOnSubscribe<List<PhoneNameInfo>>) emitter -> {
            List<PhoneNameInfo> list = new ArrayList<>();
            ContactType contactType = new ContactType(mContext);
            try {
                // If parsing throws, the empty list made above is emitted, and the adapter is
                // cleared rather than left stale.
                list = contactType.getInformation(-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            emitter.onNext(list);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The field is replaced so the send handler scans the same contacts the
                    // adapter shows.
                    allPhonePath = list;
                    historyList3Adapter.addAllAndClear(allPhonePath);
                });

    }

    /**
     * Performs the same contact load as initObs, into the same adapter and field.
     */
    public void initAudio() {
        binding.rvListBody.setAdapter(historyList3Adapter);
        Observable.create((ObservableOnSubscribe<List<PhoneNameInfo>>) emitter -> {
            List<PhoneNameInfo> list = new ArrayList<>();
            ContactType contactType = new ContactType(mContext);
            try {
                list = contactType.getInformation(-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            emitter.onNext(list);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    allPhonePath = list;
                    historyList3Adapter.addAllAndClear(allPhonePath);
                });

    }

    @Override
    public void bindEvent() {
        // Every clickable view in the layout routes to onClickCallback, which dispatches on the
        // view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_send:
                //发送
                path.clear();
                if (type == 1) {
                    // 联系人发送
                    String send = "";
                    // The loop stops at the first ticked contact, so one contact is sent per tap
                    // even when several are ticked.
                    for (PhoneNameInfo data : allPhonePath) {
                        if (data.getSelect() > 0) {
                            //姓名：
                            //电话：
                            send = "姓名:" + data.getName() + "\n电话:" + data.getPhoneNumber();
                            phonePath = data;
                            break;
                        }
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日_HH:mm:ss");
                    // The file is named by the current time to the second, so two sends within one
                    // second share a name.
                    // With no contact ticked nothing is queued, and the user is asked to pick one.
                    if (!send.isEmpty()) {
                        String filePath = TjqUtil.createFile(mContext, sdf.format(System.currentTimeMillis()), send);
                        path.add(filePath);
                    }
                } else if (type != 3) {
                    // For types 0 and 2, every left and right cell marked 1 is queued. Type 3 adds
                    // nothing here.
                    for (HistoryListInfo info : allPath) {
                        // Only a flag equal to 1 counts, so any other value leaves that cell out
                        // of the queue.
                        if (info.getSelectLeft() == 1) {
                            Log.i(TAG, "left[" + info.getTimeData() + "]:" + info.getPathLeft());
                            path.add(info.getPathLeft());
                        }
                        if (info.getSelectRight() == 1) {
                            Log.i(TAG, "right[" + info.getTimeData() + "]:" + info.getPathRight());
                            path.add(info.getPathRight());
                        }
                    }
                }
                // The Wi-Fi check runs no matter what allGranted reports. With Wi-Fi off, the user
                // is asked to enable it and must tap send again, which queues the selection afresh.
                XXPermissionManager.requestPermissions(mContext, true, new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean allGranted) {
                        if (wifiManager.isWifiEnabled()) {
                            if (path.size()>0){
                                // A scan starts while the QR scanner is open, so results are fresh
                                // by the time a code is read.
                                wifiManager.startScan();
                                // The scan result comes back through launcher below, not through
                                // onActivityResult.
                                launcher.launch(new Intent(mContext, CaptureActivity.class));
                            }else {
                                ToastUtils.showShort(getString(R.string.file_picker));
                            }
                        } else {
                            ToastUtils.showLong(getString(R.string.open_wifi));
                            WifiLManager.openWifi(mContext);
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            default:
                break;
        }
    }

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity starts.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled scan or one with no data does nothing; the queue stays filled
                    // until the next send tap clears it.
                    if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
                        if (result.getData() != null) {
                            //开始扫描
                            wifiManager.startScan();
                            String scanResult = CameraScan.parseScanResult(result.getData());
                            connectWifi(scanResult);
                        }
                    }
                }
            });


    private void connectWifi(String wifiInfo) {
        //开始扫描
        wifiManager.startScan();
        Log.e("-------------------", "wifiInfo received");
        // Element 0 is used as the SSID and element 1 as the passphrase on both paths below.
        String[] wifis = WifiLManager.getSSidAndShareKey(wifiInfo);

        // Built on every version, but read only by the pre-Q branch.
        WifiConfiguration wifiConfiguration = WifiLManager.createWifiConfig(wifis[0], wifis[1]);
        Log.e("-------------------", "addNetworkwifi: -->" + wifis[0]);
        boolean isSuccess = false;
        // From Android Q, apps join a network through a ConnectivityManager request instead of
        // adding a saved configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //networkSpecifier:从系统使用requestNetwork，使请求像往常一样在后台进行。
            WifiNetworkSpecifier wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                    .setSsid(wifis[0])
                    .setWpa2Passphrase(wifis[1])
                    .build();

            //NetworkRequest：网络请求参数
            //addTransportType(NetworkCapabilities.TRANSPORT_WIFI)：请求的网络传输类型为 WIFI
            //addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)：表示该 wifi 是授信的
            //addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)：表示该 wifi 是非限制的
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                    .setNetworkSpecifier(wifiNetworkSpecifier)
                    .build();

            //ConnectivityManager： 提供了系统的网络连接状态通知，允许应用确定何时以及如何使用网络资源。
            cm = (ConnectivityManager) App.getInstance().getBaseContext().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // A request left from an earlier scan is dropped, so only the newest one can send.
                if (callback != null) {
                    cm.unregisterNetworkCallback(callback);
                }
                //网络可用时绑定到该网络并连接热点一方
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        // Binding the process sends all later sockets over this network, including
                        // the sender's. onDestroy undoes this.
                        cm.bindProcessToNetwork(network);
                        List<InetAddress> addresses = cm.getLinkProperties(network).getDnsServers();
                        // The first DNS server reported for the joined network is used as the host
                        // to send to.
                        InetAddress inetAddress = addresses.get(0);
                        // onAvailable runs on a ConnectivityManager thread, so connectServer and
                        // the task submission run off the main thread here.
                        connectServer(inetAddress.getHostAddress());
                        super.onAvailable(network);
                    }
                };
                //进行异步网络连接
                cm.requestNetwork(request, callback);
            }
        } else {
            // Older devices add a saved configuration and then enable it, with true asking the
            // system to prefer it over other networks.
            int id = wifiManager.addNetwork(wifiConfiguration);
            Log.e("-------------------", "addNetwork: -->" + id);
            // addNetwork returns -1 on failure; 0 is a valid id.
            if (id != -1) {
                isSuccess = wifiManager.enableNetwork(id, true);
            }
            Log.e("-------------------", "isSuccess--" + isSuccess);
            if (isSuccess) {
                // The peer is the gateway of the hotspot's network, read once the device is on it.
                WifiLManager.whenJoined(mContext, wifiManager, id, this::connectServer);
            } else {
                ToastUtils.showShort("无法连接到热点请手动连接");
            }

        }
    }

    /**
     * Turns the queued paths into FileTransfer objects and starts the sender on the shared pool;
     * it runs once per joined network.
     */
    private void connectServer(String host) {
        //获取自身名称
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        List<FileTransfer> files = new ArrayList<>();
        List<File> fileList = new ArrayList<>();
        //根据选择好的文件生成文件对象
        for (int i = 0; i < path.size(); i++) {
            fileList.add(new File(path.get(i)));
            files.add(new FileTransfer(fileList.get(i)));
            files.get(i).setSenderName(preferences.getString("username", "Unknown"));
        }
        // An empty queue starts no task, so the progress dialog never appears.
        if (fileList.size() > 0) {
            //发送数据开启一个线程去发送
            Log.i(TAG, "File to be sent：" + files);
            task = new FileSenderTask(files,host,onTransferChangeListener);
            // The Future is kept so onDestroy can interrupt the running send.
            taskFuture = App.threadPool.submit(task);
        }
    }

    private final OnTransferChangeListener onTransferChangeListener = new OnTransferChangeListener() {
        @Override
        public void onStartTransfer(FileTransfer fileTransfer) {
            // Sender callbacks arrive off the main thread, so dialog work is posted to the UI
            // thread and skipped once the activity is finishing or destroyed.
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // The dialog is first shown here; later progress, success and failure callbacks
                // only change its title and progress.
                builder.setTitle("正在发送");
                builder.setProgress(0);
                dialog.show();
            });
        }

        @Override
        public void onProgressChanged(FileTransfer fileTransfer, long totalTime, int progress, double instantSpeed, long instantRemainingTime, double averageSpeed, long averageRemainingTime) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    builder.setProgress(progress);
                }
            });
        }

        @Override
        public void onTransferSucceed(FileTransfer fileTransfer) {
            // For contacts, the contact chosen at the last send tap is stored, not anything read
            // from fileTransfer.
            if (type == 1) {
                //保存数据
                TjqUtil.HistoryPathAdd(TjqUtil.HISTORY_KEY_3, phonePath);
                List<PhoneNameInfo> list = Paper.book().read(TjqUtil.HISTORY_KEY_3, new ArrayList<PhoneNameInfo>());
                for (PhoneNameInfo info : list) {
                    Log.i(TAG, "联系人list:" + info.toString());
                }
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                // One history entry is built per sent file, dated by today's calendar day and
                // holding the sent file path.
                HistoryListInfo entity = new HistoryListInfo(sdf.format(System.currentTimeMillis()), fileTransfer.getFilePath());
                // Mode 0 stores under HISTORY_KEY_1, and any other mode reaching this branch under
                // HISTORY_KEY_2.
                if (type == 0) {
                    TjqUtil.HistoryPathAdd(TjqUtil.HISTORY_KEY_1, entity);
                } else {
                    TjqUtil.HistoryPathAdd(TjqUtil.HISTORY_KEY_2, entity);
                }
                Log.i(TAG + "type:" + type, "保存历史记录数据 time:" + entity.getTimeData() + "\tpath:" + entity.getPathLeft());
                List<HistoryListInfo> list = Paper.book().read(TjqUtil.HISTORY_KEY_1, new ArrayList<HistoryListInfo>());
                for (HistoryListInfo info : list) {
                    Log.i(TAG + "type:" + type, "历史记录list:" + info.toString());
                }
            }
        }

        @Override
        public void onTransferSucceed(List<FileTransfer> fileTransfer) {
            // Run on the UI thread, so the per-file history writes below happen there too.
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    builder.setProgress(100);
                    builder.setTitle("发送完成");
                    // History is written only while the activity is alive, so a send that finishes
                    // after the screen closes is not recorded.
                    for (FileTransfer item : fileTransfer) {
                        onTransferSucceed(item);
                    }
                }
            });
        }

        @Override
        public void onTransferFailed(FileTransfer fileTransfer, Exception exception) {
            Log.e("fileTransfer--->", exception.toString());
            // This only updates the dialog's title and progress; the dialog itself is shown by
            // onStartTransfer.
            if (!isFinishing() && !isDestroyed()) {
                builder.setTitle("发送失败");
                builder.setProgress(100);
            }
        }

        @Override
        public void onTransferFailed(List<FileTransfer> fileTransfer, Exception exception) {
            runOnUiThread(() -> {
                // Every file of a failed batch is reported with the same exception.
                for (FileTransfer item : fileTransfer) {
                    onTransferFailed(item, exception);
                }
            });
        }

        @Override
        public void onStartComputeMD5(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    isDestroyed();
                }
            });
        }

        @Override
        public void onReceiveFileTransfer(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    if (!isDestroyed()) {
                        Log.e("fileReceive--->", fileTransfer.toString());
                    }
                }
            });
        }
    };

    /**
     * Cancels a started send, and releases a network request and the process binding whether or
     * not a send was started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // The send is cancelled only when both the task and its Future exist, and both references
        // are then cleared.
        if (task != null) {
            if (taskFuture != null) {
                // true interrupts the thread running the sender task, not just an unstarted one.
                taskFuture.cancel(true);
                task = null;
                taskFuture = null;
            }
        }
        if (callback != null) {
            if (cm != null) {
                cm.unregisterNetworkCallback(callback);
                // Passing null returns the process to the default network after the hotspot
                // binding made in onAvailable.
                cm.bindProcessToNetwork(null);
            }
        }
    }
}
