/*
 * Lists order messages fetched from the message history endpoint and opens an order detail page
 * when a row is tapped. loadData requests type 1, parses each entry as an OrderMessageBean and
 * sets its messageType to 1 so that MessageListAdapter draws it as an order row. The callback then
 * shows either the list or the none_view placeholder. initView creates the adapters that the
 * callback and initListener depend on. The click handler reads from the same messages list that
 * loadData fills.
 */
package com.altebex.my.maiye.main.message

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.message.BaseMessageBean
import com.altebex.my.maiye.bean.message.OrderMessageBean
import router.RouterHelper
import api.ApiEndpoints
import app.route.AdTracker

@Route(path = "/qmyx/message/order/Activity")
class MessageOrderListActivity : BaseActivity(){
    private var adapter: MessageListAdapter? = null
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * The click handler uses a tapped position directly as an index into this list.
     */
    private var messages: MutableList<BaseMessageBean>? = null

    override fun getContentLayoutId(): Int = R.layout.activity_message_list

    override fun loadData() {
        // A new list on each load drops any beans from an earlier load.
        messages = ArrayList()
        val params = LHttpParams()
        params.put("type", 1)
        RequestClient.getInstance(this).get(
            ApiEndpoints.MESSAGE_HISTORY_LIST,
            params,
            object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    // A null data object throws here; a missing or empty item array shows the
                    // placeholder instead.
                    val array = dataObj!!.getJSONArray("item")
                    if (array != null && array.size > 0) {
                        for (i in 0 until array.size) {
                            val json = array.getString(i)
                            val bean: BaseMessageBean = JSON.parseObject(
                                json,
                                OrderMessageBean::class.java
                            )
                            // Forcing messageType to 1 makes the adapter choose the order layout
                            // and the title, remark and time fields for every entry.
                            bean.messageType = 1
                            messages!!.add(bean)
                        }
                        // If the adapter is still null, this call does nothing and the list stays
                        // empty on screen.
                        adapter?.replaceItems(messages)
                        val noneView = findViewById<TextView>(R.id.none_view)
                        noneView?.visibility = View.GONE
                        val rec = findViewById<LRecyclerView>(R.id.message_list)
                        rec?.visibility = View.VISIBLE
                    } else {
                        val noneView = findViewById<TextView>(R.id.none_view)
                        noneView?.visibility = View.VISIBLE
                        val rec = findViewById<LRecyclerView>(R.id.message_list)
                        rec?.visibility = View.GONE
                    }
                }

                override fun onFinish() {
                }

                override fun onFail(error: String?) {
                }
            })
    }

    override fun initView() {
        val msgList = findViewById<LRecyclerView>(R.id.message_list)
        // Pull-to-refresh is off, so loadData is the only source of rows.
        msgList?.setPullRefreshEnabled(false)
        msgList?.layoutManager = LinearLayoutManager(this)
        adapter = MessageListAdapter(this)
        recyclerAdapter = LRecyclerViewAdapter(adapter)
        findViewById<LRecyclerView>(R.id.message_list).adapter = recyclerAdapter
        showTitleLeftBack()
        setTitleText("订单消息")
        setStatusBarColorFromView(titleLayout)
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun onResume() {
        super.onResume()
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "订单状态列表页", "")
    }

    override fun initListener() {
        // The non-null assertion requires initView to have run first.
        recyclerAdapter!!.setOnItemClickListener {
                view, position -> navigateToOrderDetail(view, position)
        }
    }

    private fun navigateToOrderDetail(view: View, position: Int) {
        val bean = messages!![position]
        val orderBean = bean as OrderMessageBean
        // The detail page receives two ids: orderId under "orderId" and orderInfoId under "id".
        RouterHelper.getInstance().build("/qmyx/orderDetail/Activity")
            .withString("orderId", orderBean.orderId)
            .withString("id", orderBean.orderInfoId).navigation()
    }
}
