/*
 * Checks the membership purchase flow: the first product row shows id, name, type and both prices,
 * clicking it starts a pay screen showing the price, and the pay button only shows a dialog,
 * starting no activity and leaving the page open.
 */
package com.bravoro.transfer3.ui.mime.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravoro.transfer3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void productOpensPayPageAndPayOnlyShowsLoading() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Runs work posted during setup, so the list is bound to rows before getChildAt(0) is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((RecyclerView) vip.findViewById(R.id.rv_content)).getChildAt(0);
        assertEquals("1001", text(row, R.id.tvIdValue));
        assertEquals("月会员", text(row, R.id.TvNameValue));
        assertEquals("1", text(row, R.id.TvVipTypeValue));
        assertEquals("18.0", text(row, R.id.TvOriginalPriceeValue));
        assertEquals("18.0", text(row, R.id.TvPriceeValue));

        row.performClick();
        Intent intent = shadowOf(vip).getNextStartedActivity();
        // The captured intent builds the pay screen, so it carries whatever extras the row click
        // put in.
        VipPayActivity pay = Robolectric.buildActivity(VipPayActivity.class, intent).setup().get();
        assertEquals("18.0", text(pay.getWindow().getDecorView(), R.id.tvPrice));

        pay.findViewById(R.id.tvPay).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }
}
