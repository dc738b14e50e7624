package com.talvonex.hry;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.talvonex.hry.permission.ToastUtils;

/**
 * The app: one request queue for every screen, the context for ToastUtils, and the log adapter.
 */
public class App extends Application {

    private static RequestQueue sQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        sQueue = Volley.newRequestQueue(this);
        ToastUtils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static RequestQueue getQueue() {
        return sQueue;
    }
}
