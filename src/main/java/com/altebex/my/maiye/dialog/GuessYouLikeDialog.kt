/*
 * Shows a dialog that offers two recommended goods at a time, drawn from a guess-you-like endpoint
 * into one shared list. show loads a page, inflates the layout and starts a once-a-second
 * countdown to midnight. It binds the first pair and wires a refresh control that binds the next
 * pair, reloading only when fewer than two items remain. bindGoods removes each pair it shows from
 * the list, so refreshes step through the page. The timer stops when the dialog is dismissed, or
 * when showing fails before the dialog appears.
 */
package com.altebex.my.maiye.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import cn.jiguang.imui.R
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceDialog
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.RotateSelfView
import com.evsazo.lwblibrary.widget.image.CustomImageView
import api.ApiEndpoints
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GuessYouLikeDialog {

    /**
     * Shared across every call because the object is a singleton: loadGoods refills it and
     * bindGoods drains two items per call. For example, a page of 10 covers the first pair plus
     * four refreshes before another load is needed.
     */
    private val goodsList = mutableListOf<MallGoodsBean>()

    /**
     * Loads the goods list, retrying the request up to two more times while the result is empty.
     */
    private suspend fun loadGoods(activity: Activity) {
        // Clearing first drops any leftover items from an earlier page, so if all three requests
        // come back empty the list stays empty.
        goodsList.clear()
        if(activity is BaseActivity){
            activity.showLoading()
        }
        var jObj =
            JSONObject()
        jObj["pageNum"] = 1
        jObj["pageSize"] = 10
        var ret = Api.factory.get(activity).postJson(
            ApiEndpoints.GUESS_YOU_LIKE_PRODUCT,
            jObj,
            JSONObject::class.java
        )
        // Goods are read from data.list, and a null response collapses to a null list through the
        // safe calls.
        var list: JSONArray? = ret?.getJSONObject("data")?.getJSONArray("list")
        // The retry sends the same request body, so it asks again for page 1 with 10 items.
        if (list == null || list.isEmpty()) {
            ret = Api.factory.get(activity).postJson(
                ApiEndpoints.GUESS_YOU_LIKE_PRODUCT,
                jObj,
                JSONObject::class.java
            )
            list = ret?.getJSONObject("data")?.getJSONArray("list")
        }

        if (list == null || list.isEmpty()) {
            ret = Api.factory.get(activity).postJson(
                ApiEndpoints.GUESS_YOU_LIKE_PRODUCT,
                jObj,
                JSONObject::class.java
            )
            list = ret?.getJSONObject("data")?.getJSONArray("list")
        }

        // If one item fails to parse, the items already added stay in the list and the rest of the
        // page is skipped.
        try {
            if (list != null && !list.isEmpty()){
                for (i in 0 until list.size) {
                    val json = list.getJSONObject(i)
                    val item = JSON.parseObject(json.toString(), MallGoodsBean::class.java)
                    goodsList.add(item)
                }
            }
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }

        // Pairs with the showLoading call above, which also runs only for a BaseActivity.
        if(activity is BaseActivity){
            activity.hideLoading()
        }
    }
    /**
     * Shows the next pair in the given views from what is left in the list. When fewer than two
     * items remain, it loads a fresh page in a main-scope coroutine and binds afterwards. If the
     * load also yields fewer than two items, it shows a toast and the views keep their previous
     * pair.
     */
    fun setupGoodsViews(
        context: Activity,
        ivGoodsL: CustomImageView,
        tvGoodsL: TextView,
        tvGoodsDkL: TextView,
        ivGoodsR: CustomImageView,
        tvGoodsR: TextView,
        tvGoodsDkR: TextView,
        tvGoodsChooseL: TextView,
        tvGoodsChooseR: TextView,
        btnClick: View
    ) {
        // With a page of 10, the first pair and four refreshes use all ten items, so the fifth
        // refresh reaches this branch.
        if (goodsList.size < 2) {
            MainScope().launch {
                loadGoods(context)
                if (goodsList.size < 2) {
                    TCToastUtils.showToast("未读取到数据")
                } else {
                    bindGoods(
                        ivGoodsL,
                        tvGoodsL,
                        tvGoodsDkL,
                        ivGoodsR,
                        tvGoodsR,
                        tvGoodsDkR,
                        tvGoodsChooseL,
                        tvGoodsChooseR
                    )
                }
            }
        } else {
            bindGoods(
                ivGoodsL,
                tvGoodsL,
                tvGoodsDkL,
                ivGoodsR,
                tvGoodsR,
                tvGoodsDkR,
                tvGoodsChooseL,
                tvGoodsChooseR
            )
        }
    }

    /**
     * Requires at least two items in goodsList, or removeAt throws; both callers check for that
     * first. It locks on the object, the same monitor show uses.
     */
    @Synchronized
    private fun bindGoods(
        ivGoodsL: CustomImageView,
        tvGoodsL: TextView,
        tvGoodsDkL: TextView,
        ivGoodsR: CustomImageView,
        tvGoodsR: TextView,
        tvGoodsDkR: TextView,
        tvGoodsChooseL: TextView,
        tvGoodsChooseR: TextView
    ) {
        // The first removal shifts the list, so the second removeAt(0) takes the item that was at
        // index 1.
        val goodsL = goodsList.removeAt(0)
        val goodsR = goodsList.removeAt(0)
        ivGoodsL.setImage(goodsL.productImg)
        tvGoodsL.text = goodsL.productName
        tvGoodsDkL.text = goodsL.subjectName

        ivGoodsR.setImage(goodsR.productImg)
        tvGoodsR.text = goodsR.productName
        tvGoodsDkR.text = goodsR.subjectName

        // Each listener captures its own pair, and each rebind replaces it, so a click always
        // opens the goods now shown.
        tvGoodsChooseL.setOnClickListener {
            JumpUtil.startShopDetail(
                "",
                goodsL.productId.toString(),
                "",
                goodsL.shelvesId,
                goodsL.subjectId
            )
        }

        tvGoodsChooseR.setOnClickListener {
            JumpUtil.startShopDetail(
                "",
                goodsR.productId.toString(),
                "",
                goodsR.shelvesId,
                goodsR.subjectId
            )
        }
    }

    /**
     * launch returns at once, so the lock is held only while the coroutine is started, not while
     * it loads or binds.
     */
    @Synchronized
    fun show(activity: Activity) {
        // Every show reloads, which throws away any items left from an earlier dialog.
        MainScope().launch {
            loadGoods(activity)
            if (goodsList.size < 2) {
                TCToastUtils.showToast("未读取到数据")
                return@launch
            }
            val inflate =
                LayoutInflater.from(activity).inflate(R.layout.dialog_guess_you_like, null)

            val lotteryDialog = AdvanceDialog(activity, R.style.MyDialogStyle)
            val ivClose = inflate.findViewById<View>(R.id.iv_close)
            val tvTime = inflate.findViewById<TextView>(R.id.tv_time)
            val ivFireworks = inflate.findViewById<RotateSelfView>(R.id.iv_anim_fireworks)
            val ivGoodsL = inflate.findViewById<CustomImageView>(R.id.iv_goods_l)
            val ivGoodsR = inflate.findViewById<CustomImageView>(R.id.iv_goods_r)
            val tvGoodsL = inflate.findViewById<TextView>(R.id.tv_goods_l)
            val tvGoodsR = inflate.findViewById<TextView>(R.id.tv_goods_r)
            val tvGoodsDkL = inflate.findViewById<TextView>(R.id.tv_goods_dk_l)
            val tvGoodsDkR = inflate.findViewById<TextView>(R.id.tv_goods_dk_r)
            val tvGoodsChooseL = inflate.findViewById<TextView>(R.id.tv_goods_choose_l)
            val tvGoodsChooseR = inflate.findViewById<TextView>(R.id.tv_goods_choose_r)
            val ivRefresh = inflate.findViewById<View>(R.id.iv_refresh)


            // Starts the rotating light effect behind the dialog content.
            ivFireworks.startRotation(R.drawable.ic_light_around2)

            // Refreshes the countdown until the end of today every second
            val timer = Timer()
            // TimerTask runs on the Timer's own thread, so each tick launches on the main scope
            // before it touches tvTime. The first tick runs at once and then repeats every 1000
            // ms.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    MainScope().launch {
                        val str = withContext(Dispatchers.IO) {
                            val endTime = Calendar.getInstance()
                            // Adding 0 days leaves the date as it is. Setting HOUR_OF_DAY to 24 in
                            // a lenient Calendar rolls over to 00:00 of the next day.
                            endTime.add(Calendar.DAY_OF_YEAR, 0)
                            endTime[Calendar.HOUR_OF_DAY] = 24
                            endTime[Calendar.MINUTE] = 0
                            endTime[Calendar.SECOND] = 0
                            endTime[Calendar.MILLISECOND] = 0
                            val currentServerTime = DateUtils.getServiceSystemTime()
                            // Counts down from server time, not device time, to local midnight. At
                            // 22:30:00, for example, the difference is 5,400,000 ms.
                            val diffTime = endTime.timeInMillis - currentServerTime
                            DateUtils.getHMSmTime(
                                diffTime
                            )
                        }
                        withContext(Dispatchers.Main) {
                            // Expects at least three colon-separated parts and shows only the
                            // first three.
                            val split = str.split(":")
                            tvTime.text = "${split[0]}:${split[1]}:${split[2]}"
                        }
                    }
                }
            }, 0L, 1000L)

            // Stopping the timer here ends the ticks that would keep posting text updates after
            // the dialog closes.
            lotteryDialog.setOnDismissListener {
                timer.cancel()
            }

            ivClose.setOnClickListener {
                lotteryDialog.dismiss()
            }

            // Uses up the first two items of the freshly loaded page before the dialog is shown.
            bindGoods(
                ivGoodsL,
                tvGoodsL,
                tvGoodsDkL,
                ivGoodsR,
                tvGoodsR,
                tvGoodsDkR,
                tvGoodsChooseL,
                tvGoodsChooseR
            )
            // Passes the same view references, so the refreshed pair appears in this same dialog.
            ivRefresh.setOnClickListener {
                setupGoodsViews(
                    activity,
                    ivGoodsL,
                    tvGoodsL,
                    tvGoodsDkL,
                    ivGoodsR,
                    tvGoodsR,
                    tvGoodsDkR,
                    tvGoodsChooseL,
                    tvGoodsChooseR,
                    it
                )
            }
            lotteryDialog.setContentView(inflate)
            // The dialog can be closed with back or the close icon, but not by tapping outside it.
            lotteryDialog.setCanceledOnTouchOutside(false)
            lotteryDialog.setCancelable(true)

            try {
                lotteryDialog.show()
                // The window size is applied after show(): full screen width, with height wrapping
                // the content.
                val windowManager: WindowManager.LayoutParams = lotteryDialog.window!!.attributes
                val metrics = ScreenUtil.getScreenWidth(activity)
                windowManager.width = metrics
                windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT
                lotteryDialog.window!!.attributes = windowManager

                val animOut: Animation = AnimationUtils.loadAnimation(
                    activity,
                    R.anim.anim_lottery_dialog_icon_scale_out
                )
                val animIn: Animation = AnimationUtils.loadAnimation(
                    activity,
                    R.anim.anim_lottery_dialog_icon_scale_in
                )
                animIn.duration = 500
                animOut.duration = 500
                // animOut and animIn each start the other when they end, so both choose buttons
                // pulse back and forth every 500 ms for as long as they are shown.
                animOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        tvGoodsChooseL.startAnimation(animIn)
                        tvGoodsChooseR.startAnimation(animIn)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                animIn.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        tvGoodsChooseL.startAnimation(animOut)
                        tvGoodsChooseR.startAnimation(animOut)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                tvGoodsChooseL.startAnimation(animOut)
                tvGoodsChooseR.startAnimation(animOut)

            } catch (ex: Throwable) {
                ex.printStackTrace()
                // The timer is cancelled here only if the dialog never appeared. Once it is
                // showing, the dismiss listener cancels the timer instead.
                if (!lotteryDialog.isShowing) {
                    timer.cancel()
                }
            }
        }
    }
}
