/*
 * Binds the trademark editing layout to one click-listener variable. The constructor maps a
 * 20-slot array, passes nineteen views to the parent and queues a first bind. setOnClickListener
 * raises bit 0x1 and invalidateAll bit 0x2. executeBindings takes the flags and clears them under
 * the lock, then hands the same listener to the back and save views and to eleven text views
 * across the bitmap, menu and text rows. The sticker view, background image, background list and
 * menu containers are exposed for other code but never updated here.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravoro.transfer3.R;

public class ActivityTrademarkEditBindingImpl extends ActivityTrademarkEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 14 to 19 hold the views found by id. Slots 0 to 13 hold the root and the thirteen
        // clickable text views, which mapBindings places by their binding tags.
        sViewsWithIds.put(R.id.sticker, 14);
        sViewsWithIds.put(R.id.iv_bg, 15);
        sViewsWithIds.put(R.id.ll_menu_01, 16);
        sViewsWithIds.put(R.id.hs_menu_02, 17);
        sViewsWithIds.put(R.id.ll_menu_03, 18);
        sViewsWithIds.put(R.id.recycler_bg, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTrademarkEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 20 covers slots 0 to 19; slot 19, recycler_bg, is the highest used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityTrademarkEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is alphabetical by field, not by slot. For example, hsMenu02 comes first
        // but takes slot 17, while tvMenu01 takes slot 11 and tvText01 slot 7. A wrong index among
        // the TextViews raises no error and silently swaps views.
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.xiaopo.flying.sticker.StickerView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The tags of slots 1 to 13 are cleared because mapBindings has already read them; the
        // id-mapped views in slots 14 to 19 are skipped.
        this.ivBack.setTag(null);
        this.ivSave.setTag(null);
        this.tvBitmap01.setTag(null);
        this.tvBitmap02.setTag(null);
        this.tvBitmap04.setTag(null);
        this.tvBitmap05.setTag(null);
        this.tvMenu01.setTag(null);
        this.tvMenu02.setTag(null);
        this.tvMenu03.setTag(null);
        this.tvText01.setTag(null);
        this.tvText03.setTag(null);
        this.tvText04.setTag(null);
        this.tvText05.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets the flags to 0x2, so the first pass attaches the current listener to all
        // thirteen clickable views.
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
        // A value under id 2 that is not a View.OnClickListener throws ClassCastException; any
        // other id is left unset and returns false.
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
        // This notifies property callbacks of id 2 after the bit is raised, then asks for the pass
        // that applies the listener.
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
            // Zeroing the flags under the lock keeps a listener set during this pass from being
            // lost; it raises a new bit for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Either bit triggers the update. For example, 0x1 after setOnClickListener gives 0x1 &
        // 0x3 = 1, so all thirteen views are updated; flags of 0 leave them unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view below gets the same object, so one onClick receives clicks from the back,
            // save, bitmap, menu and text views.
            this.ivBack.setOnClickListener(onClickListener);
            this.ivSave.setOnClickListener(onClickListener);
            this.tvBitmap01.setOnClickListener(onClickListener);
            this.tvBitmap02.setOnClickListener(onClickListener);
            this.tvBitmap04.setOnClickListener(onClickListener);
            this.tvBitmap05.setOnClickListener(onClickListener);
            this.tvMenu01.setOnClickListener(onClickListener);
            this.tvMenu02.setOnClickListener(onClickListener);
            this.tvMenu03.setOnClickListener(onClickListener);
            this.tvText01.setOnClickListener(onClickListener);
            this.tvText03.setOnClickListener(onClickListener);
            this.tvText04.setOnClickListener(onClickListener);
            this.tvText05.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
