/*
 * Exposes the crop panel, the zoomable main image, the ratio group, and the cancel and save texts
 * of the cropping layout as final fields. It also declares one bindable click listener, whose
 * setter the concrete subclass must implement.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_cropping; the subclass supplies them from the mapped bindings array.
 */
public abstract class ActivityCroppingBinding extends ViewDataBinding {
    @NonNull
    public final com.xinlan.imageeditlibrary.editimage.view.CropImageView cropPanel;
    @NonNull
    public final com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch mainImage;
    @NonNull
    public final android.widget.LinearLayout ratioListGroup;
    @NonNull
    public final android.widget.TextView tvCancle;
    @NonNull
    public final android.widget.TextView tvSave;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Views are passed in this fixed order: crop panel, main image, ratio group, cancel, save. The
     * subclass picks each one from its bindings array by index.
     */
    protected ActivityCroppingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.xinlan.imageeditlibrary.editimage.view.CropImageView cropPanel
        , com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch mainImage
        , android.widget.LinearLayout ratioListGroup
        , android.widget.TextView tvCancle
        , android.widget.TextView tvSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropPanel = cropPanel;
        this.mainImage = mainImage;
        this.ratioListGroup = ratioListGroup;
        this.tvCancle = tvCancle;
        this.tvSave = tvSave;
    }
    /**
     * Abstract so that the subclass both stores the listener and schedules the pass that applies
     * it.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
