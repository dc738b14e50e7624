package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout (its support release is not served): one tab per
 * page of a ViewPager, linked both ways, the selected one marked by an indicator line and its text.
 */
public class SlidingTabLayout extends LinearLayout {

    private final Paint mIndicatorPaint = new Paint();
    private ViewPager mViewPager;
    private int mTextSelectColor = Color.BLACK;

    /**
     * Here attrs go only to LinearLayout; the library also reads its own tab, text and indicator
     * attributes from them.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(Color.BLACK);
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Tabs here are bare TextViews added directly to this view; the library inflates tab
            // layouts into a scrolling inner container.
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == mViewPager.getCurrentItem() ? mTextSelectColor : Color.GRAY);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mViewPager != null && mViewPager.getCurrentItem() < getChildCount()) {
            View tab = getChildAt(mViewPager.getCurrentItem());
            float height = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
