package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_unit_conversion; the subclass supplies them from the mapped bindings array.
 */
public abstract class ActivityUnitConversionBinding extends ViewDataBinding {

    protected ActivityUnitConversionBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
