/*
 * Renders cart discount groups. Each DiscountResponseListBean row shows its label above a nested,
 * non-scrolling LRecyclerView of its productDiscountList, and every bind builds a fresh
 * DiscountChildAdapter for it. A tap on a nested item reaches the ChildClickListener only when
 * that item's isValid is 1, setChildClickable(true) has been called and a listener is set.
 */
package com.altebex.my.maiye.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.bean.shoppingcart.DiscountResponseListBean
import com.altebex.my.maiye.bean.shoppingcart.ProductDiscountListBean

/**
 * 购物车-满减
 */
class DiscountAdapter(context: Context?) :
    ListBaseAdapter<DiscountResponseListBean>(context) {

    private var discount = 0.00
    /**
     * This is false by default, so child taps are dropped until setChildClickable(true) is called.
     */
    private var childClickable = false // 是否可以点击
    private var childClickListener: ChildClickListener? = null

    override fun getLayoutId(type: Int): Int {
        return R.layout.item_discount
    }

    /**
     * Receives the group's whole child list together with the tapped item from that list.
     */
    interface ChildClickListener {
        fun onChildClick(
            listBeans: List<ProductDiscountListBean>,
            listBean: ProductDiscountListBean
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val bean: DiscountResponseListBean = mDataList[position]
        val recyclerview = holder.getView<LRecyclerView>(R.id.recyclerview)
        val label = holder.getView<TextView>(R.id.label)
        // A null or empty label is written as "" explicitly, so a recycled row does not show the
        // previous group's label.
        if (!TextUtils.isEmpty(bean.label)) {
            label.setText(bean.label)
        } else {
            label.setText("")
        }
        // Refresh and load-more are switched off and the layout manager is made non-scrollable, so
        // the nested list only lays out its items inside the outer row.
        recyclerview.setPullRefreshEnabled(false)
        val layoutManager = CustomLinearLayoutManager(context)
        layoutManager.setScrollable(false)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerview.setLayoutManager(layoutManager)
        // A new child adapter and wrapper, built with the group's img, replace whatever the
        // recycled row held before.
        val adapter = DiscountChildAdapter(
            context,
            bean.img
        )
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        recyclerview.setAdapter(lRecyclerViewAdapter)
        val childBeans = bean.productDiscountList
        if (childBeans != null) {
            LogUtil.getInstance().d("==childBeans:" + childBeans.size)
            adapter.replaceItems(childBeans)
        }
        recyclerview.setLoadMoreEnabled(false)
        // Index i is used directly on childBeans. Each nested check must pass for the tap to be
        // forwarded: isValid non-null and equal to 1, childClickable true, listener non-null.
        lRecyclerViewAdapter.setOnItemClickListener { view, i ->
            val listBean = childBeans[i]
            if (listBean.isValid != null) {
                if (listBean.isValid == 1) {
                    if (childClickable) {
                        if (childClickListener != null) {
                            childClickListener!!.onChildClick(childBeans, listBean)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    fun setChildClickable(childClickable: Boolean) {
        this.childClickable = childClickable
    }

    fun setDiscount(discount: Double) {
        this.discount = discount
    }

    fun setChildClickListener(childClickListener: ChildClickListener?) {
        this.childClickListener = childClickListener
    }

}
