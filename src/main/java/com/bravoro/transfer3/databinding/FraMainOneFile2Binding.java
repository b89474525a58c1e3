/*
 * Public final fields give callers typed access to this screen's TextView and RecyclerView without
 * any view lookup. The constructor only stores the two views; the count of observed local fields
 * goes straight to ViewDataBinding.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fra_main_one_file2; the subclass supplies them from the mapped bindings array.
 */
public abstract class FraMainOneFile2Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView clBackground;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvOneFile2;

    protected FraMainOneFile2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView clBackground
        , androidx.recyclerview.widget.RecyclerView rvOneFile2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBackground = clBackground;
        this.rvOneFile2 = rvOneFile2;
    }
}
