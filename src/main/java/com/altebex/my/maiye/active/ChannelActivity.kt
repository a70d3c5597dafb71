/*
 * Shows a scrolling list of advert sections under a search bar whose hint rotates through hot
 * keywords. On load, and when the empty view's retry button is pressed, two child coroutines fetch
 * the keywords and the advert sections at the same time. Keywords fill a view flipper, and the tag
 * of the child on screen becomes the keyword passed to the search page. Advert JSON is turned into
 * ChannelBean rows for the adapter. The flags showingPlaceholder and isLoadingBanners stop repeat
 * requests, and the screen switches between loading, empty and content views.
 */
package com.altebex.my.maiye.active

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.banner.CommonBannerBean
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.main.ChannelsAdapter
import com.altebex.my.maiye.bean.active.ChannelBean
import api.ApiEndpoints
import app.route.AdTracker
import kotlinx.android.synthetic.main.activity_channel.*
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Registered with ARouter under this path, so other code can open the screen by path rather than
 * by class.
 */
@Route(path = "/qmyx/channel/activity")
class ChannelActivity : BaseActivity() {
    /**
     * Created lazily on first access, which happens in initView when it is attached to rv.
     */
    private val adapter: ChannelsAdapter by lazy { ChannelsAdapter(this) }
    /**
     * Set while loadBanners is running and cleared only at its end, so a retry tap during a
     * request returns at once.
     */
    private var isLoadingBanners = false
    /**
     * True while the flipper holds only the fallback hint; loadSearchWords fetches only in that
     * state, so real words already shown are not refetched.
     */
    private var showingPlaceholder = true

    override fun getContentLayoutId(): Int {
        return R.layout.activity_channel
    }

