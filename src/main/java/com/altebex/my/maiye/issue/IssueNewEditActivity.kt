/*
 * Collects the parts of a review post in fields, uploads each picked file as soon as it is chosen,
 * and sends everything as one JSON request on submit. photos and videoUrl hold the uploaded URLs
 * and exclude each other: a video empties photos and a picture empties videoUrl. showPhotos
 * rebuilds the grid from photos after every change, so the grid is never edited directly. The
 * music, topic and file pickers answer through onActivityResult, told apart by the request codes
 * in the companion object.
 */
package com.altebex.my.maiye.issue

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.lssue.IssuePhotosAdapter
import com.altebex.my.maiye.bean.lssue.IssueMusicBean
import com.altebex.my.maiye.bean.lssue.IssuePhotoBean
import api.ApiEndpoints
import app.imagepicker.ImagePicker
import java.io.File

/**
 * 发布测评: title, text, pictures or one video (picked from the device and uploaded one by one), background music,
 * topics, then the review is sent to the server, which holds it for review. Opened for a product (its extras), or
 * with a dynamicId to edit a post that failed review.
 */
@Route(path = "/qmyx/issue/newEdit/Activity")
class IssueNewEditActivity : BaseActivity() {

    /**
     * Empty unless the screen was opened to edit; submit always sends it, empty or not.
     */
    private var dynamicId: String = ""
    private var productId: String = ""
    private var orderId: String = ""
    private var shelfId: String = ""

    private var imagePicker: ImagePicker? = null
    private val photosAdapter by lazy { IssuePhotosAdapter(this) }
    /**
     * Uploaded picture URLs in display order, at most 9; a picture's grid position is its index
     * here.
     */
    private val photos = mutableListOf<String>()
    private var videoUrl: String = ""
    private var music: IssueMusicBean? = null
    /**
     * Topic id to title, keyed by id so that picking the same topic twice keeps one entry, in the
     * order it was first picked.
     */
    private val topics = linkedMapOf<String, String>()

    override fun getContentLayoutId(): Int = R.layout.activity_issue_new_edit

    override fun initView() {
        showTitleLeftBack()
        setTitleText("发布测评")
        imagePicker = ImagePicker.create(stateViewHelper)
        val extras = intent.extras
        dynamicId = extras?.getString("dynamicId") ?: ""
        productId = extras?.getString("productId") ?: ""
        orderId = extras?.getString("orderId") ?: ""
        shelfId = extras?.getString("shelfId") ?: ""
        // The product card shows only when a productId came with the intent; when editing, it
        // stays hidden even if the server returns a productId.
        if (productId.isNotEmpty()) {
            findViewById<View>(R.id.product_view).visibility = View.VISIBLE
            BitmapUtil.displayImage(extras?.getString("productImg"), findViewById<CustomImageView>(R.id.product_img), this)
            findViewById<TextView>(R.id.product_name).text = extras?.getString("productName")
            findViewById<TextView>(R.id.product_price).text = "¥" + extras?.getString("productPrice")
        }
        val list = findViewById<RecyclerView>(R.id.photo_list)
        list.layoutManager = GridLayoutManager(this, 3)
        val wrapper = LRecyclerViewAdapter(photosAdapter)
        // the empty slot (the last row) adds a picture or a video
        wrapper.setOnItemClickListener { _, position ->
            if (photosAdapter.items[position].imgUrl == "") imagePicker?.pickFile(this, REQUEST_MEDIA)
        }
        list.adapter = wrapper
        photosAdapter.setListener(object : IssuePhotosAdapter.PhotoActionListener {
            override fun close(position: Int) {
                // Removing by the given position matches the grid, since showPhotos lists the
                // pictures first in photos order and the add slot last.
                photos.removeAt(position)
                showPhotos()
            }
        })
        showPhotos()
    }

    override fun initListener() {
        findViewById<View>(R.id.add_video).setOnClickListener { imagePicker?.pickFile(this, REQUEST_MEDIA) }
        findViewById<View>(R.id.music_text).setOnClickListener {
            ARouter.getInstance().build("/qmyx/main/musicCheck/activity").navigation(this, REQUEST_MUSIC)
        }
        findViewById<View>(R.id.topic_text).setOnClickListener {
            ARouter.getInstance().build("/qmyx/main/topicCheck/activity").navigation(this, REQUEST_TOPIC)
        }
        findViewById<View>(R.id.submit_btn).setOnClickListener { submit() }
    }

