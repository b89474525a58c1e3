/*
 * Declares the fields for fra_calender: an EditText etDays, three TextViews and a bindable click
 * listener. FraCalenderBindingImpl passes the four views in from its bindings array and implements
 * the abstract setOnClickListener, which stores the listener and schedules a binding pass.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fra_calender; the subclass supplies them from the mapped bindings array.
 */
public abstract class FraCalenderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etDays;
    @NonNull
    public final android.widget.TextView tvCalculate;
    @NonNull
    public final android.widget.TextView tvResult;
    @NonNull
    public final android.widget.TextView tvStartDate;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    protected FraCalenderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etDays
        , android.widget.TextView tvCalculate
        , android.widget.TextView tvResult
        , android.widget.TextView tvStartDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etDays = etDays;
        this.tvCalculate = tvCalculate;
        this.tvResult = tvResult;
        this.tvStartDate = tvStartDate;
    }
    /**
     * In FraCalenderBindingImpl, the listener set here reaches only tvStartDate and tvCalculate.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
