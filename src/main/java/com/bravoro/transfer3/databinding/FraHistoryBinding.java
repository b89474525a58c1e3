/*
 * Declares the fields for fra_history: a TextView clBackground1, a RecyclerView rvHistoryList1 and
 * a bindable click listener. FraHistoryBindingImpl supplies the two views from its bindings array
 * and implements setOnClickListener.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fra_history; the subclass supplies them from the mapped bindings array.
 */
public abstract class FraHistoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView clBackground1;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHistoryList1;
    /**
     * Read by the implementing class during executeBindings. It stays null until
     * setOnClickListener or setVariable supplies a listener.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    protected FraHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView clBackground1
        , androidx.recyclerview.widget.RecyclerView rvHistoryList1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBackground1 = clBackground1;
        this.rvHistoryList1 = rvHistoryList1;
    }
    /**
     * In FraHistoryBindingImpl the listener reaches only clBackground1; the RecyclerView never
     * receives it.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
