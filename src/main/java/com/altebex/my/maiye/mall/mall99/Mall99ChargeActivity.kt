/*
 * Shows a shopping page with a countdown to the next sale session, eight flip cards cycling
 * through a pool of goods, four flash-sale goods and a paged goods list, and opens detail or web
 * pages on taps. loadData starts three independent HTTP requests. Their callbacks store the parsed
 * beans in fields and write images and prices into views, and the click handlers later read those
 * stored beans. One Handler drives two self-rescheduling loops: message 1 refreshes the countdown
 * every second, and message 2, first posted when the rotation goods arrive, flips the front cards
 * against their back cards every five seconds. After each flip the hidden side is refilled through
 * rotateSlots, which shares rotationIndex across calls, and onDestroy clears both loops.
 */
package com.altebex.my.maiye.mall.mall99

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jiguang.imui.R as ImuiR
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.anim.AnimShowUtil
import com.evsazo.lwblibrary.utils.coordinator.CustomAppbarLayout
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.mall.SecondsKillGoodsBean
import api.ApiEndpoints
import app.glide.ServerConfig
import app.route.AdTracker
import router.RouterHelper
import java.util.Calendar

class Mall99ChargeActivity : BaseActivity() {

    /**
     * Index into rotationList of the goods last placed on a card; requestRotationGoods sets it to
     * 3 after filling four front cards, and each rotateSlots call advances it by four, wrapping to
     * 0 past the end.
     */
    private var rotationIndex = 0
    /**
     * Stays null until the rotation request returns a non-empty list, and rotateSlots does nothing
     * while it is null.
     */
    private var rotationList: MutableList<SecondsKillGoodsBean>? = null

    /**
     * Goods shown on the front cards top_view1 to top_view4; the matching click handlers open
     * details only once a slot is filled.
     */
    private var slot1Goods: SecondsKillGoodsBean? = null
    private var slot2Goods: SecondsKillGoodsBean? = null
    private var slot3Goods: SecondsKillGoodsBean? = null
    private var slot4Goods: SecondsKillGoodsBean? = null

    /**
     * Goods shown on the back cards top_view11 to top_view44, written only by rotateSlots in the
     * forward direction.
     */
    private var slot11Goods: SecondsKillGoodsBean? = null
    private var slot22Goods: SecondsKillGoodsBean? = null
    private var slot33Goods: SecondsKillGoodsBean? = null
    private var slot44Goods: SecondsKillGoodsBean? = null

    /**
     * The first four entries of the flash-sale response, shown in second_view1 to second_view4;
     * further entries are not kept.
     */
    private var secKillGoods1: SecondsKillGoodsBean? = null
    private var secKillGoods2: SecondsKillGoodsBean? = null
    private var secKillGoods3: SecondsKillGoodsBean? = null
    private var secKillGoods4: SecondsKillGoodsBean? = null

    /**
     * Wraps goodsAdapter so the list view can add its load-more footer; item clicks are registered
     * on this wrapper.
     */
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    private var goodsAdapter: Mall99Adapter? = null

    /**
     * Mirrors the rows given to goodsAdapter in the same order, so a click position can be looked
     * up here directly.
     */
    private var goodsList: MutableList<SecondsKillGoodsBean>? = null
    /**
     * Next page to ask for; requestGoodsList resets it to 1 and each non-empty page increments it,
     * so after the first page it is 2.
     */
    private var pageNum = 1

    // layout resource id
    override fun getContentLayoutId(): Int = R.layout.activity_mall99_charge

    /**
     * The three requests run independently and may finish in any order; each callback only touches
     * its own fields and views.
     */
    override fun loadData() {
        requestGoodsList()
        requestRotationGoods()
        requestSecKillGoods()
    }

