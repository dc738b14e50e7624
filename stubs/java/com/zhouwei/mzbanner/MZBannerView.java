package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Stand-in for MZBannerView (its library is on no registry reached here): a plain view for layouts. */
public class MZBannerView extends RelativeLayout {

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
