/*
 * Binds the single-file selection layout to one click-listener variable. The constructor maps an
 * 8-slot array, passes seven views to the parent and queues a first bind. setOnClickListener
 * raises bit 0x1 and invalidateAll bit 0x2. executeBindings clears both bits under the lock and
 * gives the listener to btnCancel, cvStart and imgBack. The radio buttons and vpSpread are looked
 * up by id only.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravoro.transfer3.R;

public class ActivitySelectFileOneBindingImpl extends ActivitySelectFileOneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 7 hold the views found by id. Slots 0 to 3 hold the root and the three
        // clickable views, which mapBindings places by their binding tags.
        sViewsWithIds.put(R.id.rb_left, 4);
        sViewsWithIds.put(R.id.rb_center, 5);
        sViewsWithIds.put(R.id.rb_right, 6);
        sViewsWithIds.put(R.id.vp_spread, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectFileOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 covers slots 0 to 7; slot 7, vpSpread, is the highest used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySelectFileOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rbCenter takes slot 5 and rbLeft slot 4, matching rb_left to 4 and rb_center to 5;
        // exchanging them would raise no error, because both are RadioButtons.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        // These tags are cleared because they were read by mapBindings; the id-mapped radio
        // buttons and pager are not touched.
        this.btnCancel.setTag(null);
        this.cvStart.setTag(null);
        this.imgBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones start value with 0x2 and requests the first pass.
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
        // A non-listener value under id 2 fails the cast with ClassCastException; any other id
        // returns false.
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
        notifyPropertyChanged(2);
        // The dirty bit is already set, so the scheduled pass sees the new listener.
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
            // Clearing under the lock means a listener set during this pass raises its bit again
            // for a later pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Either bit triggers the update: 0x2 after invalidateAll gives 0x2 & 0x3 = 2, so all
        // three views get the current listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnCancel.setOnClickListener(onClickListener);
            this.cvStart.setOnClickListener(onClickListener);
            this.imgBack.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
