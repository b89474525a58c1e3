/*
 * Maps the cropping layout's views into a 6-slot array and hands them to the parent. It keeps
 * dirty bits 0x1 for a new listener and 0x2 for a full pass. Setting the listener or calling
 * invalidateAll sets a bit and requests a rebind. executeBindings then reads and clears the bits
 * under the lock and, if any is set, puts the current listener on the cancel and save texts.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravoro.transfer3.R;

public class ActivityCroppingBindingImpl extends ActivityCroppingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The two image views and the ratio group carry no bound expression, so they are found by
        // id into slots 3, 4 and 5. Cancel and save sit in slots 1 and 2.
        sViewsWithIds.put(R.id.main_image, 3);
        sViewsWithIds.put(R.id.crop_panel, 4);
        sViewsWithIds.put(R.id.ratio_list_group, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCroppingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the two listener views at 1 and 2, and the id-only views at 3
        // to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCroppingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.xinlan.imageeditlibrary.editimage.view.CropImageView) bindings[4]
            , (com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only the two views that receive the listener, plus the root, have their tags reset.
        this.tvCancle.setTag(null);
        this.tvSave.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2, so the first pass sets the listener on
        // both texts even before one is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is routed to the listener setter. Other ids return false and change
        // nothing.
        if (2 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being cleared unseen by a pass that is
            // running at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Example: setOnClickListener leaves 0x1 and invalidateAll leaves 0x2. Both give a nonzero
        // result against 0x3, so tvCancle and tvSave are rewired, while flags of 0 skip this
        // block.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvCancle.setOnClickListener(onClickListener);
            this.tvSave.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
