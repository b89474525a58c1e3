/*
 * Loads the paths of all device pictures off the main thread and shows them in a three-column
 * grid. Taps add or remove paths in the selected list, up to max, and each bind reads that list to
 * draw its tick. Confirm either returns the list at once or first sends a path through
 * launcherCrop. Both routes end in finishWith, so the caller always reads the same extra type.
 */
package com.bravoro.transfer3.ui.mime.image;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.ActivityImageListBinding;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.viterbi.common.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's pictures, newest first. The user ticks up to "max" of them and confirms; the
 * result's "image" is the list of their paths. With "key" = "cropping" the first one goes
 * through CroppingActivity first and the cropped file's path is returned instead.
 */
public class ImageListActivity extends BaseActivity<ActivityImageListBinding, BasePresenter> {
    private final ArrayList<String> selected = new ArrayList<>();
    private int max;
    private BaseRecylerAdapter<String> adapter;

    /**
     * Registered as a field so that it exists before the activity starts, as the result API
     * requires. A cancel or a missing path leaves this screen open with the ticks intact.
     */
    private final ActivityResultLauncher<Intent> launcherCrop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getStringExtra("image") != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add(result.getData().getStringExtra("image"));
            finishWith(list);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_image_list);
    }

    @Override
    public void initView() {
        // Without a "max" extra the limit is 1, so a tap on a second picture is refused until the
        // first one is unticked.
        max = getIntent().getIntExtra("max", 1);
        // Starts with no data; the query below fills it later through addAllAndClear.
        adapter = new BaseRecylerAdapter<String>(mContext, null, R.layout.item_image_list) {
            @Override
            public void convert(MyRecylerViewHolder holder, int i) {
                holder.setImageByUrl(mContext, R.id.iv_image, mDatas.get(i));
                holder.<ImageView>getView(R.id.iv_select).setImageResource(selected.contains(mDatas.get(i)) ? R.mipmap.aa_rc_wc : R.mipmap.aa_rc_wwc);
            }
        };
        adapter.setOnItemClickLitener((view, position, path) -> {
            // When remove returns true, the path was ticked and is now unticked; otherwise the
            // path is added only while the list is below the cap. Example: with max 3 and three
            // ticked, a fourth tap shows the toast, and a tap on a ticked one frees a place.
            if (!selected.remove(path)) {
                if (selected.size() >= max) {
                    ToastUtils.showShort("最多选择" + max + "张");
                    return;
                }
                selected.add(path);
            }
            adapter.notifyItemChanged(position);
        });
        binding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.rvList.setAdapter(adapter);

        Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
                    List<String> list = new ArrayList<>();
                    // Reads only the DATA column, the file path, sorted by DATE_MODIFIED
                    // descending. try-with-resources closes the cursor, and a null cursor yields
                    // an empty list.
                    try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
                        while (cursor != null && cursor.moveToNext()) {
                            list.add(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                        }
                    }
                    emitter.onNext(list);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> adapter.addAllAndClear(list));
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                if (selected.isEmpty()) {
                    ToastUtils.showShort("请先选择图片");
                } else if ("cropping".equals(getIntent().getStringExtra("key"))) {
                    // Only the first ticked path is cropped; the ArrayList keeps tap order, so
                    // this is the earliest pick still ticked.
                    launcherCrop.launch(new Intent(mContext, CroppingActivity.class).putExtra("path", selected.get(0)));
                } else {
                    finishWith(selected);
                }
                break;
        }
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("image", paths));
        finish();
    }
}
