/*
 * Builds a scrolling page made of a banner header and up to three titled product sections, each
 * loaded from its own endpoint. refreshData replaces dataList and starts a chain of requests: each
 * request's onFinish starts the next one, so sections are appended in a fixed order. The adapter
 * only receives dataList when the last request finishes, which also turns off load-more. Users
 * whose talent flag is 1 skip the first request. The banner's click targets depend on the cached
 * quality flag.
 */
package com.altebex.my.maiye.view.frag.lssue

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.lssue.InterestsAdapter
import com.altebex.my.maiye.bean.lssue.BaseInterests
import com.altebex.my.maiye.bean.lssue.InterestsStrictBean
import com.altebex.my.maiye.bean.lssue.InterestsStrictChildBean
import com.altebex.my.maiye.bean.lssue.InterestsStrictItemBean
import com.altebex.my.maiye.bean.lssue.InterestsSubsidiesBean
import com.altebex.my.maiye.bean.lssue.InterestsTitleBean
import com.altebex.my.maiye.bean.lssue.InterestsZeroBean
import com.altebex.my.maiye.bean.lssue.InterestsZeroItemBean
import router.RouterHelper
import app.glide.ServerConfig
import api.ApiEndpoints

class MyInterestsFragment : CoreKotFragment() {

    /**
     * Wraps interestsAdapter so the banner can be attached as a header; item clicks are registered
     * on this wrapper.
     */
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    private var interestsAdapter:InterestsAdapter? = null
    /**
     * Null until the first refreshData, so the section-building callbacks add nothing before then;
     * each refresh swaps in a new list.
     */
    private var dataList: MutableList<BaseInterests>? = null
    private var pageNum = 1

    private var emptyView: LinearLayout? = null
    private var pendingTask: Runnable? = null

    /**
     * Keeps the given task in pendingTask and rebuilds the list from scratch.
     */
    override fun postTask(run: Runnable) {
        pendingTask = run
        refreshData(true)
    }

