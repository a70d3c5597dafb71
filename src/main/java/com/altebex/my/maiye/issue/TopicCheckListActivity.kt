/*
 * Shows up to 100 topics from the top-topics endpoint in one list, with no paging or refresh, and
 * hands the tapped one back to the screen that started this one for a result.
 */
package com.altebex.my.maiye.issue

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.lssue.TopicCheckAdapter
import com.altebex.my.maiye.bean.topic.TopicBean
import api.ApiEndpoints

/**
 * 选择话题: the topics a review can join. A tap returns the topic (RESULT_TOPIC, extras "topicId" and "topicTitle").
 */
@Route(path = "/qmyx/main/topicCheck/activity")
class TopicCheckListActivity : BaseActivity() {

    private val adapter by lazy { TopicCheckAdapter(this) }

    override fun getContentLayoutId(): Int = R.layout.activity_topic_check_list

    override fun initView() {
        showTitleLeftBack()
        setTitleText("选择话题")
        val list = findViewById<LRecyclerView>(R.id.recyclerview)
        list.layoutManager = LinearLayoutManager(this)
        list.setPullRefreshEnabled(false)
        list.setLoadMoreEnabled(false)
        val wrapper = LRecyclerViewAdapter(adapter)
        // The tapped position indexes adapter.items, which replaceItems filled in response order.
        wrapper.setOnItemClickListener { _, position -> choose(adapter.items[position]) }
        list.adapter = wrapper
    }

    override fun initListener() {
    }

    override fun loadData() {
        val params = LHttpParams()
        // topNum caps the number of topics the server returns at 100.
        params.put("topNum", 100)
        RequestClient.getInstance(this).get(ApiEndpoints.TOP_DYNAMIC_TOPICS, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                // The topics arrive as a JSON array under "data"; a missing field parses as "[]",
                // giving an empty list and the empty view.
                val topics = JSON.parseArray(dataObj?.getString("data") ?: "[]", TopicBean::class.java)
                adapter.replaceItems(topics)
                notDataLayout?.visibility = if (topics.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFail(message: String?) {
                TCToastUtils.showToast(this@TopicCheckListActivity, message)
            }
        })
    }

    private fun choose(topic: TopicBean) {
        // Returns the id and title so the caller can key topics by id and show the title; finish
        // hands the result back at once.
        setResult(RESULT_TOPIC, Intent().putExtra("topicId", topic.id).putExtra("topicTitle", topic.title))
        finish()
    }

    companion object {
        /**
         * Public so the caller can compare its result code with it instead of repeating 4.
         */
        const val RESULT_TOPIC = 4
    }
}
