/*
 * Runs the app's main screen: a four-page view pager driven by a bottom tab bar, plus the startup
 * checks and popups shown over it. A tab change flows from the AHBottomNavigation listener into
 * onTabSelected, which sends pages 1 and 2 to login when no token is stored. It then goes to
 * selectTab, which marks the matching custom icon and text views selected and records a page view,
 * and finally to the pager. Incoming intents (push_extra JSON and the tabName, index and from
 * extras) are routed by handleIntent and resetTabIndex at creation and again in onNewIntent.
 * Network calls drive a version check that can show an update dialog and download and install an
 * APK, a queue of popup banners that showNextActivity steps through under per-id rules kept in
 * shared preferences, and a targeted advert that popEnabled limits to one showing per instance.
 * EventBus subscriptions and broadcast receivers registered during creation and resume are
 * released in onDestroy.
 */
package com.altebex.my.maiye

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.ApiEndpoints
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.event.GoToVideoEvent
import com.evsazo.lwblibrary.bean.event.GuessYouLike
import com.evsazo.lwblibrary.bean.event.MainTabSwitch
import com.evsazo.lwblibrary.bean.event.OnNetChanged
import com.evsazo.lwblibrary.bean.event.PublishVideo
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.broadcast.NetWorkStateReceiver
import com.evsazo.lwblibrary.http.JsonCallbackStub
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.lzy.okgo.model.Progress
import com.evsazo.lwblibrary.utils.ActivityUtil
import com.evsazo.lwblibrary.utils.AndroidWorkaroundUtil
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.SaturationView
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.shared.MySharedPrences
import com.evsazo.lwblibrary.utils.shared.SharedPreUtil
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.BuTieDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.wxapi.WxApiHolder
import com.soltalia.loginmodule.userCenter.UserCenterIntegerFragment
import com.altebex.my.maiye.app.LApplication
import com.altebex.my.maiye.bean.home.MainActivityBannerBean
import com.altebex.my.maiye.dialog.BottomMenuDialog
import com.altebex.my.maiye.dialog.GuessYouLikeDialog
import com.altebex.my.maiye.dialog.ImageOptionDialog
import com.altebex.my.maiye.dialog.UpdateDialog
import com.altebex.my.maiye.view.frag.FragmentMarker
import com.altebex.my.maiye.view.frag.MemberFragment
import com.altebex.my.maiye.view.frag.MessageFragment
import com.altebex.my.maiye.view.frag.ResultCallback
import com.altebex.my.maiye.view.frag.main.HomeFragment
import com.altebex.my.maiye.view.frag.main.UserCenterFragment
import com.altebex.my.maiye.view.frag.mall.NewMall1Fragment
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.glide.AppConfig
import app.glide.AppActions
import event.EventMessage
import app.kefu.KefuManager
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.route.AdTracker
import activitytask.ActivityTasks
import tracker.PageTracker
import app.cleanup.CacheCleaner
import app.measurement.MeasurementLauncher
import dialogs.DownloadProgressDialog
import window.WindowHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/qmyx/main/activity")
class MainActivity : BaseActivity(), ResultCallback, FragmentMarker {

    @JvmField
    @Autowired(name = "pageIndex")
    var pageIndex = 0

    @JvmField
    @Autowired(name = "isOpen")
    var isOpen = false

    /**
     * Requested tab position, where -1 means none was requested. initView overwrites it from the
     * "index" extra, and resetTabIndex overwrites it again when a known tab name is present, so a
     * name wins over a numeric index.
     */
    @JvmField
    @Autowired(name = "index")
    var tabIndex = -1

    /**
     * One-shot tab name; resetTabIndex always sets it back to "" at the end, so an injected or
     * extra name is applied only once.
     */
    @JvmField
    @Autowired(name = "tabName")
    var tabName2: String = ""

    /**
     * A value of 1 makes loadData and onNewIntent unregister finishReceiver, broadcast
     * AppActions.EXIT_APP_ACTION and jump straight to tabIndex. onNewIntent re-reads it with a
     * default of 0.
     */
    @JvmField
    @Autowired(name = "from")
    var from = -1

    /**
     * tab切换的fragment
     */
    private var fragments: MutableList<CoreKotFragment>? = null
    /**
     * Fragment treated as the visible page. onTabSelected refreshes it from
     * pagerAdapter.getPrimaryFragment(), and onBackPressed checks it to give HomeFragment the
     * first chance at the back key.
     */
    private var currentFragment: Fragment? = null
    private var pagerAdapter: LTPagerAdapter? = null

    /**
     * Labels for the four navigation items, in tab order. onResult uses its size (4) as the upper
     * bound for an accepted index.
     */
    private val tabTitles = arrayOf("首页", "会员中心", "消息", "我的")

    /**
     * Kept so checkVersion can return early while an update dialog is already on screen, instead
     * of stacking a second one.
     */
    private var updateDialog: UpdateDialog? = null
    /**
     * Dialog shared by loadOrientAdvert, initCenterActivityDialog and showNextActivity.
     * loadOrientAdvert dismisses it and builds a fresh one before each request, and the banner
     * queue reuses that one instance to show banners one after another.
     */
    private var centerActivityDialog: ImageOptionDialog? = null