    /**
     * Requests up to 10 recommended entries. If any come back, it appends a type 1 title row and
     * one section row that groups the entries two per item.
     */
    private fun loadTalentList(){
        val httpParams = LHttpParams()
        httpParams.put("pageSize", 10)

        RequestClient.getInstance(activity).get(
            ApiEndpoints.TALENT_RECOMMENT,
            httpParams,
            object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    val arr = dataObj!!.getJSONArray("data")
                    if (arr != null && arr.size > 0) {
                        val topBean = InterestsTitleBean()
                        topBean.viewType = 0
                        topBean.type = 1
                        topBean.title = "为全民 严选好货"
                        topBean.content = "让你的严选 成为全民的选择"
                        topBean.btnTxt = "立即严选"
                        dataList?.add(topBean)

                        val len: Int = arr.size
                        var totalSize: Int = len
                        var count = 0
                        var itemCount = 2
                        while (count < itemCount && totalSize > 0) {
                            if (count >= itemCount) {
                                count = 0
                                itemCount = 2
                            }
                            count += 1
                        }
                        //生成数据
                        var beans: MutableList<InterestsStrictChildBean>? = null
                        val list: MutableList<InterestsStrictItemBean> = ArrayList()
                        var totalCount: Int = arr.size
                        // Pairs entries in order: each even index opens a new child list and the
                        // next odd index closes it into an InterestsStrictItemBean. With 5 entries
                        // the pairs are (0,1) and (2,3), and entry 4 is never added to list.
                        for (i in 0 until totalCount) {
                            val childBean = JSON.parseObject(
                                arr.getString(i),
                                InterestsStrictChildBean::class.java
                            )
                            if (i % 2 == 0) {
                                beans = ArrayList()
                                beans.add(childBean)
                            } else {
                                beans!!.add(childBean)
                                val itemBean = InterestsStrictItemBean()
                                itemBean.childBeans = beans
                                list.add(itemBean)
                            }
                        }
                        // Row kind 1 in the viewType tags used here: 0 is a title, 2 is subsidies,
                        // 3 is zero-cost trial.
                        val strictBean = InterestsStrictBean()
                        strictBean.viewType = 1
                        strictBean.itemBeans = list
                        dataList?.add(strictBean)
                    }
                }

                // Chains to the subsidy request from onFinish rather than onSuccess, so the next
                // section is fetched once this request has ended.
                override fun onFinish() {
                    loadSubsidyList()
                }

                override fun onFail(error: String?) {
                }
            })
    }

    /**
     * Fetches up to 6 OLD_FOR_NEW products. If the array is non-empty, it appends a type 2 title
     * row followed by one InterestsSubsidiesBean row holding every parsed product.
     */
    private fun loadSubsidyList(){
        val httpParams = LHttpParams()
        httpParams.put("activityType", "OLD_FOR_NEW")
        httpParams.put("limit", 6)

        RequestClient.getInstance(activity).get(
            ApiEndpoints.GUESS_LIKE_OR_DYNAMIC_PRODUCT,
            httpParams,
            object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    val beans: MutableList<InterestsZeroItemBean> = ArrayList()
                    val arr = dataObj!!.getJSONArray("data")
                    if(arr != null && arr.size > 0){
                        val topBean = InterestsTitleBean()
                        topBean.viewType = 0
                        topBean.title = "现金补贴 限时专享"
                        topBean.content = "下单发测评 即获补贴"
                        topBean.btnTxt = "立即获取"
                        topBean.type = 2
                        dataList?.add(topBean)

                        // Every array element is parsed and kept, so the section holds as many
                        // products as the server returned.
                        for (i in 0 until arr.size) {
                            val bean = JSON.parseObject(
                                arr.getString(i),
                                InterestsZeroItemBean::class.java
                            )
                            beans.add(bean)
                        }
                        val zeroBean = InterestsSubsidiesBean()
                        zeroBean.viewType = 2
                        zeroBean.itemBeans = beans
                        dataList?.add(zeroBean)
                    }
                }

                // Starts the last request of the chain, so the trial section always comes after
                // the subsidy section.
                override fun onFinish() {
                    loadZeroEvaluationList()
                }

                override fun onFail(error: String?) {
                }
            })
    }

    /**
     * Fetches up to 6 ZERO_EVALUATION products from the guess-like endpoint and appends a type 3
     * title row plus an InterestsZeroBean row. It is the final step that publishes the whole list.
     */
    private fun loadZeroEvaluationList() {
        val httpParams = LHttpParams()
        httpParams.put("activityType", "ZERO_EVALUATION")
        httpParams.put("limit", 6)

        RequestClient.getInstance(activity).get(
            ApiEndpoints.GUESS_LIKE,
            httpParams,
            object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    val beans: MutableList<InterestsZeroItemBean> = ArrayList()
                    val arr = dataObj!!.getJSONArray("data")
                    if(arr != null && arr.size > 0){
                        val topBean = InterestsTitleBean()
                        topBean.viewType = 0
                        topBean.title = "优质商品 0元试用"
                        topBean.content = "1000+好物 包邮到家"
                        topBean.btnTxt = "立即试用"
                        topBean.type = 3
                        dataList?.add(topBean)

                        for (i in 0 until arr.size) {
                            val bean = JSON.parseObject(
                                arr.getString(i),
                                InterestsZeroItemBean::class.java
                            )
                            beans.add(bean)
                        }
                        val zeroBean = InterestsZeroBean()
                        zeroBean.viewType = 3
                        zeroBean.itemBeans = beans
                        dataList?.add(zeroBean)
                    }
                }

                override fun onFinish() {
                    // The only place the adapter gets the built sections. Until this runs, a
                    // refresh shows the previous contents.
                    interestsAdapter?.replaceItems(dataList)
                    // The page is filled in one pass, with no further pages, so load-more is
                    // switched off after every completed chain.
                    view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setLoadMoreEnabled(false)
                }

                override fun onFail(error: String?) {
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.lssue_fragment_my_interests
    }

    /**
     * First visible load; it runs the same full rebuild as postTask.
     */
    override fun lazyLoad() {
        refreshData(false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Hooks item clicks to onItemClick and passes bannerListener to the adapter. Both calls are
     * skipped through ?. if initView has not yet created the adapters.
     */
    protected override fun initData() {
        recyclerAdapter?.setOnItemClickListener { view, i ->
            onItemClick(view, i)
        }
        interestsAdapter?.setBannerListener(bannerListener)
    }

    interface InterestsBannerListener {
    }

    private var bannerListener: InterestsBannerListener? = null

    /**
     * Sets up the list and its banner header. Navigation to web pages happens only when
     * BtnClickUtil.isFastClick returns true for the tapped view.
     */
    protected override fun initView(v: View?) {
        view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.setPullRefreshEnabled(false)
        emptyView = v?.findViewById(R.id.not_data_view)

        val headView = LayoutInflater.from(activity)
            .inflate(R.layout.lssue_interests_banner, null)

        val bannerLayout = headView.findViewById<RelativeLayout>(R.id.bannerLayout)
        val rightIcon = headView.findViewById<AppCompatImageView>(R.id.rightIcon)
        val bgImgv = headView.findViewById<AppCompatImageView>(R.id.bgImgv)

        // Quality users get only the background-image link to the talent list. Everyone else also
        // gets the right icon, which opens the hot-goods list.
        if (UserInfoCache.getIsQuality(activity) == 1) {
            bgImgv?.setOnClickListener {
                if (BtnClickUtil.isFastClick(activity,bgImgv)) {
                    RouterHelper.getInstance().build("/qmyx/webview/activity")
                        .withString("url", ServerConfig.getWebBaseUrl() + "choiceOfficer/talentList")
                        .navigation()
                }
            }

        } else {
            rightIcon?.setOnClickListener {
                if (BtnClickUtil.isFastClick(activity,rightIcon)) {
                    RouterHelper.getInstance()
                        .build("/qmyx/webview/activity")
                        .withString("url", ServerConfig.getWebBaseUrl() + "discover/hotGoodsList")
                        .navigation()
                }
            }
            bgImgv?.setOnClickListener {
                if (BtnClickUtil.isFastClick(activity,bgImgv)) {
                    RouterHelper.getInstance().build("/qmyx/webview/activity")
                        .withString("url", ServerConfig.getWebBaseUrl() + "choiceOfficer/talentList")
                        .navigation()
                }
            }
        }

        view?.findViewById<RecyclerView>(R.id.bargain_recyclerview)?.layoutManager =
            LinearLayoutManager(activity)

        // The fragment itself is passed as the adapter's item click listener, while the wrapper
        // below reports clicks to onItemClick.
        interestsAdapter = InterestsAdapter(activity)
        interestsAdapter?.setOnItemClickListener(this)
        recyclerAdapter = LRecyclerViewAdapter(interestsAdapter)
        view?.findViewById<LRecyclerView>(R.id.bargain_recyclerview)?.adapter = recyclerAdapter

        // The header is added to the wrapper after the wrapper is attached to the LRecyclerView,
        // so the banner sits above all section rows.
        recyclerAdapter?.addHeaderView(headView)
    }

    private fun onItemClick(view: View?, position: Int) {

    }

    override fun loadData() {
    }

    /**
     * Returns early while rootView is null, so calls made before the layout exists do nothing.
     */
    fun refreshData(isRefresh: Boolean){
        if (rootView == null) {
            return
        }
        pageNum = 1

        // A fresh list per refresh means sections from an earlier run are not duplicated. The
        // callbacks of the new run append to this instance.
        dataList = ArrayList()

        // A talent flag of 1 starts the chain at the subsidy request, so the strict-selection
        // title and section are never added for those users.
        if (UserInfoCache.getTalentFlag(activity) == 1) {
            loadSubsidyList()

        } else {
            loadTalentList()
        }
    }


}
