/*
 * Lists logistics notices fetched from the message history endpoint and opens a logistics page
 * when a row is tapped. loadData requests type 3, parses each entry as an OrderMessageBean and
 * sets its messageType to 2 so that MessageListAdapter draws it as a logistics row. Depending on
 * whether entries came back, the callback shows either the list or the none_view placeholder.
 * initView creates the adapters that loadData's callback and initListener use. The click handler
 * reads from the same messages list that loadData fills.
 */
package com.altebex.my.maiye.main.message

import android.content.Intent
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

@Route(path = "/qmyx/message/logistics/Activity")
class MessageLogisticsListActivity : BaseActivity(){
    private var adapter: MessageListAdapter? = null
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * This holds the parsed beans in arrival order, and a tapped position is used directly as an
     * index into this list.
     */
    private var messages: MutableList<BaseMessageBean>? = null

    override fun getContentLayoutId(): Int = R.layout.activity_message_list

    override fun loadData() {
        // Each load starts from a new empty list, so beans from an earlier load are not kept.
        messages = ArrayList()
        val params = LHttpParams()
        params.put("type", 3)
        RequestClient.getInstance(this).get(
            ApiEndpoints.MESSAGE_HISTORY_LIST,
            params,
            object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    // A null data object throws here; a missing or empty item array takes the
                    // empty-state branch instead.
                    val array = dataObj!!.getJSONArray("item")
                    if (array != null && array.size > 0) {
                        for (i in 0 until array.size) {
                            val json = array.getString(i)
                            val bean: BaseMessageBean = JSON.parseObject(
                                json,
                                OrderMessageBean::class.java
                            )
                            // The server's value is overwritten so that every entry is bound with
                            // the logistics layout, whatever type it came with.
                            bean.messageType = 2
                            messages!!.add(bean)
                        }
                        // If initView has not yet created the adapter, this call does nothing and
                        // the beans stay only in messages.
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
        // Pull-to-refresh is turned off, so loadData is the only way the list gets filled.
        msgList?.setPullRefreshEnabled(false)
        msgList?.layoutManager = LinearLayoutManager(this)
        adapter = MessageListAdapter(this)
        recyclerAdapter = LRecyclerViewAdapter(adapter)
        findViewById<LRecyclerView>(R.id.message_list).adapter = recyclerAdapter
        showTitleLeftBack()
        setTitleText("物流消息")
        setStatusBarColorFromView(titleLayout)
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun initListener() {
        // The non-null assertion requires initView to have created recyclerAdapter before this
        // runs.
        recyclerAdapter!!.setOnItemClickListener {
                view, position -> navigateToLogistics(view, position)
        }
    }

    private fun navigateToLogistics(view: View, position: Int) {
        // The cast to OrderMessageBean holds because loadData parses every entry into that class.
        val bean = messages!![position]
        val orderBean = bean as OrderMessageBean
        // The logistics page receives only the order info id under the key "id".
        RouterHelper.getInstance().build("/qmyx/logistics/Activity")
            .withString("id", orderBean.orderInfoId).navigation()
    }

    /** {@inheritDoc}  */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "物流通知列表页", "")
    }
}
