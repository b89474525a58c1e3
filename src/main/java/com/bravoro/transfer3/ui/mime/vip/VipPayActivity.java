/*
 * Shows the price of the product chosen in VipActivity, read from the launching intent under the
 * three key constants. bindEvent registers this activity as the pay button's listener, so a tap
 * reaches onClickCallback.
 */
package com.bravoro.transfer3.ui.mime.vip;

import android.os.Bundle;
import android.view.View;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.databinding.ActivityVipPayBinding;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

public class VipPayActivity extends BaseActivity<ActivityVipPayBinding, BasePresenter> {
    public static String VIP_TYPE ="vip_type";
    public static String PRODUCT_ID ="product_id";
    public static String PRODUCT_PRICE ="product_price";


    private int vip_type=1;
    private int product_id=0;
    private float price=0;

    @Override
    public void onClickCallback(View v) {
        int i = v.getId();
        if (i == R.id.tvPay) {
            showLoadingDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_vip_pay);
    }

    @Override
    public void initView() {
        // Missing extras fall back to type 1, id 0 and price 0.
        vip_type =getIntent().getIntExtra(VIP_TYPE,1);
        product_id =getIntent().getIntExtra(PRODUCT_ID,0);
        price =getIntent().getFloatExtra(PRODUCT_PRICE,0);
        // The float is turned to text by concatenation, so even a whole price shows one decimal
        // place.
        binding.tvPrice.setText(price+"");
    }

    @Override
    public void bindEvent() {
        binding.tvPay.setOnClickListener(this);

    }
}
