/*
 * Shows hot topics in a two-column staggered grid, loaded by one GET request that asks for up to
 * 100 entries. initData starts loadTopics, which switches to the loading pane. On success each
 * element of the response's "data" array is parsed into a TopicBean; the list then goes to the
 * adapter with the content pane shown, or the empty pane is shown if there is nothing. A failed
 * request shows a toast and the empty pane, whose retry button runs the same load again. The
 * record and create buttons open their screens only when a login token exists, and open the login
 * screen otherwise.
 */
package com.altebex.my.maiye.topic

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api.ApiEndpoints
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseDataBindingActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.recycle.MyItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.topics.TopicsAdapter
import com.altebex.my.maiye.bean.topic.TopicBean
import com.altebex.my.maiye.databinding.ActivityTopicsBinding
import router.RouterHelper

/**
 * 热门话题
 */
@Route(path = "/qmyx/main/topic/activity")
class TopicsActivity : BaseDataBindingActivity<ActivityTopicsBinding>() {

    /**
     * Created lazily on first access, which happens in initView when it is attached to the list.
     */
    private val adapter: TopicsAdapter by lazy { TopicsAdapter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_topics
    }

    override fun initData() {
        loadTopics()
    }

    override fun initView() {
        setTitleLeftImage(cn.jiguang.imui.R.drawable.ic_toolbar_arrow_left_black)
        setTitle("热门话题")
        titleLayout?.let { setStatusBarColor(it) }
        // Two columns that scroll vertically, with item heights allowed to differ.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        // With no item animator, adding or changing items is not animated.
        binding.recyclerView.itemAnimator = null
        // 10dp of item spacing, converted to pixels for this screen's density.
        binding.recyclerView.addItemDecoration(MyItemDecoration(ScreenUtil.dp2px(this, 10F)))
        binding.recyclerView.adapter = adapter
    }

    override fun initListener() {
        // The action text opens the application records and the title text opens topic creation;
        // both go through checkLogin first.
        binding.actionText.setOnClickListener(::onRecordClick)
        binding.titleText.setOnClickListener(::onCreateClick)
        binding.layoutEmpty.errorAction.setOnClickListener(::onRetryClick)
    }

    /**
     * 话题申请记录
     */
    private fun onRecordClick(view: View) {
        if (!checkLogin()) return
        RouterHelper.getInstance().build("/qmyx/main/topicRecord/activity").navigation()
    }

    /**
     * 话题创建
     */
    private fun onCreateClick(view: View) {
        if (!checkLogin()) return
        RouterHelper.getInstance().build("/qmyx/main/topicCreate/activity").navigation()
    }

    /**
     * 失败重试
     */
    private fun onRetryClick(view: View) {
        loadTopics()
    }

    private fun checkLogin(): Boolean {
        // A token equal to the empty string counts as logged out, so the login screen opens and
        // the caller stops.
        if (UserInfoCache.getToken(this) == "") {
            JumpUtil.startLogin(this)
            return false
        }
        return true
    }

    /**
     * 请求话题
     */
    private fun loadTopics() {
        showLoadingView()
        val httpParams = LHttpParams()
        // Asks the server for at most 100 top topics.
        httpParams.put("topNum", 100)
        RequestClient
            .getInstance(this)
            .get(ApiEndpoints.TOP_DYNAMIC_TOPICS, httpParams, object: HttpCallback{
                override fun onSuccess(dataObj: JSONObject?) {
                    val topics = mutableListOf<TopicBean>()
                    // A null body or a missing "data" array leaves the list empty, which leads to
                    // the empty pane below.
                    val data = dataObj?.getJSONArray("data")
                    data?.let {
                        if (it.size > 0) {
                            for (i in 0 until it.size) {
                                // Each array element is turned back into a JSON string and parsed
                                // into its own TopicBean.
                                val topicBean = JSON.parseObject(it.getString(i), TopicBean::class.java)
                                topics.add(topicBean)
                            }
                        }
                    }
                    if (topics.isEmpty()) {
                        showEmpty()
                    } else {
                        adapter.addTopics(topics)
                        showContent()
                    }
                }

                override fun onFail(error: String?) {
                    TCToastUtils.showToast(this@TopicsActivity, error)
                    // The empty pane is shown after a failure so that its retry button can be
                    // reached.
                    showEmpty()
                }

                // All view changes happen in onSuccess and onFail, so nothing is left to do here.
                override fun onFinish() {}
            })
    }

    /**
     * showContent, showEmpty and showLoadingView each make one of the three panes visible and hide
     * the other two.
     */
    private fun showContent() {
        binding.layoutEmpty.root.gone()
        binding.layoutLoading.root.gone()
        binding.llContent.visible()
    }

    private fun showEmpty() {
        binding.layoutEmpty.root.visible()
        binding.layoutLoading.root.gone()
        binding.llContent.gone()
    }

    private fun showLoadingView() {
        binding.layoutEmpty.root.gone()
        binding.layoutLoading.root.visible()
        binding.llContent.gone()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result code 10 asks for the topic list to be reloaded
        if (resultCode == 10) {
            loadTopics()
        }
    }
}
