/*
 * Binds the multi-file selection layout, whose only variable is a click listener. The constructor
 * maps a 13-slot array, gives twelve views to the parent and queues a first bind. The listener and
 * invalidateAll raise separate bits (0x1 and 0x2) in mDirtyFlags. executeBindings takes a snapshot
 * of the flags and clears them under the lock, then gives the listener to btnCancel, cvStart and
 * imgBack. The progress, size and list views are exposed for other code but are never updated
 * here.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravoro.transfer3.R;

public class ActivitySelectFileMoreBindingImpl extends ActivitySelectFileMoreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These nine views, found by id, fill slots 4 to 12. Slots 0 to 3 hold the root and the
        // three clickable views, which mapBindings places by their binding tags.
        sViewsWithIds.put(R.id.circleProgressView, 4);
        sViewsWithIds.put(R.id.tv_progress_show, 5);
        sViewsWithIds.put(R.id.tv_save_size, 6);
        sViewsWithIds.put(R.id.tv_file_size, 7);
        sViewsWithIds.put(R.id.rv_select_file_show, 8);
        sViewsWithIds.put(R.id.rb_left, 9);
        sViewsWithIds.put(R.id.rb_center, 10);
        sViewsWithIds.put(R.id.rb_right, 11);
        sViewsWithIds.put(R.id.vp_spread, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectFileMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 13 covers slots 0 to 12; slot 12, vpSpread, is the highest used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySelectFileMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow parameter order, not slot order: btnCancel takes slot 2,
        // circleProgressView slot 4, cvStart slot 3 and imgBack slot 1. A mismatched slot either
        // throws ClassCastException here or, between views of the same class, silently swaps them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.bravoro.transfer3.widget.CircleProgressView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        // Only the views placed by tag (slots 0 to 3) get their tags cleared; the id-mapped views
        // keep whatever tags the layout gave them.
        this.btnCancel.setTag(null);
        this.cvStart.setTag(null);
        this.imgBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The start value of mDirtyFlags becomes 0x2, so the first scheduled pass sets the
        // listener on all three clickable views.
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
        // The cast throws ClassCastException for a non-listener value under id 2; any other id
        // leaves the binding unchanged and returns false.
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
            mDirtyFlags |= 0x1L;
        }
        // This tells registered property callbacks about id 2 and then asks for a rebind.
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
            // The snapshot lets the check below run without holding the lock while views are
            // changed.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Of the twelve views, only these three get the listener. For example, flags 0x1 after
        // setOnClickListener give 0x1 & 0x3 = 1, so all three are reassigned, while flags 0 skip
        // the block.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnCancel.setOnClickListener(onClickListener);
            this.cvStart.setOnClickListener(onClickListener);
            this.imgBack.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
