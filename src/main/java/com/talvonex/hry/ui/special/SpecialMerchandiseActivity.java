/*
 * Shows a screen with a translucent status bar, a back button and a vertical RecyclerView driven
 * by a multi-type adapter. createActivity must run before initView, because initView uses the
 * MQuery helper and the views that createActivity sets up. initView seeds the list with a single
 * bean of type 3, so the adapter binds only the goods section. That section builds a three-tab
 * TabLayout and a ViewPager of fragments, and links the two in both directions. An extra tab
 * listener recolours the tab labels and swaps a shared shadow image whenever the selection
 * changes.
 */
package com.talvonex.hry.ui.special;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseFramTranslationActivity;
import com.talvonex.hry.enty.SpecialMerchandiseBean;
import com.talvonex.hry.network.MQuery;
import com.talvonex.hry.utils.ImageUtils;
import com.talvonex.hry.utils.ScreenUtil;
import com.talvonex.hry.utils.StatusBarUtils;
import com.talvonex.hry.widget.ImageIndicator;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SpecialMerchandiseActivity extends BaseFramTranslationActivity implements View.OnClickListener {

    /**
     * Backs the adapter. Each bean's item type picks the layout registered in the adapter
     * constructor.
     */
    private List<SpecialMerchandiseBean> mMerchandiseBeanList = new ArrayList<>();
    private SpecialMerchandiseAdapter mAdapter;
    private MQuery mQuery;
    private RecyclerView mRvSpecial;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // Created here because initView relies on it to bind the back button's click handler.
        mQuery = new MQuery(this);
        setContentView(R.layout.activity_special_merchandise);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        StatusBarUtils.setStateBarTranslation(this);
        // The padding is applied only on API 19 and above, where the status bar can be
        // translucent. It pushes the title bar down by the status bar height so the title is not
        // drawn under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout mRlTitle = findViewById(R.id.rl_special_title);
            mRlTitle.setPadding(0, ScreenUtil.getStateHeight(this), 0, 0);
        }
        mQuery.id(R.id.iv_back).clicked(this);
        mRvSpecial = findViewById(R.id.rv_special);
        mRvSpecial.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The only row added is type 3, so only the tab-and-pager section appears. Banner and
        // recommend rows appear only if beans of types 0 to 2 are added.
        SpecialMerchandiseBean bean = new SpecialMerchandiseBean();
        bean.setItemType(3);
        mMerchandiseBeanList.add(bean);
        mAdapter = new SpecialMerchandiseAdapter(mMerchandiseBeanList, this);
        mRvSpecial.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it closes the screen. Any other clicked view is
        // ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void getViewMessage() {
    }

    /**
     * Maps item-type codes 0 to 3 to row layouts. Types 1 and 2 share one layout, and an
     * unregistered type has no layout here.
     */
    private class SpecialMerchandiseAdapter extends BaseMultiItemQuickAdapter<SpecialMerchandiseBean, BaseViewHolder> {
        private Activity mActivity;

        public SpecialMerchandiseAdapter(List<SpecialMerchandiseBean> data, Activity activity) {
            super(data);
            this.mActivity = activity;
            addItemType(0, R.layout.item_special_banner);
            addItemType(1, R.layout.item_special_first_recommend);
            addItemType(2, R.layout.item_special_first_recommend);
            addItemType(3, R.layout.item_special_goods);

        }

        @Override
        protected void convert(BaseViewHolder helper, SpecialMerchandiseBean item) {
            // Dispatches on the registered item type. Types 1 and 2 get no extra binding beyond
            // their inflated layout.
            switch (helper.getItemViewType()) {
                case 3:
                    TabLayout mTbGoods = helper.getView(R.id.tl_special);
                    mTbGoods.setTabMode(TabLayout.MODE_SCROLLABLE);
                    ViewPager mVpGoods = helper.getView(R.id.vp_special_goods);
                    ImageIndicator mImgIndicator = new ImageIndicator(SpecialMerchandiseActivity.this);
                    List<Fragment> mFragmentList = new ArrayList<>();
                    // Builds three tabs and three fragments in the same order, so tab i drives
                    // page i. Each custom tab view is one third of the screen width, for example
                    // 360 px each on a 1080 px wide screen.
                    for (int i = 0; i < 3; i++) {
                        TabLayout.Tab tab = mTbGoods.newTab();
                        SpecialGoodsFragment fragment = new SpecialGoodsFragment();
                        View view = LayoutInflater.from(mActivity).inflate(R.layout.tab_special, null);
                        RelativeLayout mRl = view.findViewById(R.id.rl_special_all);
                        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
                        params.width = ScreenUtil.getScreenWidth(SpecialMerchandiseActivity.this) / 3;
                        mRl.setLayoutParams(params);
                        tab.setCustomView(view);
                        mTbGoods.addTab(tab);
                        mFragmentList.add(fragment);
                    }
                    // Uses the activity's support fragment manager, so the fragments are hosted by
                    // the activity rather than by the RecyclerView row.
                    mVpGoods.setAdapter(new GoodsFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
                    // These two listeners keep the pager and tabs in step both ways: swiping
                    // selects the matching tab, and tapping a tab scrolls the pager.
                    mVpGoods.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTbGoods));
                    mTbGoods.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mVpGoods));
                    // Turns the selected tab's label white and the others black. Tabs without a
                    // custom view are skipped.
                    mTbGoods.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            View v = tab.getCustomView();
                            if (v != null) {
                                TextView textView = v.findViewById(R.id.tv_special_tab);
                                textView.setTextColor(Color.WHITE);
                                // iv_tab_shadow is a single view in the row, not one per tab.
                                // TabLayout reports the old tab as unselected before reporting the
                                // new one as selected, so the selected drawable is the one that
                                // stays.
                                ImageUtils.setImage(SpecialMerchandiseActivity.this, R.drawable.integral_tab_select,
                                        helper.getView(R.id.iv_tab_shadow));
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            View v = tab.getCustomView();
                            if (v != null) {
                                TextView textView = v.findViewById(R.id.tv_special_tab);
                                textView.setTextColor(Color.BLACK);
                                ImageUtils.setImage(SpecialMerchandiseActivity.this, R.drawable.integral_tab_unselect,
                                        helper.getView(R.id.iv_tab_shadow));
                            }
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    break;
                case 0:
                    MZBannerView banner = helper.getView(R.id.banner_special);
                    break;
            }
        }

        /**
         * Serves pre-built fragment instances from a fixed list. The page count equals the list
         * size, which is three here.
         */
        private class GoodsFragmentPagerAdapter extends FragmentPagerAdapter {
            private List<Fragment> mFragmentList;
            public GoodsFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
                super(fm);
                this.mFragmentList = fragmentList;
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        }

        /**
         * Supplies the banner pages for MZBannerView, inflating the banner item layout once for
         * each page view.
         */
        private class BannerViewHolder implements MZViewHolder<SpecialMerchandiseBean> {

            private ImageView mImageView;
            private TextView mTvTitle;
            private TextView mTvSecond;
            private LinearLayout mLlTop;

            @Override
            public View createView(Context context) {
                return View.inflate(context, R.layout.item_special_banner, null);
            }

            @Override
            public void onBind(Context context, int i, SpecialMerchandiseBean specialMerchandiseBean) {

            }
        }
    }
}
