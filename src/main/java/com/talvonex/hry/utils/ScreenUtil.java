/*
 * Reads screen measurements, in pixels, from the context's resources.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    /** The status bar's height in px. */
    public static int getStateHeight(Context context) {
        Resources resources = context.getResources();
        // Finds the platform's status_bar_height dimen by name; if none exists the id is 0 and
        // getDimensionPixelSize throws.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
