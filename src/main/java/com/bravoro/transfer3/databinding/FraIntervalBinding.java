/*
 * Declares the fields for fra_interval: TextViews tvStartDate, tvEndDate and tvResult, plus a
 * bindable click listener. FraIntervalBindingImpl fills the views from its bindings array and
 * implements the abstract setOnClickListener, which this class only declares.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fra_interval; the subclass supplies them from the mapped bindings array.
 */
public abstract class FraIntervalBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvEndDate;
    @NonNull
    public final android.widget.TextView tvResult;
    @NonNull
    public final android.widget.TextView tvStartDate;
    /**
     * Protected so the implementing class can copy it onto views during executeBindings.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    protected FraIntervalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvEndDate
        , android.widget.TextView tvResult
        , android.widget.TextView tvStartDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEndDate = tvEndDate;
        this.tvResult = tvResult;
        this.tvStartDate = tvStartDate;
    }
    /**
     * In FraIntervalBindingImpl the listener goes to tvStartDate and tvEndDate, not tvResult.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
