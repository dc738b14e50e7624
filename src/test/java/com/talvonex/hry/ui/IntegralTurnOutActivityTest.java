/*
 * Checks that the transfer-out screen builds one tab per entry over a pager, and that tab taps and
 * page changes keep tabs and pages in step.
 */
package com.talvonex.hry.ui;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvonex.hry.R;
import com.talvonex.hry.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntegralTurnOutActivityTest {

    @Test
    public void oneTabAndPagePerEntryLinkedBothWays() throws InterruptedException {
        IntegralTurnOutActivity activity = Robolectric.buildActivity(IntegralTurnOutActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_integral);
        ViewPager pager = activity.findViewById(R.id.vp_integral);
        // The tabs are not there right after setup, so the test polls until three tab children
        // exist.
        Wait.until(() -> tabs.getChildCount() == 3);
        assertEquals("转到钱包", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("转到商城", ((TextView) tabs.getChildAt(2)).getText().toString());

        tabs.getChildAt(1).performClick();
        Wait.until(() -> pager.getCurrentItem() == 1);
        // The tag follows FragmentPagerAdapter's naming of page fragments by pager id and
        // position, so this finds page 1's fragment.
        TextView page = (TextView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_integral + ":1").getView();
        // Page 1 shows its entry's type as its text, here friend.
        assertEquals("friend", page.getText().toString());
        // The tab for the current page takes the select color, 0xFFE64A19.
        assertEquals(0xFFE64A19, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());

        // Moving the pager directly must recolor the tabs too.
        pager.setCurrentItem(2);
        assertEquals(0xFFE64A19, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
        // Both unselected tabs share one color, whatever the previous selection.
        assertEquals(((TextView) tabs.getChildAt(0)).getCurrentTextColor(),
                ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
    }
}
