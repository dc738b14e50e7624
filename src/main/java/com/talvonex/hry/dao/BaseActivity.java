package com.talvonex.hry.dao;

import android.os.Bundle;

import com.talvonex.hry.network.MQuery;

/**
 * Base of the screens that use the inherited mQuery.
 */
public abstract class BaseActivity extends BaseFramActivity {

    protected MQuery mQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mQuery = new MQuery(this);
        super.onCreate(savedInstanceState);
    }
}
