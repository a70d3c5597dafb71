/*
 * Runs a promotional goods page whose layout and data depend on three inputs: whether a login
 * token exists, the boolean the server returns for SECKILL_BUY_TODAY, and the isNewSpecial route
 * flag. loadData launches checkIsNewer, which picks the layout variant and sets subjectId, then
 * starts the tab fetch in initTags, the banner fetch, the participant count, the countdown, the
 * winner records and the avatar strip. Only the isNewSpecial path builds the paged goods list,
 * through loadFirstPage and then loadMore. A Handler runs two repeating jobs: message 1 redraws
 * the countdown every second, and message 2 refreshes the participant count every five seconds
 * while data keeps coming back. Clicking a goods item stores it in mallGoodsBean and
 * userIconBeans, and both the WeChat login broadcast and a result code of 2 then open the detail
 * route with them.
 */
package com.altebex.my.maiye.active

import com.alibaba.android.arouter.launcher.ARouter
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.product.UserIconBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.ActivityUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.shared.MySharedPrences
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.dialog.HintDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.layout.PileAvertView
import com.evsazo.lwblibrary.widget.xbanner.CustomXBanner
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.view.LoadingFooter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.active.view.ActiveRecommendItemView
import com.altebex.my.maiye.dialog.TipDialogHelper
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import listener.GoodsListCallback
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.launch
import app.route.AdTracker
import api.ApiEndpoints
import app.mall.callback.MallGoodsUserIconsListener

@Route(path = "/qmyx/activity99/activity")
class Active99Activity : BaseActivity() {
    /**
     * Goods item last reported by the adapter's goods click listener in initListener. It stays
     * null until the first click, and both the login receiver and onActivityResult open the detail
     * route only when it is non-null.
     */
    internal var mallGoodsBean: MallGoodsBean? = null
    /**
     * Participant count view inside the inflated header. initPeopleData writes to it only on the
     * isNewSpecial layout; the other layout uses old_user_num_people instead.
     */
    private var numPeopleView: TextView? = null
    /**
     * Header sub-title image, looked up once in initView. checkIsNewer swaps its drawable for
     * whichever layout variant it picks.
     */
    private var subTitleImage: CustomImageView? = null
    /**
     * Inflated in initView and attached as the list header in initRecycleView, so initView has to
     * run before the isNewSpecial path of checkIsNewer builds the list.
     */
    private var headerView: View? = null
    /**
     * Login state seen at the previous onResume. It is null before the first resume, so that
     * resume only records the state and never triggers a reload.
     */
    private var isFinish: Boolean? = null
    /**
     * Set to true when there is no token; otherwise it is the inverse of the boolean returned for
     * SECKILL_BUY_TODAY. It picks the banner source, the tip dialog variant, the icon text, and
     * whether left_view clicks navigate.
     */
    private var isOldUser = false
    /**
     * Two-column vertical staggered grid, created in initRecycleView and installed on the goods
     * list.
     */
    private var manager: CustomStaggerGridLayoutManager? = null

    // Tab相关变量
    private var fragmentList: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null
    private var magicIndicator: net.lucode.hackware.magicindicator.FragmentContainerHelper? = null
    private var mNavigator: CommonNavigator? = null

    /**
     * Value of the route extra named "isNewSpecial", false when absent. The left_view click opens
     * this same route with it set to true, and checkIsNewer uses it to choose the paged-list
     * layout.
     */
    @JvmField
    @Autowired(name = "isNewSpecial")
    var isNewSpecial = false

    /**
     * Created by loadData. Before that it is null, and the ?. calls in the load callbacks skip it.
     */
    private var mallGoodsBeans: MutableList<BaseMallGoodsBean>? = null
    private var mRecyclerViewAdapter: LRecyclerViewAdapter? = null
    /**
     * Built on first use. Both the list adapter and the goods click listener in initListener share
     * this one instance.
     */
    private val goodsAdapter: MallLikeGoodsAdapter by lazy { MallLikeGoodsAdapter(this, "0") }

    /**
     * Listens for the WeChat login action registered in initView and unregistered in onDestroy. If
     * a goods item has already been chosen, it forwards that item and its icons to the detail
     * route, the same way onActivityResult does for result code 2.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            LogUtil.d("Active99Activity", "action=$action, mallGoodsBean=$mallGoodsBean")
            when (action) {
                WxApiHolder.loginAction -> if (mallGoodsBean != null) {
                    ARouter.getInstance().build("/qmyx/activity99Detail/activity")
                        .withParcelable("mallBean", mallGoodsBean)
                        .withParcelableArrayList("userIcons", userIconBeans)
                        .navigation()
                }
            }
        }
    }

    // 1: 倒计时刷新
    // 2: 参与活动人数刷新
    private val mTimerHandler: Handler = @SuppressLint("HandlerLeak") object : Handler() {
        // Every message goes to postTime. Pending messages are cleared in onDestroy, so neither
        // repeating job outlives the page.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            postTime(msg)
        }
    }
    /**
     * Next page number to request for the goods list. loadFirstPage resets it to 1, and it only
     * advances when a full page of 20 arrives. loadRecommendGoods also passes it to the plate
     * request for users who are not old users.
     */
    private var Num_Page = 1
    /**
     * Subject whose goods fill the paged list and whose winner records feed initDanmukuData.
     * checkIsNewer sets it to "230" or "233" before either load runs.
     */
    private var subjectId = "230"
    /**
     * Icons that travel with mallGoodsBean to the detail route; the goods click listener replaces
     * this list. The avatar strip built in loadUserIcons uses its own local list and does not
     * touch this field.
     */
    internal var userIconBeans: ArrayList<UserIconBean> = ArrayList<UserIconBean>()
    /**
     * Tab titles. initTags clears and refills this list, and the navigator adapter reads its size
     * and entries on demand.
     */
    private var mTitles: MutableList<CharSequence> = ArrayList()

