/*
 * Shows a centered, full-width dialog listing coupon and red packet entries in a vertical
 * LRecyclerView, and claims each entry as soon as the list is handed in. bindViews builds the
 * adapter chain (CouponsAdapter wrapped by LRecyclerViewAdapter, plus a spacer footer) that
 * showCoupons later fills, so showCoupons must run after bindViews or the items are silently not
 * shown. Claims go to CouponApi.receive by marketing type, while the confirm button is the only
 * path that reaches the caller's ConfirmListener.
 */
package app.coupon

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.evsazo.lwblibrary.banner.adapter.coupons.CouponsAdapter
import com.evsazo.lwblibrary.bean.banner.MarketModuleLisBean
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import v1.CouponApi
import v1.CouponReceiveCallback

class CouponDialog(context: Context?, private val callback: ConfirmListener) : BaseDialog(context) {
    /**
     * After showCoupons this holds the caller's list object itself, not a copy, so later changes
     * the caller makes to that list are seen here.
     */
    private var moduleList: MutableList<MarketModuleLisBean> = ArrayList()
    private var couponsAdapter: CouponsAdapter? = null
    private var recyclerAdapter: LRecyclerViewAdapter? = null

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_coupon_dialog
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun shouldCancelOnTouchOutside(): Boolean {
        return true
    }

    override fun prepareContent() {
        moduleList = mutableListOf()
    }

    override fun bindViews() {
        val recyclerView = findViewById<LRecyclerView>(R.id.recyclerview)
        // Turning off pull-refresh and load-more and setting no-more makes the list static: it
        // shows only what showCoupons supplies.
        recyclerView?.setPullRefreshEnabled(false);
        val linearLayoutManager = CustomLinearLayoutManager(context)
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        findViewById<LRecyclerView>(R.id.recyclerview)?.setLayoutManager(linearLayoutManager)
        couponsAdapter = CouponsAdapter(context).apply {
            setDialogStyle(true)
        }
        recyclerAdapter = LRecyclerViewAdapter(couponsAdapter)
        findViewById<LRecyclerView>(R.id.recyclerview)?.setAdapter(recyclerAdapter)
        findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
        findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
        // An empty 20x30 dp LinearLayout added as a footer leaves blank space below the last
        // entry.
        val layout = LinearLayout(context)
        val layoutParams =
            LinearLayout.LayoutParams(ScreenUtil.dp2px(context, 20f), ScreenUtil.dp2px(context, 30f))
        layout.layoutParams = layoutParams
        recyclerAdapter?.addFooterView(layout)

    }

    override fun bindListeners() {
        recyclerAdapter?.setOnItemClickListener { view: View, position: Int -> onItemClick(view, position) }
        findViewById<TextView>(R.id.confirm)?.setOnClickListener { v: View -> onConfirmClick(v) }
    }

    fun showCoupons(messageBeans: MutableList<MarketModuleLisBean>) {
        moduleList = messageBeans
        // Above three entries the list is capped at 367 dp and scrolls; for example, 4 entries get
        // 367 dp, while 3 entries wrap to their content height.
        val recyclerViewParams: FrameLayout.LayoutParams = if (moduleList.size > 3) {
            FrameLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                ScreenUtil.dp2px(context, 367f)
            )
        } else {
            FrameLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        findViewById<LRecyclerView>(R.id.recyclerview).setLayoutParams(recyclerViewParams)
        couponsAdapter?.replaceItems(moduleList)

        // 按营销类型领取优惠券或红包
        for (i in moduleList.indices) {
            val bean = moduleList[i]
            // Type 1 is claimed as a coupon and type 2 as a red packet; any other type is only
            // displayed. Each call to showCoupons claims every entry again, and a repeated entry
            // is claimed once per occurrence.
            when (bean.marketingType) {
                1 -> useCoupon(bean)
                2 -> useRedPacket(bean)
            }
        }
    }

    private fun onItemClick(view: View, position: Int) {}
    private fun onConfirmClick(v: View) {
        callback.onConfirm()
    }

    private fun useCoupon(moduleLisBean: MarketModuleLisBean) {
        // The !! throws if the dialog has no context, and couponVo must be present on type 1
        // entries.
        CouponApi.receive(
            context!!,
            moduleLisBean.couponVo.id.toString(),
            false,
            CouponUseCallback()
        )
    }

    private fun useRedPacket(moduleLisBean: MarketModuleLisBean) {
        // Red packet claims send both the config id and totalMoney as strings, so
        // redPacketConfigVO must be present on type 2 entries.
        CouponApi.receive(
            context!!,
            moduleLisBean.redPacketConfigVO.id.toString(),
            moduleLisBean.redPacketConfigVO.totalMoney.toString(),
            false,
            RedPacketUseCallback()
        )
    }


    class RedPacketUseCallback : CouponReceiveCallback {
        override fun onSuccess() {}
        override fun finish() {}
    }

    class CouponUseCallback : CouponReceiveCallback {
        override fun onSuccess() {}
        override fun finish() {}
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
