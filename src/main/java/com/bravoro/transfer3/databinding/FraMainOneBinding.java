/*
 * Declares the fields of fra_main_one: two ImageViews, a StatusBarView from com.viterbi.common,
 * five TextViews and a bindable click listener. The constructor hands the binding component, root
 * and local field count to ViewDataBinding, then stores the views exactly as given. Which views,
 * if any, receive the listener is decided by the implementing class through the abstract
 * setOnClickListener.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fra_main_one; the subclass supplies them from the mapped bindings array.
 */
public abstract class FraMainOneBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivFileGet;
    @NonNull
    public final android.widget.ImageView ivFilePush;
    @NonNull
    public final com.viterbi.common.widget.view.StatusBarView statusBarView;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView17;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView textView4;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    protected FraMainOneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivFileGet
        , android.widget.ImageView ivFilePush
        , com.viterbi.common.widget.view.StatusBarView statusBarView
        , android.widget.TextView textView
        , android.widget.TextView textView17
        , android.widget.TextView textView2
        , android.widget.TextView textView3
        , android.widget.TextView textView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFileGet = ivFileGet;
        this.ivFilePush = ivFilePush;
        this.statusBarView = statusBarView;
        this.textView = textView;
        this.textView17 = textView17;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }
    /**
     * Abstract, so the concrete binding decides how the listener is stored and when it is applied
     * to views.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
