/*
 * Creates or edits a topic. initView reads an optional TopicDetailBean and, when one is present,
 * fills the title, content and cover from it. Tapping the cover opens the image chooser.
 * onActivityResult uploads the picked file, and the returned url becomes coverUrl and is
 * displayed. coverUrl is the state shared between the upload and submit. submit checks the title,
 * content and cover in that order, posts them (with the topic's id when editing), then posts
 * TopicReloadEvent and closes.
 */
package com.altebex.my.maiye.topic

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseDataBindingActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.topic.TopicDetailBean
import com.altebex.my.maiye.bean.topic.TopicReloadEvent
import com.altebex.my.maiye.databinding.ActivityTopicCreateBinding
import api.ApiEndpoints
import app.imagepicker.ImagePicker
import org.greenrobot.eventbus.EventBus
import permission.PermissionChecker
import java.io.File

/**
 * 创建话题: name, introduction and cover (picked and uploaded), sent for review. Opened with a TopicDetailBean
 * ("data") to edit one's topic from the application records. The records list reloads on TopicReloadEvent.
 */
@Route(path = "/qmyx/main/topicCreate/activity")
class TopicCreateActivity : BaseDataBindingActivity<ActivityTopicCreateBinding>() {

    /**
     * A non-null value means edit mode: it sets the title and adds the id to the submitted body.
     */
    private var topic: TopicDetailBean? = null
    /**
     * Set by the bean or by a successful upload. submit refuses to send while it is empty.
     */
    private var coverUrl = ""
    private var imagePicker: ImagePicker? = null

    override fun getLayoutId(): Int = R.layout.activity_topic_create

    override fun initView() {
        showBackButton()
        imagePicker = ImagePicker.create(PermissionChecker(this))
        // A missing extra gives null, which means create mode.
        topic = intent.getSerializableExtra("data") as TopicDetailBean?
        setTitle(if (topic == null) "创建话题" else "编辑话题")
        topic?.let {
            binding.titleEdit.setText(it.title)
            binding.contentEdit.setText(it.content)
            coverUrl = it.topicImgUrl
            BitmapUtil.displayImage(coverUrl, binding.coverImage, this)
        }
    }

    override fun initListener() {
        binding.coverImage.setOnClickListener { imagePicker?.openImageChooser(this, REQUEST_COVER) }
        binding.submitText.setOnClickListener { submit() }
        binding.cancelText.setOnClickListener { finish() }
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Goes on only for this screen's request code, a RESULT_OK result and a non-null uri.
        if (requestCode != REQUEST_COVER || resultCode != Activity.RESULT_OK || uri == null) return
        val path = imagePicker?.getPathSafely(this, uri)
        // Checks that the path resolved and that the file exists before uploading.
        if (path.isNullOrEmpty() || !File(path).exists()) {
            TCToastUtils.showToast(this, "选择图片文件不正确")
            return
        }
        RequestClient.getInstance(this).postWithFiles(ApiEndpoints.OSS_UPLOAD, "file", listOf(File(path)), LHttpParams(), object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                // A response without a url returns early and keeps the previous cover.
                coverUrl = dataObj?.getString("url") ?: return
                BitmapUtil.displayImage(coverUrl, binding.coverImage, this@TopicCreateActivity)
            }

            override fun onFail(message: String?) {
                TCToastUtils.showToast(this@TopicCreateActivity, message)
            }
        })
    }

    private fun submit() {
        // Trimmed, so text made only of spaces counts as empty.
        val title = binding.titleEdit.text.toString().trim()
        val content = binding.contentEdit.text.toString().trim()
        // Only the first missing field is reported, one toast at a time.
        when {
            title.isEmpty() -> TCToastUtils.showToast(this, "请输入话题名称")
            content.isEmpty() -> TCToastUtils.showToast(this, "请输入话题介绍")
            coverUrl.isEmpty() -> TCToastUtils.showToast(this, "请上传话题封面")
            else -> {
                val json = JSONObject()
                // Added only when editing, so a create request carries no id.
                topic?.let { json["id"] = it.id }
                json["title"] = title
                json["content"] = content
                json["topicImgUrl"] = coverUrl
                RequestClient.getInstance(this).postJson(ApiEndpoints.INSERT_TOPIC_FROM_API, json, object : HttpCallback {
                    override fun onSuccess(dataObj: JSONObject?) {
                        TCToastUtils.showToast(this@TopicCreateActivity, "提交成功，请等待审核")
                        // Posted before finishing so the records list reloads.
                        EventBus.getDefault().post(TopicReloadEvent())
                        finish()
                    }

                    override fun onFail(message: String?) {
                        TCToastUtils.showToast(this@TopicCreateActivity, message)
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Matched against requestCode in onActivityResult.
         */
        private const val REQUEST_COVER = 21
    }
}
