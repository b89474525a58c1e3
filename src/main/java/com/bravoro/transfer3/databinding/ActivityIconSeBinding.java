/*
 * Exposes the back text and the list of the icon_se layout, plus one bindable click listener whose
 * setter the concrete subclass implements.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_icon_se; the subclass supplies them from the mapped bindings array.
 */
public abstract class ActivityIconSeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView ivBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * The back text comes first, then the list, matching the subclass's casts from slots 1 and 2.
     */
    protected ActivityIconSeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView ivBack
        , androidx.recyclerview.widget.RecyclerView rvList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rvList = rvList;
    }
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
