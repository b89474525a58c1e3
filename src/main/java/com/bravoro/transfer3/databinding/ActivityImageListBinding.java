/*
 * Exposes the back text, the list and the confirm text of the image_list layout, plus one bindable
 * click listener whose setter the concrete subclass implements.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_image_list; the subclass supplies them from the mapped bindings array.
 */
public abstract class ActivityImageListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView ivBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * The order is back, list, confirm. The subclass takes them from slots 1, 3 and 2
     * respectively.
     */
    protected ActivityImageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView ivBack
        , androidx.recyclerview.widget.RecyclerView rvList
        , android.widget.TextView tvConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rvList = rvList;
        this.tvConfirm = tvConfirm;
    }
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
