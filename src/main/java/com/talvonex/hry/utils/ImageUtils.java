package com.talvonex.hry.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.talvonex.hry.App;

/**
 * Loads images by URL through the app's request queue, or sets them from drawables.
 */
public class ImageUtils {

    public static void setImage(Context context, String url, ImageView imageView) {
        load(url, imageView::setImageBitmap);
    }

    public static void setImage(Context context, int drawableRes, ImageView imageView) {
        imageView.setImageResource(drawableRes);
    }

    /** Sets the image as the view's background; a null url leaves the view as it is. */
    public static void setViewBg(Context context, String url, View view) {
        if (url == null) {
            return;
        }
        load(url, bitmap -> view.setBackground(new BitmapDrawable(context.getResources(), bitmap)));
    }

    private static void load(String url, Response.Listener<Bitmap> listener) {
        App.getQueue().add(new ImageRequest(url, listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE,
                Bitmap.Config.ARGB_8888, null));
    }
}
