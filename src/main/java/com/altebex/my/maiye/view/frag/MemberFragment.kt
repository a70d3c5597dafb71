/*
 * Drives the member centre screen: it shows either the cached user's profile or a logged-out
 * placeholder, sends taps on order, address, web page, welfare and support entries to other
 * screens, and pages a two-column grid of recommended goods. initView builds the grid and its
 * adapters, and initData wires the click handlers and requests the first goods page, so the item
 * click set in initData only attaches if initView ran first. refreshUserView reloads the header
 * from onResume, on becoming visible and from lazyLoad, and it fetches the user record and the
 * day's amount only when a token is cached. The app bar's collapse offset is kept in scrollOffset
 * and decides whether the compact toolbar shows. Paging state lives in pageNum and goodsList,
 * which loadLikeGoods resets and loadMoreGoods extends.
 */
package com.altebex.my.maiye.view.frag

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.user.UserInfo
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MallGoodsListModel
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.member.setting.SettingActivity
import com.altebex.my.maiye.member.setting.UserInfoActivity
import router.RouterHelper
import de.hdodenhof.circleimageview.CircleImageView
import app.glide.ServerConfig
import app.kefu.KefuManager
import app.route.AdTracker
import api.ApiEndpoints
import kotlinx.coroutines.launch

/**
 * Overrides the CoreKotFragment hooks initView, initData, loadData, lazyLoad, getLayoutId and
 * onClick; onClick receives the header taps because initData registers the fragment itself as
 * their listener.
 */
class MemberFragment : CoreKotFragment() {

    /**
     * LRecyclerView takes this wrapper around likeGoodsAdapter as its adapter; initView creates it
     * and initData attaches the item click listener to it.
     */
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    private var likeGoodsAdapter: MallLikeGoodsAdapter? = null
    /**
     * Holds the goods shown in the grid, in the order they were added, so a clicked position can
     * be looked up here; loadLikeGoods replaces it and loadMoreGoods appends to it.
     */
    private var goodsList: MutableList<BaseMallGoodsBean>? = null
    private var layoutManager: CustomStaggerGridLayoutManager? = null
    /**
     * How far the app bar has collapsed, in pixels, as a positive number; updateToolbar compares
     * it with 100dp.
     */
    private var scrollOffset = 0
    /**
     * Next page number to request. It stays 1 until the first page loads, each successful
     * non-empty page moves it on by one, and the load-more listener only sends requests once it is
     * above 1.
     */
    private var pageNum = 1

