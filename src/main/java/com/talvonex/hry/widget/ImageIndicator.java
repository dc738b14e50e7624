/*
 * Behaves as a plain ImageView; only the Context constructor is declared.
 */
package com.talvonex.hry.widget;

import android.content.Context;
import android.widget.ImageView;

public class ImageIndicator extends ImageView {

    public ImageIndicator(Context context) {
        super(context);
    }
}
