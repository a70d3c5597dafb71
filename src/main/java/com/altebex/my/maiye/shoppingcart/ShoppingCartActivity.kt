/*
 * Shows the cart and lets the user settle ticked lines. loadData fetches the cart's shop groups
 * into groups, which every other method reads through products() as one flat list. A tick lives in
 * each product bean's isCheck. onProductChecked (called from the adapter) and the check-all button
 * change ticks, then refresh the adapter and call updateTotal. updateTotal recomputes the total,
 * the count and the check-all state. settle sends the ticked lines' cart ids as one CART order to
 * OrderApi.submitOrder.
 */
package com.altebex.my.maiye.shoppingcart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiEndpoints
import app.order.OrderApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.shoppingcart.ShoppingBean
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

/**
 * 购物车: the cart's shop groups with their products; ticking products sums them up, and settling creates one order of
 * the ticked lines and opens its pay screen.
 */
@Route(path = "/qmyx/main/shopping/cart/fragment")
class ShoppingCartActivity : BaseActivity(), ShoppingListAdapter.OnProductCheckListener {
    /**
     * Replaced with a new list on every load, so products() always reflects the latest response.
     */
    private var groups: MutableList<ShoppingBean> = mutableListOf()
    private var shoppingAdapter: ShoppingAdapter? = null

    override fun getContentLayoutId(): Int = R.layout.activity_shopping_cart

    override fun initView() {
        showTitleLeftBack()
        setTitleText("购物车")
        setStatusBarColorFromView(titleLayout)
        shoppingAdapter = ShoppingAdapter(this)
        // Registers this activity so a tapped product's tick comes back through onProductChecked.
        shoppingAdapter!!.setListener(this)
        findViewById<LRecyclerView>(R.id.cart_list).apply {
            setPullRefreshEnabled(false)
            setLoadMoreEnabled(false)
            layoutManager = LinearLayoutManager(this@ShoppingCartActivity)
            adapter = LRecyclerViewAdapter(shoppingAdapter)
        }
    }

    override fun initListener() {
        findViewById<View>(R.id.cart_check_all).setOnClickListener {
            // updateTotal marks the button selected only when every line is ticked. A click
            // therefore unticks all lines when all are ticked, and ticks all of them otherwise.
            val check = !it.isSelected
            products().forEach { p -> p.isCheck = check }
            shoppingAdapter!!.notifyDataSetChanged()
            updateTotal()
        }
        findViewById<View>(R.id.cart_settle).setOnClickListener {
            if (BtnClickUtil.isFastClick(this, it)) {
                settle()
            }
        }
    }

    override fun loadData() {
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.SHOPPING_CART, object : HttpCallback {
            override fun onSuccess(response: JSONObject) {
                val data = response.getJSONArray("data")
                // lines ticked before a reload stay ticked
                val checked = products().filter { it.isCheck }.map { it.id }.toSet()
                groups = mutableListOf()
                for (i in 0 until (data?.size ?: 0)) {
                    val group = JSON.parseObject(data!!.getString(i), ShoppingBean::class.java)
                    // Lines whose id was ticked before the reload stay ticked, and new lines start
                    // unticked. With ids {4, 7} ticked and a reload returning 4 and 9, only 4
                    // stays ticked.
                    group.productList.forEach { it.isCheck = it.id in checked }
                    groups.add(group)
                }
                shoppingAdapter!!.replaceItems(groups)
                val empty = groups.isEmpty()
                notDataContent?.text = "购物车还是空的"
                // An empty cart shows the empty-state layout with its text and hides the list.
                notDataLayout?.visibility = if (empty) View.VISIBLE else View.GONE
                findViewById<View>(R.id.cart_list).visibility = if (empty) View.GONE else View.VISIBLE
                // Recomputed after the reload, since the ticked lines or their prices may have
                // changed.
                updateTotal()
            }

            override fun onFail(message: String?) {
                TCToastUtils.showToast(this@ShoppingCartActivity, message)
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // back from the pay screen: the settled lines have left the cart
        loadData()
    }

    override fun onProductChecked(bean: ShoppingBean.ProductListBean) {
        // Flips the line's tick, then redraws and re-sums the cart.
        bean.isCheck = !bean.isCheck
        shoppingAdapter!!.notifyDataSetChanged()
        updateTotal()
    }

    override fun onClick(v: View) {}

    /**
     * Builds a new flat list on every call from the current groups.
     */
    private fun products() = groups.flatMap { it.productList }

    private fun updateTotal() {
        val checked = products().filter { it.isCheck }
        var total = 0.0
        var count = 0
        for (p in checked) {
            // Lines of 12.5 × 2 and 3.0 × 1 give total 28.0 and count 3, and the button reads
            // 结算(3).
            total += p.specPrice * p.productSum
            count += p.productSum
        }
        // The total is rounded by the "#.##" pattern before moneyPrice formats it.
        findViewById<TextView>(R.id.cart_total).text = "¥" + MoneyUtil.moneyPrice("" + MoneyUtil.doubleTomoney(total, "#.##"))
        findViewById<TextView>(R.id.cart_settle).text = "结算($count)"
        // An empty cart, or one with no ticks, leaves check-all unselected.
        findViewById<View>(R.id.cart_check_all).isSelected = checked.isNotEmpty() && checked.size == products().size
    }

    private fun settle() {
        val checked = products().filter { it.isCheck }
        if (checked.isEmpty()) {
            TCToastUtils.showToast(this, "请选择要结算的商品")
            return
        }
        val order = JSONObject()
        order["createType"] = "CART"
        // Ticked lines with ids 5 and 9 give cartIds "5,9".
        order["cartIds"] = checked.joinToString(",") { it.id.toString() }
        OrderApi.submitOrder(this, order)
    }
}
