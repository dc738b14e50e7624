/*
 * Checks, for three screens built fully under Robolectric, that tapping the back control finishes
 * the screen.
 */
package com.talvonex.hry.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvonex.hry.R;
import com.talvonex.hry.ui.special.SpecialMerchandiseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackTest {

    private static void assertBackCloses(Class<? extends Activity> screen, int back) {
        // setup runs create, start, resume and visible, so click listeners set during creation are
        // in place before the tap.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(back).performClick();
        // The screen's class name is the failure message, which shows which of the three screens
        // failed.
        assertTrue(screen.getSimpleName(), activity.isFinishing());
    }

    @Test
    public void eachScreensBackControlClosesIt() {
        assertBackCloses(BlockTransferActivity.class, R.id.back);
        assertBackCloses(IntegralTurnOutActivity.class, R.id.back);
        // This screen's back control has the id iv_back, not back.
        assertBackCloses(SpecialMerchandiseActivity.class, R.id.iv_back);
    }
}
