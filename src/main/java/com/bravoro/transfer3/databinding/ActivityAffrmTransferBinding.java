/*
 * Exposes the four views of the affrm_transfer layout as final public fields. It also declares one
 * bindable click listener, whose setter the concrete subclass implements.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_affrm_transfer; the subclass supplies them from the mapped bindings array.
 */
public abstract class ActivityAffrmTransferBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView imgBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvListBody;
    @NonNull
    public final android.widget.TextView tvSend;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * The views must arrive in this order: cancel, back, list, send. The subclass picks each one
     * out of its bindings array by index.
     */
    protected ActivityAffrmTransferBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnCancel
        , android.widget.TextView imgBack
        , androidx.recyclerview.widget.RecyclerView rvListBody
        , android.widget.TextView tvSend
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.imgBack = imgBack;
        this.rvListBody = rvListBody;
        this.tvSend = tvSend;
    }
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
