/*
 * Lists the VIP products and opens the payment screen for the one tapped. initView builds the
 * adapter with no data and wires its item click. bindEvent then fills it with one fixed monthly
 * product (id 1001, price 18). A tap copies that product's type, id and price into the intent
 * under VipPayActivity's key constants. bindEvent relies on the adapter already built in initView;
 * if it ran first, adapter would be null.
 */
package com.bravoro.transfer3.ui.mime.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.ActivityVipBinding;
import com.bravoro.transfer3.entitys.AppProductInfo;
import com.bravoro.transfer3.ui.adapter.VipInfoAdapter;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity<ActivityVipBinding, BasePresenter> {
    private VipInfoAdapter adapter;

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_vip);
    }

    @Override
    public void initView() {
        // Starts with null data; rows arrive later through addAllAndClear in bindEvent.
        adapter = new VipInfoAdapter(mContext, null, R.layout.cell_vip_info);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<AppProductInfo>() {
            @Override
            public void onItemClick(View view, int position, AppProductInfo entity) {
                Intent intent =new Intent(VipActivity.this, VipPayActivity.class);
                // The extra keys must match what VipPayActivity reads with getIntExtra and
                // getFloatExtra, or it falls back to its defaults.
                intent.putExtra(VipPayActivity.VIP_TYPE,entity.getVip_type());
                intent.putExtra(VipPayActivity.PRODUCT_ID,entity.getId());
                // getPrice is a float, so putExtra stores a float that VipPayActivity's
                // getFloatExtra reads back (18 shows as 18.0).
                intent.putExtra(VipPayActivity.PRODUCT_PRICE,entity.getPrice());
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvContent.setLayoutManager(linearLayoutManager);
        binding.rvContent.addItemDecoration(new ItemDecorationPading(5));
        binding.rvContent.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        List<AppProductInfo> list =new ArrayList<>();
        AppProductInfo productInfo =new AppProductInfo();
        productInfo.setId(1001);
        productInfo.setAppid(1291);
        productInfo.setProduct_name("月会员");
        productInfo.setVip_type(1);
        productInfo.setOriginal_price(18);
        productInfo.setPrice(18);
        list.add(productInfo);
        // Replaces any rows already shown, so calling bindEvent again still leaves exactly one
        // product.
        adapter.addAllAndClear(list);
    }
}
