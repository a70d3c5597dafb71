/*
 * Binds one topic row: a view count, an optional description, a title with an optional label
 * image, and a thumbnail. bind also sets click and long-press listeners on the row root. A click
 * either follows the topic's own route or opens the topic detail screen by id, and adds a tracking
 * event when the click URL is http(s). A long press opens the complaint dialog for the topic.
 */
package com.altebex.my.maiye.adapter.topics.holder

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.jiguang.imui.R

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.imagegetter.EasyImageGetter
import com.altebex.my.maiye.bean.topic.TopicBean
import com.altebex.my.maiye.databinding.ItemTopicsBinding
import com.altebex.my.maiye.topic.TopicsActivity

import router.RouterHelper

import app.route.AdTracker

import java.math.BigDecimal

class TopicsHolder(private val activity: TopicsActivity, private val binding: ItemTopicsBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: TopicBean) {
        var redValue = data.totalPv
        try {
            val douValue = data.totalPv.toDouble()
            if (douValue > 10000) {
                redValue = BigDecimal(douValue / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble().toString() + "万+"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.subtitleText.text = redValue + "次浏览"
        if (data.content.isNullOrEmpty()) binding.desc.gone() else {
            binding.desc.visible()
            binding.desc.text = data.content
        }

        if (!TextUtils.isEmpty(data.labelUrl)) {
            // With a label URL, the title is built as HTML, with the resized label image placed
            // before "# title". EasyImageGetter renders it into the title view, scaled by a third
            // of the screen's scale density, and falls back to an error drawable.
            val html = "<img src=\"" + data.labelUrl?.resize("?x-oss-process=image/resize,h_48,m_lfit") + "\"> # " + data.title
            EasyImageGetter.create(activity)
                .setScale(TCSystemUtil.getScaleDensity(activity) / 3)
                .setError(R.drawable.icon_red_error)
                .loadHtml(html, binding.title)
        } else binding.title.text = "# " + data.title

        BitmapUtil.displayImageGifSTL(data.topicImgUrl, binding.thumbImage, -1, activity)

        binding.root.tag = data.title
        binding.root.setOnClickListener {
            onItemClick(data, this, it)
        }
        binding.root?.setOnLongClickListener {
            onItemLongClick(data, it)
        }
    }

    // 点击事件
    private fun onItemClick(data: TopicBean, holder: TopicsHolder, view: View) {
        if (!TextUtils.isEmpty(data.topicClickUrl)) {
            val topicClickUrl = data.topicClickUrl
            // http(s) URLs are not opened here; they fall through to the detail screen and the
            // tracking event below. Any other non-empty value is treated as a router path and
            // returns without tracking.
            if (topicClickUrl.startsWith("http://") || topicClickUrl.startsWith("https://")) {
                // url 类型
            } else {
                val postcard = RouterHelper.getInstance().build(topicClickUrl)
                postcard.navigation()
                return
            }
            RouterHelper.getInstance().build("/qmyx/main/topic/detail")
                .withString("topicId", data.id.toString())
                .navigation()
            val eventInfo = JSONObject()
            eventInfo["eventName"] = data.title
            AdTracker.trackModuleEvent(
                holder.activity,
                AdTracker.eventSource,
                "MODEL_TOPIC",
                "MODEL_SUBJECT_PAGE",
                eventInfo
            )
        } else {
            RouterHelper.getInstance().build("/qmyx/main/topic/detail")
                .withString("topicId", data.id.toString())
                .navigation()
        }
    }

    // 长按
    private fun onItemLongClick(data: TopicBean, view: View): Boolean {
        // Type "4" and the topic id, passed as videoId, select the complaint target. The
        // navigation callbacks are all empty, so no outcome is acted on.
        RouterHelper.getInstance().build("/qmyx/dialogComplaint/activity")
            .withString("type", "4")
            .withString("videoId", data.id.toString())
            .navigation(view.context, object : NavigationCallback {
                override fun onFound(postcard: Postcard?) {
                }

                override fun onLost(postcard: Postcard?) {
                }

                override fun onArrival(postcard: Postcard?) {
                }

                override fun onInterrupt(postcard: Postcard?) {
                }

            })
        // Returning true consumes the long press, so the view does not also deliver its click.
        return true
    }
}
