/*
 * Shows a promotional box dialog at most once per calendar day. Tapping its image or close button
 * leads to a second "guess you like" dialog. That dialog loads two product lists at the same time,
 * shows a one-minute countdown, and routes to a detail page when either side is picked. The shared
 * fields leftGoods and rightGoods carry data between steps: loadGoodsWithProgress fills them
 * before showGuessDialog reads them, and setGoodsData then binds each list to one half of the
 * layout. Calls run in this order: showBoxDialog, showGuessDialog, loadGoodsWithProgress (two
 * fetchPlateGoodsList calls), then two setGoodsData calls.
 */
package com.altebex.my.maiye.dialog

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceDialog
import com.evsazo.lwblibrary.utils.Md5
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.shared.SharedPreUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.RotateSelfView
import com.evsazo.lwblibrary.widget.image.CustomImageView
import api.ApiEndpoints
import app.route.AdTracker
import cn.jiguang.imui.R
import router.RouterHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Because this is a singleton, the two goods lists outlive each dialog and keep their last values
 * between calls.
 */
object BigBoxDialog {

    /**
     * Returns at once if today's flag is already stored in shared preferences. Otherwise it shows
     * a full-screen box dialog. The optional listener runs only when the background image is
     * tapped, not when the close button is used.
     */
    fun showBoxDialog(activity: BaseActivity, listener: (() -> Unit)? = null) {
        //当天是否已显示过弹窗
        val todayKey = getTodayKey()
        val isShowerBean = SharedPreUtil.getInstance(activity)
            .getSharedPreference(todayKey, false) as Boolean
        if (isShowerBean)
            return
        // The flag is written before the dialog is inflated or shown, so a failure later in this
        // method still counts as today's showing.
        SharedPreUtil.getInstance(activity).put(todayKey, true)

        val dialogView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_big_box_view, null)
        val dialog = AdvanceDialog(activity, R.style.MyDialogStyle)
        val ivBg = dialogView.findViewById<CustomImageView>(R.id.iv_bg)
        ivBg.setImage(R.drawable.ic_dialog_box_bg)
        // Dismisses the dialog before opening the guess dialog, so the two dialogs are never shown
        // together.
        ivBg.setOnClickListener {
            listener?.invoke()
            BigBoxDialog.dismiss(dialog)
            showGuessDialog(activity)
        }
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            BigBoxDialog.dismiss(dialog)
            showGuessDialog(activity)
        }

        dialog.setContentView(dialogView)
        // Fires on every dismissal, including the ones triggered by the image and close taps, so
        // event (1,2) follows each of those taps.
        dialog.setOnDismissListener {
            AdTracker.reportActivePage(1,2)
        }
        // Window attributes are changed only after show(). If show() or the non-null window access
        // throws, the error is printed and event (1,1) is still reported.
        try {
            dialog.show()
            val window = dialog.window!!
            val windowParams = window.attributes
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = windowParams
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        AdTracker.reportActivePage(1,1)
    }

    /**
     * Null-tolerant dismiss that prints exceptions instead of rethrowing them. Dialog dismissal
     * can throw when the window is no longer attached.
     */
    private fun dismiss(dialog: Dialog?){
        try {
            dialog?.dismiss()
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the key from a fixed prefix plus the 32-character MD5 of today's local date in
     * year-month-day form. A new date gives a new key, so the once-per-day check resets at local
     * midnight.
     */
    private fun getTodayKey(): String {
        val key = "key_box_dialog_day_"
        return key +  Md5.getStr32(
                SimpleDateFormat("yyyy年MM月dd日").format(Date())
            )
    }

    // 左右的商品数据
    private var leftGoods: List<MallGoodsBean> = ArrayList()
    /**
     * Each side is replaced only when its fetch completes. A side whose fetch does not complete
     * keeps its previous list.
     */
    private var rightGoods: List<MallGoodsBean> = ArrayList()

    /**
     * Runs on the main dispatcher. It shows a loading indicator and waits for both lists, then
     * builds the dialog only when both are non-empty. Otherwise it shows a toast and nothing else.
     */
    fun showGuessDialog(activity: BaseActivity) {
        //loading
        MainScope().launch {
            loadGoodsWithProgress(activity)
            //判断（两边都要有值）
            if (leftGoods.isNotEmpty() && rightGoods.isNotEmpty()) {
                val dialogView: View =
                    LayoutInflater.from(activity).inflate(R.layout.dialog_box_guess_you_like, null)
                val dialog = AdvanceDialog(activity, R.style.MyDialogStyle)
                val ivClose = dialogView.findViewById<View>(R.id.iv_close)
                val ivLightAround = dialogView.findViewById<RotateSelfView>(R.id.iv_anim_fireworks)
                val tvTime = dialogView.findViewById<TextView>(R.id.tv_time)
                // left
                val ivLeftGoods = dialogView.findViewById<CustomImageView>(R.id.iv_goods_l)
                val ivL1 = dialogView.findViewById<CustomImageView>(R.id.iv_item_l1)
                val ivL2 = dialogView.findViewById<CustomImageView>(R.id.iv_item_l2)
                val ivL3 = dialogView.findViewById<CustomImageView>(R.id.iv_item_l3)
                val ivL4 = dialogView.findViewById<CustomImageView>(R.id.iv_item_l4)
                val ivL5 = dialogView.findViewById<CustomImageView>(R.id.iv_item_l5)
                val ivL6 = dialogView.findViewById<CustomImageView>(R.id.iv_item_l6)
                val llPickL = dialogView.findViewById<LinearLayoutCompat>(R.id.ll_pick_l)
                val tvNumsL = dialogView.findViewById<TextView>(R.id.tv_nums_l)
                val tvPriceL = dialogView.findViewById<TextView>(R.id.tv_price_l)
                val tvRemainNumsL = dialogView.findViewById<TextView>(R.id.tv_remain_nums_l)
                val ivLeftItemImages = arrayOf(ivL1, ivL2, ivL3, ivL4, ivL5, ivL6)
                // right
                val ivRightGoods = dialogView.findViewById<CustomImageView>(R.id.iv_goods_r)
                val ivR1 = dialogView.findViewById<CustomImageView>(R.id.iv_item_r1)
                val ivR2 = dialogView.findViewById<CustomImageView>(R.id.iv_item_r2)
                val ivR3 = dialogView.findViewById<CustomImageView>(R.id.iv_item_r3)
                val ivR4 = dialogView.findViewById<CustomImageView>(R.id.iv_item_r4)
                val ivR5 = dialogView.findViewById<CustomImageView>(R.id.iv_item_r5)
                val ivR6 = dialogView.findViewById<CustomImageView>(R.id.iv_item_r6)
                val llPickR = dialogView.findViewById<LinearLayoutCompat>(R.id.ll_pick_r)
                val tvNumsR = dialogView.findViewById<TextView>(R.id.tv_nums_r)
                val tvPriceR = dialogView.findViewById<TextView>(R.id.tv_price_r)
                val tvRemainNumsR = dialogView.findViewById<TextView>(R.id.tv_remain_nums_r)
                val ivRightItemImages = arrayOf(ivR1, ivR2, ivR3, ivR4, ivR5, ivR6)
                // time count
                val endTime = System.currentTimeMillis() + 1 * 60 * 1000
                // The Timer ticks every 100 ms on its own thread, starting immediately. Each tick
                // hops to the main dispatcher before touching views. Once the deadline passes, a
                // tick dismisses the dialog, and the dismiss listener then cancels this timer.
                val timeTask = Timer()
                timeTask.schedule(object : TimerTask() {
                    override fun run() {
                        MainScope().launch {
                            val time = endTime - System.currentTimeMillis()
                            if (time <= 0) {
                                //结束
                                dismiss(dialog)
                            } else {
                                // Uses fields 1, 2 and 3 of the colon-separated result and drops
                                // field 0. Field 3 is left-padded to two characters, so fields
                                // "x", "01", "30", "5" display as "01:30:05".
                                var times =
                                    DateUtils.getHMSmTime(time).split(":")
                                var numSmS = times.get(3)
                                if (numSmS.length == 1) {
                                    numSmS = "0$numSmS"
                                }
                                val resulTime =
                                    "${times[1]}:${times[2]}:$numSmS"
                                tvTime.text = resulTime
                            }
                        }
                    }
                }, 0, 100)//按毫秒计算
                // click
                ivClose.setOnClickListener {
                    // Reports event (1,4) before dismissing, so the report is sent even if
                    // dismissal throws.
                    AdTracker.reportActivePage(1,4)
                    dismiss(dialog)
                }
                // animation
                ivLightAround.startRotation(R.drawable.ic_light_around2)
                // fill data
                setGoodsData(
                    dialog,
                    activity,
                    leftGoods,
                    ivLeftGoods,
                    tvNumsL,
                    ivLeftItemImages,
                    tvPriceL,
                    tvRemainNumsL,
                    llPickL
                )
                setGoodsData(
                    dialog,
                    activity,
                    rightGoods,
                    ivRightGoods,
                    tvNumsR,
                    ivRightItemImages,
                    tvPriceR,
                    tvRemainNumsR,
                    llPickR
                )
                // The dialog ignores touches outside it but can still be cancelled with the back
                // key, and the dismiss listener cancels the timer either way.
                dialog.setContentView(dialogView)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(true)
                dialog.setOnDismissListener {
                    timeTask.cancel()
                }
                try {
                    dialog.show()
                    val window = dialog.window!!
                    val windowParams = window.attributes
                    windowParams.width = ScreenUtil.getScreenWidth(activity)
                    windowParams.height = ScreenUtil.getScreenHeight(activity)
                    window.attributes = windowParams
                } catch (e: Throwable) {
                    // If show() failed, the dismiss listener will never fire, so the timer is
                    // cancelled here. If the dialog is showing and only the sizing failed, the
                    // countdown keeps running.
                    if (!dialog.isShowing) timeTask.cancel()
                    e.printStackTrace()
                }
                AdTracker.reportActivePage(1,3)
            } else {
                TCToastUtils.showToast("未读取到数据")
            }
        }
    }

    /**
     * Binds one side of the layout. Item 0 is the featured product and supplies the image, count,
     * price and pick target. Items 1 to 6 fill thumbnail slots 0 to 5, and any items beyond index
     * 6 are ignored. With a full page of 10, the count reads "(9件)", six thumbnails show, and
     * items 7 to 9 are dropped.
     */
    private fun setGoodsData(
        dialog: Dialog,
        activity: BaseActivity,
        list: List<MallGoodsBean>,
        ivGoods: CustomImageView,
        tvNums: TextView,
        icItemList: Array<CustomImageView>,
        tvPrice: TextView,
        tvRemainNums: TextView,
        llPick: LinearLayoutCompat
    ) {
        // Hides every slot first, so a short list leaves the unused slots hidden. For example, 3
        // items show only two thumbnails.
        icItemList.forEach {
            it.invisible()
        }
        // Captured by the pick listener. It stays null only for an empty list, which the caller
        // already rules out.
        var bean: MallGoodsBean? = null
        list.forEachIndexed { index, mallGoodsBean ->
            if (index == 0) {
                bean = mallGoodsBean
                ivGoods.setImage(mallGoodsBean.productImg)
                tvNums.text = "(${list.size - 1}件)"
                // The value is random and not read from the product: 10 + 10 * [0,1) truncates to
                // a whole number from 10 to 19.
                tvRemainNums.text =
                    "还剩${(10 + 10 * Math.random()).toInt()}件"
                tvPrice.text = MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice)
            } else {
                if (index < 7) {
                    //设置前六个
                    val ivItem = icItemList[index - 1]
                    ivItem.visible()
                    ivItem.setImage(mallGoodsBean.productImg)
                }
            }
        }
        // Dismisses the dialog, reports event (1,5), then navigates with the featured item's ids
        // and totals as string extras. Any absent value is passed as null.
        llPick.setOnClickListener {
            dismiss(dialog)
            AdTracker.reportActivePage(1,5)
            RouterHelper.getInstance().build("/qmyx/bigbox/detail/activity")
                .withString("plateId", bean?.plateId?.toString())
                .withString("subjectId", bean?.subjectId?.toString())
                .withString("shelvesPriceTotal", bean?.shelvesPriceTotal)
                .withString("originalPriceTotal", bean?.originalPriceTotal)
                .navigation()
        }
    }

    /**
     * Shows the loading indicator, then runs both fetches concurrently. supervisorScope does not
     * return until both children finish, so hideLoading runs only after both fields are assigned.
     * Under supervisorScope, one child's failure does not cancel the other.
     */
    private suspend fun loadGoodsWithProgress(activity: BaseActivity) {
        activity.showLoading()
        supervisorScope {
            //左边
            launch { leftGoods = fetchPlateGoodsList(activity, 184) }
            //右边
            launch { rightGoods = fetchPlateGoodsList(activity, 158) }
        }
        activity.hideLoading()
    }

    /**
     * Requests the first page of up to 10 products for the given plate under subject 227. It
     * returns an empty list when the response is null or lacks data.list.
     */
    private suspend fun fetchPlateGoodsList(
        activity: BaseActivity,
        plateId: Int
    ): List<MallGoodsBean> {
        val list = ArrayList<MallGoodsBean>()
        val params = LHttpParams()
        params.put("pageNum", 1)
        params.put("pageSize", 10) //只取10个
        params.put("subjectId", 227)
        params.put("plateId", plateId)
        val response = Api.factory.getInstance(activity).getWithParams(
            ApiEndpoints.NEW_SUBJECT_PRODUCT,
            params,
            JSONObject::class.java
        )
        // A missing data object or list array falls through the safe calls and yields the empty
        // list.
        if (response != null) {
            response.getJSONObject("data")?.getJSONArray("list")?.let {
                if (it.isNotEmpty()) {
                    for (i in 0 until it.size) {
                        val jsonObject = it.getJSONObject(i)
                        val bean = JSON.parseObject(
                            jsonObject.toJSONString(),
                            MallGoodsBean::class.java
                        )
                        // Fills a missing plateId with the requested plate, so the pick navigation
                        // always has a plate id for items from this fetch.
                        if (bean.plateId == null) {
                            bean.plateId = plateId
                        }
                        list.add(bean)
                    }
                }
            }
        }
        return list
    }
}
