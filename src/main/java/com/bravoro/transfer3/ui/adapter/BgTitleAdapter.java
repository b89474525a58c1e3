/*
 * Fills each row of the editor's background list: the entity's title goes into tv_title and its
 * icon resource id into iv_icon, so the row layout passed to the constructor must contain both
 * ids.
 */
package com.bravoro.transfer3.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.entitys.IconTitleEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class BgTitleAdapter extends BaseRecylerAdapter<IconTitleEntity> {

    public BgTitleAdapter(Context context, List<IconTitleEntity> beans, int layout) {
        super(context, beans, layout);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int i) {
        holder.setText(R.id.tv_title, mDatas.get(i).getTitle());
        holder.<ImageView>getView(R.id.iv_icon).setImageResource(mDatas.get(i).getIcon());
    }
}
