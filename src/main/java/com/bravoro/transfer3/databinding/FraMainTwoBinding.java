/*
 * Declares the binding type for the fra_main_two layout. A subclass's constructor passes in nine
 * non-null view references, and the subclass also implements the setter for the bindable click
 * listener. The static inflate methods inflate R.layout.fra_main_two through
 * ViewDataBinding.inflateInternal, and the bind methods wrap a view that is already inflated. The
 * overloads that take no component use DataBindingUtil's default component.
 */
package com.bravoro.transfer3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravoro.transfer3.R;

public abstract class FraMainTwoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout4;
    @NonNull
    public final ImageView imageView11;
    @NonNull
    public final ImageView ivTwoFileReceipt;
    @NonNull
    public final ImageView ivTwoFileSend;
    @NonNull
    public final com.viterbi.common.widget.view.StatusBarView statusBarView2;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView18;
    @NonNull
    public final TextView textView19;
    @NonNull
    public final TextView textView21;
    /**
     * Protected so the subclass can read it while binding. getOnClickListener returns whatever was
     * last stored, which is null before any set.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * The views arrive already cast by the subclass from its slot array. Each one is stored once
     * in a final field.
     */
    protected FraMainTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout4
        , ImageView imageView11
        , ImageView ivTwoFileReceipt
        , ImageView ivTwoFileSend
        , com.viterbi.common.widget.view.StatusBarView statusBarView2
        , TextView textView14
        , TextView textView18
        , TextView textView19
        , TextView textView21
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout4 = constraintLayout4;
        this.imageView11 = imageView11;
        this.ivTwoFileReceipt = ivTwoFileReceipt;
        this.ivTwoFileSend = ivTwoFileSend;
        this.statusBarView2 = statusBarView2;
        this.textView14 = textView14;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView21 = textView21;
    }
    /**
     * Implementations store the listener and schedule a rebind that applies it to the views.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    @NonNull
    public static FraMainTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the inflated root gets no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FraMainTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FraMainTwoBinding>inflateInternal(inflater, R.layout.fra_main_two, null, false, component);
    }
    @NonNull
    public static FraMainTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the inflated root is added to parent. A non-null parent
        // also supplies the root's layout params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FraMainTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FraMainTwoBinding>inflateInternal(inflater, R.layout.fra_main_two, parent, attachToParent, component);
    }
    public static FraMainTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FraMainTwoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a fra_main_two layout. The base bind finds or
        // creates the binding for that layout id.
        return (FraMainTwoBinding)bind(component, view, R.layout.fra_main_two);
    }
}
