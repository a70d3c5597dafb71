/*
 * Loads the reviewable products page by page from one endpoint into a list adapter, and sends a
 * tapped row's fields to the editor route. pageNum holds the last page that answered, so load more
 * asks for pageNum + 1, and a page that failed is asked for again on the next load more. Page 1
 * replaces the rows; later pages are appended.
 */
package com.altebex.my.maiye.issue

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import api.ApiEndpoints

/**
 * 待测评商品: the products the user bought and has not reviewed yet. A row opens the review editor for that product;
 * a published review (result 2) reloads the list and is passed on to the caller.
 */
@Route(path = "/qmyx/issue/measureList/Activity")
class IssueListActivity : BaseActivity() {

    private val adapter by lazy { ProductAdapter() }
    private var pageNum = 1

    override fun getContentLayoutId(): Int = R.layout.activity_issue_list

    override fun initView() {
        showTitleLeftBack()
        setTitleText("选择测评商品")
        val list = findViewById<LRecyclerView>(R.id.recyclerview)
        list.layoutManager = LinearLayoutManager(this)
        // Only load more is used; fresh data comes from loadData and from the editor's result.
        list.setPullRefreshEnabled(false)
        val wrapper = LRecyclerViewAdapter(adapter)
        // Position indexes adapter.items directly, which matches the wrapper because no header
        // view is added here.
        wrapper.setOnItemClickListener { _, position -> openEditor(adapter.items[position]) }
        list.adapter = wrapper
    }

    override fun initListener() {
        findViewById<LRecyclerView>(R.id.recyclerview).setOnLoadMoreListener { load(pageNum + 1) }
    }

    override fun loadData() {
        load(1)
    }

    private fun load(page: Int) {
        val params = LHttpParams()
        params.put("pageNum", page)
        params.put("pageSize", 20)
        RequestClient.getInstance(this).get(ApiEndpoints.EVALUATION_PRODUCT_BY_USER_ID, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                // A missing data object or list gives an empty page, which ends paging and, on
                // page 1, clears the list.
                val rows = dataObj?.getJSONArray("list")?.map { it as JSONObject } ?: emptyList()
                pageNum = page
                if (page == 1) adapter.replaceItems(rows) else adapter.appendItems(rows)
                val list = findViewById<LRecyclerView>(R.id.recyclerview)
                // A full page of 20 may have more behind it; 13 rows, or none, means the end, so
                // load more stops.
                list.setNoMore(rows.size < 20)
                // The empty view depends on the whole list, not this page: an empty page 3 keeps
                // it hidden.
                notDataLayout?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                notDataContent?.text = "暂无待测评的商品"
            }

            override fun onFail(message: String?) {
                TCToastUtils.showToast(this@IssueListActivity, message)
            }

            override fun onFinish() {
                // Ends the load-more spinner whether the request succeeded or failed.
                findViewById<LRecyclerView>(R.id.recyclerview)?.refreshComplete(20)
            }
        })
    }

    private fun openEditor(row: JSONObject) {
        // All eight fields go as string extras, of which the editor reads six; request code 1
        // brings the editor's result back to onActivityResult.
        ARouter.getInstance().build("/qmyx/issue/newEdit/Activity")
            .withString("productId", row.getString("productId"))
            .withString("shelfId", row.getString("shelfId"))
            .withString("orderId", row.getString("orderId"))
            .withString("productName", row.getString("productName"))
            .withString("productImg", row.getString("productImg"))
            .withString("productPrice", row.getString("productPrice"))
            .withString("productOprice", row.getString("productOprice"))
            .withString("brokeragePrice", row.getString("brokeragePrice"))
            .navigation(this, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked. The editor sets 2 after a post succeeds, and loading
        // page 1 replaces the rows so the list matches the server again.
        if (resultCode == 2) {
            setResult(2)
            load(1)
        }
    }

    private inner class ProductAdapter : ListBaseAdapter<JSONObject>(this@IssueListActivity) {
        override fun getLayoutId(viewType: Int): Int = R.layout.item_issue_product

        override fun bindItem(holder: SuperViewHolder, position: Int) {
            val row = items[position]
            BitmapUtil.displayImage(row.getString("productImg"), holder.getView<CustomImageView>(R.id.product_img), context)
            holder.getView<TextView>(R.id.product_name).text = row.getString("productName")
            // Prices are shown as the server's strings behind a yuan sign, with no formatting.
            holder.getView<TextView>(R.id.product_price).text = "¥" + row.getString("productPrice")
            holder.getView<TextView>(R.id.brokerage_price).text = "测评赚¥" + row.getString("brokeragePrice")
        }
    }
}
