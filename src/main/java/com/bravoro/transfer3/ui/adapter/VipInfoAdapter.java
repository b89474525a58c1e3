/*
 * Fills five text views per row with one product's id, name, VIP type, original price and price.
 * Each value is joined with an empty string so it becomes text, and a null value shows as "null".
 */
package com.bravoro.transfer3.ui.adapter;

import android.content.Context;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.entitys.AppProductInfo;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class VipInfoAdapter extends BaseRecylerAdapter<AppProductInfo> {

    private Context context;

    public VipInfoAdapter(Context context, List<AppProductInfo> beans, int layout) {
        super(context, beans, layout);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int i) {
        AppProductInfo thisInfo = mDatas.get(i);
        // Concatenation lets numeric values go to setText as strings instead of being treated as
        // resource ids.
        holder.setText(R.id.tvIdValue, thisInfo.getId() + "");
        holder.setText(R.id.TvNameValue, thisInfo.getProduct_name() + "");
        holder.setText(R.id.TvVipTypeValue, thisInfo.getVip_type() + "");
        holder.setText(R.id.TvOriginalPriceeValue, thisInfo.getOriginal_price() + "");
        holder.setText(R.id.TvPriceeValue,  thisInfo.getPrice() + "");
    }

}
