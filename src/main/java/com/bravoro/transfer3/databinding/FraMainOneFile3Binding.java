/*
 * Gives typed access to the TextView clBackground3 and the RecyclerView rvHistoryList3, plus one
 * click-listener variable. The listener field is @Bindable, and the abstract setter leaves storing
 * it and applying it to the views to the subclass.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fra_main_one_file3; the subclass supplies them from the mapped bindings array.
 */
public abstract class FraMainOneFile3Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView clBackground3;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHistoryList3;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    protected FraMainOneFile3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView clBackground3
        , androidx.recyclerview.widget.RecyclerView rvHistoryList3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBackground3 = clBackground3;
        this.rvHistoryList3 = rvHistoryList3;
    }
    /**
     * Implementations must store the listener in mOnClickListener and schedule a rebind so the
     * views pick it up.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
