/*
 * Declares the fields for fra_main_my: a LinearLayout llGxh, a Switch stGxh, five TextViews
 * (llMineAboutUs, llMineMessage, llMineTiaokuan, llMineYinsi, llVip) and a bindable click
 * listener. FraMainMyBindingImpl passes the seven views in from its bindings array and implements
 * setOnClickListener. In that implementation, the five TextViews receive the listener, while llGxh
 * and stGxh are only held for code that uses this binding.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fra_main_my; the subclass supplies them from the mapped bindings array.
 */
public abstract class FraMainMyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llGxh;
    @NonNull
    public final android.widget.TextView llMineAboutUs;
    @NonNull
    public final android.widget.TextView llMineMessage;
    @NonNull
    public final android.widget.TextView llMineTiaokuan;
    @NonNull
    public final android.widget.TextView llMineYinsi;
    @NonNull
    public final android.widget.TextView llVip;
    @NonNull
    public final android.widget.Switch stGxh;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    protected FraMainMyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llGxh
        , android.widget.TextView llMineAboutUs
        , android.widget.TextView llMineMessage
        , android.widget.TextView llMineTiaokuan
        , android.widget.TextView llMineYinsi
        , android.widget.TextView llVip
        , android.widget.Switch stGxh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llGxh = llGxh;
        this.llMineAboutUs = llMineAboutUs;
        this.llMineMessage = llMineMessage;
        this.llMineTiaokuan = llMineTiaokuan;
        this.llMineYinsi = llMineYinsi;
        this.llVip = llVip;
        this.stGxh = stGxh;
    }
    /**
     * FraMainMyBindingImpl stores the value, marks it dirty and schedules a pass. A null argument
     * is stored as well, and the next pass then sets null on the five TextViews.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
