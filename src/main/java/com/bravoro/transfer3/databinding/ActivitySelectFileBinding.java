/*
 * Declares the view fields and the bindable click-listener slot for the file-selection layout. The
 * shown subclass casts slots of its mapped array into this constructor and implements
 * setOnClickListener. Every view field is final and assigned once here, so a binding keeps the
 * views it was built with.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_select_file; the subclass supplies them from the mapped bindings array.
 */
public abstract class ActivitySelectFileBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView constrainFiles;
    @NonNull
    public final android.widget.TextView constrainPicture;
    @NonNull
    public final android.widget.TextView constrainVideo;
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
     * The subclass writes this field in setOnClickListener, which also raises its dirty bit. On
     * the next bind it hands the same object to each clickable view; a null listener is passed
     * through unchanged.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * The subclass matches this parameter order by casting array slots, so adding or reordering a
     * view means changing both constructors together. The subclass passes 0 for _localFieldCount
     * because the binding observes no fields.
     */
    protected ActivitySelectFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnCancel
        , android.widget.TextView constrainFiles
        , android.widget.TextView constrainPicture
        , android.widget.TextView constrainVideo
        , android.widget.TextView imgBack
        , android.widget.RadioButton rbCenter
        , android.widget.RadioButton rbLeft
        , android.widget.RadioButton rbRight
        , androidx.viewpager2.widget.ViewPager2 vpSpread
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.constrainFiles = constrainFiles;
        this.constrainPicture = constrainPicture;
        this.constrainVideo = constrainVideo;
        this.imgBack = imgBack;
        this.rbCenter = rbCenter;
        this.rbLeft = rbLeft;
        this.rbRight = rbRight;
        this.vpSpread = vpSpread;
    }
    /**
     * Implementations store the listener and request a rebind instead of touching views directly.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
