/*
 * Declares the view fields and click-listener slot for the trademark editing layout. The layout
 * includes a sticker canvas from an external library, a background image and background list, and
 * three menu containers with rows of clickable text views. The shown subclass supplies each view
 * from its mapped array in this constructor's order and implements setOnClickListener. All view
 * fields are final, so a binding keeps its views for its lifetime.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_trademark_edit; the subclass supplies them from the mapped bindings array.
 */
public abstract class ActivityTrademarkEditBinding extends ViewDataBinding {
    /**
     * The subclass maps this view by id only and never gives it the listener.
     */
    @NonNull
    public final android.widget.HorizontalScrollView hsMenu02;
    @NonNull
    public final android.widget.TextView ivBack;
    @NonNull
    public final android.widget.ImageView ivBg;
    @NonNull
    public final android.widget.TextView ivSave;
    @NonNull
    public final android.widget.LinearLayout llMenu01;
    @NonNull
    public final android.widget.LinearLayout llMenu03;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerBg;
    /**
     * This view's class comes from an external library, so the cast in the subclass ties this
     * binding to that library's view type.
     */
    @NonNull
    public final com.xiaopo.flying.sticker.StickerView sticker;
    /**
     * This view and the three tvBitmap views after it receive the shared click listener on each
     * bind.
     */
    @NonNull
    public final android.widget.TextView tvBitmap01;
    @NonNull
    public final android.widget.TextView tvBitmap02;
    @NonNull
    public final android.widget.TextView tvBitmap04;
    @NonNull
    public final android.widget.TextView tvBitmap05;
    /**
     * The three tvMenu views are among the listener's receivers; their containers, llMenu01,
     * hsMenu02 and llMenu03, are not.
     */
    @NonNull
    public final android.widget.TextView tvMenu01;
    @NonNull
    public final android.widget.TextView tvMenu02;
    @NonNull
    public final android.widget.TextView tvMenu03;
    /**
     * The four tvText views also get the shared listener, so onClick has to tell them apart from
     * the menu and bitmap views by the View it receives.
     */
    @NonNull
    public final android.widget.TextView tvText01;
    @NonNull
    public final android.widget.TextView tvText03;
    @NonNull
    public final android.widget.TextView tvText04;
    @NonNull
    public final android.widget.TextView tvText05;
    /**
     * The subclass assigns this slot in setOnClickListener and hands the same object to thirteen
     * views in executeBindings.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * There are nineteen view parameters, and the subclass must cast its slots in exactly this
     * order. Several share the type TextView, so a misordered slot raises no error and only swaps
     * views.
     */
    protected ActivityTrademarkEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.HorizontalScrollView hsMenu02
        , android.widget.TextView ivBack
        , android.widget.ImageView ivBg
        , android.widget.TextView ivSave
        , android.widget.LinearLayout llMenu01
        , android.widget.LinearLayout llMenu03
        , androidx.recyclerview.widget.RecyclerView recyclerBg
        , com.xiaopo.flying.sticker.StickerView sticker
        , android.widget.TextView tvBitmap01
        , android.widget.TextView tvBitmap02
        , android.widget.TextView tvBitmap04
        , android.widget.TextView tvBitmap05
        , android.widget.TextView tvMenu01
        , android.widget.TextView tvMenu02
        , android.widget.TextView tvMenu03
        , android.widget.TextView tvText01
        , android.widget.TextView tvText03
        , android.widget.TextView tvText04
        , android.widget.TextView tvText05
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hsMenu02 = hsMenu02;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivSave = ivSave;
        this.llMenu01 = llMenu01;
        this.llMenu03 = llMenu03;
        this.recyclerBg = recyclerBg;
        this.sticker = sticker;
        this.tvBitmap01 = tvBitmap01;
        this.tvBitmap02 = tvBitmap02;
        this.tvBitmap04 = tvBitmap04;
        this.tvBitmap05 = tvBitmap05;
        this.tvMenu01 = tvMenu01;
        this.tvMenu02 = tvMenu02;
        this.tvMenu03 = tvMenu03;
        this.tvText01 = tvText01;
        this.tvText03 = tvText03;
        this.tvText04 = tvText04;
        this.tvText05 = tvText05;
    }
    /**
     * Implementations record the listener and request a rebind; views change only when
     * executeBindings runs.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
