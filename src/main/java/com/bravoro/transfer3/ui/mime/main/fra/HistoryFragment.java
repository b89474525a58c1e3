/*
 * Shows one of three saved history lists, chosen by type: 1 for photos, 2 for videos, 3 for
 * contacts. The type comes from the constructor and is also kept in the arguments, which initView
 * reads back before it picks an adapter. Contacts use MainHistoryList3Adapter and the other two
 * types share MainHistoryListAdapter. Each onResume reloads the list from Paper storage on an io
 * thread. The main thread then refills the adapter and shows or hides the empty-state view
 * clBackground1. Photo and video records are first merged into rows of up to two paths that share
 * a time.
 */
package com.bravoro.transfer3.ui.mime.main.fra;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.FraHistoryBinding;
import com.bravoro.transfer3.entitys.HistoryListInfo;
import com.bravoro.transfer3.entitys.PhoneNameInfo;
import com.bravoro.transfer3.ui.adapter.MainHistoryList3Adapter;
import com.bravoro.transfer3.ui.adapter.MainHistoryListAdapter;
import com.bravoro.transfer3.utils.TjqUtil;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

import io.paperdb.Paper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HistoryFragment extends BaseFragment<FraHistoryBinding, BasePresenter> {
    private MainHistoryListAdapter mainHistoryListAdapter;
    private MainHistoryList3Adapter mainHistoryList3Adapter;

    private List<HistoryListInfo> allPaths = new ArrayList<>();
    private List<HistoryListInfo> allPath = new ArrayList<>();
    private int type = 1;
    private List<PhoneNameInfo> contactInfo = new ArrayList<>();
    private static final int HISTORY_TYPE_PHOTO = 1;
    private static final int HISTORY_TYPE_VIDEO = 2;
    private static final int HISTORY_TYPE_PHONE = 3;
    /**
     * With this constructor and no arguments, type keeps its default of 1, so photos are shown.
     */
    public HistoryFragment() {
    }

    // The type is also kept in the arguments, so a fragment the system recreates keeps it.
    public HistoryFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public static HistoryFragment newInstance(int type) {
        return new HistoryFragment(type);
    }


    @Override
    public void initView() {
        // The argument wins over the field, and the field's value is used only when the "type" key
        // is missing.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        binding.rvHistoryList1.setLayoutManager(new LinearLayoutManager(mContext));
        mainHistoryListAdapter = new MainHistoryListAdapter(mContext, allPaths, R.layout.select_hitory_info);
        mainHistoryList3Adapter = new MainHistoryList3Adapter(mContext, contactInfo, R.layout.select_hitory_info3);
        // Both adapters are built, but only the one for this type is attached; any type other than
        // 3 gets the photo/video adapter.
        if (type == HISTORY_TYPE_PHONE) {
            binding.rvHistoryList1.setAdapter(mainHistoryList3Adapter);
        } else {
            binding.rvHistoryList1.setAdapter(mainHistoryListAdapter);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so entries saved while the page was away appear on
        // return. A type outside 1 to 3 loads nothing.
        switch (type){
            case HISTORY_TYPE_PHOTO:
                readPhoto();
                break;
            case HISTORY_TYPE_VIDEO:
                readVideo();
                break;
            case HISTORY_TYPE_PHONE:
                initData();
                break;
        }
    }
    public void readPhoto(){
        allPaths = new ArrayList<>();
        Observable<List<HistoryListInfo>> obs;
        obs = Observable.create(emitter -> {
            // Paper returns the given empty list when nothing is stored under the key, so a
            // missing key ends in the empty branch below.
            List<HistoryListInfo> data = Paper.book().read(TjqUtil.HISTORY_KEY_1, new ArrayList<HistoryListInfo>());
            Log.i("HISTORY_KEY_1","读取数据:"+data.size());
            // An empty store emits an empty list, so the subscriber clears the rows and shows the
            // empty-state view.
            if (data.size() > 0) {
                for (HistoryListInfo info:data
                     ) {
                    Log.i("HISTORY_KEY_1",info.toString());
                }
                List<HistoryListInfo> newData = new ArrayList<>();
                HistoryListInfo last = new HistoryListInfo();
                String key = "";
                int cur = 0;// 0 表示当前没有待配对的条目，1 表示已有左侧条目
                Iterator<HistoryListInfo> iterator = data.iterator();
                while (iterator.hasNext()) {
                    HistoryListInfo historyListInfo = iterator.next();
                    // 按时间分组，同一时间的条目两两合并为一行，直到迭代结束。
                    if (key.isEmpty() || !(historyListInfo.getTimeData().isEmpty() || historyListInfo.getTimeData().equals(key))) {
                        // If this time is empty, key stays empty, so the next item also comes
                        // through this branch and does not pair with it.
                        key = historyListInfo.getTimeData();
                        if (cur == 0) {
                            last = new HistoryListInfo(key, historyListInfo.getPathLeft());
                            cur = 1;
                        } else if (cur == 1) {
                            // A half row that is still open is stored with only its left path
                            // before the row for the new time begins; cur stays 1.
                            newData.add(last);
                            last = new HistoryListInfo(key, historyListInfo.getPathLeft());

                        }
                    } else {
                        // 时间相同或为空时
                        if (cur == 1) {
                            // The second item of a pair fills the right slot and closes the row,
                            // and a fresh no-arg row waits for the next item.
                            last.setPathRight(historyListInfo.getPathLeft());
                            newData.add(last);
                            cur = 0;
                            last = new HistoryListInfo();
                        } else if (cur == 0) {
                            // A same-time item with no open row becomes the left path of the fresh
                            // row, which keeps whatever time the no-arg constructor gave it.
                            last.setPathLeft(historyListInfo.getPathLeft());
                            cur++;
                        }

                    }
                }
                // A row still open at the end holds a single path, and it is added only when that
                // left path is non-empty.
                if (cur > 0) {// 最后一条数据时，添加当前未完成的。
                    if (!last.getPathLeft().isEmpty()) {// 防止添加空数据
                        newData.add(last);
                    }
                }
                for (int i = 0; i < newData.size(); i++) {
                    Log.i("allPath111", "" + newData.get(i).toString());
                }
                emitter.onNext(newData);
            } else {
                emitter.onNext(new ArrayList<>());
            }
        });

        // Reading and grouping run on Schedulers.io(), while the views and the adapter are updated
        // on the main thread.
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((data) -> {
            if (data.size() > 0) {
                binding.clBackground1.setVisibility(View.GONE);
            } else {
                binding.clBackground1.setVisibility(View.VISIBLE);
            }
            // The field is replaced, not filled; the adapter gets the rows through addAllAndClear.
            this.allPaths = data;
            mainHistoryListAdapter.addAllAndClear(data);
        });
    }
    public void readVideo(){
        Observable<List<HistoryListInfo>> obs;
        obs = Observable.create(emitter -> {
            // Uses the same grouping as readPhoto but reads HISTORY_KEY_2 and stores the result in
            // allPath rather than allPaths.
            List<HistoryListInfo> data = Paper.book().read(TjqUtil.HISTORY_KEY_2, new ArrayList<HistoryListInfo>());

            if (data.size() > 0) {
                List<HistoryListInfo> newData = new ArrayList<>();
                HistoryListInfo last = new HistoryListInfo();
                String key = "";
                int cur = 0;// 0 表示当前没有待配对的条目，1 表示已有左侧条目
                Iterator<HistoryListInfo> iterator = data.iterator();
                while (iterator.hasNext()) {
                    HistoryListInfo historyListInfo = iterator.next();
                    // 按时间分组，同一时间的条目两两合并为一行，直到迭代结束。
                    if (key.isEmpty() || !(historyListInfo.getTimeData().isEmpty() || historyListInfo.getTimeData().equals(key))) {
                        key = historyListInfo.getTimeData();
                        if (cur == 0) {
                            last = new HistoryListInfo(key, historyListInfo.getPathLeft());
                            cur = 1;
                        } else if (cur == 1) {
                            newData.add(last);
                            last = new HistoryListInfo(key, historyListInfo.getPathLeft());

                        }
                    } else {
                        // 时间相同或为空时
                        if (cur == 1) {
                            last.setPathRight(historyListInfo.getPathLeft());
                            newData.add(last);
                            cur = 0;
                            last = new HistoryListInfo();
                        } else if (cur == 0) {
                            last.setPathLeft(historyListInfo.getPathLeft());
                            cur++;
                        }

                    }
                }
                if (cur > 0) {// 最后一条数据时，添加当前未完成的。
                    if (!last.getPathLeft().isEmpty()) {// 防止添加空数据
                        newData.add(last);
                    }
                }
                for (int i = 0; i < newData.size(); i++) {
                    Log.i("allPath111", "" + newData.get(i).toString());
                }
                emitter.onNext(newData);
            } else {
                emitter.onNext(new ArrayList<>());
            }
        });

        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((data) -> {
            if (data.size() > 0) {
                binding.clBackground1.setVisibility(View.GONE);
            } else {
                binding.clBackground1.setVisibility(View.VISIBLE);
            }
            mainHistoryListAdapter.addAllAndClear(data);
            this.allPath = data;
            for (int i = 0; i < allPath.size(); i++) {
                Log.i("allPath", "" + allPath.get(i).toString());
            }
        });
    }
    private void initData() {
        Observable<List<PhoneNameInfo>> obs;
        obs = Observable.create(emitter -> {
            List<PhoneNameInfo> data = Paper.book().read(TjqUtil.HISTORY_KEY_3, new ArrayList<PhoneNameInfo>());
            for (int i = 0; i < data.size(); i++) {
                // Each contact's select flag is reset to 0, so none loads as selected.
                data.get(i).setSelect(0);
            }
            emitter.onNext(data);
        });


        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((data) -> {

            contactInfo = data;
            mainHistoryList3Adapter.addAllAndClear(data);
            // An empty stored list brings back the empty-state view.
            if (contactInfo.size() > 0) {
                binding.clBackground1.setVisibility(View.GONE);
            } else {
                binding.clBackground1.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fra_history;
    }

    @Override
    public void bindEvent() {
        // Clicks declared in the layout are routed to onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {

        }
    }


}
