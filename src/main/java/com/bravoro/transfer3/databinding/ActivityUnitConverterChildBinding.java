package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_unit_converter_child; the subclass supplies them from the mapped bindings array.
 */
public abstract class ActivityUnitConverterChildBinding extends ViewDataBinding {

    protected ActivityUnitConverterChildBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
