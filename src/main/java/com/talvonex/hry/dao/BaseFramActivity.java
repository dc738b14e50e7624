package com.talvonex.hry.dao;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen: onCreate calls createActivity, initData and initView in that order.
 */
public abstract class BaseFramActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivity(savedInstanceState);
        initData();
        initView();
    }

    public abstract void createActivity(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initView();
}
