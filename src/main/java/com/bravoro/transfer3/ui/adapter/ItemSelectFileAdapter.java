/*
 * Draws each SelectFileInfo and hands taps on the tick to a SelectClick callback. The callback
 * owns the change to the select flag; the adapter only redraws that row afterwards.
 */
package com.bravoro.transfer3.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.entitys.SelectFileInfo;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

/** Rows of the send-many screen: icon, title, count and a tick that reports its position. */
public class ItemSelectFileAdapter extends BaseRecylerAdapter<SelectFileInfo> {
    private SelectClick select;

    public ItemSelectFileAdapter(Context context, List<SelectFileInfo> beans, int layout) {
        super(context, beans, layout);
    }

    public void setSelect(SelectClick select) {
        this.select = select;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int i) {
        SelectFileInfo info = mDatas.get(i);
        holder.<ImageView>getView(R.id.iv_select_file_icon).setImageResource(info.getImage());
        holder.setText(R.id.tv_select_file_title, info.getTitle());
        holder.setText(R.id.tv_select_file_count, info.getCount());
        ImageView tick = holder.getView(R.id.iv_select_file_tick);
        tick.setImageResource(info.isSelect() ? R.mipmap.aa_rc_wc : R.mipmap.aa_rc_wwc);
        tick.setOnClickListener(v -> {
            // The position is read at tap time instead of using i, because rows may have moved
            // since binding. A value of -1 means the holder is no longer attached, and then the
            // tap is ignored, as it is when no callback is set.
            int pos = holder.getAdapterPosition();
            if (select != null && pos >= 0) {
                select.setSelect(pos);
                notifyItemChanged(pos);
            }
        });
    }

    public interface SelectClick {
        void setSelect(int position);
    }
}
