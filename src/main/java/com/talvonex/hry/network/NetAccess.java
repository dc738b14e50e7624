package com.talvonex.hry.network;

import android.app.Activity;
import android.app.ProgressDialog;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talvonex.hry.App;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One request: its form params, its flag and whether a progress dialog shows while it runs.
 */
public class NetAccess {

    private final Activity mActivity;
    private Map<String, String> mParams = new HashMap<>();
    private String mFlag;
    private boolean mShowDialog;

    public NetAccess(Activity activity) {
        mActivity = activity;
    }

    public NetAccess setParams2(Map<String, String> params) {
        mParams = params;
        return this;
    }

    public NetAccess setFlag(String flag) {
        mFlag = flag;
        return this;
    }

    public NetAccess showDialog(boolean showDialog) {
        mShowDialog = showDialog;
        return this;
    }

    /**
     * Posts the params as a form; a param without a value is left out. The listener hears the
     * answer on the main thread.
     */
    public void byPost(String url, NetAccessListener listener) {
        mParams.values().removeAll(Collections.singleton(null));
        ProgressDialog dialog = mShowDialog ? ProgressDialog.show(mActivity, null, "加载中…") : null;
        App.getQueue().add(new StringRequest(Request.Method.POST, url, response -> {
            dismiss(dialog);
            listener.onAccessComplete(true, response, null, mFlag);
        }, error -> {
            dismiss(dialog);
            listener.onAccessComplete(false, null, error, mFlag);
        }) {
            @Override
            protected Map<String, String> getParams() {
                return mParams;
            }
        });
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface NetAccessListener {
        void onAccessComplete(boolean success, String object, VolleyError error, String flag);
    }
}
