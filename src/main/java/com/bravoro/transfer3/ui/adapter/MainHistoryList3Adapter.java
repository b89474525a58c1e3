/*
 * Draws each PhoneNameInfo as a name, a number and a tick. A tap on the tick flips the contact's
 * select flag in place, so the list the adapter was given holds the user's choices.
 */
package com.bravoro.transfer3.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.entitys.PhoneNameInfo;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

/** Contact rows: name, number and a tick that toggles the contact's select flag. */
public class MainHistoryList3Adapter extends BaseRecylerAdapter<PhoneNameInfo> {

    public MainHistoryList3Adapter(Context context, List<PhoneNameInfo> beans, int layout) {
        super(context, beans, layout);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int i) {
        PhoneNameInfo info = mDatas.get(i);
        holder.setText(R.id.tv_phone_name, info.getName());
        holder.setText(R.id.tv_phone_number, info.getPhoneNumber());
        ImageView tick = holder.getView(R.id.iv_phone_select);
        tick.setImageResource(info.getSelect() > 0 ? R.mipmap.aa_rc_wc : R.mipmap.aa_rc_wwc);
        tick.setOnClickListener(v -> {
            // Any positive value becomes 0 and anything else becomes 1: a select of 3 turns off,
            // and 0 or -1 turns on. The row is then redrawn to match.
            info.setSelect(info.getSelect() > 0 ? 0 : 1);
            notifyItemChanged(holder.getAdapterPosition());
        });
    }
}
