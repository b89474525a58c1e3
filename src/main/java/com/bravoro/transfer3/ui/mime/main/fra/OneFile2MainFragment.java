/*
 * Reuses OneFile1MainFragment.showMedia with the video collection uri and its own list and empty
 * views. A tapped path goes to the host only if it implements MyListenerPath2, so a host learns
 * whether a picture or a video was picked from which interface is called.
 */
package com.bravoro.transfer3.ui.mime.main.fra;

import android.provider.MediaStore;
import android.view.View;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.FraMainOneFile2Binding;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

/** The device's videos, listed like OneFile1MainFragment's pictures. */
public class OneFile2MainFragment extends BaseFragment<FraMainOneFile2Binding, BasePresenter> {

    public static OneFile2MainFragment newInstance() {
        return new OneFile2MainFragment();
    }

    @Override
    public void initView() {
        // Videos are paired by modified day the same way as pictures.
        OneFile1MainFragment.showMedia(mContext, binding.rvOneFile2, binding.clBackground, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path -> {
            if (mContext instanceof MyListenerPath2) {
                ((MyListenerPath2) mContext).savePath(path);
            }
        });
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one_file2;
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }

    public interface MyListenerPath2 {
        void savePath(String s);
    }
}