    override fun initView() {
        setSwipeBack(true)
        // Fills the countdown at once so the digits are not empty during the first second before
        // the handler tick.
        updateCountdown()

        findViewById<RelativeLayout>(R.id.title_view)?.setBackgroundColor(Color.WHITE)
        // The title bar starts fully transparent over the header; onAppBarOffsetChanged raises
        // this alpha as the page scrolls.
        findViewById<RelativeLayout>(R.id.title_view)?.background!!.setAlpha(0)
        // Starts the once-per-second countdown loop that refreshCountdown keeps re-posting.
        handler.sendEmptyMessageDelayed(HANDLER_ROTATION_COUNTDOWN, 1000)

        // Lets the app bar be dragged directly by touch, since canDrag returns true for every
        // drag.
        val swipeParams = findViewById<CustomAppbarLayout>(R.id.appbar_layout)
            ?.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = swipeParams.behavior as AppBarLayout.Behavior
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
        })

        val lRecyclerView = findViewById<LRecyclerView>(R.id.mall_99_list)
        // Only loading more at the bottom is used; the list is not refreshed by pulling down.
        lRecyclerView?.setPullRefreshEnabled(false)
        val layoutManager = LinearLayoutManager(this)
        findViewById<LRecyclerView>(R.id.mall_99_list)?.setLayoutManager(layoutManager)
        goodsAdapter = Mall99Adapter(this)
        recyclerAdapter = LRecyclerViewAdapter(goodsAdapter)
        findViewById<LRecyclerView>(R.id.mall_99_list)?.setAdapter(recyclerAdapter)

        StatusBarUtil.setTransparentForWindow(this)
    }

    override fun initListener() {
        // Each time the list reaches its end, the page at pageNum is requested.
        findViewById<LRecyclerView>(R.id.mall_99_list)?.setOnLoadMoreListener { loadGoodsPage() }

        findViewById<CustomImageView>(R.id.back)?.setOnClickListener { onBackClick(it) }

        findViewById<CustomAppbarLayout>(R.id.appbar_layout)
            ?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                onAppBarOffsetChanged(appBarLayout, offset)
            })

        // Positions come from the wrapping adapter and are checked against goodsList in
        // onGoodsItemClick.
        recyclerAdapter?.setOnItemClickListener { view, position -> onGoodsItemClick(view, position) }

        // Front and back cards each open the goods currently stored for them, so after a flip the
        // visible card matches the field that rotateSlots wrote.
        findViewById<CardView>(R.id.top_view1)?.setOnClickListener { onSlot1Click(it) }
        findViewById<CardView>(R.id.top_view11)?.setOnClickListener { onSlot11Click(it) }
        findViewById<CardView>(R.id.top_view2)?.setOnClickListener { onSlot2Click(it) }
        findViewById<CardView>(R.id.top_view22)?.setOnClickListener { onSlot22Click(it) }
        findViewById<CardView>(R.id.top_view3)?.setOnClickListener { onSlot3Click(it) }
        findViewById<CardView>(R.id.top_view33)?.setOnClickListener { onSlot33Click(it) }
        findViewById<CardView>(R.id.top_view4)?.setOnClickListener { onSlot4Click(it) }
        findViewById<CardView>(R.id.top_view44)?.setOnClickListener { onSlot44Click(it) }

        findViewById<LinearLayout>(R.id.function_99_view)?.setOnClickListener { onFunction99Click(it) }
        findViewById<LinearLayout>(R.id.function_hot_view)?.setOnClickListener { onFreeShippingClick(it) }
        findViewById<LinearLayout>(R.id.function_hot_view)?.setOnClickListener { onNineHotClick(it) }
        findViewById<LinearLayout>(R.id.function_bt_view)?.setOnClickListener { onBuTieClick(it) }
        findViewById<LinearLayout>(R.id.function_de_view)?.setOnClickListener { onCouponClick(it) }

        findViewById<TextView>(R.id.second_kill_more)?.setOnClickListener { onSecKillMoreClick(it) }
        findViewById<RelativeLayout>(R.id.second_view1)?.setOnClickListener { onSecKill1Click(it) }
        findViewById<RelativeLayout>(R.id.second_view2)?.setOnClickListener { onSecKill2Click(it) }
        findViewById<RelativeLayout>(R.id.second_view3)?.setOnClickListener { onSecKill3Click(it) }
        findViewById<RelativeLayout>(R.id.second_view4)?.setOnClickListener { onSecKill4Click(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending countdown and flip messages so neither loop keeps running against a
        // destroyed activity.
        if (handler != null) handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Records a page event with AdTracker each time the page comes to the front, not only on
        // first creation.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "9.9生活馆页", "")
    }

    /**
     * Closes the page only when BtnClickUtil.isFastClick returns true for this view; the same
     * check gates the other function and link buttons.
     */
    private fun onBackClick(view: View) {
        if (BtnClickUtil.isFastClick(this, view)) {
            this.finish()
        }
    }

    /**
     * Taps before the rotation request has filled this slot do nothing; the product id is passed
     * as a string with an empty shelf id.
     */
    private fun onSlot1Click(view: View) {
        if (slot1Goods != null) {
            JumpUtil.startShopDetail(this, view, "", slot1Goods!!.productId.toString(), "", "", null)
        }
    }

    private fun onSlot2Click(view: View) {
        if (slot2Goods != null) {
            JumpUtil.startShopDetail(this, view, "", slot2Goods!!.productId.toString(), "", "", null)
        }
    }

    private fun onSlot3Click(view: View) {
        if (slot3Goods != null) {
            JumpUtil.startShopDetail(this, view, "", slot3Goods!!.productId.toString(), "", "", null)
        }
    }

    private fun onSlot4Click(view: View) {
        if (slot4Goods != null) {
            JumpUtil.startShopDetail(this, view, "", slot4Goods!!.productId.toString(), "", "", null)
        }
    }

    private fun onSlot11Click(view: View) {
        if (slot11Goods != null) {
            JumpUtil.startShopDetail(this, view, "", slot11Goods!!.productId.toString(), "", "", null)
        }
    }

    private fun onSlot22Click(view: View) {
        if (slot22Goods != null) {
            JumpUtil.startShopDetail(this, view, "", slot22Goods!!.productId.toString(), "", "", null)
        }
    }

    private fun onSlot33Click(view: View) {
        if (slot33Goods != null) {
            JumpUtil.startShopDetail(this, view, "", slot33Goods!!.productId.toString(), "", "", null)
        }
    }

    private fun onSlot44Click(view: View) {
        if (slot44Goods != null) {
            JumpUtil.startShopDetail(this, view, "", slot44Goods!!.productId.toString(), "", "", null)
        }
    }

    private fun onFunction99Click(view: View) {
        if (BtnClickUtil.isFastClick(this, view)) {
            // Opens the shared web page route with the server base URL plus a page path; the other
            // link buttons differ at most in that path.
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                .withString("url", ServerConfig.getBaseUrl() + "nineLifeHall/freeShipping")
                .navigation()
        }
    }

    private fun onFreeShippingClick(view: View) {
        if (BtnClickUtil.isFastClick(this, view)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                .withString("url", ServerConfig.getBaseUrl() + "nineLifeHall/freeShipping")
                .navigation()
        }
    }

    private fun onNineHotClick(view: View) {
        if (BtnClickUtil.isFastClick(this, view)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                .withString("url", ServerConfig.getBaseUrl() + "nineLifeHall/nineHotList")
                .navigation()
        }
    }

    private fun onBuTieClick(view: View) {
        if (BtnClickUtil.isFastClick(this, view)) {
            JumpUtil.startBuTie(this)
        }
    }

    private fun onCouponClick(view: View) {
        if (BtnClickUtil.isFastClick(this, view)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                .withString("url", ServerConfig.getBaseUrl() + "coupon/index")
                .navigation()
        }
    }

    private fun onSecKillMoreClick(view: View) {
        if (BtnClickUtil.isFastClick(this, view)) {
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                .withString("url", ServerConfig.getBaseUrl() + "nineLifeHall/nineLimitedKill")
                .navigation()
        }
    }

    /**
     * Same pattern as the card slots, for the flash-sale entries filled by requestSecKillGoods.
     */
    private fun onSecKill1Click(view: View) {
        if (secKillGoods1 != null) {
            JumpUtil.startShopDetail(this, view, "", secKillGoods1!!.productId.toString(), "", "", null)
        }
    }

    private fun onSecKill2Click(view: View) {
        if (secKillGoods2 != null) {
            JumpUtil.startShopDetail(this, view, "", secKillGoods2!!.productId.toString(), "", "", null)
        }
    }

    private fun onSecKill3Click(view: View) {
        if (secKillGoods3 != null) {
            JumpUtil.startShopDetail(this, view, "", secKillGoods3!!.productId.toString(), "", "", null)
        }
    }

    private fun onSecKill4Click(view: View) {
        if (secKillGoods4 != null) {
            JumpUtil.startShopDetail(this, view, "", secKillGoods4!!.productId.toString(), "", "", null)
        }
    }

    /**
     * Clicks on positions past the end of goodsList, such as the load-more footer, are ignored.
     */
    private fun onGoodsItemClick(view: View, position: Int) {
        if (position < goodsList!!.size) {
            val item = goodsList!![position]
            // The shelf id is passed on only when present; otherwise an empty string goes in its
            // place.
            if (!TextUtils.isEmpty(item.shelvesId)) {
                JumpUtil.startShopDetail(this, view, "", item.productId.toString(), "", item.shelvesId!!, null)
            } else {
                JumpUtil.startShopDetail(this, view, "", item.productId.toString(), "", "", null)
            }
        }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The app bar offset is zero when fully expanded and grows negative as it collapses, so
        // its absolute value is the scrolled distance.
        val scaleY = Math.abs(verticalOffset).toFloat()
        // The scrolled distance is combined with 240dp in pixels by MoneyUtil.floatTomoney with a
        // two-decimal format, and the result is used as a fraction of 255.
        val floatToAlpha = MoneyUtil.floatTomoney(scaleY, ScreenUtil.dp2px(this, 240f).toFloat(), "#.##")
        // For example a result of 0.5 gives (0.5 * 255).toInt() = 127, and any result of 1 or more
        // ends up capped at fully opaque 255.
        var alphaPrecent = (floatToAlpha * 255).toInt()
        if (alphaPrecent >= 255) {
            alphaPrecent = 255
        }

        // From alpha 200 upward the bar is mostly white, so the back arrow turns black, the title
        // shows and status bar text turns dark; below that the white arrow and light text are used
        // over the header.
        if (alphaPrecent >= 200) {
            findViewById<CustomImageView>(R.id.back)?.setImageResource(ImuiR.drawable.ic_toolbar_arrow_left_black)
            findViewById<TextView>(R.id.title_text)?.visibility = View.VISIBLE
            StatusBarUtil.setTextDark(this, true)
        } else {
            findViewById<TextView>(R.id.title_text)?.visibility = View.GONE
            findViewById<CustomImageView>(R.id.back)?.setImageResource(ImuiR.drawable.ic_toolbar_arrow_left_white)
            StatusBarUtil.setTextDark(this, false)
        }
        // Applied after the branch so the background alpha follows every offset change, not only
        // threshold crossings.
        findViewById<RelativeLayout>(R.id.title_view)?.background!!.setAlpha(alphaPrecent)
    }

    /**
     * Flip callbacks of the first three card pairs do nothing; only the fourth pair's callback
     * refills cards, once per flip.
     */
    private fun onFlipEnd1() {}
    private fun onFlipEnd2() {}
    private fun onFlipEnd3() {}

    private fun onFlipBack1() {}
    private fun onFlipBack2() {}
    private fun onFlipBack3() {}

    /**
     * Runs after the back cards have flipped to the front, refilling the now hidden back cards
     * with the next four goods.
     */
    private fun rotateOnFlipForward() {
        rotateSlots(1)
    }

    /**
     * Runs after the front cards have flipped away, refilling the now hidden front cards.
     */
    private fun rotateOnFlipBack() {
        rotateSlots(0)
    }

    private fun requestGoodsList() {
        // Starts over at page 1 with a fresh list; pageNum becomes 2 only after a non-null list
        // arrives.
        pageNum = 1
        goodsList = ArrayList()
        val params = LHttpParams()
        params.put("pageNum", pageNum)
        params.put("pageSize", 20)
        params.put("id", "90")
        RequestClient.getInstance(this).get(ApiEndpoints.SUBJECTS_PRODUCTS, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                goodsList?.clear()
                val list = dataObj?.getJSONArray("list")
                if (list != null) {
                    for (i in list.indices) {
                        val bean = JSON.parseObject(list.getString(i), SecondsKillGoodsBean::class.java)
                        goodsList?.add(bean)
                    }
                    goodsAdapter!!.replaceItems(goodsList)
                    // A first page with fewer than 20 rows means no more pages, so the footer
                    // shows the end state and load-more is turned off.
                    if (goodsList!!.size < 20) {
                        findViewById<LRecyclerView>(R.id.mall_99_list)?.setNoMore(true)
                        findViewById<LRecyclerView>(R.id.mall_99_list)?.setLoadMoreEnabled(false)
                    }
                    pageNum++
                }
            }

            // Failures leave the list as it was; nothing is retried or shown.
            override fun onFail(error: String?) {}
            override fun onFinish() {}
        })
    }

    /**
     * Requests the page at pageNum without resetting anything, so it relies on requestGoodsList
     * having set pageNum and goodsList first.
     */
    private fun loadGoodsPage() {
        val params = LHttpParams()
        params.put("pageNum", pageNum)
        params.put("pageSize", 20)
        params.put("id", "90")
        RequestClient.getInstance(this).get(ApiEndpoints.SUBJECTS_PRODUCTS, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val list = dataObj?.getJSONArray("list")
                val newList = ArrayList<SecondsKillGoodsBean>()
                if (list != null && list.size > 0) {
                    for (i in 0 until list.size) {
                        val bean = JSON.parseObject(list.getString(i), SecondsKillGoodsBean::class.java)
                        newList.add(bean)
                        // Each row goes into both the new batch for the adapter and goodsList,
                        // keeping click positions aligned with the rows shown.
                        goodsList?.add(bean)
                    }
                    goodsAdapter!!.appendItems(newList)
                    // A short page, e.g. 12 rows, ends paging; a full page of 20 keeps load-more
                    // on and clears the no-more state.
                    if (list.size < 20) {
                        findViewById<LRecyclerView>(R.id.mall_99_list)?.setLoadMoreEnabled(false)
                    } else {
                        findViewById<LRecyclerView>(R.id.mall_99_list)?.setNoMore(false)
                        findViewById<LRecyclerView>(R.id.mall_99_list)?.setLoadMoreEnabled(true)
                    }
                    // pageNum advances only when rows arrived, so an empty page leaves it
                    // unchanged and just disables load-more.
                    pageNum++
                } else {
                    findViewById<LRecyclerView>(R.id.mall_99_list)?.setLoadMoreEnabled(false)
                }
            }

            override fun onFail(error: String?) {}
            override fun onFinish() {}
        })
    }

    private fun requestSecKillGoods() {
        val params = LHttpParams()
        params.put("activeType", "SECKILL")
        params.put("id", "53")
        RequestClient.getInstance(this).get(ApiEndpoints.ACTIVITIES_GOODS, params, object : HttpCallback {
            override fun onSuccess(json: JSONObject?) {
                // The flash-sale goods arrive under "data" rather than "list" as in the other
                // requests.
                val list = json!!.getJSONArray("data")
                if (list != null && list.size > 0) {
                    for (i in 0 until list.size) {
                        val bean = JSON.parseObject(list.getString(i), SecondsKillGoodsBean::class.java)
                        // Only indices 0 to 3 have a branch, so items past the fourth are parsed
                        // but neither shown nor stored.
                        when (i) {
                            0 -> {
                                secKillGoods1 = bean
                                BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.thumb1), this@Mall99ChargeActivity)
                                findViewById<TextView>(R.id.price1)?.text = "¥" + bean.price
                            }
                            1 -> {
                                secKillGoods2 = bean
                                BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.thumb2), this@Mall99ChargeActivity)
                                findViewById<TextView>(R.id.price2)?.text = "¥" + bean.price
                            }
                            2 -> {
                                secKillGoods3 = bean
                                BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.thumb3), this@Mall99ChargeActivity)
                                findViewById<TextView>(R.id.price3)?.text = "¥" + bean.price
                            }
                            3 -> {
                                secKillGoods4 = bean
                                BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.thumb4), this@Mall99ChargeActivity)
                                findViewById<TextView>(R.id.price4)?.text = "¥" + bean.price
                            }
                        }
                    }
                }
            }

            override fun onFail(error: String?) {}
            override fun onFinish() {}
        })
    }

    private fun requestRotationGoods() {
        val params = LHttpParams()
        params.put("pageNum", 1)
        // Up to 16 goods form the pool cycled through the eight flip cards.
        params.put("pageSize", 16)
        params.put("id", "146")
        RequestClient.getInstance(this).get(ApiEndpoints.SUBJECTS_PRODUCTS, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                val list = dataObj!!.getJSONArray("list")
                if (list != null && list.size > 0) {
                    // A new list replaces the old pool on each successful non-empty response;
                    // rotationIndex is not reset here.
                    rotationList = ArrayList()
                    for (i in 0 until list.size) {
                        val bean = JSON.parseObject(list.getString(i), SecondsKillGoodsBean::class.java)
                        rotationList!!.add(bean)
                        when (i) {
                            0 -> {
                                slot1Goods = bean
                                BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.top_thumb1), this@Mall99ChargeActivity)
                                findViewById<TextView>(R.id.top_price1)?.text = "¥" + bean.price
                            }
                            1 -> {
                                slot2Goods = bean
                                BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.top_thumb2), this@Mall99ChargeActivity)
                                findViewById<TextView>(R.id.top_price2)?.text = "¥" + bean.price
                            }
                            2 -> {
                                slot3Goods = bean
                                BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.top_thumb3), this@Mall99ChargeActivity)
                                findViewById<TextView>(R.id.top_price3)?.text = "¥" + bean.price
                            }
                            3 -> {
                                slot4Goods = bean
                                BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.top_thumb4), this@Mall99ChargeActivity)
                                findViewById<TextView>(R.id.top_price4)?.text = "¥" + bean.price
                                // Marks the fourth front card as the last filled, so the following
                                // forward call starts the back cards at index 4.
                                rotationIndex = 3
                            }
                        }
                    }
                    // Fills the back cards with the next four goods; with 16 goods that is indices
                    // 4 to 7, with 6 goods it is 4, 5, 0, 1 after wrapping.
                    rotateSlots(ROTATE_FORWARD)
                }
                // Starts the five-second flip loop, and does so even when the list was empty or
                // missing.
                handler.sendEmptyMessageDelayed(HANDLER_ROTATION_FLIP, 5000)
            }

            override fun onFail(error: String?) {}
            override fun onFinish() {}
        })
    }

    // Counts down to the next flash sale session (8:00, 12:00, 20:00)
    private fun updateCountdown() {
        // The hour picks the next session: 0-7 maps to 8:00 today, 8-11 to 12:00, 12-19 to 20:00
        // and 20-23 to 8:00 tomorrow.
        val currentHour = DateUtils.getCurrentHour(DateUtils.getServiceSystemTime())
        // cal and targetCal are the same Calendar instance, which starts at the current device
        // time and is then moved to the target.
        var cal: Calendar? = Calendar.getInstance()
        var targetCal = cal
        if (currentHour in 0..7) {
            // Adding zero days keeps the target on the current date; only the 20-23 branch moves
            // it one day ahead.
            targetCal!!.add(Calendar.DAY_OF_YEAR, 0)
            targetCal.set(Calendar.HOUR_OF_DAY, 8)
            targetCal.set(Calendar.MINUTE, 0)
            targetCal.set(Calendar.SECOND, 0)
            targetCal.set(Calendar.MILLISECOND, 0)
        } else if (currentHour in 8..11) {
            targetCal!!.add(Calendar.DAY_OF_YEAR, 0)
            targetCal.set(Calendar.HOUR_OF_DAY, 12)
            targetCal.set(Calendar.MINUTE, 0)
            targetCal.set(Calendar.SECOND, 0)
            targetCal.set(Calendar.MILLISECOND, 0)
        } else if (currentHour in 12..19) {
            targetCal!!.add(Calendar.DAY_OF_YEAR, 0)
            targetCal.set(Calendar.HOUR_OF_DAY, 20)
            targetCal.set(Calendar.MINUTE, 0)
            targetCal.set(Calendar.SECOND, 0)
            targetCal.set(Calendar.MILLISECOND, 0)
        } else if (currentHour in 20..23) {
            targetCal!!.add(Calendar.DAY_OF_YEAR, 1)
            targetCal.set(Calendar.HOUR_OF_DAY, 8)
            targetCal.set(Calendar.MINUTE, 0)
            targetCal.set(Calendar.SECOND, 0)
            targetCal.set(Calendar.MILLISECOND, 0)
        }
        // Seconds left until the target; for example at 13:30:00 the target is 20:00:00 and diff
        // is 6.5 hours, 23400 seconds.
        val diff = (targetCal!!.timeInMillis - DateUtils.getServiceSystemTime()) / 1000
        val timeStr = DateUtils.getHMSTime(diff)
        // The formatted time is split on colons and its first three parts go into the hour, minute
        // and second boxes.
        val split = timeStr.split(":")
        findViewById<TextView>(R.id.time_hour)?.text = split[0]
        findViewById<TextView>(R.id.time_hour2)?.text = split[1]
        findViewById<TextView>(R.id.time_hour3)?.text = split[2]
    }

    // Fills the four back (direction 1) or front (direction 0) cards with the next goods of the rotation list
    private fun rotateSlots(direction: Int) {
        // Nothing to rotate until rotation goods have loaded.
        if (rotationList == null) return
        // Each of the four passes advances rotationIndex before reading, so one call moves it
        // forward by four, e.g. from 7 to 11.
        for (slot in 0 until 4) {
            when (slot) {
                0 -> {
                    // At the last index the next one wraps to 0; with a two-item pool starting at
                    // 0 the index goes 1, 0, 1, 0 across the four slots.
                    if (rotationIndex >= rotationList!!.size - 1) rotationIndex = 0 else rotationIndex++
                    if (direction == ROTATE_FORWARD) {
                        val bean = rotationList!![rotationIndex]
                        slot11Goods = bean
                        BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.top_thumb11), this)
                        findViewById<TextView>(R.id.top_price11)?.text = "¥" + bean.price
                    } else {
                        val bean = rotationList!![rotationIndex]
                        slot1Goods = bean
                        BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.top_thumb1), this)
                        findViewById<TextView>(R.id.top_price1)?.text = "¥" + bean.price
                    }
                }
                1 -> {
                    if (rotationIndex >= rotationList!!.size - 1) rotationIndex = 0 else rotationIndex++
                    if (direction == ROTATE_FORWARD) {
                        val bean = rotationList!![rotationIndex]
                        slot22Goods = bean
                        BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.top_thumb22), this)
                        findViewById<TextView>(R.id.top_price22)?.text = "¥" + bean.price
                    } else {
                        val bean = rotationList!![rotationIndex]
                        slot2Goods = bean
                        BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.top_thumb2), this)
                        findViewById<TextView>(R.id.top_price2)?.text = "¥" + bean.price
                    }
                }
                2 -> {
                    if (rotationIndex >= rotationList!!.size - 1) rotationIndex = 0 else rotationIndex++
                    if (direction == ROTATE_FORWARD) {
                        val bean = rotationList!![rotationIndex]
                        slot33Goods = bean
                        BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.top_thumb33), this)
                        findViewById<TextView>(R.id.top_price33)?.text = "¥" + bean.price
                    } else {
                        val bean = rotationList!![rotationIndex]
                        slot3Goods = bean
                        BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.top_thumb3), this)
                        findViewById<TextView>(R.id.top_price3)?.text = "¥" + bean.price
                    }
                }
                else -> {
                    if (rotationIndex >= rotationList!!.size - 1) rotationIndex = 0 else rotationIndex++
                    if (direction == ROTATE_FORWARD) {
                        val bean = rotationList!![rotationIndex]
                        slot44Goods = bean
                        BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.top_thumb44), this)
                        findViewById<TextView>(R.id.top_price44)?.text = "¥" + bean.price
                    } else {
                        val bean = rotationList!![rotationIndex]
                        slot4Goods = bean
                        BitmapUtil.displayImage(bean.productImg, findViewById<CustomImageView>(R.id.top_thumb4), this)
                        findViewById<TextView>(R.id.top_price4)?.text = "¥" + bean.price
                    }
                }
            }
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the activity, so both
     * loops run their view updates on that thread.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
            // Message 1 is the countdown tick; any other value, which here is
            // HANDLER_ROTATION_FLIP, triggers a card flip.
            if (what == HANDLER_ROTATION_COUNTDOWN) {
                refreshCountdown(what)
            } else {
                animateTopViews(false)
            }
        }
    }

    /**
     * Re-posts itself one second later, so the countdown loop runs until onDestroy removes the
     * messages; the what argument is not used.
     */
    private fun refreshCountdown(what: Int) {
        updateCountdown()
        handler.sendEmptyMessageDelayed(HANDLER_ROTATION_COUNTDOWN, 1000)
    }

    /**
     * Whether top_view1 is shown tells which side is facing up; all four pairs flip together with
     * a duration argument of 600.
     */
    private fun animateTopViews(isFirst: Boolean) {
        if (findViewById<CardView>(R.id.top_view1).isShown) {
            AnimShowUtil.FlipAnimatorYViewShow(findViewById<CardView>(R.id.top_view1), findViewById<CardView>(R.id.top_view11), 600) { onFlipEnd1() }
            AnimShowUtil.FlipAnimatorYViewShow(findViewById<CardView>(R.id.top_view2), findViewById<CardView>(R.id.top_view22), 600) { onFlipEnd2() }
            AnimShowUtil.FlipAnimatorYViewShow(findViewById<CardView>(R.id.top_view3), findViewById<CardView>(R.id.top_view33), 600) { onFlipEnd3() }
            // Only this pair's end callback refills, here the front cards that just turned away.
            AnimShowUtil.FlipAnimatorYViewShow(findViewById<CardView>(R.id.top_view4), findViewById<CardView>(R.id.top_view44), 600) { rotateOnFlipBack() }
        } else {
            AnimShowUtil.FlipAnimatorYViewShow(findViewById<CardView>(R.id.top_view11), findViewById<CardView>(R.id.top_view1), 600) { onFlipBack1() }
            AnimShowUtil.FlipAnimatorYViewShow(findViewById<CardView>(R.id.top_view22), findViewById<CardView>(R.id.top_view2), 600) { onFlipBack2() }
            AnimShowUtil.FlipAnimatorYViewShow(findViewById<CardView>(R.id.top_view33), findViewById<CardView>(R.id.top_view3), 600) { onFlipBack3() }
            AnimShowUtil.FlipAnimatorYViewShow(findViewById<CardView>(R.id.top_view44), findViewById<CardView>(R.id.top_view4), 600) { rotateOnFlipForward() }
        }
        // The handler always passes false, so each flip schedules the next one five seconds later.
        if (!isFirst) {
            handler.sendEmptyMessageDelayed(HANDLER_ROTATION_FLIP, 5000)
        }
    }

    companion object {
        // handler message: flip the top cards
        private const val HANDLER_ROTATION_FLIP = 2
        // handler message: refresh the countdown
        private const val HANDLER_ROTATION_COUNTDOWN = 1
        /**
         * Direction value rotateSlots compares against; 1 writes the back cards, anything else the
         * front cards.
         */
        private const val ROTATE_FORWARD = 1
    }
}
