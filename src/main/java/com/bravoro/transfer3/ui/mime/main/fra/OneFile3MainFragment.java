/*
 * Lists the phone's contacts and turns the first selected one into a text file. initView attaches
 * MainHistoryList3Adapter and starts initObs, which reads contacts through ContactType on an io
 * thread and replaces contactInfo on the main thread. getCardPath then looks through contactInfo
 * for an entry whose select value is above 0. It writes that contact's name and number through
 * TjqUtil.createFile, passing the current time as well.
 */
package com.bravoro.transfer3.ui.mime.main.fra;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.FraMainOneFile3Binding;
import com.bravoro.transfer3.entitys.PhoneNameInfo;
import com.bravoro.transfer3.ui.adapter.MainHistoryList3Adapter;
import com.bravoro.transfer3.utils.ContactType;
import com.bravoro.transfer3.utils.TjqUtil;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;

import io.paperdb.Paper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class OneFile3MainFragment extends BaseFragment<FraMainOneFile3Binding, BasePresenter> {

    private List<PhoneNameInfo> contactInfo = new ArrayList<>();
    private MainHistoryList3Adapter mainHistoryListAdapter;
    private String path;

    public static OneFile3MainFragment newInstance() {
        return new OneFile3MainFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        mainHistoryListAdapter = new MainHistoryList3Adapter(mContext, contactInfo, R.layout.select_hitory_info3);
        binding.rvHistoryList3.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvHistoryList3.setAdapter(mainHistoryListAdapter);
        mainHistoryListAdapter.setOnLongItemClickLitener((view, pos) -> {
            // pos indexes contactInfo, which initObs replaces with the same list it gives the
            // adapter, so the toast names the pressed row.
            ToastUtils.showShort(pos + "\t" + contactInfo.get(pos).getName());
        });
        initObs();
    }

    public String getCardPath() {
        String value = "";
        boolean flag = false;
        // Only the first selected contact is used: with contacts 2 and 5 selected, the loop stops
        // at 2.
        for (PhoneNameInfo info : contactInfo) {
            if (info.getSelect() > 0) {
                flag = true;
                value = "姓名:" + info.getName() + "\n" +
                        "电话:" + info.getPhoneNumber();
                break;
            }
        }
        if (flag) {
            // The timestamp has second precision. It is passed to TjqUtil.createFile with the
            // text, and the returned path is also kept in the path field.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日_HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            String time = formatter.format(date);
            this.path = TjqUtil.createFile(mContext, time, value);
            return path;
        } else {
            // An empty string, not null, means no contact was selected.
            return "";
        }

    }

    private void initData() {
        Observable<List<PhoneNameInfo>> obs;
        obs = Observable.create(emitter -> {
            // Reads the saved contact list and resets every select flag to 0, so the list starts
            // with nothing selected.
            List<PhoneNameInfo> data = Paper.book().read(TjqUtil.HISTORY_KEY_3, new ArrayList<PhoneNameInfo>());
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(0);
            }
            emitter.onNext(data);
        });


        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((data) -> {
            contactInfo = data;
            mainHistoryListAdapter.addAllAndClear(data);
            if (contactInfo.size() > 0) {
                binding.clBackground3.setVisibility(View.GONE);
            }
        });
    }

    public void initObs() {
        Observable<List<PhoneNameInfo>> obs;
        obs = Observable.create(emitter -> {
            List<PhoneNameInfo> data = new ArrayList<>();
            ContactType contactType = new ContactType(mContext);
            // If getInformation throws JSONException, the empty list made above is emitted and the
            // adapter ends up with no rows.
            try {
                data = contactType.getInformation(-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            emitter.onNext(data);

        });
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((data) -> {
            contactInfo = data;
            mainHistoryListAdapter.addAllAndClear(data);

            // The empty-state view is only ever hidden here, so with an empty list it keeps the
            // visibility it already has.
            if (contactInfo.size() > 0) {
                binding.clBackground3.setVisibility(View.GONE);
            }
        });


    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one_file3;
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
