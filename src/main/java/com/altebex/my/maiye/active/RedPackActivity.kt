/*
 * Runs a red-packet task screen that shows the user's deduction balance, the status of two reward
 * tasks (types 5 and 6), one subject pager and a grid of up to six recommended goods. loadData
 * fires three requests in parallel under one loading indicator: getAmount for the balances,
 * loadTaskStatus for the tasks and setPagers, which in turn calls loadProducts. Scrolling the app
 * bar feeds onOffsetChanged into updateToolbar, which restyles the toolbar and, once the header is
 * fully collapsed, runs a 30-second countdown that completes task 6. Each claim goes through
 * markTask: a dialog first, then the DO_TASK request, then a refresh of balances and statuses and
 * a dialog showing the amount received. onResume refreshes activityEnabled, which decides where
 * the hong_bao_2 button leads.
 */
package com.altebex.my.maiye.active

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.coordinator.CustomBehavior
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.time.CustomCountDownTimer
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.dialog.WelfareRedpackDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MarqueeText
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import api.ApiEndpoints
import app.glide.ServerConfig
import router.RouterHelper
import listener.GoodsListCallback
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Hooks into BaseActivity through getContentLayoutId, initView, initListener and loadData, and
 * handles all view clicks in the shared onClick.
 */
class RedPackActivity : BaseActivity() {
    /**
     * The app bar offset stored negated, so it is 0 when fully expanded and grows as the header
     * collapses; onOffsetChanged writes it and updateToolbar reads it.
     */
    private var verticalOffset = 0
    /**
     * Created lazily by startCountDown, paused when the header expands again and cancelled in
     * onDestroy.
     */
    private var countDownTimer: CustomCountDownTimer? = null //倒计时
    /**
     * Holds at most six goods from the latest successful load; item positions from the grid index
     * into it.
     */
    private var products: MutableList<MallGoodsBean>? = null
    private var layoutManager: CustomStaggerGridLayoutManager? = null
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    private var commendAdapter: RedPackCommendAdapter? = null

    //任务状态，1已完成
    private var browseTaskStatus = 0// taskType 6
    /**
     * While this is 1, tapping tas2 no longer calls markTask(5).
     */
    private var task2Status = 0// taskType 5

    /**
     * Rebuilt on every setPagers call; the loop's break leaves it with at most one fragment.
     */
    private var fragments: MutableList<CoreKotFragment>? = null
    private var pagerAdapter: LTPagerAdapter? = null
    /**
     * Cleared and refilled in step with fragments; its size also sets the pager's offscreen page
     * limit.
     */
    private var tabTitles: MutableList<CharSequence> = ArrayList()

    /**
     * Stays true until onResume's request reports otherwise; it chooses the destination of the
     * hong_bao_2 button.
     */
    private var activityEnabled = true

    /**
     * Caches the rules text, so the config request is made only until a non-empty value has been
     * received.
     */
    private var amountValue: String? = null

    /**
     * A null response or empty data leaves amountValue empty, so no dialog appears and the next
     * tap repeats the request.
     */
    private fun showRules() {
        lifecycleScope.launch {
            if(amountValue.isNullOrEmpty()){
                val params = LHttpParams()
                params.put("configKey", "RED_PACKET_DEDUCTION_DECLARE")
                showLoading()
                val jsonObject = Api.getInstance(this@RedPackActivity).getWithParams(
                    ApiEndpoints.RED_PACKET_DEDUCTION_CONFIG,
                    params,
                    JSONObject::class.java
                )
                // Hidden before the result is checked, so the indicator never stays up on a null
                // response.
                hideLoading()
                amountValue = jsonObject?.getString("data")
            }
            if (!amountValue.isNullOrEmpty())
                DialogUtils.showTips(this@RedPackActivity, "规则说明", amountValue, "确定")
        }
    }

