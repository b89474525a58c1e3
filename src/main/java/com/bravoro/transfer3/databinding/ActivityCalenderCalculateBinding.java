/*
 * Holds the tab layout, the pager and the back image of the calender_calculate layout as final
 * fields. It declares no bindable variable, so there is nothing to rebind beyond the first pass.
 */
package com.bravoro.transfer3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_calender_calculate; the subclass supplies them from the mapped bindings array.
 */
public abstract class ActivityCalenderCalculateBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout calenderTabLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 calenderViewpager2;
    @NonNull
    public final android.widget.ImageView imgBack;

    /**
     * The parameter order is fixed: tab layout, pager, back image. It matches the casts in the
     * subclass.
     */
    protected ActivityCalenderCalculateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout calenderTabLayout
        , androidx.viewpager2.widget.ViewPager2 calenderViewpager2
        , android.widget.ImageView imgBack
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calenderTabLayout = calenderTabLayout;
        this.calenderViewpager2 = calenderViewpager2;
        this.imgBack = imgBack;
    }
}
