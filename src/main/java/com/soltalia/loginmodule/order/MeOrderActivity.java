/*
 * Shows the user's orders in five tabs, one OrderFragment per order status, under a MagicIndicator
 * tab strip bound to a ViewPager. initView looks up the views and reads the starting tab index.
 * The first onResume builds the pager through initPager, so initView must have run before it.
 * Later resumes, a fragment's status-change callback and an activity result of 2 all call refresh
 * on every fragment instead of rebuilding. The right title text opens a routed web view for order
 * queries.
 */
package com.soltalia.loginmodule.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import router.RouterHelper;
import app.route.AdTracker;
import app.glide.ServerConfig;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/memberCenter/order/Activity")
public class MeOrderActivity extends BaseActivity implements OrderFragment.OrderStatusChangeListener {

    private ViewPager viewPager;
    @Autowired(name = "select_index")
    int selectedIndex = 0;
    private CommonNavigator navigator;
    private MagicIndicator magicIndicator;
    /**
     * Null until the first onResume. The null checks elsewhere depend on this. Every element is
     * cast to OrderFragment, so only OrderFragments may be added.
     */
    private List<CoreKotFragment> fragments;

    private LTPagerAdapter pagerAdapter;
    private boolean pendingRefresh = false;

    /**
     * Parallel to statusKeys by index: tab 1 "待付款" gets key "OBLIGATION". initPager indexes
     * statusKeys with titles' indices, so statusKeys needs at least as many entries as titles.
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成"};
    private String[] statusKeys = {"ALL", "OBLIGATION", "DELIVEREDING", "DELIVERY", "COMPLETE"};

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onOrderStatusChanged() {
        // A callback that arrives before the pager exists does nothing.
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                ((OrderFragment) fragments.get(i)).refresh();
            }
        }
    }

    @Override
    protected void initView() {
        showTitleLeftBack();
        // Reads "select_index", the extra every caller sends; the injected value is the default.
        selectedIndex = getIntent().getIntExtra("select_index", selectedIndex);
        magicIndicator = findViewById(R.id.order_magic);
        viewPager = findViewById(R.id.order_viewpager);
        setTitleRightText("订单查询");
        setTitleText("我的订单");
        setStatusBarColorFromView(titleLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code 2 asks every tab to reload its orders
        if (resultCode == 2) {
            if (fragments != null) {
                for (int i = 0; i < fragments.size(); i++) {
                    ((OrderFragment) fragments.get(i)).refresh();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "订单页", "");

        // The first resume creates the tabs. Every later resume refreshes the existing fragments
        // so their lists reload.
        if (fragments == null) {
            initPager();
        } else {
            for (int i = 0; i < fragments.size(); i++) {
                ((OrderFragment) fragments.get(i)).refresh();
            }
        }
    }

    @Override
    protected void initListener() {
        // Pressing the right title text goes through onRefundQueryClick, which applies the click
        // check.
        titleRightText.setOnClickListener(view -> onRefundQueryClick(view));
    }

    private void initPager() {
        fragments = new ArrayList<>();
        List<CharSequence> tabTitles = new ArrayList<>();
        // Builds one fragment per title and registers this activity as its listener, so a change
        // in any tab refreshes all tabs through onOrderStatusChanged.
        for (int i = 0; i < this.titles.length; i++) {
            OrderFragment fragment = new OrderFragment();
            fragment.setOrderType(statusKeys[i]);
            fragment.setStatusListener(this);
            fragments.add(fragment);
            tabTitles.add(this.titles[i]);
        }
        pagerAdapter = new LTPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        // A limit equal to the tab count keeps all five pages loaded instead of dropping pages
        // that are off screen.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(pagerAdapter);
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 0 tabs if titles is null, rather than throwing.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(MeOrderActivity.this, R.color.color_red_cf));
                indicator.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dp_10));
                indicator.setRoundRadius(getResources().getDimensionPixelSize(R.dimen.dp_4));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                // Splits the screen width evenly among up to five tabs. For example, a 1080 px
                // screen with 5 titles gives 216 px per tab. With more than five titles, each tab
                // is still one fifth of the width.
                titleView.setWidth(ScreenUtil.getScreenWidth(MeOrderActivity.this) / (titles.length <= 5 ? titles.length : 5));
                titleView.setMinScale(0.9f);
                // The sp_16 dimension comes back in pixels. Dividing it by the scale density turns
                // it back into the unit setTextSize(float) expects. For example, 48 px at 3.0
                // gives 16.
                titleView.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_16) / TCSystemUtil.getScaleDensity(MeOrderActivity.this));
                titleView.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_32));
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#FF0036"));
                titleView.setOnClickListener(view -> selectPage(index, view));
                return titleView;
            }

            private void selectPage(int index, View view) {
                // A tapped tab makes the pager visible and moves it to that page. The indicator
                // follows through the ViewPagerHelper binding.
                viewPager.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(index);
            }
        });

        magicIndicator.setNavigator(navigator);
        // The title container is only available after setNavigator has attached the navigator, so
        // this must come after that call.
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15.0));
        // Links pager scrolling to the indicator so both stay on the same tab.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Applied after binding so the indicator shows the starting tab too.
        viewPager.setCurrentItem(selectedIndex);
    }

    private void onRefundQueryClick(View view) {
        // Navigates only when BtnClickUtil.isFastClick returns true for this view.
        if (BtnClickUtil.isFastClick(this, titleRightText)) {
            // The web view route receives the full query URL, built from the configured base URL
            // plus "refundGoods/orderQuery".
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getBaseUrl() + "refundGoods/orderQuery")
                    .navigation();
        }
    }
}
