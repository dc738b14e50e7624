package com.talvonex.hry.permission;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context sContext;

    /** Called once by the app with its application context. */
    public static void init(Context context) {
        sContext = context;
    }

    public static void showLongToast(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_LONG).show();
    }
}
