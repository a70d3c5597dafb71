/*
 * A search screen. It pre-fills the input with a passed-in key, shows server keywords as tappable
 * tags, and shows hot events in a two-column grid. initView builds the grid and its wrapper
 * adapter. initListener hooks up the back, search and item clicks. loadData fetches both lists one
 * after the other in a lifecycle coroutine. Tags, the search button and the enter or search key
 * all navigate to /qmyx/search/list with the text as "key". Hot-event taps are passed to
 * BaseJumpUtil.openUrl, using the event at the tapped position in hotEvents.
 */
package com.altebex.my.maiye.search

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.evsazo.lwblibrary.widget.layout.UnevenLayout
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.search.HotEventAdapter
import com.altebex.my.maiye.bean.search.HotEvent
import router.RouterHelper
import api.ApiEndpoints
import kotlinx.coroutines.launch

/**
 * 搜索关键字
 */
@Route(path = "/qmyx/search/key")
class SearchKeyActivity : BaseActivity() {
    private var wrapperAdapter: LRecyclerViewAdapter? = null
    /**
     * Holds the same items, in the same order, that were given to hotEventAdapter, because the
     * item click listener indexes into this list by position.
     */
    private var hotEvents: MutableList<HotEvent>? = null
    private var itemDecoration: CustomGridItemDecoration? = null
    private var layoutManager: CustomStaggerGridLayoutManager? = null
    private var hotEventAdapter: HotEventAdapter? = null

    @Autowired(name = "key")
    @JvmField
    var searchKey: String = ""

    /**
     * Inflates one tag view per keyword object, using its "keyword" string. A tap navigates with
     * the tag's current text, and the view is appended to the hot_list_key layout.
     */
    private fun addKeywordView(json: JSONObject) {
        val keywordView = LayoutInflater.from(this).inflate(R.layout.activity_search_key_2, null)

        val tag = keywordView.findViewById<TextView>(cn.jiguang.imui.R.id.tag)
        tag.setText(json.getString("keyword"))

        tag?.setOnClickListener { v: View? ->
            RouterHelper.getRouter().build("/qmyx/search/list").withString("key", tag.text.toString())
                .navigation()
        }
        findViewById<UnevenLayout?>(R.id.hot_list_key)?.addView(keywordView)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_search_key}

    protected override fun loadData() {
        // A key that arrived through the "key" extra is shown in the input box at once, before any
        // network data.
        if (searchKey!="")
            findViewById<EditText?>(R.id.search_flipper)?.setText(searchKey)
        // A fresh list is created on every load, before the coroutine fills it.
        hotEvents = ArrayList<HotEvent>()
        lifecycleScope.launch {
            val jsMsg = Api.factory.forActivity(this@SearchKeyActivity)
                .getByUrl(ApiEndpoints.KEYWORD_ALL, JSONObject::class.java)
            val keyData = jsMsg?.getJSONArray("data")
            // Old tags are removed before new ones are added, so loading again does not duplicate
            // keywords.
            findViewById<UnevenLayout?>(R.id.hot_list_key)?.removeAllViews()
            if (keyData!=null){
                for (obj in keyData) {
                    addKeywordView(obj as JSONObject)
                }
            }
            // Only when no key was passed in and at least one keyword came back. For example,
            // keywords [a, b] put "a" into the input.
            if (searchKey=="" && (keyData?.size?:0>0)){
                val obj = keyData?.getJSONObject(0)
                findViewById<EditText?>(R.id.search_flipper)?.setText(obj?.getString("keyword") ?: "")
            }
            // The hot-events request starts only after the keyword request has finished, since
            // both run in order inside the same coroutine.
            val hotEventsMsg = Api.factory.forActivity(this@SearchKeyActivity)
                .getByUrl(ApiEndpoints.HOT_EVENTS_ALL, JSONObject::class.java)
            LogUtil.d("==hotEvents0:"+hotEventsMsg?.toJSONString())
            val eventData = hotEventsMsg?.getJSONArray("data")
            // The list is cleared and refilled in place. Each array element is turned back into a
            // JSON string and parsed into a HotEvent.
            hotEvents?.clear()
            if (eventData!=null){
                for (obj in eventData) {
                    val event = JSON.parseObject(obj.toString(), HotEvent::class.java)
                    hotEvents?.add(event)
                }
            }
            LogUtil.d("==hotEvents:"+hotEvents?.size+" "+eventData?.size)
            // The safe call means that if initView has not created hotEventAdapter yet, the
            // fetched events are kept in hotEvents but not shown.
            hotEventAdapter?.replaceItems(hotEvents)
            findViewById<LRecyclerView?>(R.id.hot_events)?.setLoadMoreEnabled(false)
            // The heading is shown only when at least one event exists. invisible() hides it but
            // keeps its space in the layout.
            if ((hotEvents?.size?:0)>0){
                findViewById<MediumBoldTextView?>(R.id.tv_hot_events)?.visible()
            }else{
                findViewById<MediumBoldTextView?>(R.id.tv_hot_events)?.invisible()
            }
        }

    }

