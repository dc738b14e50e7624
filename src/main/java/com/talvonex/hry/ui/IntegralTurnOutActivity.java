/*
 * Builds a tabbed pager of transfer-out pages whose tabs come from the server. One request with
 * type zhuanchu returns a color and a list, and the list is parsed into IntegralTurnBean items.
 * Each item becomes a tab backed by an IntegralTurnOutFragment that is given that item's type.
 * onAccessComplete colors the tab layout and fills the pager that initView looked up.
 */
package com.talvonex.hry.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.flyco.tablayout.SlidingTabLayout;
import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseFramActivity;
import com.talvonex.hry.enty.IntegralTurnBean;
import com.talvonex.hry.fragment.blockcoin.IntegralTurnOutFragment;
import com.talvonex.hry.network.MQuery;
import com.talvonex.hry.network.NetAccess;
import com.talvonex.hry.network.NetResult;
import com.talvonex.hry.network.Urls;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralTurnOutActivity extends BaseFramActivity implements View.OnClickListener, NetAccess.NetAccessListener {

    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    private MQuery mQuery;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // The MQuery helper is created here because getViewMessage sends its request through it.
        mQuery = new MQuery(this);
        setContentView(R.layout.activity_integral);
    }

    @Override
    public void initData() {
        getViewMessage();
    }

    /**
     * type zhuanchu selects the data set; the reply comes back under the msg flag.
     */
    private void getViewMessage() {
        Map<String,String> map = new HashMap<>();
        map.put("type","zhuanchu");
        mQuery.request().setFlag("msg").setParams2(map).
                byPost(Urls.BLOCK_CURRENCY_TURN, this);
    }

    @Override
    public void initView() {
        mQuery.id(R.id.back).clicked(this);
        mQuery.text(R.id.tv_title,"转出");
        mQuery.text(R.id.right,"规则").clicked(this);

        mSlidingTabLayout = findViewById(R.id.stl_integral);
        mViewPager = findViewById(R.id.vp_integral);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        if (NetResult.isSuccess(this,success,object,error)) {
            if (flag.equals("msg")) {
                Logger.wtf(object);
                JSONObject jsonObject = JSON.parseObject(object).getJSONObject("data");
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                // The same color string, prefixed with #, sets both the indicator and the selected
                // tab text.
                mSlidingTabLayout.setIndicatorColor(Color.parseColor("#"+jsonObject.getString("color")));
                mSlidingTabLayout.setTextSelectColor(Color.parseColor("#"+jsonObject.getString("color")));
                // The array is turned back into JSON text and parsed again to get typed
                // IntegralTurnBean objects.
                mTurnBeanList = JSON.parseArray(jsonArray.toJSONString(),IntegralTurnBean.class);
                // A new adapter is built for each response, and setViewPager then makes the tabs
                // take their titles from it; an empty list gives no tabs.
                mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),mTurnBeanList));
                mSlidingTabLayout.setViewPager(mViewPager);
            }
        }
    }

    private List<IntegralTurnBean> mTurnBeanList;

    /**
     * Keeps the list it is given and maps each position to one bean: its title labels the tab, and
     * its type goes to the fragment.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<IntegralTurnBean> mList;

        public MyFragmentPagerAdapter(FragmentManager fm,List<IntegralTurnBean> list) {
            super(fm);
            mList = list;
        }

        /**
         * FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
         * each page gets a new fragment; its type is passed in the arguments bundle, which
         * survives recreation.
         */
        @Override
        public Fragment getItem(int position) {
            IntegralTurnOutFragment integralTurnOutFragment = new IntegralTurnOutFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type",mList.get(position).getType());
            integralTurnOutFragment.setArguments(bundle);
            return integralTurnOutFragment;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getTitle();
        }
    }
}
