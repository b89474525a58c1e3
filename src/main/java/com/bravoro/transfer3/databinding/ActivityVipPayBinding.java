package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_vip_pay; the subclass supplies them from the mapped bindings array.
 */
public abstract class ActivityVipPayBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvPay;
    @NonNull
    public final android.widget.TextView tvPrice;

    protected ActivityVipPayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvPay
        , android.widget.TextView tvPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPay = tvPay;
        this.tvPrice = tvPrice;
    }
}
