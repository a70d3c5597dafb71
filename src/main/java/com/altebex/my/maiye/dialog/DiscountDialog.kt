/*
 * Shows a bottom sheet of discount groups where the user picks at most one discount per group,
 * under a cap on the summed discount amounts. bindViews builds the non-scrolling list and its
 * adapter. bindListeners hooks the adapter's child clicks, and setData supplies the cap, the
 * running total and the groups. Each click checks the cap against totalPrice, updates the check
 * flags and the total, then refreshes the list. Back and outside taps do not close it; only the
 * close button does, after calling CloseCallback.onClose.
 */
package com.altebex.my.maiye.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jiguang.imui.R as ImuiR
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.DiscountAdapter
import com.altebex.my.maiye.bean.shoppingcart.DiscountResponseListBean
import com.altebex.my.maiye.bean.shoppingcart.ProductDiscountListBean

class DiscountDialog(context: Context?, private val callback: CloseCallback) : BaseDialog(context)  {
    /**
     * Created in bindViews; the child click listener is attached only if this already exists when
     * bindListeners runs.
     */
    private var discountAdapter: DiscountAdapter? = null
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * Upper bound for the sum of the selected discount amounts, also handed to the adapter.
     */
    private var minimumMoney = 0.0
    /**
     * Running sum of the selected discounts, kept in step with every isCheck change in the click
     * handler.
     */
    private var totalPrice = 0.0
    private var isClick = false
    private var messageBeans: MutableList<DiscountResponseListBean>? = ArrayList()
    private var firstLoad = true

    override fun isCancelableOnBack(): Boolean {
        return false
    }

    override fun shouldCancelOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_discount_pop;
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWindowAnimations(): Int {
        return ImuiR.style.BottomDialogAnim
    }

    override fun prepareContent() {

    }

    override fun bindListeners() {
        findViewById<CustomImageView>(R.id.close)?.setOnClickListener { onCloseClick(it) }

        discountAdapter?.setChildClickListener(object : DiscountAdapter.ChildClickListener{
            override fun onChildClick(
                listBeans: List<ProductDiscountListBean>,
                listBean: ProductDiscountListBean
            ) {
                // isCheck 2 means unselected and 1 means selected; any value other than 2 falls
                // into the deselect branch.
                if(listBean.isCheck == 2){
                    // Select this discount only if the remaining amount still covers it
                    var groupLastMoney:Float = 0.0f
                    for(i in listBeans.indices){
                        // If more than one item in the group is flagged, the last one's amount is
                        // the one swapped out.
                        if(listBeans[i].isCheck == 1){
                            groupLastMoney = listBeans[i].discountMoney
                        }
                    }
                    LogUtil.getInstance().d("==minimumMoney:${minimumMoney} totalPrice:${totalPrice} groupLastMoney:${groupLastMoney} t:${minimumMoney-totalPrice+groupLastMoney} thresholdMoney:${listBean.thresholdMoney} discountMoney:${listBean.discountMoney}")
                    // Example: cap 100, total 30, current pick in the group 20, new discount 40.
                    // Then 100 - (30 - 20) = 90 >= 40, so the new one is selected and the total
                    // becomes 30 - 20 + 40 = 50. If the check fails, nothing changes and the list
                    // is not refreshed.
                    if( minimumMoney - (totalPrice-groupLastMoney) >= listBean.discountMoney){
                        for(i in listBeans.indices){
                            if(listBean.discountId == listBeans[i].discountId){
                                listBeans[i].isCheck = 1
                                totalPrice = totalPrice - groupLastMoney + listBeans[i].discountMoney
                            }else{
                                listBeans[i].isCheck = 2
                            }
                        }
                    }else{
                        return
                    }
                }else{
                    // Deselect the checked discount
                    totalPrice -= listBean.discountMoney
                    listBean.isCheck = 2
                }
                recyclerAdapter?.notifyDataSetChanged()
            }
        })
    }

    override fun bindViews() {
        var recyclerview = findViewById<LRecyclerView?>(R.id.recyclerview1)
        recyclerview?.setPullRefreshEnabled(false)
        var layoutManager = CustomLinearLayoutManager(context)
        layoutManager.setScrollable(false)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<LRecyclerView?>(R.id.recyclerview1)?.layoutManager = layoutManager

        discountAdapter = DiscountAdapter(context)
        recyclerAdapter = LRecyclerViewAdapter(discountAdapter)
        findViewById<LRecyclerView?>(R.id.recyclerview1)?.adapter = recyclerAdapter
        findViewById<LRecyclerView?>(R.id.recyclerview1)?.setNoMore(true)
        findViewById<LRecyclerView?>(R.id.recyclerview1)?.setLoadMoreEnabled(false)
    }

    fun setData(isClick:Boolean,totalPrice:Double,minimumMoney:Double,messageBeans:MutableList<DiscountResponseListBean>){
        LogUtil.getInstance().d("==setData1：${messageBeans.size}")
        this.isClick = isClick
        this.totalPrice = totalPrice
        this.minimumMoney = minimumMoney
        // When a different list comes in, the old one is cleared in place first; that old list is
        // the one from the previous call, so the caller's earlier list is emptied.
        if (this.messageBeans !== messageBeans) this.messageBeans?.clear()
        this.messageBeans = messageBeans
        discountAdapter?.setDiscount(this.minimumMoney)
        discountAdapter?.setChildClickable(this.isClick)
        LogUtil.getInstance().d("==setData11：${this.messageBeans.toString()} ${this.messageBeans!!.size}")
        // The adapter is cleared only on the first call, before the first replaceItems.
        if(firstLoad){
            firstLoad = false
            discountAdapter?.clear()
        }
        discountAdapter?.replaceItems(this.messageBeans)
    }

    private fun onCloseClick(view: View?) {
        callback.onClose()
        dismiss()
    }

    interface CloseCallback{
        fun onClose()
    }

}