    override fun initData() {
        // The fragment is the listener for these five views, so their taps go through onClick.
        requireView().findViewById<CustomImageView>(R.id.iv_settings)?.setOnClickListener(this)
        requireView().findViewById<CustomImageView>(R.id.iv_share)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.user_name)?.setOnClickListener(this)
        requireView().findViewById<CustomImageView>(R.id.iv_login)?.setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.user_icon)?.setOnClickListener(this)
        requireView().findViewById<AppBarLayout>(R.id.bt_appbar_layout)?.apply {
            // AppBarLayout reports an offset of 0 when fully expanded and negative values as it
            // collapses; negating it makes scrollOffset grow with the collapse. Example: i = -320
            // gives scrollOffset 320.
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                val offset = -i
                // Repeated callbacks with the same offset are skipped, so the toolbar is only
                // touched when the offset actually changes.
                if (scrollOffset == offset) return@OnOffsetChangedListener
                scrollOffset = offset
                // Passing true keeps the toolbar update from also reloading the user profile on
                // every scroll step.
                updateToolbar(true)
            })
        }
        // Reads the app bar's CoordinatorLayout behavior as CustomBehavior so its drag callback
        // can be replaced.
        val behavior = (requireView().findViewById<AppBarLayout>(R.id.bt_appbar_layout)?.layoutParams
                as CoordinatorLayout.LayoutParams).behavior as CustomBehavior?
        behavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            // Always allowing the drag lets the user collapse or expand the header by dragging the
            // app bar itself, not only by scrolling the list.
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
        })

        // 订单“查看全部”
        requireView().findViewById<TextView>(R.id.member_look_all)?.setOnClickListener {
            // isFastClick gates the action for this view; the navigation and tracking below run
            // only when it returns true.
            if (BtnClickUtil.isFastClick(
                    mActivity,
                    requireView().findViewById<View>(R.id.
                        member_look_all)
                )
            ) {
                // checkLogin opens the login screen and returns false when no token is cached, so
                // logged-out users never reach the order list.
                if (checkLogin()) {
                    // Five entries open this same order screen; select_index tells it which one
                    // was tapped, 0 here and 1, 2, 3 and 4 for the entries below, and 1 is passed
                    // along with the activity to navigation.
                    RouterHelper.getInstance().build("/memberCenter/order/Activity")
                        .withInt("select_index", 0)
                        .navigation(mActivity, 1)
                    // The event name carries the same index as select_index, so each entry is
                    // tracked separately under the mine_order_entrance key.
                    val eventData = JSONObject()
                    eventData.put("eventName", "点击订单_0")
                    AdTracker.trackEvent(mActivity, AdTracker.CLICK_EVENT, "model_mine", "mine_order_entrance",
                        eventData
                    )
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.member_me_order)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(
                    mActivity,
                    requireView().findViewById<View>(R.id.
                        member_me_order)
                )
            ) {
                if (checkLogin()) {
                    RouterHelper.getInstance().build("/memberCenter/order/Activity")
                        .withInt("select_index", 1)
                        .navigation(mActivity, 1)
                    val eventData = JSONObject()
                    eventData.put("eventName", "点击订单_1")
                    AdTracker.trackEvent(mActivity, AdTracker.CLICK_EVENT, "model_mine", "mine_order_entrance",
                        eventData
                    )
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.member_me_delivery)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(
                    mActivity,
                    requireView().findViewById<View>(R.id.
                        member_me_delivery)
                )
            ) {
                if (checkLogin()) {
                    RouterHelper.getInstance().build("/memberCenter/order/Activity")
                        .withInt("select_index", 2)
                        .navigation(mActivity, 1)
                    val eventData = JSONObject()
                    eventData.put("eventName", "点击订单_2")
                    AdTracker.trackEvent(mActivity, AdTracker.CLICK_EVENT, "model_mine", "mine_order_entrance",
                        eventData
                    )
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.member_me_distribution)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(
                    mActivity,
                    requireView().findViewById<View>(R.id.member_me_distribution)
                )
            ) {
                if (checkLogin()) {
                    RouterHelper.getInstance().build("/memberCenter/order/Activity")
                        .withInt("select_index", 3)
                        .navigation(mActivity, 1)
                    val eventData = JSONObject()
                    eventData.put("eventName", "点击订单_3")
                    AdTracker.trackEvent(mActivity, AdTracker.CLICK_EVENT, "model_mine", "mine_order_entrance",
                        eventData
                    )
                }
            }
        }
        // 已完成
        requireView().findViewById<LinearLayout>(R.id.member_me_complete)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(
                    mActivity,
                    requireView().findViewById<View>(R.id.
                        member_me_complete)
                )
            ) {
                if (checkLogin()) {
                    RouterHelper.getInstance().build("/memberCenter/order/Activity")
                        .withInt("select_index", 4)
                        .navigation(mActivity, 1)
                    val eventData = JSONObject()
                    eventData.put("eventName", "点击订单_4")
                    AdTracker.trackEvent(mActivity, AdTracker.CLICK_EVENT, "model_mine", "mine_order_entrance",
                        eventData
                    )
                }
            }
        }
        // 售后/取消订单
        requireView().findViewById<LinearLayout>(R.id.member_me_cancel)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(
                    mActivity,
                    requireView().findViewById<View>(
                        R.id.
                        member_me_cancel
                    ))) {
                if (checkLogin()) {
                    // After-sales orders use their own route, with no index and no activity or
                    // request code passed to navigation, unlike the order entries above.
                    RouterHelper.getInstance().build("/memberCenter/saleOrder/Activity")
                        .navigation()
                    val eventData = JSONObject()
                    eventData.put("eventName","点击售后订单")
                    AdTracker.trackEvent(mActivity,AdTracker.CLICK_EVENT,"model_mine","mine_order_entrance",eventData)
                }
            }
        }
        // Opens a web view whose url is the configured web base URL plus a fixed page path;
        // logged-out users are sent to login instead.
        requireView().findViewById<ConstraintLayout>(R.id.rl_integral)?.setOnClickListener {
            if (checkLogin()) {
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "couponCard/couponCard.html")
                    .navigation()
            }
        }
        // 今日收获
        requireView().findViewById<ConstraintLayout>(R.id.rl_today_get)?.setOnClickListener {
            if (checkLogin()) {
                RouterHelper.getInstance().build("/qmyx/welfare/activity").navigation()
            }
        }
        // 收货地址
        requireView().findViewById<LinearLayout>(R.id.member_me_addr)?.setOnClickListener {
            if (checkLogin()) {
                RouterHelper.getInstance().build("/memberCenter/meAddress/Activity").navigation()
            }
        }

        // 联系客服
        requireView().findViewById<LinearLayout>(R.id.member_me_kf)?.setOnClickListener {
            // 需要登录
            if (checkLogin()) {
                // openChat applies its own fast-click guard, so the login check runs first on
                // every tap.
                openChat(it)
            }
        }

        // 加载更多
        requireView().findViewById<LRecyclerView>(R.id.
            like_list)?.setOnLoadMoreListener {
            // Only a successful first page moves pageNum to 2, so this guard blocks load-more
            // requests until loadLikeGoods has succeeded, including after it fails.
            if (pageNum > 1) loadMoreGoods()
        }
        // The safe call only attaches the listener when initView has already created
        // recyclerAdapter.
        recyclerAdapter?.setOnItemClickListener { itemView, position ->
            val bean = goodsList!![position]
            // Only MallGoodsBean items open a detail page; taps on other BaseMallGoodsBean types
            // do nothing.
            if (bean is MallGoodsBean) {
                // A null shelvesId is passed on as an empty string.
                val shelvesId = bean.shelvesId ?: ""
                JumpUtil.startShopDetail(
                    mActivity, itemView, bean.activityType.toString(), bean.id.toString(),
                    bean.productImg.toString(), shelvesId, bean.subjectId
                )
            }
        }

        // Requests the first page of recommended goods once the listeners are in place.
        loadLikeGoods()
    }

    /**
     * A null response is ignored. Parsing errors are caught and printed, so a malformed body
     * leaves the previous amount on screen. The day's todayReceiveAmount is shown as 今日收获,
     * prefixed with ¥, and a missing key shows ¥0.
     */
    private suspend fun getAmount() {
        val params = LHttpParams()
        val url = ApiEndpoints.RED_PACKET_DEDUCTION_AFTER_PAY
        // Runs inside the coroutine started by refreshUserView; the amounts sit under the data key
        // of the returned object.
        val amountObj = Api.defaultResponse(mActivity).getWithParams(url, params, JSONObject::class.java)
        if (null != amountObj) {
            try {
                LogUtil.d("getAmount $amountObj")
                val amountData = amountObj.getJSONObject("data")
                val userAmount: String = amountData.getString("redPacketDeductionAmount") ?: "0"
                val userTodayAmount: String = amountData.getString("todayReceiveAmount") ?: "0"
                // view is read again because the request can finish after the view is gone; the
                // text update is then skipped.
                view?.findViewById<TextView>(R.id.tv_today_get)?.text = "¥$userTodayAmount"

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initView(view: View?) {
        // Switches the status bar to dark mode; onResume repeats this whenever the screen comes
        // back.
        StatusBarUtil.setDarkMode(requireActivity())
        // Pull-to-refresh is off; the goods list only grows through load-more.
        this.view?.findViewById<LRecyclerView>(R.id.like_list)?.apply { setPullRefreshEnabled(false) }
        // Decoration for 2 columns, built from 0dp plus two dp_8 dimension values in pixels.
        val decoration = CustomGridItemDecoration(
            ScreenUtil.dp2px(mActivity, 0f), 2,
            resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_8),
            resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_8)
        )
        // Two vertical columns in which item heights can differ.
        layoutManager = CustomStaggerGridLayoutManager(
            mActivity,
            2, RecyclerView.VERTICAL
        )
        // GAP_HANDLING_NONE stops StaggeredGridLayoutManager from moving items between columns to
        // close gaps, so cards keep their columns while scrolling.
        layoutManager!!.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_NONE
        layoutManager?.isAutoMeasureEnabled = true
        this.view?.findViewById<LRecyclerView>(R.id.
            like_list)?.apply { addItemDecoration(decoration) }
        this.view?.findViewById<LRecyclerView>(R.id.
            like_list)?.apply { setLayoutManager(this@MemberFragment.layoutManager) }
        likeGoodsAdapter = MallLikeGoodsAdapter(mActivity, "0")
        // The list gets the wrapper, so positions in the item click listener come from
        // LRecyclerViewAdapter.
        recyclerAdapter = LRecyclerViewAdapter(likeGoodsAdapter!!)
        this.view?.findViewById<LRecyclerView>(R.id.
            like_list)?.apply { setAdapter(recyclerAdapter) }
    }

    /**
     * Left empty: loading starts from initData and refreshUserView instead.
     */
    override fun loadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_member
    }

    /**
     * Handles the five header views registered in initData; other ids do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_settings -> {
                SettingActivity.start(mActivity)
            }
            // Tapping the avatar, name or login icon either opens login when no token is cached or
            // opens the profile screen with the tapped view passed along.
            R.id.user_icon, R.id.user_name, R.id.iv_login -> {
                if (checkLogin()) UserInfoActivity.start(mActivity, v)
            }
            R.id.iv_share -> {
                // Shares a mini program page whose path carries the cached user id as fuserid,
                // together with the cached name and photo; the share icon is only visible in the
                // logged-in layout set by loadUserInfo.
                WeChatShareHelper.shareMiniProgramWithImage(
                    mActivity,
                    "/packageA/pages/choiceOfficer/he_index?fuserid=${UserInfoCache.getUserId(
                        requireContext()
                    )}",
                    UserInfoCache.getUserName(requireContext()),
                    UserInfoCache.getUserPhoto(requireContext()),
                    -1
                )
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Refreshing here picks up a login or logout done on other screens while this one was paused.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtil.setDarkMode(requireActivity())
        refreshUserView()
    }

    /**
     * setUserVisibleHint can run before the view exists; refreshUserView calls requireView, which
     * throws without one, so the refresh waits for a view.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view != null) {
            refreshUserView()
        }
    }

    /**
     * Passing false makes updateToolbar also reload the user profile on the lazy load.
     */
    override fun lazyLoad() {
        updateToolbar(false)
    }

    // 联系客服
    private fun openChat(it: View) {
        // Opens the chat page only when isFastClick allows this view's click.
        if (BtnClickUtil.isFastClick(mActivity, it)) {
            val url = ServerConfig.getChatBaseUrl() + "chat/chat"
            KefuManager.startChat(requireContext(), url)
        }
    }

    /**
     * Fetches the cached user's record and, if the fragment still has a view, switches the header
     * to the logged-in layout.
     */
    private fun loadUserInfo() {
        val params = LHttpParams()
        params.put("userId", UserInfoCache.getUserId(mActivity))
        RequestClient.getInstance(mActivity)
            .get(ApiEndpoints.GET_USERS, params, object : HttpCallback {
                override fun onSuccess(userOb: JSONObject) {
                    // Loading is hidden only on success; onFail leaves it to showNetworkError.
                    hideLoading()
                    // The response is turned back into a JSON string to map it onto UserInfo.
                    val userInfo = JSON.parseObject(
                        userOb.toJSONString(),
                        UserInfo::class.java
                    )
                    // Saved before the view check, so the profile is cached even if the fragment
                    // lost its view in the meantime.
                    UserInfoCache.saveUserInfo(mActivity, userInfo)
                    // The callback can arrive after the fragment lost its view, and the
                    // requireView calls below would throw then.
                    if (!isAdded || view == null) return
                    requireView().findViewById<TextView>(R.id.user_name)?.text = userInfo.getNickname()
                    requireView().findViewById<CustomImageView>(R.id.iv_login)?.gone()
                    requireView().findViewById<TextView>(R.id.user_id_value)?.text =
                           UserInfoCache.getUserId(mActivity).toString()
                    requireView().findViewById<LinearLayoutCompat>(R.id.user_id_view)?.visibility = View.VISIBLE
                    requireView().findViewById<CustomImageView>(R.id.iv_share)?.visibility = View.VISIBLE
                    // A 1dp avatar border marks the logged-in state; refreshUserView sets it back
                    // to 0 for logged-out users.
                    requireView().findViewById<CircleImageView>(R.id.
                        user_icon)
                        ?.setBorderWidth(
                            resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_1)
                                .toInt())
                    // headImg is read from the raw response, not from userInfo; a missing value
                    // shows the default avatar.
                    if (userOb.getString("headImg") != null) {
                        BitmapUtil.displayImage(
                            userOb.getString("headImg"),
                            requireView().findViewById<CircleImageView>(R.id.user_icon),
                            mActivity
                        )
                    } else {
                        requireView().findViewById<CircleImageView>(R.id.user_icon)?.setImageResource(cn.jiguang.imui.R.drawable.icon_user_defualt)
                    }
                }

                override fun onFail(error: String) {
                    LogUtil.d("==error:$error")
                    // Only this exact message counts as a network failure; any other error is just
                    // logged.
                    if (error == "网络异常，请检查网络连接！") {
                        showNetworkError()
                    }
                }

                override fun onFinish() {

                }
            })
    }

    /**
     * Picks between the logged-out placeholder and a server reload based only on whether a token
     * is cached.
     */
    private fun refreshUserView() {
        LogUtil.d("==setUserView:")
        val tokenId = UserInfoCache.getToken(mActivity)
        // A null token and an empty token are both treated as logged out.
        if (tokenId.isNullOrEmpty()) {
            requireView().findViewById<CircleImageView>(R.id.user_icon)?.setBorderWidth(0)
            requireView().findViewById<TextView>(R.id.user_name)?.text = "立即登录"
            requireView().findViewById<CustomImageView>(R.id.iv_login)?.visible()
            requireView().findViewById<TextView>(R.id.user_id_value)?.text = "0"
            requireView().findViewById<LinearLayoutCompat>(R.id.user_id_view)?.visibility = View.GONE
            requireView().findViewById<CustomImageView>(R.id.iv_share)?.visibility = View.GONE
            requireView().findViewById<CircleImageView>(R.id.user_icon)
                ?.setImageResource(cn.jiguang.imui.R.drawable.icon_user_defualt)
            // The day's figure is reset here because getAmount is never called without a token.
            view?.findViewById<TextView>(R.id.tv_today_get)?.text = "0"
            // With no token nothing is requested, so the loading state is settled here from the
            // connection status alone.
            if (!SysUtil.isNetworkConnected(mActivity)) {
                showNetworkError()
            } else {
                hideLoading()
            }
        } else {
            // Both requests run side by side: loadUserInfo through a callback and getAmount in a
            // coroutine.
            loadUserInfo()

            // lifecycleScope ties the coroutine to the fragment, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                getAmount()
            }
        }
    }

    /**
     * Restarts paging: resets the page number and the list, then requests page 1 with 20 items.
     */
    private fun loadLikeGoods() {
        pageNum = 1
        goodsList = ArrayList()
        val params = LHttpParams()
        params.put("subjectId", "277")
        params.put("pageNum", pageNum)
        params.put("pageSize", 20)
        RequestClient.getInstance(mActivity)
            .get(
                ApiEndpoints.NEW_SUBJECT_PRODUCT,
                params,
                object : HttpCallback {
                    override fun onSuccess(dataObj: JSONObject?) {
                        hideLoading()
                        // A null body or a missing list leaves goodsList empty, and that empty
                        // list still replaces the adapter's items below.
                        val jsonArray = dataObj?.getJSONArray("list")
                        if (jsonArray != null && jsonArray.size > 0) {
                            for (i in 0 until jsonArray.size) {
                                val goodsBean = JSON.parseObject(
                                    jsonArray.getString(i),
                                    MallGoodsBean::class.java
                                )
                                MallGoodsListModel.setViewType(goodsBean)
                                goodsList?.add(goodsBean)
                            }
                        }
                        // A first page shorter than the page size means there is nothing more.
                        // Example: 13 items turn load more off; 20 items turn it back on and clear
                        // any no-more state left from an earlier paging run.
                        if (goodsList!!.size < 20) {
                            // 屏蔽加载更多
                            view?.findViewById<LRecyclerView>(R.id.
                                like_list)?.setLoadMoreEnabled(false)
                        } else {
                            view?.findViewById<LRecyclerView>(R.id.
                                like_list)?.setNoMore(false)
                            view?.findViewById<LRecyclerView>(R.id.
                                like_list)?.setLoadMoreEnabled(true)
                        }

                        // The adapter's items are replaced with the freshly built list.
                        likeGoodsAdapter!!.replaceItems(goodsList)
                        // After a successful first page pageNum is 2, which unlocks the load-more
                        // listener.
                        pageNum++
                    }

                    // A failure leaves pageNum at 1, so load-more stays blocked until
                    // loadLikeGoods runs again.
                    override fun onFail(error: String?) {

                    }

                    override fun onFinish() {

                    }
                }
            )
    }

    /**
     * Gate used before every action in this screen that needs an account.
     */
    private fun checkLogin(): Boolean {
        // Compares the cached token with the empty string; on a match the login screen opens and
        // false tells the caller to stop.
        if (UserInfoCache.getToken(mActivity) == "") {
            JumpUtil.startLogin(mActivity)
            return false
        }
        return true
    }

    /**
     * Requests the page held in pageNum and appends it; pageNum only advances when a non-empty
     * page arrives, so an empty or failed page is asked for again on the next load-more.
     */
    private fun loadMoreGoods() {
        val params = LHttpParams()
        params.put("subjectId", "277")
        params.put("pageNum", pageNum)
        params.put("pageSize", 20)
        RequestClient.getInstance(mActivity)
            .get(
                ApiEndpoints.NEW_SUBJECT_PRODUCT,
                params,
                object : HttpCallback {
                    override fun onSuccess(dataObj: JSONObject?) {
                        val jsonArray = dataObj?.getJSONArray("list")
                        if (jsonArray != null && jsonArray.size > 0) {
                            val tempList: MutableList<BaseMallGoodsBean> = ArrayList()
                            for (i in 0 until jsonArray.size) {
                                val goodsBean = JSON.parseObject(
                                    jsonArray.getString(i),
                                    MallGoodsBean::class.java
                                )
                                MallGoodsListModel.setViewType(goodsBean)
                                tempList.add(goodsBean)
                            }
                            // Items go into goodsList and the adapter in the same order, keeping
                            // the click lookup in step with the grid.
                            goodsList?.addAll(tempList)
                            likeGoodsAdapter!!.appendItems(tempList)
                            // 判断是否加载到最后一页
                            if (tempList.size < 20) {
                                // 屏蔽加载更多
                                view?.findViewById<LRecyclerView>(R.id.
                                    like_list)?.setNoMore(true)
                                view?.findViewById<LRecyclerView>(R.id.
                                    like_list)?.setLoadMoreEnabled(false)
                            } else {
                                view?.findViewById<LRecyclerView>(R.id.
                                    like_list)?.setNoMore(false)
                            }
                            // Example: after two full pages pageNum is 3; a third page of 7 items
                            // sets no-more and turns load more off, while 20 items keep it open
                            // for page 4.
                            pageNum++
                        } else {
                            // An empty page clears the no-more state without advancing pageNum.
                            view?.findViewById<LRecyclerView>(R.id.
                                like_list)?.setNoMore(false)
                        }
                    }

                    override fun onFail(error: String?) {
                        // A failure clears the no-more state so the same page can be tried again.
                        view?.findViewById<LRecyclerView>(R.id.
                            like_list)?.setNoMore(false)
                    }

                    override fun onFinish() {

                    }
                }
            )
    }

    /**
     * Shows the compact toolbar with its title once the header has collapsed by at least 100dp,
     * and hides it with an empty title otherwise. Example: on a screen with density 3 the
     * threshold is 300px.
     */
    private fun updateToolbar(isScrolling: Boolean) {
        if (scrollOffset >= ScreenUtil.dp2px(mActivity, 100f)) {
            view?.findViewById<Toolbar>(R.id.toolbar)?.visible()
            view?.findViewById<MediumBoldTextView>(R.id.top_user_tv)?.text = "个人中心"
        } else {
            view?.findViewById<Toolbar>(R.id.toolbar)?.gone()
            view?.findViewById<MediumBoldTextView>(R.id.top_user_tv)?.text = ""
        }
        // Scroll callbacks pass true and skip this; lazyLoad passes false so the profile is
        // refreshed as well.
        if (!isScrolling) {
            refreshUserView()
        }
    }
}