    /**
     * Image for the small activity icon, taken from the popup response. The negative button clears
     * it, so on a later negative click the listener takes the banner branch instead.
     */
    private var smallUrl: String? = ""
    /**
     * Registered anew in every onResume for AppActions.UNNOTI_APP_ACTION. Its unregistration in
     * onDestroy is wrapped in a catch because registration may never have happened.
     */
    private var refreshReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val type = intent.getIntExtra("type", 0)
            // Type 4 stops the idle timer: clearing mRunning and every pending handler message
            // lets the next startIdleTimer call schedule a fresh delayed message.
            if (type == 4) {
                mRunning = false
                mHandler.removeCallbacksAndMessages(null)
            }
        }
    }
    //网络状态改变时的广播接收者
    private var netWorkStateReceiver: NetWorkStateReceiver? = null
    //记录上一次的下标
    private var lastIndex: Int = 0

    //标识是否已开启定时器
    private var mRunning = false

    /**
     * Main-thread handler for the idle timer; message 0 is sent only by startIdleTimer, after its
     * delay, and leads to updateUi.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                updateUi()
            }
        }
    }

    /**
     * Stamped with the current time on every startIdleTimer call, including calls that find the
     * timer already running.
     */
    private var startTime: Long = 0

    /**
     * Targeted-advert dialog, rebuilt on each loadPopupActivities call that gets past the
     * popEnabled check. onPause dismisses it and records the fact in popupWasShowing.
     */
    private var popupDialog: ImageOptionDialog? = null
    /**
     * Goes false the first time the targeted advert either jumps or shows its dialog. After that,
     * loadPopupActivities returns immediately for the rest of this instance's life.
     */
    private var popEnabled = true
    /**
     * Set from each version response that offers an update; the confirm button downloads from this
     * address.
     */
    private var downloadUrl: String = ""
    /**
     * Keeps its previous value when a response has no versionCode. A non-forced update is skipped
     * when this value is empty or already appears in the stored list.
     */
    private var versionCode: String = ""
    /**
     * True from the start of checkVersion until its request finishes. onResume calls
     * loadOrientAdvert only while it is false, so the two do not both start the popup flow at
     * once.
     */
    private var configLoaded = false
    /**
     * Top-level jump target from the popup response. The first positive click opens it in
     * preference to the current banner's own target and then clears it.
     */
    private var jumpUrl: String? = ""
    private var smallJumpUrl: String? = ""
    /**
     * Queue of popup banners parsed from popUpResponseList. bannerIndex always points at the next
     * entry to consider, and currActivityBannerBean is the one last taken from the queue.
     */
    private var bannerList: MutableList<MainActivityBannerBean>? = null
    private var currActivityBannerBean: MainActivityBannerBean? = null
    private var bannerIndex = 0
    private var popupWasShowing = false

    // 微信刷新广播到达时重新注册应用
    private var wxReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WxApiHolder.api?.registerApp(WxApiHolder.appId)
        }
    }

    //上次按返回键的标记
    private var lastTime: Long = 1

    /**
     * Cache behind getViewById, keyed by view id.
     */
    var viewMap: MutableMap<Int, View> = LinkedHashMap()

    override fun getContentLayoutId(): Int {
        return R.layout.al_activity_main
    }

    /**
     * Builds the navigation widget's four items from tabTitles. It dereferences fragments, so it
     * relies on initView having already created that list.
     */
    override fun loadData() {
        val item1 = AHBottomNavigationItem(tabTitles[0], resources.getDrawable(R.drawable.tabbars1))
        val item2 = AHBottomNavigationItem(tabTitles[1], resources.getDrawable(R.drawable.tabbars2))
        val item3 = AHBottomNavigationItem(tabTitles[2], resources.getDrawable(R.drawable.tabbars3))
        val item4 = AHBottomNavigationItem(tabTitles[3], resources.getDrawable(R.drawable.tabbars4))

        val navigation = getViewById(R.id.navigation) as AHBottomNavigation?
        navigation?.addItem(item1)
        navigation?.addItem(item2)
        navigation?.addItem(item3)
        navigation?.addItem(item4)

        // Background, accent, inactive and badge colors are all fully transparent (alpha 0), so
        // the selected look comes from the home_view, mall_view, shopping_cart_view and me_view
        // icons that selectTab updates.
        navigation?.setDefaultBackgroundColor(Color.parseColor("#00000000"))
        navigation?.setBehaviorTranslationEnabled(false)
        navigation?.setAccentColor(0x00000000)
        navigation?.setInactiveColor(0x00000000)
        navigation?.setTranslucentNavigationEnabled(true)
        navigation?.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        navigation?.setNotificationTextColor(0x00000000)
        navigation?.setNotificationBackgroundColor(0x00000000)
        // The Boolean from onTabSelected is handed back to the widget, so a tab refused for lack
        // of login reports false.
        navigation?.setOnTabSelectedListener { position, wasSelected ->
            onTabSelected(position, wasSelected)
        }

        // With from == 1 and, for example, tabIndex 2, the tab is selected and the method returns.
        // With tabIndex -1 it falls through to selecting tab 0.
        if (from == 1) {
            finishReceiver?.let { unregisterReceiver(it) }
            navigation?.setCurrentItem(tabIndex)
            val intent = Intent()
            intent.action = AppActions.EXIT_APP_ACTION
            sendBroadcast(intent)

            if (tabIndex != -1) {
                selectTab(tabIndex, true)
                return
            }
        } else if (tabIndex != -1 && fragments!!.size > 0) {
            finishReceiver?.let { unregisterReceiver(it) }
            navigation?.setCurrentItem(tabIndex)
            val intent = Intent()
            intent.action = AppActions.EXIT_APP_ACTION
            sendBroadcast(intent)

            if (tabIndex != -1) {
                return
            }
        }
        selectTab(0, true)
    }

    /**
     * Always reports false, whatever the view or touch event.
     */
    override fun isShouldHideInput(v: View?, ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Looks a view up once and then serves it from viewMap. A miss (null) is not cached, so later
     * calls retry findViewById, which matters for views that appear after a later layout change.
     */
    fun getViewById(id: Int): View? {
        var view: View? = viewMap[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewMap[id] = view
            }
        }

        return view
    }

    fun setActiveIconVisible(isShow: Boolean) {
        if (isShow) {
            (getViewById(R.id.active_icon) as CustomImageView?)?.visibility = View.GONE
        } else {
            (getViewById(R.id.active_icon) as CustomImageView?)?.visibility = View.GONE
        }
    }

    /**
     * Records index in lastIndex and resizes the pager. With the bar shown, the pager's bottom
     * margin is 48dp (144px at density 3), so pages end above the bar; with it hidden, the margin
     * is 0.
     */
    fun setNavVisible(isShow: Boolean, index: Int) {
        lastIndex = index
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        if (isShow) {
            updateTabIcons()
            layoutParams.setMargins(0, 0, 0, ScreenUtil.dp2px(this, 48f))
            (getViewById(R.id.navigation) as AHBottomNavigation?)?.visibility = View.VISIBLE
            (getViewById(R.id.bottom_prent) as LinearLayout?)?.visibility = View.VISIBLE
            (getViewById(R.id.home_bottom_fb) as CustomImageView?)?.visibility = View.GONE
        } else {
            layoutParams.setMargins(0, 0, 0, ScreenUtil.dp2px(this, 0f))
            (getViewById(R.id.navigation) as AHBottomNavigation?)?.visibility = View.GONE
            (getViewById(R.id.bottom_prent) as LinearLayout?)?.visibility = View.GONE
            (getViewById(R.id.home_bottom_fb) as CustomImageView?)?.visibility = View.GONE
        }
        (getViewById(R.id.main_virepager) as AHBottomNavigationViewPager?)!!.layoutParams = layoutParams
    }

    /**
     * Tab request from a fragment; tabName is ignored. An index of 4 or more is dropped, and a
     * valid one is applied by moving the navigation widget's current item.
     */
    override fun onResult(index: Int, tabName: String) {
        if (tabTitles.size > index) {
            (getViewById(R.id.navigation) as AHBottomNavigation?)?.currentItem = index
        }
    }

    /**
     * Order matters here: the "index" extra is read before resetTabIndex so a tab name can
     * override it, and fragments is created before initFragments fills it and loadData reads it.
     */
    override fun initView() {
        AndroidWorkaroundUtil.assistActivity(getViewById(R.id.prent_view) as RelativeLayout?)
        activity = this
        MainInitializer().init()
        // Keeps the injected value, or -1, when the extra is absent.
        tabIndex = intent.getIntExtra("index", tabIndex)
        resetTabIndex(intent)
        fragments = ArrayList()

        KefuManager.kefuHelper

        // Push routing runs before the version check and before the pages are built, so a routed
        // screen is launched on top of this one during creation.
        handleIntent(intent)
        checkVersion()
        getTimeAgain()
        initFragments()
        registerWxReceiver()
        (AppConfig.getContext() as LApplication).setOnActivityChangedListener { _, _ -> }

        StatusBarUtil.setColor(this, Color.WHITE)

        MySharedPrences.getInt(this, "bcfa_is_new_user_pri", 0)
    }

    /**
     * WindowHelper is attached before refresh is called, and the active icon's clicks go to
     * onActiveIconClicked.
     */
    override fun initListener() {
        WindowHelper.attach(this)
        WindowHelper.refresh()
        (getViewById(R.id.active_icon) as CustomImageView?)?.setOnClickListener { onActiveIconClicked(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val qrCode = data.getStringExtra("codedContent")
            if (qrCode != null && (qrCode.startsWith("http://") || qrCode.startsWith("https://"))) {
                JumpUtil.startWeb(this, qrCode, " ")
            } else if (qrCode != null) {
                TCToastUtils.showToast(this, qrCode)
            }
            if (resultCode == 4) {
                val index = data.getIntExtra("index", 0)
                if (index == 2) {
                    (getViewById(R.id.navigation) as AHBottomNavigation?)?.currentItem = index
                    if (UserInfoCache.getTalentFlag(this) == 1) {
                        data.getStringExtra("tag")
                        fragments!![index].onActivityResult(requestCode, resultCode, data)
                    }
                } else {
                    (getViewById(R.id.navigation) as AHBottomNavigation?)?.currentItem = index
                }
            }
        }
        try {
            if (pagerAdapter != null) {
                pagerAdapter!!.getPrimaryFragment().onActivityResult(requestCode, resultCode, data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * HomeFragment may consume the key. Otherwise a first press arms exit: lastTime goes from 1 to
     * 2 and a reset is posted for 2000 ms later. A second press within those 2 s finds lastTime 2,
     * sends the exit event, clears the cache and closes the screen.
     */
    override fun onBackPressed() {
        if (currentFragment is HomeFragment) {
            if ((currentFragment as HomeFragment).handleBack()) {
                return
            }
        }
        if (lastTime == 1L) {
            lastTime++
            TCToastUtils.showToast(this, "再按返回键退出示例商城")
            (getViewById(R.id.navigation) as AHBottomNavigation?)?.postDelayed({ resetBackPressFlag() }, 2000L)
        } else {
            val obj = JSONObject()
            obj.put("page_exit_time", "APP")
            AdTracker.trackEvent(this, AdTracker.PAGE_EXIT, "", obj)
            CacheCleaner.clearCache(this)
            super.onBackPressed()
        }
    }

    /**
     * Called from the posted runnable so the double-press window lasts only 2 seconds.
     */
    private fun resetBackPressFlag() {
        lastTime = 1L
    }

    override fun onClick(v: View) {
    }

    /**
     * ActivityUtil.finishWithoutActivity runs before super.onCreate. EventBus registration here is
     * matched by the unregister call in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtil.finishWithoutActivity(this)
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        registerNetReceiver()

        // Shows the daily dialog on creation; fetchUserRedPack itself limits it to once per
        // calendar day.
        fetchUserRedPack()
        SysUtil.checkSystemGlobalSettings(this)
    }

    /**
     * Releases what creation and resume set up. unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered, which the catch absorbs for refreshReceiver when
     * onResume never ran. The static activity reference is cleared only when it still points at
     * this instance, so a newer MainActivity keeps its own.
     */
    override fun onDestroy() {
        if (refreshReceiver != null) {
            try {
                unregisterReceiver(refreshReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        mHandler.removeCallbacksAndMessages(null)
        if (activity === this) {
            activity = null
        }
        EventBus.getDefault().unregister(this)
        unregisterNetReceiver()
        unregisterWxReceiver()
        PageTracker.onDestroy()
        ActivityUtil.exit()
        super.onDestroy()
    }

    /**
     * Acts on whatever activity is on top, not necessarily this one: it goes to login when signed
     * out and opens the measurement screen otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GoToVideoEvent) {
        ActivityUtil.getTopActivity()?.let { p ->
            if (!UserInfoCache.isLogin(p)) {
                BaseJumpUtil.login(p)
            } else {
                MeasurementLauncher.openMeasurement(p)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GuessYouLike) {
        ActivityUtil.getTopActivity()?.let {
            GuessYouLikeDialog.show(it)
        }
    }

    /**
     * Routes the event through onResult, so the same bound of 0 to 3 applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainTabSwitch) {
        onResult(event.index, event.tabName)
    }

    /**
     * On reconnect, checkVersion(true) can only show a forced update (forceUpdate 1). Non-forced
     * prompts are left to the check made at creation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnNetChanged) {
        if (event.isConnected) {
            checkVersion(true)
        } else {
            TCToastUtils.showToast("网络异常，请检查网络连接！")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PublishVideo) {
        this.showPublishDialog()
    }

    /**
     * Handles a new intent delivered to the existing instance, for example through start with
     * CLEAR_TOP and SINGLE_TOP. Push routing and tab-name handling run first.
     */
    override fun onNewIntent(intent: Intent) {
        ActivityUtil.finishWithoutActivity(this)
        super.onNewIntent(intent)
        handleIntent(intent)
        resetTabIndex(intent)
        from = intent.getIntExtra("from", 0)
        // The navigation is moved to the old tabIndex before the new one is read. finishReceiver
        // is unregistered inside a try because loadData or an earlier call may already have
        // removed it.
        if (from == 1) {
            (getViewById(R.id.navigation) as AHBottomNavigation?)?.setCurrentItem(tabIndex)
            val exitIntent = Intent()
            exitIntent.action = AppActions.EXIT_APP_ACTION
            sendBroadcast(exitIntent)
            try {
                finishReceiver?.let { unregisterReceiver(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Defaults to 0 here, so the else branch runs only when the sender explicitly put -1
            // under "index".
            tabIndex = intent.getIntExtra("index", 0)
            // The earlier resetTabIndex call removed the tabName extra and cleared tabName2, so
            // this call maps nothing and tabIndex keeps the "index" value just read.
            resetTabIndex(intent)
            if (tabIndex != -1) {
                (getViewById(R.id.navigation) as AHBottomNavigation?)?.setCurrentItem(tabIndex)
                selectTab(tabIndex, true)
            } else {
                (getViewById(R.id.navigation) as AHBottomNavigation?)?.setCurrentItem(0)
                selectTab(0, true)
            }
        }
    }

    /**
     * A targeted-advert dialog that is open when the screen pauses is dismissed, and
     * popupWasShowing records that it was.
     */
    override fun onPause() {
        super.onPause()
        if (popupDialog != null && popupDialog!!.isShowing) {
            popupWasShowing = true
            popupDialog?.dismiss()
        }
        PageTracker.onPause()
    }

    /**
     * refreshReceiver is registered again on every resume. The targeted advert is requested each
     * time but shown at most once (see popEnabled). loadOrientAdvert is skipped while a version
     * check is pending, because that check's callback calls loadOrientAdvert itself when the
     * response offers no update.
     */
    override fun onResume() {
        getTimeAgain()
        val filter = IntentFilter()
        filter.addAction(AppActions.UNNOTI_APP_ACTION)
        registerReceiver(refreshReceiver, filter)
        super.onResume()
        loadPopupActivities()
        if (!configLoaded) {
            loadOrientAdvert()
        }
        LogUtil.d("==dip0:" + TCSystemUtil.getWidthPixels(this) + " " + TCSystemUtil.getHeightPixels(this) + " ")
        LogUtil.d("==dip1:" + TCSystemUtil.getDPI(this) + " " + resources.getDimension(cn.jiguang.imui.R.dimen.dp_24) + " "
                + ScreenUtil.dp2px(this, 48f) + " " + ScreenUtil.getScreenWidth(this) + " " + TCSystemUtil.getScaleDensity(this))
        updateUi()
        // Restarts the stamp in startTime; a new delayed message is scheduled only when none is
        // pending.
        startIdleTimer()
        // Refreshes the tab icons through a callback whenever SaturationView reports on the gray
        // state.
        SaturationView.getInstance().checkGray(this) { updateTabIcons() }

        PageTracker.onResume()

        // Runs in lifecycleScope, so the coroutine is cancelled when this activity is destroyed.
        lifecycleScope.launch {
            ActivityTasks.onEnter(this@MainActivity)
        }
    }

    /**
     * Empty override: any orientation request made through this method on this activity, including
     * from base classes, has no effect.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
    }

    /**
     * Acts only when BtnClickUtil.isFastClick returns true. It then opens smallJumpUrl with jump
     * type 3 when set, and dismisses the center dialog either way.
     */
    private fun onActiveIconClicked(view: View) {
        if (BtnClickUtil.isFastClick(this, view)) {
            if (smallJumpUrl != null && smallJumpUrl != "") {
                BaseJumpUtil.openUrl(this, 3, "", "", "", smallJumpUrl)
            }
            if (centerActivityDialog != null) {
                centerActivityDialog!!.dismiss()
            }
        }
    }

    /**
     * onlyForce limits the outcome to forced updates. configLoaded stays true until the request
     * finishes, whether it succeeds or fails.
     */
    private fun checkVersion(onlyForce: Boolean = false) {
        configLoaded = true
        val params = LHttpParams()
        params.put("type", "1101")
        params.put("version", 100000)
        RequestClient.getInstance(this).post(ApiEndpoints.VERSION, params, object : HttpCallback {
            override fun onFail(error: String) {
            }

            override fun onFinish() {
                configLoaded = false
            }

            override fun onSuccess(dataObj: JSONObject) {
                // May be null. A null value fails both the 0 and the 1 comparison and so reaches
                // the advert branch, except when onlyForce is set, where null != 1 returns first.
                val forceUpdate = dataObj.getInteger("forceUpdate")
                if (updateDialog != null && updateDialog!!.isShowing) {
                    return
                }
                if (onlyForce && forceUpdate != 1) {
                    return
                }
                if (forceUpdate == 0 || forceUpdate == 1) {
                    downloadUrl = dataObj.getString("downloadUrl")
                    if (dataObj.getString("versionCode") != null) {
                        versionCode = dataObj.getString("versionCode")
                    }
                    val versionInfo = dataObj.getString("versionInfo")
                    val versionList = MySharedPrences.getString(this@MainActivity, "qmyx_update_version", "")
                    // On cancel of a non-forced update, the version code is appended to the stored
                    // string. With stored "205" and versionCode "206", the string becomes
                    // "205206", and a later "206" is then skipped by the contains check.
                    updateDialog = UpdateDialog(this@MainActivity, object : UpdateDialog.UpdateListener {
                        override fun onConfirmSelected() {
                            downloadApk(downloadUrl)
                        }

                        override fun onCancelSelected() {
                            if (forceUpdate != 1) {
                                MySharedPrences.putString(this@MainActivity, "qmyx_update_version", versionList + versionCode)
                            }
                            updateDialog!!.dismiss()
                        }
                    })
                    val dialog: UpdateDialog
                    // forceUpdate 1 always shows the dialog in forced mode. forceUpdate 0 shows it
                    // only when versionCode is non-empty and not yet in the stored list.
                    if (forceUpdate != 0) {
                        updateDialog!!.show()
                        dialog = updateDialog!!
                    } else {
                        if (versionCode == "") {
                            return
                        }
                        if (versionList.contains(versionCode)) {
                            return
                        }
                        updateDialog!!.show()
                        dialog = updateDialog!!
                    }
                    dialog.setForceUpdate(forceUpdate == 1)
                    updateDialog!!.setContent(versionInfo)
                } else {
                    loadOrientAdvert()
                }
            }
        })
    }

    /**
     * Downloads into filesDir as app.apk while a progress dialog shows percentages. A fraction of
     * 0.374 becomes 37, because toInt truncates. On success the dialog closes and installApk is
     * given the same file.
     */
    private fun downloadApk(url: String) {
        val path = filesDir.path
        val file = File(path, "app.apk")
        if (!file.exists()) {
            file.parentFile?.mkdirs()
        }
        val dialog = DownloadProgressDialog(this)
        dialog.show()
        dialog.updateProgress(0)
        RequestClient.getInstance(this).download(url, path, "app.apk", object : JsonCallbackStub() {
            override fun onProgress(progress: Progress) {
                dialog.updateProgress((progress.fraction * 100).toInt())
            }

            override fun onSuccess(obj: JSONObject?) {
                dialog.dismiss()
                installApk(file)
            }
        })
    }

    /**
     * Two response modes. When openOrOff is not 1, the popUpResponseList banners are queued and
     * the first one that passes its rule is shown. When it is 1, the single "url" image is shown
     * with jumpUrl as its target.
     */
    private fun loadOrientAdvert() {
        if (centerActivityDialog != null) {
            centerActivityDialog!!.dismiss()
        }
        initCenterActivityDialog()
        RequestClient.getInstance(this).get(ApiEndpoints.POP_UP_ACTIVITY, object : HttpCallback {
            override fun onFail(error: String) {
            }

            override fun onFinish() {
            }

            override fun onSuccess(dataObj: JSONObject) {
                LogUtil.d("==ac:" + dataObj.toJSONString())
                bannerList = ArrayList()
                val jsonArray = dataObj.getJSONArray("popUpResponseList")
                for (i in 0 until jsonArray.size) {
                    val activityBannerBean = JSON.parseObject(jsonArray.getString(i), MainActivityBannerBean::class.java)
                    bannerList?.add(activityBannerBean)
                }
                val openOrOff = dataObj.getInteger("openOrOff")
                smallUrl = dataObj.getString("smallUrl")
                smallJumpUrl = dataObj.getString("smallJumpUrl")
                jumpUrl = dataObj.getString("jumpUrl")
                if (openOrOff != 1) {
                    if (smallUrl != null && smallUrl != "") {
                        BitmapUtil.displayImageGifSTL(smallUrl, getViewById(R.id.active_icon) as CustomImageView?, 0, this@MainActivity)
                        val pager = getViewById(R.id.main_virepager) as AHBottomNavigationViewPager?
                        if ((pager != null && pager.currentItem == 0)
                                || (getViewById(R.id.main_virepager) as AHBottomNavigationViewPager?)!!.currentItem == 1) {
                            (getViewById(R.id.active_icon) as CustomImageView?)?.visibility = View.GONE
                        } else {
                            (getViewById(R.id.active_icon) as CustomImageView?)?.visibility = View.GONE
                        }
                    }
                    if (bannerList!!.isNotEmpty()) {
                        bannerIndex = 0
                        currActivityBannerBean = bannerList!![bannerIndex]
                        val bean = currActivityBannerBean!!
                        // The rules: 1 shows a banner once ever, with the flag saved on first
                        // display; 2 keeps showing it until it is clicked, with the flag saved by
                        // the positive button; 3 shows it once per DateUtils.getCurrentDay()
                        // value. A banner that fails its rule advances bannerIndex to 1, and
                        // showNextActivity carries on from there.
                        when (bean.popUpRule) {
                            1 -> {
                                if (MySharedPrences.getInt(this@MainActivity, "activity_pop_show_" + bean.id, 0) == 1) {
                                    bannerIndex++
                                    showNextActivity()
                                    return
                                }
                                MySharedPrences.putInt(this@MainActivity, "activity_pop_show_" + bean.id, 1)
                            }
                            2 -> {
                                if (MySharedPrences.getInt(this@MainActivity, "activity_pop_click_" + bean.id, 0) == 1) {
                                    bannerIndex++
                                    showNextActivity()
                                    return
                                }
                            }
                            3 -> {
                                if (MySharedPrences.getInt(this@MainActivity, "activity_pop_day_" + bean.id, 0) == DateUtils.getCurrentDay()) {
                                    bannerIndex++
                                    showNextActivity()
                                    return
                                }
                                MySharedPrences.putInt(this@MainActivity, "activity_pop_day_" + bean.id, DateUtils.getCurrentDay())
                            }
                        }
                        centerActivityDialog!!.show()
                        centerActivityDialog!!.setImages(bean.advertHomePageRelationResponse.img,
                                bean.advertHomePageRelationResponse.androidPath)
                        // Advanced after showing, so the next button press in the dialog moves on
                        // to the following banner.
                        bannerIndex++
                    }
                } else {
                    val url = dataObj.getString("url")
                    if (smallUrl != null && smallUrl != "") {
                        BitmapUtil.displayImageGifSTL(smallUrl, getViewById(R.id.active_icon) as CustomImageView?, 0, this@MainActivity)
                        (getViewById(R.id.active_icon) as CustomImageView?)?.visibility = View.GONE
                    }
                    centerActivityDialog!!.show()
                    centerActivityDialog!!.setImages(url, jumpUrl)
                }
            }
        })
    }

    /**
     * Both buttons step the banner queue through showNextActivity. When currActivityBannerBean is
     * null (url mode, or no banners), they only dismiss the dialog.
     */
    private fun initCenterActivityDialog() {
        centerActivityDialog = ImageOptionDialog(this, object : ImageOptionDialog.ImageOptionListener {
            override fun onPositiveSelected() {
                // Only rule-2 banners record the click, which is what later makes them skip.
                if (currActivityBannerBean?.popUpRule == 2) {
                    MySharedPrences.putInt(this@MainActivity, "activity_pop_click_" + currActivityBannerBean!!.id, 1)
                }
                // jumpUrl takes precedence over the banner's own target, but only for one click,
                // since it is cleared straight afterwards.
                if (jumpUrl != null && jumpUrl != "") {
                    BaseJumpUtil.openUrl(this@MainActivity, 3, "", "", "", jumpUrl)
                    showNextActivity()
                    jumpUrl = ""
                } else {
                    if (currActivityBannerBean == null) {
                        centerActivityDialog!!.dismiss()
                        return
                    }
                    LogUtil.getInstance().d("==currActivityBannerBean:" + currActivityBannerBean!!.id)
                    BaseJumpUtil.openUrl(this@MainActivity, centerActivityDialog!!.imageView,
                            currActivityBannerBean!!.advertHomePageRelationResponse)
                    showNextActivity()
                }
            }

            override fun onNegativeSelected() {
                // The first negative click after a small icon was set schedules an icon check 400
                // ms later, steps the queue and clears smallUrl. Later clicks use the plain queue
                // branch.
                if (smallUrl != null && smallUrl != "") {
                    (getViewById(R.id.active_icon) as CustomImageView?)?.postDelayed({
                        if ((getViewById(R.id.main_virepager) as AHBottomNavigationViewPager?)!!.currentItem == 1) {
                            (getViewById(R.id.active_icon) as CustomImageView?)!!.visibility = View.GONE
                        }
                    }, 400L)
                    showNextActivity()
                    smallUrl = ""
                } else {
                    if (currActivityBannerBean == null) {
                        centerActivityDialog?.dismiss()
                        return
                    }
                    showNextActivity()
                }
            }
        })
    }

    /**
     * Pages 1 and 2 need a stored token; without one, login opens and false is returned before any
     * tab state changes. Otherwise selectTab runs, the pager jumps without a smooth scroll, and
     * currentFragment is refreshed from the adapter.
     */
    private fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        if (position == 1 || position == 2) {
            if (UserInfoCache.getToken(this).isNullOrEmpty()) {
                JumpUtil.startLogin(this)
                return false
            }
        }
        selectTab(position, wasSelected)
        if (currentFragment == null) {
            currentFragment = pagerAdapter!!.getPrimaryFragment()
        }
        (getViewById(R.id.main_virepager) as AHBottomNavigationViewPager?)!!.setCurrentItem(position, false)
        if (currentFragment == null) {
            return true
        }
        currentFragment = pagerAdapter!!.getPrimaryFragment()
        return true
    }

    /**
     * The local pop* variables are captured by the dialog's listener and filled in later by the
     * response. Because Kotlin captures them by reference, a click reads the values stored by the
     * time it happens.
     */
    private fun loadPopupActivities() {
        if (!popEnabled) {
            return
        }
        var popImg = ""
        var popType = -1
        var shelvesId = ""
        var popHtmlPath = ""
        var popProductId = ""
        var popAndroidPath = ""
        popupDialog = ImageOptionDialog(this, 2, object : ImageOptionDialog.ImageOptionListener {
            override fun onPositiveSelected() {
                BaseJumpUtil.openUrl(this@MainActivity, popType, popHtmlPath, popProductId, shelvesId, popAndroidPath)
                popupDialog?.dismiss()
            }

            override fun onNegativeSelected() {
                popupDialog?.dismiss()
            }
        })
        RequestClient.getInstance(this).get(ApiEndpoints.TARGET_ADVERT, object : HttpCallback {
            override fun onFail(error: String) {
            }

            override fun onFinish() {
            }

            override fun onSuccess(dataObj: JSONObject) {
                val eventObj = dataObj.getJSONObject("orientAdvertJumpEvent")
                if (eventObj != null) {
                    eventObj.getBoolean("eventStatus")
                    val redirectType = eventObj.getIntValue("redirectType")
                    val htmlPath = eventObj.getString("htmlPath")
                    val productId = eventObj.getString("productId")
                    val androidPath = eventObj.getString("androidPath")
                    // Types 1 to 3 jump immediately, and type 4 shows an image dialog. popEnabled
                    // is checked again here because several resumes can have requests in flight,
                    // and only the first response to reach this point acts. For types 1 to 3,
                    // shelvesId is still "".
                    when (redirectType) {
                        1, 2, 3 -> {
                            if (popEnabled) {
                                popEnabled = false
                                BaseJumpUtil.openUrl(this@MainActivity, redirectType, htmlPath, productId, shelvesId, androidPath)
                            }
                        }
                        4 -> {
                            LogUtil.getInstance().d("==popAndroidPath:" + popAndroidPath + " mAdFirst:" + popEnabled)
                            popImg = eventObj.getString("popImg")
                            popType = eventObj.getIntValue("popType")
                            if (eventObj.getString("popHtmlPath") != null) {
                                popHtmlPath = eventObj.getString("popHtmlPath")
                            }
                            if (eventObj.getString("popProductId") != null) {
                                popProductId = eventObj.getString("popProductId")
                            }
                            if (eventObj.getString("shelvesId") != null) {
                                shelvesId = eventObj.getString("shelvesId")
                            }
                            if (eventObj.getString("popAndroidPath") != null) {
                                popAndroidPath = eventObj.getString("popAndroidPath")
                            }
                            if (popEnabled) {
                                popEnabled = false
                                popupDialog?.show()
                                popupDialog?.setImages(popImg, "")
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * List order fixes the pager page and tab position: 0 NewMall1Fragment, 1
     * UserCenterIntegerFragment, 2 MessageFragment, 3 MemberFragment. An offscreenPageLimit equal
     * to the list size (4) keeps every page that has been created alive instead of recreating it.
     */
    private fun initFragments() {
        val homeFragment = HomeFragment()
        homeFragment.setTabChangeListener(this)
        homeFragment.setMainActivity(this)
        val mallFragment = NewMall1Fragment()
        UserCenterFragment.create(false, false)
        val userCenterFragment = UserCenterIntegerFragment()
        val messageFragment = MessageFragment()
        messageFragment.setShowTitle(true)
        messageFragment.setCallback(this)
        val memberFragment = MemberFragment()
        fragments!!.add(mallFragment)
        fragments!!.add(userCenterFragment)
        fragments!!.add(messageFragment)
        fragments!!.add(memberFragment)
        pagerAdapter = LTPagerAdapter(supportFragmentManager, fragments)
        (getViewById(R.id.main_virepager) as AHBottomNavigationViewPager?)!!.offscreenPageLimit = fragments!!.size
        (getViewById(R.id.main_virepager) as AHBottomNavigationViewPager?)!!.adapter = pagerAdapter
        currentFragment = fragments!![0]
    }

    /**
     * Requests the server time only while DateUtils.serviceTime is still 0, once on creation and
     * on each resume.
     */
    private fun getTimeAgain() {
        if (DateUtils.serviceTime == 0L) {
            RequestClient.getInstance(this).get(ApiEndpoints.SYSTEM_TIME, object : HttpCallback {
                override fun onFail(error: String) {
                }

                override fun onFinish() {
                }

                override fun onSuccess(dataObj: JSONObject) {
                }
            })
        }
    }

    private fun updateUi() {
    }

    /**
     * Dismisses the current banner, then shows the next one that passes its rule, recursing past
     * skipped ones. With 3 banners and bannerIndex 1: if banner 1 has rule 1 and was already
     * shown, the index becomes 2; if banner 2 has rule 3 and today's value is stored, the index
     * becomes 3; 3 >= 3 then dismisses and stops. A banner with an empty img ends the step without
     * advancing the index.
     */
    private fun showNextActivity() {
        if (bannerIndex >= bannerList!!.size) {
            centerActivityDialog!!.dismiss()
            return
        }
        currActivityBannerBean = bannerList!![bannerIndex]
        centerActivityDialog!!.dismiss()
        val bean = currActivityBannerBean
        if (bean != null && !TextUtils.isEmpty(bean.advertHomePageRelationResponse.img)) {
            // 已按弹出规则展示过的活动跳过，继续下一个
            var skip = false
            when (bean.popUpRule) {
                1 -> {
                    if (MySharedPrences.getInt(this, "activity_pop_show_" + bean.id, 0) == 1) {
                        skip = true
                    } else {
                        MySharedPrences.putInt(this, "activity_pop_show_" + bean.id, 1)
                    }
                }
                2 -> {
                    if (MySharedPrences.getInt(this, "activity_pop_click_" + bean.id, 0) == 1) {
                        skip = true
                    }
                }
                3 -> {
                    if (MySharedPrences.getInt(this, "activity_pop_day_" + bean.id, 0) == DateUtils.getCurrentDay()) {
                        skip = true
                    } else {
                        MySharedPrences.putInt(this, "activity_pop_day_" + bean.id, DateUtils.getCurrentDay())
                    }
                }
            }
            if (skip) {
                bannerIndex++
                showNextActivity()
                return
            }
            centerActivityDialog!!.show()
            centerActivityDialog!!.setImages(bean.advertHomePageRelationResponse.img,
                    bean.advertHomePageRelationResponse.androidPath)
            bannerIndex++
        }
    }

    private fun handleIntent(intent: Intent) {
        if (intent.extras != null) {
            val pushExtra = intent.extras!!.getString("push_extra", "")
            if (pushExtra != null && pushExtra != "") {
                val jsonObject = JSON.parseObject(pushExtra)
                val url = jsonObject.getString("url")
                val data = jsonObject.getString("data")
                if (url != null && url != "") {
                    val postcard: Postcard
                    if (!url.contains("http://") && !url.contains("https://")) {
                        if ((!url.contains("/qmyx") && !url.contains("/memberCenter"))
                                || (data != null && data == "" && data.startsWith("{"))) {
                            return
                        }
                        postcard = ARouter.getInstance().build(url)
                    } else {
                        postcard = ARouter.getInstance().build("/qmyx/webview/activity").withString("url", url)
                    }
                    postcard.navigation()
                }
            }
        }
    }

    private fun installApk(file: File) {
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_VIEW
            val uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.altebex.my.maiye.provider", file)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                uri = Uri.fromFile(file)
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 600000 ms is 10 minutes. Only refreshReceiver's type-4 broadcast clears mRunning, so once a
     * message has been scheduled, later calls only update startTime.
     */
    private fun startIdleTimer() {
        startTime = System.currentTimeMillis()
        if (!mRunning) {
            mRunning = true
            mHandler.sendEmptyMessageDelayed(0, 600000L)
        }
    }

    /**
     * Acts on the top activity: it goes to login when signed out and shows the bottom menu
     * otherwise.
     */
    private fun showPublishDialog() {
        val topActivity = ActivityUtil.getTopActivity()
        if (topActivity != null) {
            if (!UserInfoCache.isLogin(topActivity)) {
                JumpUtil.startLogin(topActivity)
            } else {
                BottomMenuDialog(topActivity).show()
            }
        }
    }

    /**
     * The null check prevents a second registration. The four-argument registerReceiver, with no
     * permission and a null scheduler, delivers on the main thread.
     */
    private fun registerNetReceiver() {
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = NetWorkStateReceiver()
            val filter = IntentFilter()
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            registerReceiver(netWorkStateReceiver, filter, null, null)
        }
    }

    /**
     * The API instance is created and stored before the receiver is registered, so a refresh
     * broadcast always finds WxApiHolder.api set.
     */
    private fun registerWxReceiver() {
        WxApiHolder.api = WXAPIFactory.createWXAPI(this, WxApiHolder.appId, true)
        val filter = IntentFilter()
        filter.addAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        registerReceiver(wxReceiver, filter)
    }

    /**
     * Synchronized on this activity. The name comes from the injected tabName2 first, then a
     * String "tabName" extra, then any-typed "tabName" extra turned into text. A consumed extra is
     * removed so the intent does not apply it again.
     */
    @Synchronized
    private fun resetTabIndex(intent: Intent?) {
        if (tabName2.isNullOrEmpty()) {
            tabName2 = intent?.getStringExtra("tabName") ?: ""
            if (tabName2.isEmpty()) {
                tabName2 = intent?.extras?.get("tabName")?.toString() ?: ""
                if (tabName2.isNotEmpty()) {
                    intent?.removeExtra("tabName")
                }
            } else {
                intent?.removeExtra("tabName")
            }
        }
        // "shop", "vip", "message" and "mine" map to 0 to 3. An unknown or empty name leaves
        // tabIndex unchanged, so "message" selects tab 2 while "cart" keeps the previous index.
        when (tabName2) {
            Companion.TabName.SHOP.value -> tabIndex = 0
            Companion.TabName.VIP.value -> tabIndex = 1
            Companion.TabName.MESSAGE.value -> tabIndex = 2
            Companion.TabName.MINE.value -> tabIndex = 3
        }
        LogUtil.d("resetTabIndex", "tabName=$tabName2, index=$tabIndex")
        // The try absorbs anything selectTab throws, such as the NullPointerException from its
        // non-null casts when a tab view is not present.
        if (!tabName2.isNullOrEmpty() && tabIndex != -1) {
            try {
                (getViewById(R.id.navigation) as AHBottomNavigation?)?.setCurrentItem(tabIndex)
                selectTab(tabIndex, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        tabName2 = ""
    }

    /**
     * Each of positions 0 to 3 uses the same status bar setup and a fixed view pair: 0 home, 1
     * mall, 2 shopping_cart, 3 me. That pair gets isSelected true and the other three get false,
     * and a page view is tracked. Any other position only logs, tracks the tab and refreshes the
     * icons.
     */
    private fun selectTab(position: Int, wasSelected: Boolean) {
        LogUtil.d("MainOnTabSelected", "setNavigations=$position")
        PageTracker.onTabSelected(position)
        updateTabIcons()
        when (position) {
            0 -> {
                StatusBarUtil.setTransparentForWindow(this)
                StatusBarUtil.setTextDark(this, true)
                (getViewById(R.id.home_view) as CustomImageView?)!!.isSelected = true
                (getViewById(R.id.home_text) as TextView?)!!.isSelected = true
                (getViewById(R.id.mall_view) as CustomImageView?)!!.isSelected = false
                (getViewById(R.id.mall_text) as TextView?)!!.isSelected = false
                (getViewById(R.id.shopping_cart_view) as CustomImageView?)!!.isSelected = false
                (getViewById(R.id.shopping_cart_text) as TextView?)!!.isSelected = false
                (getViewById(R.id.me_view) as CustomImageView?)!!.isSelected = false
                (getViewById(R.id.me_text) as TextView?)!!.isSelected = false
                AdTracker.trackPage(this, AdTracker.PAGE_VIEW, "商城首页", "")
            }
            1 -> {
                StatusBarUtil.setTransparentForWindow(this)
                StatusBarUtil.setTextDark(this, true)
                (getViewById(R.id.home_view) as CustomImageView?)!!.isSelected = false
                (getViewById(R.id.home_text) as TextView?)!!.isSelected = false
                (getViewById(R.id.mall_view) as CustomImageView?)!!.isSelected = true
                (getViewById(R.id.mall_text) as TextView?)!!.isSelected = true
                (getViewById(R.id.shopping_cart_view) as CustomImageView?)!!.isSelected = false
                (getViewById(R.id.shopping_cart_text) as TextView?)!!.isSelected = false
                (getViewById(R.id.me_view) as CustomImageView?)!!.isSelected = false
                (getViewById(R.id.me_text) as TextView?)!!.isSelected = false
                AdTracker.trackPage(this, AdTracker.PAGE_VIEW, "会员中心", "")
            }
            2 -> {
                if (smallUrl != null && smallUrl != "") {
                    (getViewById(R.id.active_icon) as CustomImageView?)?.visibility = View.GONE
                } else {
                    (getViewById(R.id.active_icon) as CustomImageView?)?.visibility = View.GONE
                }
                StatusBarUtil.setTransparentForWindow(this)
                StatusBarUtil.setTextDark(this, true)
                (getViewById(R.id.home_view) as CustomImageView?)!!.isSelected = false
                (getViewById(R.id.home_text) as TextView?)!!.isSelected = false
                (getViewById(R.id.mall_view) as CustomImageView?)!!.isSelected = false
                (getViewById(R.id.mall_text) as TextView?)!!.isSelected = false
                (getViewById(R.id.shopping_cart_view) as CustomImageView?)!!.isSelected = true
                (getViewById(R.id.shopping_cart_text) as TextView?)!!.isSelected = true
                (getViewById(R.id.me_view) as CustomImageView?)!!.isSelected = false
                (getViewById(R.id.me_text) as TextView?)!!.isSelected = false
                AdTracker.trackPage(this, AdTracker.PAGE_VIEW, "消息页", "")
            }
            3 -> {
                if (smallUrl != null && smallUrl != "") {
                    (getViewById(R.id.active_icon) as CustomImageView?)?.visibility = View.GONE
                } else {
                    (getViewById(R.id.active_icon) as CustomImageView?)?.visibility = View.GONE
                }
                StatusBarUtil.setTransparentForWindow(this)
                StatusBarUtil.setTextDark(this, true)
                (getViewById(R.id.home_view) as CustomImageView?)!!.isSelected = false
                (getViewById(R.id.home_text) as TextView?)!!.isSelected = false
                (getViewById(R.id.mall_view) as CustomImageView?)!!.isSelected = false
                (getViewById(R.id.mall_text) as TextView?)!!.isSelected = false
                (getViewById(R.id.shopping_cart_view) as CustomImageView?)!!.isSelected = false
                (getViewById(R.id.shopping_cart_text) as TextView?)!!.isSelected = false
                (getViewById(R.id.me_view) as CustomImageView?)!!.isSelected = true
                (getViewById(R.id.me_text) as TextView?)!!.isSelected = true
                AdTracker.trackPage(this, AdTracker.PAGE_VIEW, "我的", "")
            }
        }
        updateUi()
    }

    /**
     * Compares today's yyyyMMdd text, in the device's default time zone, with the stored one. The
     * first creation on a new day stores today and shows the dialog, and later creations that day
     * show nothing.
     */
    private fun fetchUserRedPack() {
        val lastDay = SharedPreUtil.getInstance(this).getSharedPreference("key_home_redpack_day_v2", "") as String
        val today = SimpleDateFormat("yyyyMMdd").format(Date())
        if (today != lastDay) {
            SharedPreUtil.getInstance(this).put("key_home_redpack_day_v2", today)
            BuTieDialog.show(this, true)
        }
    }

    private fun unregisterNetReceiver() {
        netWorkStateReceiver?.let { unregisterReceiver(it) }
    }

    private fun unregisterWxReceiver() {
        unregisterReceiver(wxReceiver)
    }

    /**
     * Resets the bar background and text colors, which come from a color state list and so follow
     * each view's isSelected flag. It then swaps all four icons between gray and normal sets
     * according to SaturationView, and posts an EventBus message with code 5 afterwards.
     */
    private fun updateTabIcons() {
        val message = EventMessage<Any>()
        message.setCode(5)
        (getViewById(R.id.bottom_prent) as LinearLayout?)?.setBackgroundColor(0)
        (getViewById(R.id.mall_text) as TextView?)?.setTextColor(resources.getColorStateList(R.color.main_tab_text))
        (getViewById(R.id.home_text) as TextView?)?.setTextColor(resources.getColorStateList(R.color.main_tab_text))
        (getViewById(R.id.shopping_cart_text) as TextView?)?.setTextColor(resources.getColorStateList(R.color.main_tab_text))
        (getViewById(R.id.me_text) as TextView?)?.setTextColor(resources.getColorStateList(R.color.main_tab_text))
        if (SaturationView.getInstance().isGray) {
            (getViewById(R.id.mall_view) as CustomImageView?)?.setImageResource(R.drawable.tabbar_member_gray)
            (getViewById(R.id.home_view) as CustomImageView?)?.setImageResource(R.drawable.tabbar_home_gray)
            (getViewById(R.id.shopping_cart_view) as CustomImageView?)?.setImageResource(R.drawable.tabbar_message_gray)
            (getViewById(R.id.me_view) as CustomImageView?)?.setImageResource(R.drawable.tabbar_mine_gray)
        } else {
            (getViewById(R.id.mall_view) as CustomImageView?)?.setImageResource(R.drawable.tabbars2)
            (getViewById(R.id.home_view) as CustomImageView?)?.setImageResource(R.drawable.tabbars1)
            (getViewById(R.id.shopping_cart_view) as CustomImageView?)?.setImageResource(R.drawable.tabbars3)
            (getViewById(R.id.me_view) as CustomImageView?)?.setImageResource(R.drawable.tabbars4)
        }
        EventBus.getDefault().post(message)
    }

    companion object {
        /**
         * Last MainActivity instance to run initView; onDestroy clears it only when it still
         * points at the instance being destroyed.
         */
        private var activity: Activity? = null

        /**
         * CLEAR_TOP with SINGLE_TOP removes activities above an existing MainActivity in the task
         * and hands it the intent through onNewIntent instead of creating a new instance.
         */
        @JvmStatic
        fun start(activity: Activity, intent: Intent) {
            intent.setClass(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }

        /**
         * Values accepted in the tabName extra. resetTabIndex maps them in declaration order to
         * positions 0 to 3.
         */
        enum class TabName(val value: String) {
            SHOP("shop"),
            VIP("vip"),
            MESSAGE("message"),
            MINE("mine")
        }
    }
}
