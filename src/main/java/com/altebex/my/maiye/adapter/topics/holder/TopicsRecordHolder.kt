/*
 * Binds one submission row with its title, creation time and audit status, and handles the edit
 * action for rejected submissions. Editing fetches the full topic detail over HTTP using the
 * record id and shows the activity's loading indicator while the request runs. On success it opens
 * the topic creation screen with the parsed detail as a serializable extra.
 */
package com.altebex.my.maiye.adapter.topics.holder

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.altebex.my.maiye.bean.topic.TopicDetailBean
import com.altebex.my.maiye.bean.topic.TopicRecordBean
import com.altebex.my.maiye.databinding.ItemTopicsRecordBinding
import com.altebex.my.maiye.topic.TopicsRecordActivity

import api.ApiEndpoints

import router.RouterHelper

import java.text.SimpleDateFormat
import java.util.Date

class TopicsRecordHolder(private val activity: TopicsRecordActivity, private val binding: ItemTopicsRecordBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: TopicRecordBean) {
        binding.tvTitle.text = data.title
        // createTime is read as epoch milliseconds and formatted with the device's default time
        // zone and locale.
        binding.tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(data.createTime))

        // Only a rejected submission (3) shows the edit button; pending (1) and approved (2) hide
        // it.
        when (data.auditStatus) {
            1 -> {
                // 审核中
                binding.tvStatus.text = "审核中"
                binding.tvStatus.setTextColor(Color.parseColor("#333333"))
                binding.tvEdit.gone()
            }
            2 -> {
                // 已通过
                binding.tvStatus.text = "已通过"
                binding.tvStatus.setTextColor(Color.parseColor("#2E9F49"))
                binding.tvEdit.gone()
            }
            3 -> {
                // 已拒绝
                binding.tvStatus.text = "已拒绝"
                binding.tvStatus.setTextColor(Color.parseColor("#FF0036"))
                binding.tvEdit.visible()
            }
            else -> {
                // 其他
            }
        }
        // The listener is set on every bind, even though the button is visible only on rejected
        // rows.
        binding.tvEdit.setOnClickListener {
            onEditClick(this, data, it)
        }
    }

    private fun onEditClick(holder: TopicsRecordHolder, data: TopicRecordBean, view: View) {
        holder.requestTopicDetail(data)
    }

    private fun requestTopicDetail(data: TopicRecordBean) {
        val params = LHttpParams()
        params.put("id", data.id)
        // The indicator shown here is dismissed only from onFinish, not from onSuccess or onFail.
        activity.showLoading()
        RequestClient.getInstance(activity)
            .get(ApiEndpoints.TOPIC_BY_USER_ID, params, object : HttpCallback{
                override fun onSuccess(dataObj: JSONObject?) {
                    val videoBean = JSON.parseObject(dataObj.toString(), TopicDetailBean::class.java)
                    RouterHelper.getInstance().build("/qmyx/main/topicCreate/activity")
                        .withSerializable("data", videoBean)
                        .navigation()
                }

                override fun onFail(error: String?) {
                    // A failed request shows the error text as a toast and does not navigate.
                    TCToastUtils.showToast(activity, error)
                }

                override fun onFinish() {
                    activity.dismissLoading()
                }
            })
    }
}
