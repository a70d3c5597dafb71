/*
 * Hosts the after-sale order screen, reached through its route path: a ViewPager of three
 * AfterSaleOrderFragment pages with a MagicIndicator tab strip bound to it. initView finds the
 * indicator and the pager, the first onResume builds the pages and tabs, and each later resume
 * refreshes every page instead. The activity registers itself with each fragment, so a status
 * change reported by any page reloads all three lists, as does a result code of 2. Tapping the
 * title bar's right text opens a refund query web page through the router.
 */
package com.soltalia.loginmodule.order.after;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.base.CoreKotFragment;
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter;
import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.utils.ScreenUtil;
import com.evsazo.lwblibrary.utils.TCSystemUtil;
import com.evsazo.lwblibrary.utils.indictors.ScaleTransitionPagerTitleView;
import com.soltalia.loginmodule.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import app.glide.ServerConfig;
import app.route.AdTracker;
import router.RouterHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/memberCenter/saleOrder/Activity")
public class AfterSaleOrderActivity extends BaseActivity implements AfterSaleOrderFragment.OnOrderStatusChangeListener {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private CommonNavigator navigator;
    private LTPagerAdapter pagerAdapter;
    private List<CoreKotFragment> fragments;
    /**
     * titles and fragmentTypes are parallel arrays, so tab i shows titles[i] and its fragment gets
     * fragmentTypes[i] as its order type; the two must keep the same length.
     */
    private String[] titles = new String[]{"全部", "售后中", "售后完成"};
    private String[] fragmentTypes = new String[]{"1", "2", "3"};
    private boolean initialized = false;

    /**
     * This must run after initView has assigned magicIndicator and viewPager, and onResume calls
     * it only while fragments is still null, so it runs once.
     */
    private void initTabs() {
        fragments = new ArrayList<>();
        List<CharSequence> titleList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            AfterSaleOrderFragment fragment = new AfterSaleOrderFragment();
            fragment.setOrderType(fragmentTypes[i]);
            fragment.setOrderStatusChangeListener(this);
            fragments.add(fragment);
            titleList.add(titles[i]);
        }

        pagerAdapter = new LTPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        // Setting the limit to the page count keeps all three fragments retained while off screen.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(pagerAdapter);

        navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(AfterSaleOrderActivity.this, R.color.color_red_cf));
                indicator.setLineWidth(getResources().getDimensionPixelOffset(R.dimen.dp_10));
                indicator.setRoundRadius(getResources().getDimensionPixelOffset(R.dimen.dp_4));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                // Each tab gets an equal share of the screen width for up to five tabs. With three
                // titles on a 1080 px screen, each tab is 360 px wide; past five tabs, each still
                // gets a fifth.
                titleView.setWidth(ScreenUtil.getScreenWidth(AfterSaleOrderActivity.this)
                        / (titles.length <= 5 ? titles.length : 5));
                titleView.setMinScale(0.9f);
                // Dividing the pixel size of sp_16 by the scale density turns it back into a
                // scale-independent number; for example, 48 px at a scale density of 3 gives 16.
                titleView.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_16)
                        / TCSystemUtil.getScaleDensity(AfterSaleOrderActivity.this));
                titleView.setHeight(getResources().getDimensionPixelOffset(R.dimen.dp_32));
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#FF0036"));
                // The pager is made visible before switching in case it was hidden, and the tap
                // then selects that tab's page directly.
                titleView.setOnClickListener(v -> {
                    viewPager.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(index);
                });

                return titleView;
            }
        });
        magicIndicator.setNavigator(navigator);

        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(getResources().getDimensionPixelOffset(R.dimen.dp_15));

        // Binding passes the pager's scroll and selection events to the indicator, while tab taps
        // reach the pager through the click listeners set above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onClick(View v) {

    }

    private void openRefundQuery(View v) {
        // The fast-click check uses titleRightText instead of the view passed in, and the page URL
        // is the configured base URL followed by refundGoods/orderQuery.
        if (BtnClickUtil.isFastClick(AfterSaleOrderActivity.this, titleRightText)) {
            RouterHelper.getInstance()
                    .build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getBaseUrl() + "refundGoods/orderQuery")
                    .navigation();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_sale_order;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onOrderStatusChanged() {
        // Every page is reloaded, not only the one that reported the change. The cast holds
        // because initTabs adds only AfterSaleOrderFragment instances, and fragments is assigned
        // before any fragment receives this listener.
        for (int i = 0; i < fragments.size(); i++) {
            AfterSaleOrderFragment fragment = (AfterSaleOrderFragment) fragments.get(i);
            fragment.refresh();
        }
    }

    @Override
    protected void initView() {
        showTitleLeftBack();
        magicIndicator = findViewById(R.id.order_magic);
        viewPager = findViewById(R.id.order_viewpager);
        titleLayout.setBackgroundColor(Color.WHITE);
        setTitleText("售后单");

        setStatusBarColorFromView(titleLayout);
    }

    /**
     * 返回结果码为 2 时刷新全部列表
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragments is still null if a result arrives before the first onResume has built the
        // tabs, and then nothing is refreshed.
        if (resultCode == 2 && fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                AfterSaleOrderFragment fragment = (AfterSaleOrderFragment) fragments.get(i);
                fragment.refresh();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tracking event is sent on every resume, including the first.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "退款/售后列表", "");
        // The first resume builds the pages and tabs, and every later one reloads all three lists.
        if (fragments == null) {
            initTabs();
        } else {
            for (int i = 0; i < fragments.size(); i++) {
                AfterSaleOrderFragment fragment = (AfterSaleOrderFragment) fragments.get(i);
                fragment.refresh();
            }
        }
    }

    @Override
    protected void initListener() {
        // Taps on the title's right text go through openRefundQuery.
        titleRightText.setOnClickListener(v -> openRefundQuery(v));
    }
}