    override fun loadData() {
        loadWordsAndBanners()
    }

    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    /** 初始化事件监听*/
    override fun initListener() {
        iv_back.setOnClickListener { finish() }
        // The bar and its text open the same search page, each gated by BtnClickUtil.isFastClick.
        searchView.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(this, view)) openSearchPage()
        }
        tv_search.setOnClickListener { view ->
            if (BtnClickUtil.isFastClick(this, view)) openSearchPage()
        }
        // Retry reloads both parts, but keywords are fetched again only if the placeholder is
        // still showing.
        layout_empty.findViewById<View>(R.id.error_action).setOnClickListener { loadWordsAndBanners() }
    }
    private fun loadWordsAndBanners() {
        lifecycleScope.launch {
            // coroutineScope waits for both children, which run concurrently in lifecycleScope and
            // are cancelled with the activity.
            coroutineScope {
                launch { loadSearchWords() }
                launch { loadBanners() }
            }
        }
    }
    private fun openSearchPage() {
        // Placeholder views carry no tag, so while the hint shows, the search page opens with an
        // empty keyword.
        val keyword = search_flipper?.let { it.getChildAt(it.displayedChild) }?.tag?.toString() ?: ""
        BaseJumpUtil.openSearchPage(this, keyword, 2)
        val data = JSONObject().apply { put("eventName", "搜索") }
        AdTracker.trackModuleEvent(this, AdTracker.eventSource, "model_life", "shopping_entrance", data)
    }


    @Synchronized
    private suspend fun loadSearchWords() {
        if (!showingPlaceholder) return

        // Shows the placeholder before the request, so the bar is not blank while it waits.
        setSearchWords(null)
        val callback = Api.factory.getInstance(this)
        val json = callback.getByUrl(ApiEndpoints.KEYWORD_ALL, JSONObject::class.java)

        if (json != null) {
            val wordList = mutableListOf<String>()
            val keywordsArray = json.getJSONArray("data")
            // A missing data array counts as size 0, so the loop is skipped and the placeholder
            // stays.
            val size = keywordsArray?.size ?: 0
            for (i in 0 until size) {
                val jsonObject = keywordsArray?.getJSONObject(i)
                val item = jsonObject?.getString("keyword")
                if (!item.isNullOrEmpty()) {
                    wordList.add(item)
                }
            }
            // If no keyword survives the filter, nothing is replaced and the placeholder set above
            // remains.
            if (wordList.isNotEmpty()) {
                setSearchWords(wordList)
            }
        }
    }
    private suspend fun loadBanners() {
        if (isLoadingBanners) return
        isLoadingBanners = true

        showLoadingState()

        val dataList = mutableListOf<ChannelBean>()

        // The request carries fixed sceneId and advertLocation values.
        val params = LHttpParams().apply {
            put("sceneId", 112)
            put("advertLocation", 5)
        }

        val callback = Api.factory.getInstance(this)
        val json = callback.getWithParams(ApiEndpoints.HOME_PAGE_ADVERT_ALL, params, JSONObject::class.java)

        if (json != null) {
            val dataJson = json.getJSONObject("data")
            if (dataJson != null) {
                val array = dataJson.getJSONArray("advertHomePageList")
                if (array != null) {
                    for (idx in 0 until array.size) {
                        val itemObj = array.getJSONObject(idx)
                        // A malformed item is logged and skipped, while the items around it are
                        // still added.
                        try {
                            var banner: CommonBannerBean? = null
                            val advertList = mutableListOf<AdvertHomePageRelationResponseBean>()

                            // The first background image becomes the banner
                            val backImgArray = itemObj.getJSONArray("advertBackImgVOS")
                            // Without background images, banner stays null and the row is still
                            // added with its relation entries.
                            if (!backImgArray.isNullOrEmpty()) {
                                val firstItem = backImgArray.getJSONObject(0).toString()
                                banner = JSON.parseObject(firstItem, CommonBannerBean::class.java)
                            }

                            // At most three relation entries per item
                            val relationArray = itemObj.getJSONArray("advertHomePageRelationResponse")
                            if (!relationArray.isNullOrEmpty()) {
                                // For example, 5 relation entries give limit 3, so only the first
                                // three are kept; 2 entries keep both.
                                val limit = min(3, relationArray.size)
                                for (i in 0 until limit) {
                                    val relationItem = relationArray.getJSONObject(i).toString()
                                    val bean: AdvertHomePageRelationResponseBean = JSON.parseObject(relationItem, AdvertHomePageRelationResponseBean::class.java)
                                    advertList.add(bean)
                                }
                            }

                            dataList.add(ChannelBean(banner, advertList))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Stops any running scroll before the list data is replaced below.
                    rv.stopScroll()
                }
            }
        }

        // Runs even when the response or its data is null, so the adapter gets an empty list and
        // the empty state is shown.
        adapter.updateData(dataList)
        adapter.setShowLoading(false)
        if (adapter.itemCount > 0) {
            showContent()
        } else {
            showEmptyState()
        }

        isLoadingBanners = false
    }

    private fun setSearchWords(words: MutableList<String>?) {
        // Null and empty input both become a new empty list, so the placeholder can be added to
        // it.
        val resultWords = words.takeIf { !it.isNullOrEmpty() } ?: mutableListOf()
        showingPlaceholder = resultWords.isEmpty()
        if (showingPlaceholder) resultWords.add("搜索商品")

        search_flipper?.removeAllViews()
        for (i in resultWords.indices) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_goods_search_hot_word, null)
            itemView.findViewById<TextView>(R.id.content).text = resultWords[i]
            // Only real keywords are tagged, which is what openSearchPage reads back as the search
            // term.
            if (!showingPlaceholder) itemView.setTag(resultWords[i])
            search_flipper?.addView(itemView)
        }

        // Each keyword stays on screen for 5000 ms.
        search_flipper?.flipInterval = 5000
        // Flipping starts only with two or more children, so a single keyword or the placeholder
        // stays still.
        if ((search_flipper?.childCount ?: 0) > 1) {
            search_flipper?.startFlipping()
        }
    }

    private fun showLoadingState() {
        layout_empty.gone()
        layout_loading.visible()
        rv.gone()
        val progress = layout_loading.findViewById<ProgressBar>(R.id.progress)
        // Tints the spinner white so it shows against the screen's background.
        progress.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
    }

    private fun showEmptyState() {
        layout_empty.visible()
        layout_loading.gone()
        rv.gone()
        val icon = layout_empty.findViewById<ImageView>(R.id.error_icon)
        val text = layout_empty.findViewById<TextView>(R.id.error_text)
        val actionBtn = layout_empty.findViewById<TextView>(R.id.error_action)
        icon.setImageResource(com.altebex.my.maiye.R.mipmap.ic_no_intlayout)
        text.setTextColor(Color.WHITE)
        actionBtn.setTextColor(Color.WHITE)
        actionBtn.setBackgroundResource(R.drawable.bg_000_and_fff_15corner)

        // The empty message depends on connectivity, telling a network failure apart from an empty
        // response.
        text.text = if(!SysUtil.isNetworkConnected(this)) "请检查网络连接" else "暂无数据"
    }

    private fun showContent() {
        layout_empty.gone()
        layout_loading.gone()
        rv.visible()
    }
}
