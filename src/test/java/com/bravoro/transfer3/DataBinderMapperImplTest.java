/*
 * Checks the generated data-binding classes against the layout resources by reflection. Each
 * R.layout field name is turned into a binding class name, and layouts with no matching Impl class
 * are skipped. The rest are inflated in a themed context and checked for their class and their
 * view fields.
 */
package com.bravoro.transfer3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /** Every data-binding layout inflates to its own Impl, with every bound view found. */
    @Test
    public void everyBoundLayoutInflatesToItsImplWithAllViews() throws Exception {
        // The app theme is applied so layouts that refer to theme attributes can inflate under
        // Robolectric.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            // Snake case to Pascal case: activity_main becomes ActivityMain, which is then looked
            // up as ActivityMainBindingImpl.
            StringBuilder name = new StringBuilder();
            for (String part : layout.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> impl;
            try {
                impl = Class.forName("com.bravoro.transfer3.databinding." + name + "BindingImpl");
            } catch (ClassNotFoundException notBound) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout.getInt(null), null, false);
            assertEquals(impl, binding.getClass());
            // The view fields are declared on the generated abstract binding, the Impl's
            // superclass, so that is where they are read.
            for (Field field : impl.getSuperclass().getDeclaredFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(layout.getName() + "." + field.getName(), field.get(binding));
                }
            }
            bound++;
        }
        // The exact count fails the test whenever a bound layout is added or removed without this
        // number changing with it.
        assertEquals(26, bound);
    }
}