    /**
     * Loads page 1 of subjectId and replaces the adapter contents with it. Whether paging
     * continues depends on the size of the page that comes back.
     */
    private fun loadFirstPage() {
        Num_Page = 1
        MallGoodsLoader.instance.loadSubjectGoodsList(this, subjectId, 1, object : GoodsListCallback {
            override fun onSuccess(loadedBeans: List<MallGoodsBean>) {
                // mallGoodsBeans mirrors what the adapter shows, so it is cleared here and
                // appended to in loadMore().
                mallGoodsBeans?.clear()
                for (i in loadedBeans.indices) {
                    // View type 21 is set on every bean before the adapter sees it, so first-page
                    // items are typed the same way as the items loadMore appends.
                    loadedBeans[i].setViewType(21)
                }
                mallGoodsBeans?.addAll(loadedBeans)
                goodsAdapter.replaceItems(loadedBeans)
                // A page shorter than 20 is taken as the last one. For example, 20 items move
                // Num_Page to 2 and turn on load-more, while 13 items mark the list as finished
                // and leave Num_Page at 1.
                if (loadedBeans.size < 20) {
                    findViewById<LRecyclerView>(R.id.recycleView)?.setNoMore(true)
                } else {
                    Num_Page++
                    findViewById<LRecyclerView>(R.id.recycleView)?.setLoadMoreEnabled(true)
                }
            }

            override fun onFinish() {}
            override fun onError(error: String) {
                // On failure, the list's network-error hook is pointed at this method, so a retry
                // from the footer reloads page 1.
                findViewById<LRecyclerView>(R.id.recycleView)?.setOnNetWorkErrorListener { loadFirstPage() }
            }
        })
    }