    protected override fun initView() {
        // Pull-to-refresh is off for the events list, and loadData turns off load-more, so the
        // list only changes when loadData runs.
        findViewById<LRecyclerView?>(R.id.hot_events)?.setPullRefreshEnabled(false)
        //设置上下的间距，左右间距
        itemDecoration = CustomGridItemDecoration(
            ScreenUtil.dp2px(this, 0.0F),
            2,
            ScreenUtil.dp2px(this, 15.0F),
            ScreenUtil.dp2px(this, 15.0F)
        )
        // Two columns, matching the column count given to the item decoration above.
        layoutManager =
            CustomStaggerGridLayoutManager(
                this,
                2,
                1
            )
        layoutManager!!.setAutoMeasureEnabled(true)
        findViewById<RecyclerView?>(R.id.hot_events)?.layoutManager = layoutManager
        findViewById<RecyclerView?>(R.id.hot_events)
            ?.addItemDecoration(
                itemDecoration!!
            )
        hotEventAdapter = HotEventAdapter(this)
        wrapperAdapter = LRecyclerViewAdapter(hotEventAdapter)
        findViewById<LRecyclerView?>(R.id.hot_events)?.adapter = wrapperAdapter
        StatusBarUtil.setTransparentForWindow(this)
    }

    protected override fun initListener() {
        findViewById<ImageView?>(R.id.backBtn)?.setOnClickListener { v ->
            finish()
        }

        // The position is used directly as an index into hotEvents, which holds the items given to
        // the adapter.
        wrapperAdapter?.setOnItemClickListener { view, position ->
            val hotEvent = hotEvents!![position]
            BaseJumpUtil.openUrl(
                this@SearchKeyActivity,
                hotEvent.type,
                hotEvent.htmlPath,
                hotEvent.productId,
                hotEvent.shelvesId,
                hotEvent.androidPath
            )
        }
        // The typed text replaces searchKey. An empty input shows a toast instead of navigating.
        findViewById<TextView?>(R.id.tv_search)?.setOnClickListener { v ->
            searchKey = findViewById<EditText>(R.id.search_flipper).text.toString()
            if (searchKey != "")
                RouterHelper.getRouter().build("/qmyx/search/list")
                    .withString("key", searchKey).navigation()
            else
                TCToastUtils.showToast("请输入搜索关键字！")
        }
        findViewById<EditText>(R.id.search_flipper).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                // both key down and key up arrive here; search only once per key press
                if (event?.action == KeyEvent.ACTION_UP) {
                    var tv_search = findViewById<TextView>(R.id.tv_search)
                    tv_search?.performClick()
                }
                // Returning true consumes both the down and up events for these keys. Any other
                // key returns false and is handled normally by the EditText.
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

    }
}
