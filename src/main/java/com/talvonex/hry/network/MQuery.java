package com.talvonex.hry.network;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Picks a view of the activity by id and acts on it; each call returns this for chaining.
 */
public class MQuery {

    private final Activity mActivity;
    private View mView;

    public MQuery(Activity activity) {
        mActivity = activity;
    }

    public MQuery id(int id) {
        mView = mActivity.findViewById(id);
        return this;
    }

    public MQuery clicked(View.OnClickListener listener) {
        mView.setOnClickListener(listener);
        return this;
    }

    public MQuery text(String text) {
        ((TextView) mView).setText(text);
        return this;
    }

    public MQuery text(int id, String text) {
        return id(id).text(text);
    }

    public NetAccess request() {
        return new NetAccess(mActivity);
    }
}
