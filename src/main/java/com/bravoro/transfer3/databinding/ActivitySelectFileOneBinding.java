/*
 * Declares the view fields and click-listener slot for the single-file selection layout: three
 * clickable text views, three radio buttons and a ViewPager2. The shown subclass supplies them
 * from its mapped array and implements setOnClickListener.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_select_file_one; the subclass supplies them from the mapped bindings array.
 */
public abstract class ActivitySelectFileOneBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView cvStart;
    @NonNull
    public final android.widget.TextView imgBack;
    @NonNull
    public final android.widget.RadioButton rbCenter;
    @NonNull
    public final android.widget.RadioButton rbLeft;
    @NonNull
    public final android.widget.RadioButton rbRight;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpSpread;
    /**
     * The subclass assigns this field in setOnClickListener and applies it to btnCancel, cvStart
     * and imgBack on the next bind.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * The subclass casts array slots in exactly this parameter order, so both constructors must
     * change together when a view is added.
     */
    protected ActivitySelectFileOneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnCancel
        , android.widget.TextView cvStart
        , android.widget.TextView imgBack
        , android.widget.RadioButton rbCenter
        , android.widget.RadioButton rbLeft
        , android.widget.RadioButton rbRight
        , androidx.viewpager2.widget.ViewPager2 vpSpread
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.cvStart = cvStart;
        this.imgBack = imgBack;
        this.rbCenter = rbCenter;
        this.rbLeft = rbLeft;
        this.rbRight = rbRight;
        this.vpSpread = vpSpread;
    }
    /**
     * Implementations store the listener and schedule a rebind rather than updating views at once.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