    /**
     * Called each time the header reaches full collapse. The first call builds the timer (30,000
     * ms total, 1,000 ms ticks); later calls resume a paused timer, so the remaining seconds carry
     * over instead of restarting from 30.
     */
    private fun startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = CustomCountDownTimer(30 * 1000, 1000, 1000)
            countDownTimer!!.setListener(object : CustomCountDownTimer.Listener {
                // Shows whole seconds left, e.g. 12,400 ms remaining gives "12秒".
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<TextView>(R.id.red_pack_hint)?.text = Html.fromHtml(
                        "浏览" + TCTextUtil.getHtmlTextString(
                            "${millisUntilFinished / 1000}秒",
                            "#FAE355"
                        ) + "可领取" + TCTextUtil.getHtmlTextString("1个", "#FAE355") + "红包"
                    )
                }

                // Marking the task done locally stops updateToolbar from showing the 30-second
                // hint again, and its new text is what the red_pack_hint click checks before
                // claiming.
                override fun onFinish() {
                    browseTaskStatus = 1
                    findViewById<TextView>(R.id.red_pack_hint)?.text = Html.fromHtml(
                        "恭喜你完成浏览任务，有" + TCTextUtil.getHtmlTextString(
                            "1个",
                            "#FAE355"
                        ) + "红包可领取"
                    )
                    // Opens the claim dialog right away; if that claim is not completed, the hint
                    // keeps its finished text so a later tap can claim again.
                    markTask(6)
                }

            })
        }
        // The timer is non-null here because the block above created it on the first call.
        if (countDownTimer!!.isPaused) {
            countDownTimer?.resume()
        } else {
            countDownTimer?.start()
        }

    }

    /**
     * AppBarLayout reports offsets of 0 or below, e.g. -120 becomes 120; repeated identical values
     * return early, so updateToolbar does not rerun layout changes for nothing.
     */
    private fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
        if (verticalOffset == -offset) {
            return
        }
        verticalOffset = -offset

        updateToolbar()
    }

    private fun onProductClick(view: View, position: Int) {
        // position comes from the LRecyclerViewAdapter item listener and maps one-to-one onto
        // products, because the adapter was last given this same list.
        val bean = products!![position]
        JumpUtil.startShopDetail(this, view, bean)
    }

    private fun onTaskViewClick(view: View?) {
        // Collapsing the app bar fires onOffsetChanged, which can start the browse countdown in
        // updateToolbar.
        findViewById<AppBarLayout>(R.id.bt_appbar_layout)?.setExpanded(false)
    }

    private fun onSearchClick(view: View?) {
        BaseJumpUtil.openSearchPage(this@RedPackActivity, "", 2)
    }


    /**
     * 设置抵扣红包余额
     */
    private suspend fun getAmount() {
        val params = LHttpParams()
        val jsonObject = Api.getInstance(this).getWithParams(
            ApiEndpoints.RED_PACKET_DEDUCTION_AFTER_PAY,
            params,
            JSONObject::class.java
        )
        // A null response, for example a failed request, leaves all balance views unchanged.
        if (jsonObject != null) {
            try {
                LogUtil.d("getAmount $jsonObject")
                val dataObj = jsonObject.getJSONObject("data")

                val redPacketDeductionAmount = dataObj.getString("redPacketDeductionAmount") ?: "0"
                val todayReceiveAmount = dataObj.getString("todayReceiveAmount") ?: "0"
                findViewById<TextView>(R.id.tv_amount_left).text =
                    MoneyUtil.moneyPrice(redPacketDeductionAmount)
                findViewById<TextView>(R.id.tv_amount_right).text =
                    MoneyUtil.moneyPrice(todayReceiveAmount)

                // The marquee receives the raw string, while the two text views above get the
                // MoneyUtil-formatted value.
                showMarqueeAmount(redPacketDeductionAmount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.ub_red_pack_layout
    }

    /**
     * Without a token the screen opens the login page and closes itself, so none of the loads run
     * for a logged-out user.
     */
    override fun loadData() {
        if (!checkLogin()) {
            finish()
        } else {
            loadData(true)
        }
    }

    /**
     * A null or empty token counts as logged out; starting the login page is a side effect of the
     * check.
     */
    private fun checkLogin(): Boolean {
        val token = UserInfoCache.getToken(this)
        if (token.isNullOrEmpty()) {
            JumpUtil.startLogin(this)
            return false
        } else {
            return true
        }
    }

    /**
     * 请求红包余额、任务领取情况和底部专题
     */
    private fun loadData(isFirstTime: Boolean = true) {
        lifecycleScope.launch {
            showLoading()

            coroutineScope {
                launch {
                    getAmount()
                }
                launch {
                    loadTaskStatus(isFirstTime)
                }
                launch {
                    setPagers()
                }
            }
            hideLoading()
        }

    }

    /**
     * 设置抵扣红包金额的滚动文字：亲爱的会员您的红包余额xx，今晚24点过期清零，请尽快使用.
     */
    private fun showMarqueeAmount(amount: String?) {
        findViewById<MarqueeText>(R.id.tv_marquee).text = Html.fromHtml(
            "亲爱的会员您的红包余额" + TCTextUtil.getHtmlTextString(
                amount,
                "#FF0036"
            ) + "今晚24点过期清零，请尽快使用."
        )
    }

    private fun loadProducts(id: String, subjectId: String) {
        // The list is created once and refilled only on success, so onProductClick indexes the list
        // that was last handed to the adapter.
        if (products == null) products = ArrayList()
        // Requests page 1 only; the onFinish callback is left empty.
        MallGoodsLoader.loadPlateSubjectGoods(this, id, subjectId, 1, object :
            GoodsListCallback {
            override fun onFinish() {}
            // A failure only shows a toast; products and the grid keep their earlier content.
            override fun onError(info: String) {
                TCToastUtils.showToast(info)
            }

            override fun onSuccess(data: List<MallGoodsBean>) {
                products?.clear()
                // Keeps the first six items, e.g. 10 returned goods fill positions 0 to 5 and the
                // rest are dropped.
                for (i in data.indices) {
                    if (i < 6) {
                        products?.add(data[i])
                    }
                }
                // products is non-null here because it was created before the request.
                if (!products!!.isEmpty()) {
                    commendAdapter!!.replaceItems(products!!)
                    // The grid is a fixed list, so load-more is switched off and marked as having
                    // no more.
                    findViewById<LRecyclerView>(R.id.product_list)?.setLoadMoreEnabled(false)
                    findViewById<LRecyclerView>(R.id.product_list)?.setNoMore(true)
                    findViewById<RelativeLayout>(R.id.product_view)?.visible()
                } else {
                    // An empty result hides the whole product section instead of showing an empty
                    // grid.
                    findViewById<RelativeLayout>(R.id.product_view)?.gone()
                }
            }
        })
    }

    /**
     * 请求任务完成状态
     */
    private suspend fun loadTaskStatus(isFirstTime: Boolean) {
        //taskType 6：浏览页面30秒
        val params = JSONObject()
        val jsonArray = JSONArray()
        jsonArray.add(5)
        jsonArray.add(6)
        params.put("taskTypeList", jsonArray)
        val jsonObject = Api.getInstance(this).postJson(
            ApiEndpoints.QUERY_TASKS,
            params,
            JSONObject::class.java
        )

        if (jsonObject != null) {
            LogUtil.d("loadTaskStatus $jsonObject")
            try {
                val t0Array = jsonObject.getJSONArray("data")
                if (t0Array != null) {
                    for (i in 0 until t0Array.size) {
                        val t1Obj = t0Array.getJSONObject(i)
                        val taskType = t1Obj.getIntValue("taskType")
                        val status = t1Obj.getIntValue("status")
                        when (taskType) {
                            5 -> {
                                task2Status = status
                                // Status 1 shows the claimed gift image and hides the task-2 hint;
                                // any other value shows the unclaimed image and the hint.
                                if (status == 1) {
                                    findViewById<CustomImageView>(R.id.tas2)?.setImage(R.drawable.ub_gift_2)
                                    findViewById<TextView>(R.id.task2_hint)?.gone()
                                } else {
                                    findViewById<CustomImageView>(R.id.tas2)?.setImage(R.drawable.ub_gift_1)
                                    findViewById<TextView>(R.id.task2_hint)?.visible()
                                    // Only the first load opens the claim dialog by itself.
                                    // markTask and onActivityResult pass false, so doing a task or
                                    // returning from the envelope page does not pop the dialog
                                    // again.
                                    if (isFirstTime) {
                                        markTask(5)
                                    }
                                }
                            }
                            // Task 6 only changes its label here; the countdown is started by
                            // updateToolbar when the header collapses.
                            6 -> {
                                browseTaskStatus = status
                                findViewById<TextView>(R.id.task_status_txt)?.let {
                                    if (status == 1) {
                                        it.text = "已领取"
                                    } else {
                                        it.text = "领1个"
                                    }
                                }

                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * taskType 6：浏览页面30秒
     * 完成领取红包，并显示
     */
    private fun markTask(type: Int) {
        WelfareRedpackDialog.show(this@RedPackActivity, type) {
            lifecycleScope.launch {
                val params = JSONObject()
                params.put("taskType", type)
                showLoading()
                val jsonObject = Api.getInstance(this@RedPackActivity).postJson(
                    ApiEndpoints.DO_TASK,
                    params,
                    JSONObject::class.java
                )
                hideLoading()
                if (jsonObject == null) return@launch

                getAmount()
                // Passing false keeps an unfinished task 5 from opening a second dialog right
                // after a claim.
                loadTaskStatus(false)

                LogUtil.d("doTask $jsonObject")
                val dataObj = jsonObject.getJSONObject("data")
                // Defaults to "0" when data or the field is missing; the amount dialog's callback
                // opens the red-pack shopping web page.
                val changeConsumAmount = dataObj?.getString("changeConsumAmount") ?: "0"
                WelfareRedpackDialog
                    .showAmount(this@RedPackActivity, changeConsumAmount) {
                        RouterHelper.getInstance()
                            .build("/qmyx/webview/activity")
                            .withString(
                                "url",
                                ServerConfig.getBaseUrl() + "integralCenter/redpackShopping.html"
                            )
                            .navigation()
                    }

                // Only the browse task hides the hint, and only after a successful claim, so a
                // failed claim leaves it tappable.
                if (type == 6) {
                    findViewById<TextView>(R.id.red_pack_hint)?.gone()
                }
            }
        }
    }

    /**
     * 加载底部专题Fragment，并请求推荐商品
     */
    private suspend fun setPagers() {
        try {
            fragments = ArrayList()
            tabTitles.clear()
            val params = LHttpParams()
            params.put("id", 220);
            val jsonObject = Api.getInstance(this).getWithParams(ApiEndpoints.NEW_SUBJECTS, params, JSONObject::class.java)
            if (jsonObject != null) {
                val dataArray = jsonObject.getJSONArray("data")
                if ((dataArray?.size ?: 0) > 0) {
                    val dataObj = dataArray.getJSONObject(0)
                    if (dataObj != null) {
                        val subjectPlateNewRespList = dataObj.getJSONArray("subjectPlateNewRespList")
                        if (subjectPlateNewRespList != null) {
                            for (i in 0 until subjectPlateNewRespList.size) {
                                val itemObj = subjectPlateNewRespList.getJSONObject(i)
                                val id = itemObj.getString("id")
                                val subjectId = itemObj.getString("subjectId")
                                val title = itemObj.getString("title")
                                if (!title.isNullOrEmpty() && !id.isNullOrEmpty() && !subjectId.isNullOrEmpty()) {
                                    tabTitles.add(title)
                                    val fragment = WelfareFragment()
                                    val bundle = Bundle()
                                    bundle.putString("id", id)
                                    bundle.putString("subjectId", subjectId)
                                    fragment.setArguments(bundle)
                                    fragments?.add(fragment)

                                    loadProducts(id, subjectId)
                                    break
                                }
                            }

                        }
                    }
                }
            }

            // Old page views are removed before the new adapter is attached, because fragments and
            // tabTitles were just rebuilt.
            findViewById<ViewPager>(R.id.viewpager)?.removeAllViews()
            pagerAdapter = LTPagerAdapter(supportFragmentManager, fragments, tabTitles)
            // The limit follows the tab count, which is 0 or 1 here.
            findViewById<ViewPager>(R.id.viewpager)?.setOffscreenPageLimit(tabTitles.size)
            findViewById<ViewPager>(R.id.viewpager)?.setAdapter(pagerAdapter)

        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * absOffset is the distance from full collapse: 0 at the collapsing layout's measured height
     * and negative before it. Example with dp_20 = 60 px and a 600 px header: verticalOffset 560
     * gives -40, which is at least -60, so the title height becomes 60 - 40 = 20 and the left
     * margin 20 + dp_30. At 600 the title is 60 px and the countdown can start; below 540 the else
     * branch runs.
     */
    private fun updateToolbar() {
        val lpTitle = findViewById<View>(R.id.ll_toolbar_title).layoutParams
        val lpToolbar = findViewById<LinearLayout>(R.id.ll_toolbar).layoutParams as LinearLayout.LayoutParams

        val absOffset = verticalOffset - (findViewById<CollapsingToolbarLayout>(R.id.bt_header_coolapsing)).measuredHeight
        val mInMax = -resources.getDimensionPixelOffset(cn.jiguang.imui.R.dimen.dp_20)

        val titleBackground: Drawable?
        if (absOffset >= mInMax) {
            lpTitle.height =
                resources.getDimensionPixelOffset(cn.jiguang.imui.R.dimen.dp_20) + (verticalOffset - (findViewById<CollapsingToolbarLayout>(R.id.bt_header_coolapsing)).measuredHeight)
            lpToolbar.marginEnd = resources.getDimensionPixelOffset(cn.jiguang.imui.R.dimen.dp_15)
            lpToolbar.topMargin = resources.getDimensionPixelOffset(cn.jiguang.imui.R.dimen.dp_15)
            lpToolbar.bottomMargin = resources.getDimensionPixelOffset(cn.jiguang.imui.R.dimen.dp_12)
            lpToolbar.leftMargin =
                lpTitle.height + resources.getDimensionPixelOffset(cn.jiguang.imui.R.dimen.dp_30)
            // mutate() makes the alpha change apply to this view's drawable only, not to other
            // views sharing the same background state.
            titleBackground = findViewById<RelativeLayout>(R.id.title_view)?.background?.mutate()
            titleBackground?.alpha = 0
            findViewById<CustomImageView>(R.id.title_img)?.gone()
            findViewById<LinearLayout>(R.id.search_view)?.setBackgroundColor(Color.parseColor("#D14C49"))

            // Only exact full collapse, with the browse task not yet done, shows the hint and
            // starts or resumes the countdown.
            if ((verticalOffset - (findViewById<CollapsingToolbarLayout>(R.id.bt_header_coolapsing)).measuredHeight) == 0 && browseTaskStatus != 1) {
                findViewById<TextView>(R.id.red_pack_hint)?.text = Html.fromHtml(
                    "浏览" + TCTextUtil.getHtmlTextString(
                        "30秒",
                        "#FAE355"
                    ) + "可领取" + TCTextUtil.getHtmlTextString("1个", "#FAE355") + "红包"
                )
                findViewById<TextView>(R.id.red_pack_hint)?.visible()
                startCountDown()//开始倒计时
            }
        } else {
            lpToolbar.marginEnd = resources.getDimensionPixelOffset(cn.jiguang.imui.R.dimen.dp_15)
            lpToolbar.topMargin = resources.getDimensionPixelOffset(cn.jiguang.imui.R.dimen.dp_15)
            lpToolbar.bottomMargin = resources.getDimensionPixelOffset(cn.jiguang.imui.R.dimen.dp_12)
            lpToolbar.leftMargin = resources.getDimensionPixelOffset(cn.jiguang.imui.R.dimen.dp_15)
            // Setting a color replaces the background; its alpha is then set below from the scroll
            // distance.
            findViewById<RelativeLayout>(R.id.title_view)?.setBackgroundColor(Color.parseColor("#D14C49"))
            findViewById<LinearLayout>(R.id.search_view)?.setBackgroundResource(R.drawable.shape_white_8dp)
            findViewById<CustomImageView>(R.id.title_img)?.visible()
            // The title bar turns fully opaque only after scrolling past dp_50 and stays
            // transparent before that.
            if (verticalOffset > resources.getDimensionPixelOffset(cn.jiguang.imui.R.dimen.dp_50)) {
                titleBackground = findViewById<RelativeLayout>(R.id.title_view)?.background?.mutate()
                titleBackground?.alpha = 255
            } else {
                titleBackground = findViewById<RelativeLayout>(R.id.title_view)?.background?.mutate()
                titleBackground?.alpha = 0
            }
            // Pausing rather than cancelling lets startCountDown resume with the remaining seconds
            // when the header collapses again.
            if (countDownTimer != null) {
                if (countDownTimer!!.isRunning) {
                    countDownTimer?.pause()
                }
            }

            findViewById<TextView>(R.id.red_pack_hint)?.gone()
            lpTitle.height = 0
        }

        // The edited params are assigned back so the new height and margins take effect in layout.
        findViewById<View>(R.id.ll_toolbar_title).layoutParams = lpTitle
        findViewById<LinearLayout>(R.id.ll_toolbar).layoutParams = lpToolbar
    }

    override fun initView() {
        // Three-column spacing of dp_15 horizontally and vertically for the product grid.
        val space = CustomGridItemDecoration(
            ScreenUtil.dp2px(this, 0F),
            3,
            resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_15),
            resources.getDimensionPixelSize(cn.jiguang.imui.R.dimen.dp_15)
        )
        layoutManager = CustomStaggerGridLayoutManager(this, 3, RecyclerView.VERTICAL)
        // Scrolling is disabled and auto-measure is on, so the grid sizes to its items and moves
        // with the coordinator layout instead of scrolling by itself.
        layoutManager!!.setScrollable(false)
        layoutManager?.setAutoMeasureEnabled(true)
        findViewById<LRecyclerView>(R.id.product_list)?.itemAnimator = null
        findViewById<LRecyclerView>(R.id.product_list)?.addItemDecoration(space)
        findViewById<LRecyclerView>(R.id.product_list)?.layoutManager = layoutManager
        commendAdapter = RedPackCommendAdapter(this)
        recyclerAdapter = LRecyclerViewAdapter(commendAdapter)
        findViewById<LRecyclerView>(R.id.product_list)?.adapter = recyclerAdapter

        //设置标题栏背景透明
        val titleBackground = findViewById<RelativeLayout>(R.id.title_view)?.background?.mutate()
        titleBackground?.alpha = 0
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)

        // Height follows an 85:348 ratio of the screen width minus dp_30, e.g. 1080 px and dp_30 =
        // 90 px give 990 * 85 / 348 = 241 after integer division; the width uses dp_27 instead of
        // dp_30.
        val blackH: Int =
            (ScreenUtil.getScreenWidth(this) - resources.getDimensionPixelOffset(cn.jiguang.imui.R.dimen.dp_30)) * 85 / 348
        val iParams = findViewById<View>(R.id.ll_block_iv).layoutParams
        iParams.width =
            ScreenUtil.getScreenWidth(this) - resources.getDimensionPixelOffset(cn.jiguang.imui.R.dimen.dp_27)
        iParams.height = blackH
        findViewById<ImageView>(R.id.ll_block_iv)?.setLayoutParams(iParams)

        // The shake animation starts once on product_btn when the view is set up.
        val shake_anim = AnimationUtils.loadAnimation(this, R.anim.anim_shake)
        findViewById<LinearLayout>(R.id.product_btn).startAnimation(shake_anim)
    }


    /**
     * When activityEnabled is true, hong_bao_2 opens the envelope page with request code 2, which
     * onActivityResult catches to reload. red_pack_hint claims task 6 only once its text holds the
     * finished message set in onFinish. tas2 claims task 5 only while task2Status is not 1. Both
     * run only when BtnClickUtil.isFastClick returns true.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.hong_bao_2 -> {
                if (activityEnabled) {
                    RouterHelper.getInstance()
                        .build("/qmyx/envelopeActive/activity")
                        .navigation(this, 2)
                } else {
                    RouterHelper.getInstance()
                        .build("/qmyx/webview/activity").withString(
                            "url",
                            ServerConfig.getBaseUrl() + "integralCenter/redpackShopping.html"
                        ).navigation()
                }
            }
            R.id.iv_back ->
                finish()
            R.id.iv_quanjingyouxi, R.id.iv_xiaohongbao -> RouterHelper.getInstance()
                .build("/qmyx/webview/activity")
                .withString(
                    "url",
                    ServerConfig.getBaseUrl() + "brandSale/browsehongbao.html#"
                )
                .navigation()
            R.id.red_pack_img -> showRules()
            R.id.red_pack_hint -> {
                if (BtnClickUtil.isFastClick(this, v)) {
                    if (findViewById<TextView>(R.id.red_pack_hint).text.toString()
                            .contains("恭喜你完成浏览任务，有")
                    ) {
                        markTask(6)
                    }
                }
            }

            R.id.tas2 -> {
                if (BtnClickUtil.isFastClick(this, v)) {
                    if (task2Status != 1) {
                        markTask(5)
                    }
                }
            }

            R.id.iv_hongbaojilu, R.id.tas1 -> RouterHelper.getInstance()
                .build("/qmyx/webview/activity")
                .withString(
                    "url",
                    ServerConfig.getBaseUrl() + "brandSale/hongbaoPage.html#"
                )
                .navigation()
            R.id.task_view3 ->
                findViewById<AppBarLayout>(R.id.bt_appbar_layout).setExpanded(false, true)
            R.id.product_btn, R.id.iv_shangcheng -> RouterHelper.getInstance()
                .build("/qmyx/webview/activity").withString(
                    "url",
                    ServerConfig.getBaseUrl() + "integralCenter/redpackShopping.html"
                ).navigation()
            else -> {
            }
        }
    }

    /**
     * Request code 2 is the one used by the hong_bao_2 navigation; the result code is ignored and
     * data is reloaded with isFirstTime false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2 -> loadData(false)
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending onFinish from calling markTask on a destroyed screen.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so activityEnabled follows the server each time the screen
        // returns. A null object or a missing status key gives true, and a failure keeps the
        // previous value.
        RequestClient.getInstance(this).getWithoutParams(
            ApiEndpoints.HOME_PAGE_INFO,
            object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    setActivityEnabled(dataObj?.getBoolean("status") ?: true)
                }

                override fun onFail(error: String?) {
                }

                override fun onFinish() {
                }

            }
        )
    }

    /**
     * Also called from onResume's callback; it only stores the flag, and onClick reads it on the
     * next tap.
     */
    fun setActivityEnabled(activityEnabled: Boolean){
        this.activityEnabled = activityEnabled
    }

    override fun initListener() {
        findViewById<CustomImageView>(R.id.iv_back)?.setOnClickListener(this)
        // Every offset change goes through onOffsetChanged, which is what drives updateToolbar and
        // the countdown.
        findViewById<AppBarLayout>(R.id.bt_appbar_layout)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset -> onOffsetChanged(appBarLayout, offset) })
        // Depends on initView having created recyclerAdapter; if it is null, the safe call
        // silently skips registering item clicks.
        recyclerAdapter?.setOnItemClickListener { view, position ->
            onProductClick(
                view,
                position
            )
        }

        // Requires the app bar's behavior to be a CustomBehavior; the !! below throws otherwise.
        val layoutParams =
            findViewById<AppBarLayout>(R.id.bt_appbar_layout)?.layoutParams as CoordinatorLayout.LayoutParams
        val appBarLayoutBehavior: CustomBehavior? =
            layoutParams.behavior as CustomBehavior?
        appBarLayoutBehavior!!.setDragCallback(AlwaysDragCallback())


        findViewById<RelativeLayout>(R.id.task_view3)?.setOnClickListener { v ->
            onTaskViewClick(
                v
            )
        }
        findViewById<LinearLayout>(R.id.search_view).setOnClickListener { v ->
            onSearchClick(
                v
            )
        }
    }

    /**
     * canDrag always returns true, so the app bar accepts drag gestures in every state.
     */
    class AlwaysDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return true
        }
    }


}
