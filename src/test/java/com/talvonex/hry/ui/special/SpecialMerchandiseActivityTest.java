/*
 * Checks the special merchandise screen after it loads: the title bar padded by the status bar
 * height, three custom tabs of equal width, and tabs and pager following each other with their
 * text colors and the shadow image.
 */
package com.talvonex.hry.ui.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonex.hry.R;
import com.talvonex.hry.Wait;
import com.talvonex.hry.utils.ScreenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialMerchandiseActivityTest {

    /**
     * The label sits inside each tab's custom view, so its color is read from tv_special_tab
     * there.
     */
    private static int textColor(TabLayout tabs, int position) {
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.tv_special_tab)).getCurrentTextColor();
    }

    @Test
    public void goodsRowTabsAndPagesFollowEachOther() throws InterruptedException {
        SpecialMerchandiseActivity activity = Robolectric.buildActivity(SpecialMerchandiseActivity.class).setup().get();
        // The tab row is not in the view tree right after setup, so it is polled for until it
        // exists.
        Wait.until(() -> activity.findViewById(R.id.tl_special) != null);
        TabLayout tabs = activity.findViewById(R.id.tl_special);
        ViewPager pager = activity.findViewById(R.id.vp_special_goods);
        ImageView shadow = activity.findViewById(R.id.iv_tab_shadow);
        int statusBar = ScreenUtil.getStateHeight(activity);
        assertTrue(statusBar > 0);
        // The title bar's top padding must equal the status bar height, so the title sits below
        // the translucent bar.
        assertEquals(statusBar, activity.findViewById(R.id.rl_special_title).getPaddingTop());
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // Each tab's container is its custom view's parent and must be a third of the screen
            // wide, with integer division: a 1080 px screen gives 360 per tab.
            assertEquals(ScreenUtil.getScreenWidth(activity) / 3, ((View) tabs.getTabAt(i).getCustomView().getParent()).getWidth());
        }

        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        Wait.until(() -> pager.getCurrentItem() == 2);
        assertEquals(Color.WHITE, textColor(tabs, 2));
        assertEquals(Color.BLACK, textColor(tabs, 0));
        // getCreatedFromResId tells which drawable resource the shadow image was set from, here
        // the selected-tab image.
        assertEquals(R.drawable.integral_tab_select, shadowOf(shadow.getDrawable()).getCreatedFromResId());

        // Setting the pager selects the matching tab, turns its text white and returns the
        // previous tab to black.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(Color.WHITE, textColor(tabs, 1));
        assertEquals(Color.BLACK, textColor(tabs, 2));
    }
}
