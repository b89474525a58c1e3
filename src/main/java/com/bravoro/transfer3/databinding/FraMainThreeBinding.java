/*
 * Gives typed access to three TextViews, tvCalender, tvHistory and tvTrademark, and to one
 * @Bindable click listener they share. The subclass receives the views from the mapped array and
 * implements the setter.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fra_main_three; the subclass supplies them from the mapped bindings array.
 */
public abstract class FraMainThreeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCalender;
    @NonNull
    public final android.widget.TextView tvHistory;
    @NonNull
    public final android.widget.TextView tvTrademark;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    protected FraMainThreeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvCalender
        , android.widget.TextView tvHistory
        , android.widget.TextView tvTrademark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCalender = tvCalender;
        this.tvHistory = tvHistory;
        this.tvTrademark = tvTrademark;
    }
    /**
     * Implementations store the listener and schedule a rebind; a null listener is accepted and is
     * applied to the views like any other value.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
