/*
 * Exposes the back text, the QR image and the files and hint texts of the receiver layout as final
 * fields. It also declares one bindable click listener, whose setter the concrete subclass must
 * implement.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_receiver; the subclass supplies them from the mapped bindings array.
 */
public abstract class ActivityReceiverBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView imgBack;
    @NonNull
    public final android.widget.ImageView ivQr;
    @NonNull
    public final android.widget.TextView tvFiles;
    @NonNull
    public final android.widget.TextView tvHint;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Views are passed in this fixed order: back, QR image, files, hint. The subclass picks each
     * one from its bindings array.
     */
    protected ActivityReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView imgBack
        , android.widget.ImageView ivQr
        , android.widget.TextView tvFiles
        , android.widget.TextView tvHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.ivQr = ivQr;
        this.tvFiles = tvFiles;
        this.tvHint = tvHint;
    }
    /**
     * Abstract so that the subclass both stores the listener and schedules the pass that applies
     * it.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
