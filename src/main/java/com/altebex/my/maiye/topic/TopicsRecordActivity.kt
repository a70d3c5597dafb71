/*
 * Pages through the current user's topic applications, 20 per request, in a vertical list, and
 * fetches the next page when scrolling stops with the last item visible. requestPage, the scroll
 * listener and the response callback share three fields: pageNum, noMore and loading. The first
 * load is started in initListener, and a refresh click or a TopicReloadEvent restarts paging from
 * page 1. The activity registers with EventBus in initData and unregisters in onDestroy. Once a
 * request finishes, onFinish picks the empty or content pane based on what the adapter now holds.
 */
package com.altebex.my.maiye.topic

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiEndpoints
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseDataBindingActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.visible
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.topics.TopicsRecordAdapter
import com.altebex.my.maiye.bean.topic.TopicRecordBean
import com.altebex.my.maiye.bean.topic.TopicReloadEvent
import com.altebex.my.maiye.databinding.ActivityTopicsRecordBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 话题申请记录
 */
@Route(path = "/qmyx/main/topicRecord/activity")
class TopicsRecordActivity : BaseDataBindingActivity<ActivityTopicsRecordBinding>() {

    /**
     * The last page number that returned records; it starts at 1 and goes back to 1 on reset.
     */
    private var pageNum = 1
    /**
     * Set when a page comes back with no records, and blocks load-more until the next reset.
     */
    private var noMore = false
    /**
     * True from the moment a request starts until onFinish, so any calls made in between are
     * dropped.
     */
    private var loading = false

    private val adapter: TopicsRecordAdapter by lazy { TopicsRecordAdapter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_topics_record
    }

    override fun initData() {
        // Needed so onEvent can receive TopicReloadEvent; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        setTitleLeftImage(cn.jiguang.imui.R.drawable.ic_toolbar_arrow_left_black)
        setTitle("申请记录")
        titleLayout?.let { setStatusBarColor(it) }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rv.layoutManager = layoutManager
        binding.rv.itemAnimator = null
        binding.rv.adapter = adapter
    }

    override fun initListener() {
        binding.layoutEmpty.errorAction.setOnClickListener(::onRefreshClick)
        binding.rv.addOnScrollListener(mOnScrollListener)
        requestPage(showLoading = true, reset = true, loadMore = false)
    }

    private fun onRefreshClick(view: View) {
        requestPage(showLoading = true, reset = true, loadMore = false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun requestPage(showLoading: Boolean, reset: Boolean, loadMore: Boolean) {
        // With no network the method returns before setting loading, so no request is sent and the
        // views do not change.
        if (!SysUtil.isNetworkConnected(this)) return
        if (loading) return
        loading = true
        if (showLoading) {
            showLoadingView()
        }

        var isLoadMore = loadMore
        // A reset goes back to page 1, clears noMore and overrides loadMore.
        if (reset) {
            pageNum = 1
            noMore = false
            isLoadMore = false
        }

        if (isLoadMore) {
            // Shows the adapter's loading indicator while the next page is being fetched.
            adapter.setShowLoading(true)
        }

        // Example: after page 2 has loaded, pageNum is 2, so load-more asks for page 3, while a
        // reset asks for page 1.
        val page = if (isLoadMore) {
            pageNum + 1
        } else {
            pageNum
        }

        val httpParams = JSONObject()
        httpParams.put("pageSize", 20)
        httpParams.put("pageNum", page)
        RequestClient
            .getInstance(this)
            .postJson(ApiEndpoints.TOPICS_BY_USER_ID, httpParams, object: HttpCallback{
                override fun onSuccess(dataObj: JSONObject?) {
                    val topics = arrayListOf<TopicRecordBean>()
                    val data = dataObj?.getJSONArray("data")
                    data?.let {
                        if (it.size > 0) {
                            for (i in 0 until it.size) {
                                val topicBean = JSON.parseObject(it.getString(i), TopicRecordBean::class.java)
                                topics.add(topicBean)
                            }
                        }
                    }
                    // Scrolling is stopped before the adapter's data changes.
                    binding.rv.stopScroll()
                    // A page-1 response replaces the list instead of adding to it.
                    if (page == 1) {
                        adapter.clear()
                    }
                    // Example: with pageNum 2 and page 3 requested, 20 records make pageNum 3,
                    // while 0 records set noMore and leave pageNum at 2.
                    if (topics.isEmpty()) {
                        noMore = true
                    } else {
                        pageNum = page
                    }
                    adapter.addRecords(topics)
                }

                // Only a toast is shown here; pageNum and noMore keep their values.
                override fun onFail(error: String?) {
                    TCToastUtils.showToast(this@TopicsRecordActivity, error)
                }

                // Hides the footer indicator, picks the pane from the adapter's contents, and only
                // then releases the loading guard.
                override fun onFinish() {
                    adapter.setShowLoading(false)
                    if (adapter.isEmpty()) {
                        showEmpty()
                    } else {
                        showContent()
                    }
                    loading = false
                }
            })
    }

    private fun showContent() {
        binding.layoutEmpty.root.gone()
        binding.layoutLoading.root.gone()
        binding.rv.visible()
    }

    private fun showEmpty() {
        binding.layoutEmpty.root.visible()
        binding.layoutLoading.root.gone()
        binding.rv.gone()
        binding.layoutEmpty.emptyImage.setImageResource(R.drawable.drawable_topics_record_activity)
        // When offline, the generic no-data text is shown with the retry button; when online, the
        // no-records text is shown without it.
        if (!SysUtil.isNetworkConnected(this)) {
            binding.layoutEmpty.emptyText.text = "暂无数据"
            binding.layoutEmpty.errorAction.visible()
        } else {
            binding.layoutEmpty.emptyText.text = "暂无申请记录~"
            binding.layoutEmpty.errorAction.gone()
        }
    }

    private fun showLoadingView() {
        binding.layoutEmpty.root.gone()
        binding.layoutLoading.root.visible()
        binding.rv.gone()
    }

    /**
     * Runs on every scroll state change. When the last visible position equals the adapter's last
     * index, it requests the next page, or just hides the footer indicator once noMore is set.
     */
    private val mOnScrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // This cast relies on the LinearLayoutManager set in initView.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            if (layoutManager.findLastVisibleItemPosition() == (adapter.itemCount - 1)) {
                if (!noMore) {
                    requestPage(showLoading = false, reset = false, loadMore = true)
                } else {
                    adapter.setShowLoading(false)
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly; it triggers a full reset
     * and reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TopicReloadEvent) {
        requestPage(showLoading = true, reset = true, loadMore = false)
    }
}