    /**
     * Configures the goods list with a two-column grid, a header, and a footer with loading text.
     * It runs on each isNewSpecial pass through checkIsNewer.
     */
    private fun initRecycleView() {
        findViewById<LRecyclerView>(R.id.recycleView)?.setPullRefreshEnabled(false)
        // Removes the decoration added by an earlier call first. Otherwise a second pass, after a
        // retry or after logging in, would stack another set of spacings.
        if (findViewById<LRecyclerView>(R.id.recycleView).itemDecorationCount > 0) {
            findViewById<LRecyclerView>(R.id.recycleView)?.removeItemDecorationAt(0)
        }
        val customGridItemDecoration = CustomGridItemDecoration(
            ScreenUtil.dp2px(this, 0f), 2, resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_8), resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_8)
        )
        // One header row is declared so the grid spacing treats the header view separately from
        // the goods cells.
        customGridItemDecoration.setHeaderCount(1)
        manager = CustomStaggerGridLayoutManager(this, 2, LinearLayout.VERTICAL)
        manager!!.setAutoMeasureEnabled(true)
        findViewById<LRecyclerView>(R.id.recycleView)?.addItemDecoration(customGridItemDecoration)
        findViewById<LRecyclerView>(R.id.recycleView)?.setLayoutManager(manager)
        mRecyclerViewAdapter = LRecyclerViewAdapter(goodsAdapter)
        // The header is the view inflated in initView, so headerView must already be set at this
        // point.
        mRecyclerViewAdapter!!.addHeaderView(headerView)
        findViewById<LRecyclerView>(R.id.recycleView)?.setAdapter(mRecyclerViewAdapter)
        val footer = LoadingFooter(this)
        footer.setLoadingHint("加载中...")
        footer.setHintTextColor(cn.jiguang.imui.R.color.color_99)
        footer.setNoMoreHint("已到底部")
        footer.setNoNetWorkHint("加载失败")
        // Installs the footer that shows the loading, end-of-list and failure hints driven by
        // setNoMore and the load callbacks.
        findViewById<LRecyclerView>(R.id.recycleView)?.setLoadMoreFooter(footer, true)
    }

    private fun initListView2() {
        // Assumes the app bar's behavior is a CustomBehavior; the !! throws if the layout attaches
        // a different one. The drag callback always returns true, so the bar can always be
        // dragged.
        val layoutParams = findViewById<AppBarLayout>(R.id.bt_appbar_layout)?.getLayoutParams() as CoordinatorLayout.LayoutParams
        (layoutParams.behavior as CustomBehavior?)!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            // 是否可以拖拽
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
        // initTags suspends until the plate request returns, so the banner load starts only after
        // the tabs and pager are in place.
        lifecycleScope.launch {
            initTags()
            loadRecommendGoods()
        }
    }

    /**
     * Builds the tab strip from mTitles, binds it to the ViewPager, and hides the strip when there
     * is at most one tab.
     */
    private fun initMagicIndicator() {
        mNavigator = CommonNavigator(this)
        mNavigator!!.setAdapter(object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                // load custom layout
                commonPagerTitleView.setContentView(R.layout.tab_activity_99)
                val titleText = commonPagerTitleView.findViewById<TextView>(R.id.title)
                titleText.text = mTitles[index]
                var layoutParams: LinearLayout.LayoutParams? = null
                // With four tabs or fewer, each tab gets an equal share of the screen width after
                // removing 20dp and 10dp per gap. For example, if the screen is 1080px wide, 20dp
                // is 60px and 10dp is 30px, then three tabs get (1080 - 60 - 60) / 3 = 320px each.
                // With more than four tabs, each one wraps its text.
                if (mTitles.size <= 4) {
                    val itemWidth = (ScreenUtil.getScreenWidth(this@Active99Activity) - ScreenUtil.dp2px(this@Active99Activity, 20f) - (ScreenUtil.dp2px(this@Active99Activity, 10f) * (mTitles.size - 1))) / mTitles.size
                    layoutParams = LinearLayout.LayoutParams(itemWidth, ScreenUtil.dp2px(this@Active99Activity, 23f))
                } else {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dp2px(this@Active99Activity, 23f))
                }
                layoutParams.topMargin = ScreenUtil.dp2px(this@Active99Activity, 4f)
                // The first tab starts out selected and is the only one with a leading margin.
                // Every tab gets the trailing margin, so the gaps add up to the ones subtracted in
                // the width formula.
                if (index == 0) {
                    titleText?.isSelected = true
                    layoutParams.marginStart = ScreenUtil.dp2px(this@Active99Activity, 10f)
                }
                layoutParams.marginEnd = ScreenUtil.dp2px(this@Active99Activity, 10f)
                titleText.layoutParams = layoutParams

                // click event
                commonPagerTitleView.setOnClickListener {
                    // Tapping a title makes the pager visible and switches to that page. The
                    // ViewPagerHelper binding below then moves the selection back onto the strip.
                    findViewById<ViewPager>(R.id.viewpager)!!.setVisibility(View.VISIBLE)
                    findViewById<ViewPager>(R.id.viewpager)!!.setCurrentItem(index)
                }

                // OnPagerTitleChangeListener
                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // Selected state is kept only as the text view's isSelected flag; any visual
                    // change for selection is left to the tab layout.
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.isSelected = true
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.isSelected = false
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                })
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setColors(Color.parseColor("#E8333C"))
                indicator.setLineHeight(ScreenUtil.dp2px(this@Active99Activity, 0f).toFloat())
                indicator.setRoundRadius(ScreenUtil.dp2px(this@Active99Activity, 2f).toFloat())
                indicator.setLineWidth(ScreenUtil.dp2px(this@Active99Activity, 20f).toFloat())
                indicator.setStartInterpolator(AccelerateInterpolator())
                return indicator
            }

            override fun getCount(): Int {
                return mTitles.size
            }
        })
        // Reselect-on-layout is turned off right after the navigator is attached, so a relayout of
        // the strip does not reselect a tab by itself.
        findViewById<MagicIndicator>(R.id.magicIndicator)!!.setNavigator(mNavigator)
        (findViewById<MagicIndicator>(R.id.magicIndicator)!!.getNavigator() as CommonNavigator).setReselectWhenLayout(false)

        magicIndicator = net.lucode.hackware.magicindicator.FragmentContainerHelper(findViewById<MagicIndicator>(R.id.magicIndicator))

        // Links page scroll and selection events from the ViewPager to the strip, so swipes and
        // tab taps stay in step.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magicIndicator), findViewById<ViewPager>(R.id.viewpager))

        // A single tab, or none, leaves the strip hidden, and the page then shows the pager
        // without tabs.
        if (mTitles.size > 1) {
            findViewById<FrameLayout>(R.id.magicIndicator)?.setVisibility(View.VISIBLE)
        } else {
            findViewById<FrameLayout>(R.id.magicIndicator)?.setVisibility(View.GONE)
        }
    }

    /**
     * Shows the time left until the next local midnight, measured against
     * DateUtils.getServiceSystemTime rather than the device clock. The result goes to either the
     * new-layout or the old-layout digit views.
     */
    private fun updateCountdown() {
        val instance = Calendar.getInstance()
        instance[Calendar.DAY_OF_YEAR] = instance[Calendar.DAY_OF_YEAR] + 0
        // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the following day. For
        // example, at 21:30 the target is 02:30 hours away.
        instance[Calendar.HOUR_OF_DAY] = 24
        instance[Calendar.MINUTE] = 0
        instance[Calendar.SECOND] = 0
        instance[Calendar.MILLISECOND] = 0
        val time = instance.timeInMillis - DateUtils.getServiceSystemTime()
        // The formatted duration is split on ":" and its first three parts fill the hour, minute
        // and second slots, in that order.
        val time_list = DateUtils.getHMSmTime(time).split(":")
        if (isNewSpecial) {
            findViewById<TextView>(R.id.time_hour)?.text = time_list[0]
            findViewById<TextView>(R.id.time_hour2)?.text = time_list[1]
            findViewById<TextView>(R.id.time_hour3)?.text = time_list[2]
        } else {
            findViewById<TextView>(R.id.old_user_time_hour)?.text = time_list[0]
            findViewById<TextView>(R.id.old_user_time_hour2)?.text = time_list[1]
            findViewById<TextView>(R.id.old_user_time_hour3)?.text = time_list[2]
        }
    }

    /**
     * Fetches the participant count and writes it to the view for the current layout and to the
     * abbreviated label. The next refresh is queued only when the response has data.
     */
    private suspend fun initPeopleData() {
        val json = Api.getInstance(this).getByUrl<JSONObject>(ApiEndpoints.SECKILL_PARTICIPANT_COUNT, JSONObject::class.java)
        if (json?.getString("data") != null) {
            if (isNewSpecial) {
                numPeopleView?.setText(json.getString("data"))
            } else {
                findViewById<TextView>(R.id.old_user_num_people)?.setText(json.getString("data"))
            }
            // The count is divided by 10000 with integer division. For example, "123456" becomes
            // "12万人参与". This step throws if data is not an integer string.
            findViewById<TextView>(R.id.icon_num_txt)?.text = ((json.getString("data")
                .toInt()) / 10000).toString() + "万人参与"
            // Queues message 2 after five seconds, and postTime calls this method again. A
            // response without data ends the refresh chain.
            mTimerHandler.sendEmptyMessageDelayed(2, 5000L)
        }
    }

    /**
     * Clears the banner, then loads recommended goods from a source chosen by isOldUser. The
     * recommend section is shown only when that load returns at least one item.
     */
    private fun loadRecommendGoods() {
        findViewById<CustomXBanner>(R.id.msLayout).removeAllViews()
        if (isOldUser) {
            // Old users get page 1 of subject "230". Other users get the plate request instead,
            // which passes the current Num_Page.
            MallGoodsLoader.instance.loadSubjectGoodsList(this, "230", 1, object : GoodsListCallback {
                override fun onSuccess(loadedBeans: List<MallGoodsBean>) {
                    setupBanner(loadedBeans)
                    if (loadedBeans.isNotEmpty()) {
                        findViewById<RelativeLayout>(R.id.recommend_view)?.visible()
                    } else {
                        findViewById<RelativeLayout>(R.id.recommend_view)?.gone()
                    }
                }

                override fun onFinish() {}
                override fun onError(error: String) {}
            })
        } else {
            MallGoodsLoader.instance.loadPlateSubjectGoods(this, "248", "219", Num_Page, object : GoodsListCallback {
                override fun onSuccess(loadedBeans: List<MallGoodsBean>) {
                    LogUtil.d("## " + loadedBeans.size)
                    setupBanner(loadedBeans)
                    if (loadedBeans.isNotEmpty()) {
                        findViewById<RelativeLayout>(R.id.recommend_view)?.visible()
                    } else {
                        findViewById<RelativeLayout>(R.id.recommend_view)?.gone()
                    }
                }

                override fun onFinish() {}
                override fun onError(error: String) {}
            })
        }
    }

    /**
     * Binds each banner page to the goods bean at the same position in goodsBeans. The second
     * argument to bindData is true for users who are not old users.
     */
    private fun setupBanner(goodsBeans: List<MallGoodsBean>) {
        LogUtil.d("==mallGoodsBeans1:" + goodsBeans.size)
        findViewById<CustomXBanner>(R.id.msLayout)?.loadImage { banner, model, view, position ->
            val bean: MallGoodsBean = goodsBeans[position]
            LogUtil.d("==mallGoodsBeans2:" + goodsBeans.size)
            val recommendItemView: ActiveRecommendItemView = view.findViewById(R.id.bt_activity_activerecommendItemView)
            recommendItemView.bindData(bean, !isOldUser)
        }
        findViewById<CustomXBanner>(R.id.msLayout)?.setIsClipChildrenMode(true)
        // Setting the data makes the banner inflate the item layout once per bean and call the
        // loadImage binder registered above.
        findViewById<CustomXBanner>(R.id.msLayout)?.setBannerData(R.layout.item_activity_99_recommend, goodsBeans)
    }

    /**
     * Fetches subject 233 and turns each plate of its first entry into a tab title plus an
     * Active99Fragment that carries the plate's id and subjectId. It then rebuilds the pager
     * adapter.
     */
    private suspend fun initTags() {
        fragmentList = ArrayList()
        mTitles.clear()
        val params = LHttpParams()
        params.put("id", 233)
        val json = Api.getInstance(this).getWithParams<JSONObject>(ApiEndpoints.NEW_SUBJECTS, params, JSONObject::class.java)
        if (json != null) {
            var array = json.getJSONArray("data")
            // A missing or empty data array skips tab building, and the pager is then reset with
            // an empty fragment list.
            if ((array?.size ?: 0) > 0) {
                // 1.2) 获取subjectPlates
                val target = array.getJSONObject(0)
                if (target != null) {
                    array = target.getJSONArray("subjectPlateNewRespList")
                    if (array != null) {
                        for (i in 0 until array.size) {
                            val plate = array.getJSONObject(i)
                            val id = plate.getString("id")
                            // This local subjectId belongs only to the plate's fragment; the
                            // page-level subjectId field keeps its value.
                            val subjectId = plate.getString("subjectId")
                            val title = plate.getString("title")
                            // Plates missing a title, an id or a subjectId are dropped, so mTitles
                            // and fragmentList stay the same length and index-aligned.
                            if (!title.isNullOrEmpty() && !id.isNullOrEmpty() && !subjectId.isNullOrEmpty()) {
                                mTitles.add(title)
                                // 新建 fragment
                                val fragment = Active99Fragment()
                                val args = Bundle()
                                args.putString("id", id)
                                args.putString("subjectId", subjectId)
                                fragment.arguments = args
                                fragment.listener = ActivityFragmentListener(this@Active99Activity)
                                fragmentList?.add(fragment)
                            }
                        }
                        // The tab strip is rebuilt only when the plate list exists. Otherwise any
                        // strip from an earlier call stays as it was.
                        initMagicIndicator()
                    }
                }
            }
        }
        // Old pager children are cleared before a new adapter replaces the previous one, so a
        // repeated call shows only the new set of fragments.
        findViewById<ViewPager>(R.id.viewpager)?.removeAllViews()
        // 再重新设置
        pagerAdapter = LTPagerAdapter(supportFragmentManager, fragmentList!!, mTitles)
        // The offscreen limit equals the tab count, so every fragment is kept alive once created
        // and switching tabs does not recreate them.
        findViewById<ViewPager>(R.id.viewpager)?.setOffscreenPageLimit(mTitles.size)
        findViewById<ViewPager>(R.id.viewpager)?.setAdapter(pagerAdapter)
        findViewById<ViewPager>(R.id.viewpager)?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Requests one group of participants and shows up to three avatars on the pile view.
     */
    private fun loadUserIcons() {
        val params = LHttpParams()
        params.put("groupCount", 1)
        params.put("type", 0)
        RequestClient.getInstance(this).get(ApiEndpoints.SECKILL_PARTICIPANT_LIST, params, object : HttpCallback {
            override fun onSuccess(json: JSONObject?) {
                // The data is read as nested arrays three levels deep, with each innermost entry a
                // JSON string that is parsed into a UserIconBean.
                if (json?.getString("data") != null) {
                    // 获取reportResult
                    val reportResult = json.getJSONArray("data")
                    // This local list shadows the userIconBeans field and holds only head image
                    // URLs; the field is left unchanged.
                    val userIconBeans: MutableList<String> = ArrayList()
                    for (i in 0 until reportResult.size) {
                        val iconGroups = reportResult.getJSONArray(i)
                        for (j in 0 until iconGroups.size) {
                            val iconGroup = iconGroups.getJSONArray(j)
                            for (k in 0 until iconGroup.size) {
                                val userIconStr = iconGroup.getString(k)
                                val userIconBean = JSON.parseObject(userIconStr, UserIconBean::class.java)
                                // Only the first three head images are kept; any entries after the
                                // third are still parsed and then dropped.
                                if (userIconBeans.size < 3) {
                                    userIconBeans.add(userIconBean.headImg)
                                }
                            }
                        }
                    }
                    LogUtil.d("==userIconBeans:" + userIconBeans.size)
                    findViewById<PileAvertView>(R.id.user_icons)?.setImages(userIconBeans, -1)
                }
            }

            override fun onFinish() {}
            override fun onFail(error: String?) {}
        })
    }

    /**
     * Message 1 redraws the countdown and requeues itself one second later, giving a steady tick.
     * Message 2 starts one participant count fetch, which queues the next message 2 itself.
     */
    private fun postTime(msg: Message) {
        when (msg.what) {
            1 -> {
                updateCountdown()
                mTimerHandler.sendEmptyMessageDelayed(1, (1000L))
            }

            2 -> {
                lifecycleScope.launch { initPeopleData() }
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_99
    }

    /**
     * Resets the list mirror and reruns the full setup through checkIsNewer. onResume also calls
     * this after a login.
     */
    override fun loadData() {
        this.mallGoodsBeans = ArrayList()
        lifecycleScope.launch(block = {
            checkIsNewer()
        })
    }

    /**
     * Registers the login receiver before anything else, then inflates the list header and looks
     * up its views. initRecycleView and checkIsNewer depend on those views being set here.
     */
    override fun initView() {
        val filter = IntentFilter()
        filter.addAction(WxApiHolder.loginAction)
        registerReceiver(this.mReceiver, filter)
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_activity_99_header, null)
        numPeopleView = headerView!!.findViewById(cn.jiguang.imui.R.id.num_people)
        subTitleImage = headerView!!.findViewById(R.id.sub_title_image)
        StatusBarUtil.setTransparentForWindow(this)
    }

    /**
     * A result code of 2 opens the detail route with the chosen item, the same way the login
     * broadcast does. Any other code does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            2 -> {
                if (mallGoodsBean != null) {
                    ARouter.getInstance().build("/qmyx/activity99Detail/activity")
                        .withParcelable("mallBean", mallGoodsBean)
                        .withParcelableArrayList("userIcons", userIconBeans)
                        .navigation()
                }
            }
        }
    }

    /**
     * The report is sent only when ActivityUtil counts at most one instance of this class. Opening
     * another copy on top of the first one, for example through the left_view route, therefore
     * does not report again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val className = Active99Activity::class.java.simpleName
        val activityCount = ActivityUtil.getActivityCount(className)
        if (activityCount <= 1) {
            AdTracker.report(2, 16)
        }
    }

    /**
     * Clears both the countdown and the count messages before the receiver is unregistered, so no
     * handler job runs after the page is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTimerHandler.removeCallbacksAndMessages(null)
        unregisterReceiver(mReceiver)
    }

    /**
     * Reloads only on a change from logged out to logged in. For example, false then true calls
     * loadData; true then true, or null then true on the first resume, does not.
     */
    override fun onResume() {
        super.onResume()
        val isFinish = UserInfoCache.isLogin(this)
        if (this.isFinish != null && this.isFinish == false && isFinish) {
            loadData()
        }
        this.isFinish = isFinish
    }

    /**
     * Wires the back and rule buttons, item selection, paging, the collapsing title bar and the
     * left_view entry point.
     */
    override fun initListener() {
        findViewById<CustomImageView>(R.id.back)?.setOnClickListener(View.OnClickListener {
            finish()
        })
        findViewById<TextView>(R.id.rule_btn)?.setOnClickListener(View.OnClickListener {
            TipDialogHelper.showTipDialog(this, isOldUser)
        })
        // A goods click only records the bean and its icons. Navigation happens later, from the
        // login receiver or onActivityResult.
        goodsAdapter.setGoodsClickListener(object : MallGoodsUserIconsListener {
            override fun onGoodsUserIconsReady(goodsBean: MallGoodsBean, userIconBeans: ArrayList<UserIconBean>) {
                mallGoodsBean = goodsBean
                this@Active99Activity.userIconBeans = userIconBeans
            }
        })
        // Load-more requests from the list footer are routed to loadMore, which returns early
        // until the first page has come back full.
        findViewById<LRecyclerView>(R.id.recycleView)?.setOnLoadMoreListener {
            loadMore()
        }
        findViewById<LRecyclerView>(R.id.recycleView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        findViewById<AppBarLayout>(R.id.bt_appbar_layout)?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Switches the title bar to its collapsed style once the app bar has scrolled at least
            // the collapsing header's full height. For example, with a header height of 600, an
            // offset of -600 gives the solid bar and -599 keeps the transparent one.
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val toolbaheight = findViewById<CollapsingToolbarLayout>(R.id.bt_header_coolapsing)!!.measuredHeight
                if (-verticalOffset >= toolbaheight) {
                    findViewById<TextView>(R.id.title_text)?.visible()
                    findViewById<CustomImageView>(R.id.title_img)?.gone()
                    findViewById<RelativeLayout>(R.id.title_view)?.setBackgroundColor(Color.parseColor("#E6030C"))
                    // This return leaves onOffsetChanged when the indicator is not in the layout,
                    // after the title bar has already been restyled.
                    if (findViewById<MagicIndicator>(R.id.magicIndicator) == null) return
                    findViewById<MagicIndicator>(R.id.magicIndicator)?.setBackgroundColor(Color.parseColor("#ffffff"))
                } else {
                    findViewById<TextView>(R.id.title_text)?.gone()
                    findViewById<CustomImageView>(R.id.title_img)?.visible()
                    findViewById<RelativeLayout>(R.id.title_view)?.setBackgroundColor(Color.parseColor("#00000000"))
                    if (findViewById<MagicIndicator>(R.id.magicIndicator) == null) return
                    findViewById<MagicIndicator>(R.id.magicIndicator)?.setBackgroundColor(Color.parseColor("#f5f5f5"))
                }
            }
        })
        // A logged-out user is sent to WeChat login. A logged-in user with neither an openId nor a
        // unionId triggers the WeChat bind request on the first click only. In every other
        // logged-in case, only old users open this route again with isNewSpecial set to true.
        findViewById<LinearLayout>(R.id.left_view)?.setOnClickListener(View.OnClickListener {
            if (UserInfoCache.isLogin(this)) {
                val openId = UserInfoCache.getOpenId(this)
                if (openId.isNullOrEmpty()) {
                    val unionId = UserInfoCache.getUnionId(this)
                    if (unionId.isNullOrEmpty()) {
                        // 首次点击时绑定微信
                        val key_auth_name = MySharedPrences.getBoolean(this, "key_auth_name", false)
                        if (!key_auth_name) {
                            AdTracker.report(2, 17)
                            MySharedPrences.putBoolean(this, "key_auth_name", true)
                            WeChatShareHelper.sendAuthRequest(this, "diandi_wx_bind")
                        } else if (isOldUser) {
                            AdTracker.report(2, 17)
                            ARouter.getInstance().build("/qmyx/activity99/activity").withBoolean("isNewSpecial", true).navigation()
                        }
                    } else if (isOldUser) {
                        AdTracker.report(2, 17)
                        ARouter.getInstance().build("/qmyx/activity99/activity").withBoolean("isNewSpecial", true).navigation()
                    }
                } else if (isOldUser) {
                    AdTracker.report(2, 17)
                    ARouter.getInstance().build("/qmyx/activity99/activity").withBoolean("isNewSpecial", true).navigation()
                }
            } else {
                AdTracker.report(2, 17)
                JumpUtil.onlyWeChatLogin(this)
            }
        })
    }

    /**
     * Fetches the next page and appends it to both the mirror list and the adapter. It stops
     * paging when a page comes back shorter than 20.
     */
    private fun loadMore() {
        // Num_Page is above 1 only after loadFirstPage or an earlier loadMore received a full
        // page. Until then, the call just clears the no-more state.
        if (Num_Page > 1) {
            MallGoodsLoader.instance.loadSubjectGoodsList(
                this, subjectId, Num_Page,
                object : GoodsListCallback {
                    override fun onSuccess(loadedBeans: List<MallGoodsBean>) {
                        for (bean in loadedBeans) {
                            bean.setViewType(21)
                            mallGoodsBeans?.add(bean)
                        }
                        goodsAdapter.appendItems(loadedBeans)
                        if (loadedBeans.size < 20) {
                            //没有更多要加载的数据了
                            findViewById<LRecyclerView>(R.id.recycleView)?.setNoMore(true)
                        } else {
                            findViewById<LRecyclerView>(R.id.recycleView)?.setNoMore(false)
                            // Num_Page moves on only after a full page has been appended, so a
                            // failed or short page never skips a page number.
                            Num_Page++
                        }
                    }

                    override fun onFinish() {}
                    override fun onError(error: String) {
                        // On failure, the footer's retry is pointed back at this method, which
                        // asks again for the same Num_Page.
                        findViewById<LRecyclerView>(R.id.recycleView)?.setOnNetWorkErrorListener { loadMore() }
                    }
                })
        } else {
            findViewById<LRecyclerView>(R.id.recycleView)?.setNoMore(false)
        }
    }

    /**
     * Picks the page variant and starts every data load. With no token, the user is treated as old
     * and the server check is skipped; otherwise the SECKILL_BUY_TODAY boolean decides.
     */
    private suspend fun checkIsNewer() {
        if (UserInfoCache.getToken(this) == "") { //没有登录状态下
            // The logged-out path builds the old-user layout with subject 233 and starts the same
            // loads as the shared tail at the end of this method. It returns early, so the server
            // check never runs.
            isOldUser = true
            findViewById<LRecyclerView>(R.id.recycleView)?.gone()
            findViewById<TextView>(R.id.rule_btn)?.gone()
            findViewById<CoordinatorLayout>(R.id.oldUserView)?.visible()
            subjectId = "233"
            findViewById<RelativeLayout>(R.id.activity_prent)?.setBackgroundColor(Color.parseColor("#f5f5f5"))
            findViewById<CustomImageView>(R.id.bg_cover)?.setImageResource(R.drawable.icon_99_old_user)
            val titleParams = findViewById<CustomImageView>(R.id.title_img)?.layoutParams as RelativeLayout.LayoutParams
            titleParams.topMargin = resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_50)
            findViewById<CustomImageView>(R.id.title_img)?.layoutParams = titleParams
            findViewById<CustomImageView>(R.id.title_img)?.setImageResource(R.drawable.old_user_activity_title)
            subTitleImage?.setImageResource(R.drawable.old_user_sub_title)
            // initListView2 runs first because it launches the tab and banner loads in their own
            // coroutine. initPeopleData then suspends this coroutine until the count arrives, and
            // only after that does the countdown begin.
            initListView2()
            initPeopleData()
            updateCountdown()
            // Starts the one-second countdown chain; postTime requeues it after each tick.
            mTimerHandler.sendEmptyMessageDelayed(1, (1000L))
            initDanmukuData()
            findViewById<TextView>(R.id.icon_more_txt)?.visible()
            findViewById<CustomImageView>(R.id.icon_wrms)?.setCornerRadius(
                resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_16)
            )?.setImage(R.drawable.icon_99_wrms)
            findViewById<TextView>(R.id.icon_wrms_txt)?.text = "幸运秒杀中大奖"
            loadUserIcons()
            return
        }
        // The loading indicator covers only the check request and is hidden before the response is
        // examined.
        showLoading()
        val json = Api.getInstance(this).getByUrl<JSONObject>(ApiEndpoints.SECKILL_BUY_TODAY, JSONObject::class.java)
        val isNew = json?.getBoolean("data")
        hideLoading()
        // With no boolean in "data", only the retry dialog and user icons are set up, and the rest
        // of the page is not built. Retry runs this check again.
        if (isNew == null) {
            val hintDialog = HintDialog(this, object : BaseDialog.ConfirmListener {
                override fun confrim() {
                    lifecycleScope.launch { checkIsNewer() }
                }

                override fun clearn() {}
            }, "数据加载失败，请重试")
            hintDialog.show()
            hintDialog.setCancelable(false)
            hintDialog.setCancelText("")
            hintDialog.setConfirmText("重试")
            loadUserIcons()
            return
        }
        // A true answer means the user is new, so isOldUser becomes false, and false makes it
        // true.
        isOldUser = !isNew
        // Only the isNewSpecial route shows the paged goods list with subject 230. Every other
        // case shows the old-user layout with subject 233, and isOldUser then decides the icon
        // text.
        if (isNewSpecial) {
            initRecycleView()
            goodsAdapter.setFlagEnabled(isNewSpecial)
            findViewById<RelativeLayout>(R.id.activity_prent)?.setBackgroundColor(Color.parseColor("#E94534"))
            findViewById<CustomImageView>(R.id.bg_cover)?.setImageResource(R.drawable.icon_99_topbg)
            val titleParams = findViewById<CustomImageView>(R.id.title_img)?.layoutParams as RelativeLayout.LayoutParams
            titleParams.topMargin = resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_38)
            findViewById<CustomImageView>(R.id.title_img)?.layoutParams = titleParams
            findViewById<CustomImageView>(R.id.title_img)?.setImageResource(R.drawable.icon_activity_99_new_title)
            subTitleImage?.setImageResource(cn.jiguang.imui.R.drawable.icon_activity_99_new_sub_title)
            // subjectId is set before loadFirstPage and initDanmukuData, both of which read it.
            subjectId = "230"
            loadFirstPage()
            findViewById<LRecyclerView>(R.id.recycleView)?.visible()
            findViewById<TextView>(R.id.rule_btn)?.visible()
            findViewById<CoordinatorLayout>(R.id.oldUserView)?.gone()
        } else {
            findViewById<LRecyclerView>(R.id.recycleView)?.gone()
            findViewById<TextView>(R.id.rule_btn)?.gone()
            findViewById<CoordinatorLayout>(R.id.oldUserView)?.visible()
            subjectId = "233"
            findViewById<RelativeLayout>(R.id.activity_prent)?.setBackgroundColor(Color.parseColor("#f5f5f5"))
            findViewById<CustomImageView>(R.id.bg_cover)?.setImageResource(R.drawable.icon_99_old_user)
            val titleParams = findViewById<CustomImageView>(R.id.title_img)?.layoutParams as RelativeLayout.LayoutParams
            titleParams.topMargin = resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_50)
            findViewById<CustomImageView>(R.id.title_img)?.layoutParams = titleParams
            findViewById<CustomImageView>(R.id.title_img)?.setImageResource(R.drawable.old_user_activity_title)
            subTitleImage?.setImageResource(R.drawable.old_user_sub_title)
            // Old users see the "幸运秒杀中大奖" text and the extra label; new users see the alternate
            // image and text, with the label hidden.
            if (isOldUser) {
                findViewById<TextView>(R.id.icon_more_txt)?.visible()
                findViewById<CustomImageView>(R.id.icon_wrms)?.setCornerRadius(
                    resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_16)
                )?.setImage(R.drawable.icon_99_wrms)
                findViewById<TextView>(R.id.icon_wrms_txt)?.text = "幸运秒杀中大奖"
            } else {
                // 新用户
                findViewById<CustomImageView>(R.id.icon_wrms)?.setCornerRadius(
                    resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_16)
                )?.setImage(R.drawable.test5)
                findViewById<TextView>(R.id.icon_wrms_txt)?.text = "每日上新万人疯抢"
                findViewById<TextView>(R.id.icon_more_txt)?.gone()
            }
        }
        // Shared startup for every logged-in variant, in the same order as the logged-out path:
        // tabs and banner, participant count, countdown loop, winner records, then avatars.
        initListView2()
        initPeopleData()
        updateCountdown()
        mTimerHandler.sendEmptyMessageDelayed(1, (1000L))
        initDanmukuData()
        loadUserIcons()
    }

    /**
     * Requests up to 100 winner records for the current subjectId and splits them into two rows by
     * index. Records below 50 go to the first row, and the rest go to the second.
     */
    private suspend fun initDanmukuData() {
        val params = LHttpParams()
        params.put("subjectId", subjectId)
        params.put("count", 100)
        val json = Api.getInstance(this).getWithParams<JSONObject>(ApiEndpoints.SECKILL_WINNER_RECORD_LIST, params, JSONObject::class.java)
        val mDanmukuItems1: MutableList<com.evsazo.lwblibrary.widget.danmu.DanmuItem> = ArrayList()
        val mDanmukuItems2: MutableList<com.evsazo.lwblibrary.widget.danmu.DanmuItem> = ArrayList()
        if (json?.getString("data") != null) {
            LogUtil.d("==initDanmukuData:$json")
            val dataArray = json.getJSONArray("data")
            for (i in 0 until dataArray.size) {
                val dataObj = dataArray.getJSONObject(i)
                // Each record supplies an avatar URL from "img" and a text from "info".
                val avatorUrl = dataObj.getString("img")
                val content = dataObj.getString("info")
                // In the first row, even indexes get the purple pair, starting with purple at
                // index 0. In the second row the parity is flipped, so index 50 gets orange and
                // index 51 gets purple. Each pair is one color followed by the same color at lower
                // alpha.
                if (i < 100 / 2) {
                    val gradentColor =
                        if (i % 2 == 0) intArrayOf(Color.parseColor("#D53FFA"), Color.parseColor("#33D53FFA")) else intArrayOf(
                            Color.parseColor("#FF9737"),
                            Color.parseColor("#33FF9737")
                        )
                    mDanmukuItems1.add(com.evsazo.lwblibrary.widget.danmu.DanmuItem(avatorUrl, content, gradentColor))
                } else {
                    val gradentColor =
                        if (i % 2 == 1) intArrayOf(Color.parseColor("#D53FFA"), Color.parseColor("#33D53FFA")) else intArrayOf(
                            Color.parseColor("#FF9737"),
                            Color.parseColor("#33FF9737")
                        )
                    mDanmukuItems2.add(com.evsazo.lwblibrary.widget.danmu.DanmuItem(avatorUrl, content, gradentColor))
                }
            }
        }
        // Both rows are handed on even when the response had no data, in which case both lists are
        // empty.
        lifecycleScope.launch { initDanmukuDataDisplay(mDanmukuItems1, mDanmukuItems2) }
        LogUtil.d("##w:" + ScreenUtil.getScreenWidth(this))
    }

    private fun initDanmukuDataDisplay(mDanmukuItems1: List<com.evsazo.lwblibrary.widget.danmu.DanmuItem>, mDanmukuItems2: List<com.evsazo.lwblibrary.widget.danmu.DanmuItem>) {
    }
}