    /** Editing: the post as the server holds it. */
    override fun loadData() {
        if (dynamicId.isEmpty()) return
        val params = LHttpParams()
        params.put("dynamicId", dynamicId)
        RequestClient.getInstance(this).get(ApiEndpoints.QUERY_DYNAMIC_BY_ID, params, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                if (dataObj == null) return
                findViewById<EditText>(R.id.title_edit).setText(dataObj.getString("title"))
                findViewById<EditText>(R.id.content_edit).setText(dataObj.getString("content"))
                // A null productId from the server keeps the one from the intent.
                productId = dataObj.getString("productId") ?: productId
                photos.clear()
                if (dataObj.getString("dynamicType").equals("img", ignoreCase = true)) {
                    // For picture posts the video field holds the picture URLs joined by commas;
                    // "a,,b" gives two pictures, because empty pieces are dropped.
                    photos.addAll(dataObj.getString("video").split(",").filter { it.isNotEmpty() })
                } else {
                    videoUrl = dataObj.getString("video") ?: ""
                }
                showPhotos()
            }

            override fun onFail(message: String?) {
                TCToastUtils.showToast(this@IssueNewEditActivity, message)
            }
        })
    }

    /** The picked pictures, then one empty slot to add more (at most 9). */
    private fun showPhotos() {
        val items = photos.map { IssuePhotoBean().apply { imgUrl = it } }.toMutableList()
        // The add slot appears only while there is room and no video: 3 pictures give 4 cells, 9
        // give 9, and a video leaves the grid empty, its state shown on the add_video label
        // instead.
        if (photos.size < 9 && videoUrl.isEmpty()) items.add(IssuePhotoBean().apply { imgUrl = "" })
        photosAdapter.replaceItems(items)
        findViewById<TextView>(R.id.add_video).text = if (videoUrl.isEmpty()) "添加视频" else "已添加视频"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a successful pick with a content Uri uploads; a cancelled pick changes nothing.
            requestCode == REQUEST_MEDIA && resultCode == Activity.RESULT_OK && data?.data != null -> upload(data.data!!)
            requestCode == REQUEST_MUSIC && resultCode == 3 -> {
                // Result 3 is what the music picker returns; a missing extra clears the choice,
                // and the label goes back to its prompt.
                music = data?.getParcelableExtra("issueMusicBean")
                findViewById<TextView>(R.id.music_text).text = music?.title ?: "选择音乐"
            }
            requestCode == REQUEST_TOPIC && resultCode == TopicCheckListActivity.RESULT_TOPIC -> {
                // Without a topic id the result is ignored; each topic's title shows as #title,
                // joined by spaces.
                val id = data?.getStringExtra("topicId") ?: return
                topics[id] = data.getStringExtra("topicTitle") ?: ""
                findViewById<TextView>(R.id.topic_text).text = topics.values.joinToString(" ") { "#$it" }
            }
        }
    }

    /** Sends one picked file to the server; a video replaces the pictures, a picture joins them. */
    private fun upload(uri: Uri) {
        // The Uri is turned into a file path, and anything that gives no path or no existing file
        // is refused before any upload.
        val path = imagePicker?.getPathSafely(this, uri)
        if (path.isNullOrEmpty() || !File(path).exists()) {
            TCToastUtils.showToast(this, "选择的文件不正确")
            return
        }
        // Counts as video if the content resolver's MIME type starts with video or the extension
        // is one of four video types in any case, so "clip.MOV" counts as video even with no MIME
        // type.
        val isVideo = (contentResolver.getType(uri) ?: "").startsWith("video") ||
                path.substringAfterLast('.').lowercase() in listOf("mp4", "3gp", "mov", "avi")
        showLoading()
        RequestClient.getInstance(this).postWithFiles(ApiEndpoints.OSS_UPLOAD, "file", listOf(File(path)), LHttpParams(), object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                // An answer without a url leaves the post as it was.
                val url = dataObj?.getString("url") ?: return
                if (isVideo) {
                    videoUrl = url
                    photos.clear()
                } else if (photos.size < 9) {
                    photos.add(url)
                    videoUrl = ""
                }
                showPhotos()
            }

            override fun onFail(message: String?) {
                TCToastUtils.showToast(this@IssueNewEditActivity, message)
            }

            override fun onFinish() {
                hideLoading()
            }
        })
    }

    private fun submit() {
        val title = findViewById<EditText>(R.id.title_edit).text.toString().trim()
        if (title.isEmpty()) {
            TCToastUtils.showToast(this, "请输入标题")
            return
        }
        // This check makes photos[0] below reachable: with no video, photos holds at least one
        // URL.
        if (photos.isEmpty() && videoUrl.isEmpty()) {
            TCToastUtils.showToast(this, "请添加图片或视频")
            return
        }
        val json = JSONObject()
        json["dynamicId"] = dynamicId
        json["productId"] = productId
        json["orderId"] = orderId
        json["shelfId"] = shelfId
        json["title"] = title
        json["content"] = findViewById<EditText>(R.id.content_edit).text.toString().trim()
        // Type, media and cover all follow from videoUrl: pictures a and b give IMG, "a,b" and
        // cover a; a video gives VIDEO, its URL and an empty cover.
        json["dynamicType"] = if (videoUrl.isEmpty()) "IMG" else "VIDEO"
        json["videoOrImg"] = if (videoUrl.isEmpty()) photos.joinToString(",") else videoUrl
        json["img"] = if (videoUrl.isEmpty()) photos[0] else ""
        // No music sends an empty id and URL rather than leaving the keys out.
        json["musicId"] = music?.id ?: ""
        json["musicUrl"] = music?.musicUrl ?: ""
        // Topic ids go in pick order, comma-joined; none gives an empty string.
        json["topicIds"] = topics.keys.joinToString(",")
        showLoading()
        RequestClient.getInstance(this).postJson(ApiEndpoints.RELEASE_VIDEOS, json, object : HttpCallback {
            override fun onSuccess(dataObj: JSONObject?) {
                TCToastUtils.showToast(this@IssueNewEditActivity, "发布成功，审核通过后展示")
                // Result 2 is the code the product list checks for to reload.
                setResult(2)
                finish()
            }

            override fun onFail(message: String?) {
                TCToastUtils.showToast(this@IssueNewEditActivity, message)
            }

            override fun onFinish() {
                hideLoading()
            }
        })
    }

    companion object {
        /**
         * Request codes for the three pickers; their result codes differ too: RESULT_OK for files,
         * 3 for music, RESULT_TOPIC for topics.
         */
        private const val REQUEST_MEDIA = 11
        private const val REQUEST_MUSIC = 12
        private const val REQUEST_TOPIC = 13
    }
}
