/*
 * Builds the icon grid once in initView: it reads the file names under the assets folder, turns
 * each into a folder-relative path, and shows them four to a row, loading each picture from assets
 * as its row is bound. A tap ends the screen with that path; back ends it without a result.
 */
package com.bravoro.transfer3.ui.mime.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.ActivityIconSeBinding;
import com.bravoro.transfer3.utils.VTBStringUtils;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图标选择: lists the pictures of the assets folder "icon"; a tap returns RESULT_OK with the
 * asset path (e.g. "icon/icon_01.png") in "icon".
 */
public class IconSeActivity extends BaseActivity<ActivityIconSeBinding, BasePresenter> {
    private static final String ICON_DIR = "icon";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_icon_se);
    }

    @Override
    public void initView() {
        List<String> icons = new ArrayList<>();
        // An IOException is only logged, which leaves the grid empty instead of ending the screen.
        try {
            for (String name : getAssets().list(ICON_DIR)) {
                // The folder prefix matters because getAssets().list returns bare file names,
                // while the asset loader and the caller need the full path.
                icons.add(ICON_DIR + File.separator + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        BaseRecylerAdapter<String> adapter = new BaseRecylerAdapter<String>(mContext, icons, R.layout.item_icon_bg) {
            @Override
            public void convert(MyRecylerViewHolder holder, int i) {
                holder.<ImageView>getView(R.id.iv_icon).setImageDrawable(VTBStringUtils.getDrawableFromAssetsFile(mContext, mDatas.get(i)));
            }
        };
        adapter.setOnItemClickLitener((view, position, path) -> {
            setResult(RESULT_OK, new Intent().putExtra("icon", path));
            finish();
        });
        binding.rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        // Back calls finish without setResult, so the caller sees RESULT_CANCELED and no extra.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
