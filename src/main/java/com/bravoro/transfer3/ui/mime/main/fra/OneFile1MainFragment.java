/*
 * Builds the picture list through the static showMedia, which OneFile2MainFragment reuses for
 * videos with another uri. showMedia wires an adapter whose tap callback forwards the path, runs
 * pairByDay off the main thread, then fills the adapter and toggles the empty view on the main
 * thread. A tapped path reaches the host only if mContext implements MyListenerPath1; otherwise
 * the tap does nothing.
 */
package com.bravoro.transfer3.ui.mime.main.fra;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.FraMainOneFile1Binding;
import com.bravoro.transfer3.entitys.HistoryListInfo;
import com.bravoro.transfer3.ui.adapter.MainHistoryListAdapter;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The device's pictures, two to a row under their day; a tap reports the picture's path. */
public class OneFile1MainFragment extends BaseFragment<FraMainOneFile1Binding, BasePresenter> {

    public static OneFile1MainFragment newInstance() {
        return new OneFile1MainFragment();
    }

    @Override
    public void initView() {
        showMedia(mContext, binding.rvOneFile1, binding.clBackground, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path -> {
            if (mContext instanceof MyListenerPath1) {
                ((MyListenerPath1) mContext).savePath(path);
            }
        });
    }

    /** Lists the rows of uri paired by day in rv and hands each tapped path to onPath. */
    static void showMedia(Context context, RecyclerView rv, View empty, Uri uri, Consumer<String> onPath) {
        // Created and attached before the query starts, so the list exists while rows are still
        // loading.
        MainHistoryListAdapter adapter = new MainHistoryListAdapter(context, null, R.layout.select_hitory_info);
        adapter.setNowPath(new MainHistoryListAdapter.NowPath() {
            @Override
            public void getPath(String paths) {
                onPath.accept(paths);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        // fromCallable delays pairByDay until subscription on the io scheduler; results come back
        // on the main thread, where views may be changed.
        Observable.fromCallable(() -> pairByDay(context, uri)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(rows -> {
                    adapter.addAllAndClear(rows);
                    // The empty view shows only when the query returned no rows.
                    empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                });
    }

    /** Newest first; the first row of a day carries the day, each row holds up to two paths. */
    static List<HistoryListInfo> pairByDay(Context context, Uri uri) {
        List<HistoryListInfo> rows = new ArrayList<>();
        // Days are formatted in the device's default zone, and pairing compares these strings, so
        // items just before and after midnight fall on different days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String day = "";
        // The row that still lacks its right path, or null when the next path must open a new row.
        HistoryListInfo half = null;
        // DATE_MODIFIED is in seconds, hence the *1000L below; sorting it descending keeps equal
        // days next to each other, which the pairing needs.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_MODIFIED}, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String d = sdf.format(new Date(cursor.getLong(1) * 1000L));
                // Example: A, B, C on one day then D on an earlier day: A opens (day, A), B fills
                // its right, C opens ("", C) because the day repeats, and D opens (D's day, D)
                // with C's right left empty.
                if (half != null && d.equals(day)) {
                    half.setPathRight(path);
                    half = null;
                } else {
                    // The label is kept only on a day's first row; a day with an odd count ends on
                    // a half row.
                    half = new HistoryListInfo(d.equals(day) ? "" : d, path, -1);
                    day = d;
                    rows.add(half);
                }
            }
        }
        return rows;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one_file1;
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }

    public interface MyListenerPath1 {
        void savePath(String s);
    }
}
