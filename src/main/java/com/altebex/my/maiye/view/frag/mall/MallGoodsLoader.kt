/*
 * Fetches paginated mall product lists, home-page banner sections and subject categories over
 * HTTP, then turns each JSON reply into beans that it hands to listener callbacks. Every method
 * builds either GET query parameters (LHttpParams) or a JSON body for postJson, with pageSize
 * fixed at 20 and the caller's page number. In onSuccess, most goods loaders parse each array
 * element with fastjson into a MallGoodsBean and pass it through applyViewType before delivering
 * the list. A failure reaches onError only when the error string is non-null, and every method
 * forwards onFinish unchanged. Calls share no state, so they can be made in any order.
 */
package com.altebex.my.maiye.view.frag.mall

import android.app.Activity
import app.banner.BannerParser
import api.ApiEndpoints
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.bean.banner.BaseHomeBanner
import com.evsazo.lwblibrary.bean.banner.ScenarioHeadBanner
import com.evsazo.lwblibrary.bean.product.MallGoodsBannerOneBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsListBean
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.MallGoodsListModel
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.utils.LogUtil
import com.altebex.my.maiye.bean.mall.AirAnchorBean
import com.altebex.my.maiye.bean.mall.MallCategoryBean
import com.altebex.my.maiye.bean.mall.MallNavBean
import listener.CategoryListCallback
import listener.GoodsListBeanCallback
import listener.GoodsListCallback
import listener.HomeBannerCallback
import java.util.ArrayList

/**
 * 商品列表 网络加载器
 */
object MallGoodsLoader {
    /**
     * Returns the object itself, so MallGoodsLoader.instance and MallGoodsLoader are the same
     * reference.
     */
    val instance get() = this

    // ==================== 活动商品列表 ====================

    fun loadActivityGoods(activity: Activity, type: String?, pageNum: Int, callback: GoodsListCallback) {
        // Sent as query parameters on a GET; a null type is passed to put as it stands.
        val params = LHttpParams()
        params.put("activityType", type)
        params.put("pageNum", pageNum)
        params.put("pageSize", 20)
        RequestClient.getInstance(activity).get(ApiEndpoints.ACTIVITY_LIST, params, object : HttpCallback {
            override fun onSuccess(o: JSONObject?) {
                val list: MutableList<MallGoodsBean> = ArrayList()
                // This endpoint's items sit under "data", while most loaders here read "list".
                val array = o?.getJSONArray("data")
                if (array != null && array.isNotEmpty()) {
                    for (i in 0 until array.size) {
                        val bean = JSON.parseObject(array.getString(i), MallGoodsBean::class.java)
                        applyViewType(bean)
                        list.add(bean)
                    }
                }
                // A missing or empty array still produces onSuccess with an empty list, so the
                // caller sees an empty page rather than an error.
                callback.onSuccess(list)
            }

            override fun onFail(error: String?) {
                // A null error message leads to no onError call; the caller still gets onFinish
                // through the override below.
                error?.let { callback.onError(it) }
            }
            override fun onFinish() { callback.onFinish() }
        })
    }

    // ==================== 专题商品列表（带 plateId） ====================

    fun loadSubjectGoods(activity: Activity, subjectId: String, plateId: String, subjectType: String, page: Int, callback: GoodsListCallback) {
        // Same fields as loadSubjectPlateGoods, but sent as a JSON body and not as query
        // parameters.
        val bodyObj = JSONObject().apply {
            put("subjectId", subjectId)
            put("plateId", plateId)
            put("subjectType", subjectType)
            put("pageSize", 20)
            put("pageNum", page)
        }
        // Uses PALLET_PRODUCT_BY_PLATE_ID, while loadSubjectPlateGoods sends an identically shaped
        // body to PRODUCT_BY_PLATE_ID.
        RequestClient.getInstance(activity).postJson(ApiEndpoints.PALLET_PRODUCT_BY_PLATE_ID, bodyObj, object : HttpCallback {
            override fun onSuccess(o: JSONObject?) {
                val dataArray = o?.getJSONArray("list")
                val list: MutableList<MallGoodsBean> = ArrayList()
                if (dataArray != null && dataArray.isNotEmpty()) {
                    for (i in 0 until dataArray.size) {
                        val bean = JSON.parseObject(dataArray.getString(i), MallGoodsBean::class.java)
                        applyViewType(bean)
                        list.add(bean)
                    }
                }
                callback.onSuccess(list)
            }

            override fun onFail(error: String?) { error?.let { callback.onError(it) } }
            override fun onFinish() { callback.onFinish() }
        })
    }

    // ==================== 首页 Banner 数据 ====================

    fun loadHomeBanners(activity: Activity, channelId: String, sceneId: String, advertLocation: String, callback: HomeBannerCallback) {
        val params = LHttpParams()
        // Each filter is sent only when it differs from "", so a caller can drop any of the three
        // by passing an empty string; whitespace-only values are still sent.
        if (channelId != "") params.put("channelId", channelId)
        if (sceneId != "") params.put("sceneId", sceneId)
        if (advertLocation != "") params.put("advertLocation", advertLocation)
        RequestClient.getInstance(activity).get(ApiEndpoints.HOME_PAGE_ADVERT_ALL, params, object : HttpCallback {
            override fun onSuccess(o: JSONObject?) {
                // 头部轮播图
                val headBannerList = o!!.getJSONArray("headImgCarouselResponseList")
                // onHeadBanner fires only when the carousel array exists and has at least one
                // entry; later entries are never parsed.
                if (headBannerList != null && !headBannerList.isEmpty()) {
                    // The first head carousel entry is the page's header.
                    val bean = JSON.parseObject(headBannerList.getString(0), ScenarioHeadBanner::class.java)
                    // The header bean's viewType is fixed at 12 before delivery, whatever its
                    // content.
                    bean.viewType = 12

                    callback.onHeadBanner(bean)
                }
                // 首页广告
                val bannerList = ArrayList<BaseHomeBanner>()
                // o needs no null check here because the o!! above already threw if the reply was
                // null.
                val advertList = o.getJSONArray("advertHomePageList")
                BannerParser.parseBanners(bannerList, advertList)

                // onHomeBanners is called on every successful reply, even when BannerParser added
                // nothing to bannerList.
                callback.onHomeBanners(bannerList)
                // 大瀑布流广告
                val hhh = ArrayList<MallGoodsBannerOneBean>()
                val bigWaterFallBannerLise = o.getJSONArray("waterfallSaleResponseList")
                // The size ?: 0 fallback makes the loop run zero times when the key is missing, so
                // the !! on the next line only runs on a non-null array.
                for (i in 0 until (bigWaterFallBannerLise?.size ?: 0)) {
                    val bannerBean = JSON.parseObject(bigWaterFallBannerLise!!.getString(i), MallGoodsBannerOneBean::class.java)
                    // Exactly one relation entry gives viewType 1; any other count, such as 0, 2
                    // or 3, gives viewType 2.
                    if (bannerBean.advertHomePageRelationResponse.size == 1) {
                        //一张图
                        bannerBean.viewType = 1
                    } else {
                        //两张图
                        bannerBean.viewType = 2
                    }
                    hhh.add(bannerBean)
                }
                // Callbacks arrive in a fixed order: optional head banner, home banners, waterfall
                // banners, then anchor adverts.
                callback.onWaterfallBanners(hhh)

                //anchorAdvertList

                val anchorAdvertList = o.getJSONArray("anchorAdvertList")
                val anchorList = ArrayList<AirAnchorBean>()
                // A missing anchor array leaves anchorList empty, and onAnchorAdverts still fires
                // with it.
                if (anchorAdvertList != null) {
                    for (i in 0 until anchorAdvertList.size) {
                        val bean = JSON.parseObject(anchorAdvertList.getString(i), AirAnchorBean::class.java)
                        anchorList.add(bean)
                    }
                }
                callback.onAnchorAdverts(anchorList)
            }

            override fun onFail(error: String?) {
                // The toast receives error even when it is null, while onError below fires only
                // for a non-null message.
                TCToastUtils.showToast(activity, error)
                error?.let { callback.onError(it) }
            }
            override fun onFinish() { callback.onFinish() }
        })
    }

    // ==================== 频道商品列表 ====================

    fun loadChannelGoods(activity: Activity, mallNavBean: MallNavBean, page: Int, callback: GoodsListBeanCallback) {
        val bodyObj = JSONObject().apply {
            // The channel id comes from the nav bean's id; no plateId is sent, unlike
            // loadPlateGoods.
            put("channelId", mallNavBean.id)
            put("pageSize", 20)
            put("pageNum", page)
        }

        // Same endpoint as loadPlateGoods; the two differ only in the plateId body field.
        RequestClient.getInstance(activity).postJson(ApiEndpoints.PRODUCT_BY_CATEGORY_ID, bodyObj, object : HttpCallback {
            override fun onSuccess(o: JSONObject?) {
                val list: MutableList<MallGoodsBean> = ArrayList()
                val dataArray = o?.getJSONArray("list")
                if (dataArray != null && dataArray.isNotEmpty()) {
                    for (i in 0 until dataArray.size) {
                        val bannerBean = JSON.parseObject(dataArray.getString(i), MallGoodsBean::class.java)
                        applyViewType(bannerBean)
                        // Logs each parsed item's price while the list is built.
                        LogUtil.d("==measurementBean1:" + bannerBean.getPrice())
                        list.add(bannerBean)
                    }
                }
                // GoodsListBeanCallback takes a MallGoodsListBean wrapper, so the parsed list is
                // set into a fresh one instead of being passed directly.
                val d = MallGoodsListBean()
                d.setMallGoodsBeans(list)

                callback.onSuccess(d)
            }

            override fun onFail(error: String?) { error?.let { callback.onError(it) } }
            override fun onFinish() { callback.onFinish() }
        })
    }

    // ==================== 分区商品列表 ====================

    fun loadPlateGoods(activity: Activity, channelId: String, plateId: String, page: Int, callback: GoodsListBeanCallback) {
        val bodyObj = JSONObject().apply {
            put("channelId", channelId)
            put("plateId", plateId)
            put("pageSize", 20)
            put("pageNum", page)
        }
        // Shares PRODUCT_BY_CATEGORY_ID with loadChannelGoods, adding plateId to narrow the
        // result.
        RequestClient.getInstance(activity).postJson(ApiEndpoints.PRODUCT_BY_CATEGORY_ID, bodyObj, object : HttpCallback {
            override fun onSuccess(o: JSONObject?) {
                val list: MutableList<MallGoodsBean> = ArrayList()
                val dataArray = o?.getJSONArray("list")
                if (dataArray != null && dataArray.isNotEmpty()) {
                    for (i in 0 until dataArray.size) {
                        val bannerBean = JSON.parseObject(dataArray.getString(i), MallGoodsBean::class.java)
                        applyViewType(bannerBean)
                        LogUtil.d("==measurementBean:" + bannerBean.getPrice())
                        list.add(bannerBean)
                    }
                }
                // Wrapped the same way as in loadChannelGoods; an empty reply still yields a
                // wrapper holding an empty list.
                val d = MallGoodsListBean()
                d.setMallGoodsBeans(list)

                callback.onSuccess(d)
            }

            override fun onFail(error: String?) { error?.let { callback.onError(it) } }
            override fun onFinish() { callback.onFinish() }
        })
    }

    // ==================== 分区下专题商品列表 ====================

    fun loadSubjectPlateGoods(activity: Activity, subjectId: String, plateId: String, subjectType: String, page: Int, callback: GoodsListCallback) {
        val bodyObj = JSONObject().apply {
            put("subjectId", subjectId)
            put("plateId", plateId)
            put("subjectType", subjectType)
            put("pageSize", 20)
            put("pageNum", page)
        }
        // Posts the same body shape as loadSubjectGoods but to PRODUCT_BY_PLATE_ID.
        RequestClient.getInstance(activity).postJson(ApiEndpoints.PRODUCT_BY_PLATE_ID, bodyObj, object : HttpCallback {
            override fun onSuccess(o: JSONObject?) {
                val list: MutableList<MallGoodsBean> = ArrayList()
                val dataArray = o?.getJSONArray("list")
                if (dataArray != null && dataArray.isNotEmpty()) {
                    for (i in 0 until dataArray.size) {
                        val measurementBean = JSON.parseObject(dataArray.getString(i), MallGoodsBean::class.java)
                        applyViewType(measurementBean)
                        list.add(measurementBean)
                    }
                }

                callback.onSuccess(list)
            }

            override fun onFail(error: String?) { error?.let { callback.onError(it) } }
            override fun onFinish() { callback.onFinish() }
        })
    }

    // ==================== 专题分区列表 ====================

    fun loadCategories(activity: Activity, callback: CategoryListCallback) {
        // Takes no parameters; the reply's "subjectPlateDtos" array lists the categories.
        RequestClient.getInstance(activity).getWithoutParams(ApiEndpoints.SUBJECTS_INFO_75, object : HttpCallback {
            override fun onSuccess(o: JSONObject?) {
                val subjectArray = o?.getJSONArray("subjectPlateDtos")
                // ss is the element index, advanced by one at the end of each pass of the while
                // loop.
                var ss = 0
                val list: MutableList<MallCategoryBean> = ArrayList()
                if (subjectArray != null && subjectArray.isNotEmpty()) {
                    while (ss < subjectArray.size) {
                        // Each element is read as an object and only its "title" and "id" are
                        // copied into a new MallCategoryBean.
                        val plateObject = subjectArray.getJSONObject(ss)
                        val categoryBean = MallCategoryBean()
                        categoryBean.title = plateObject.getString("title")
                        // fastjson's getIntValue yields 0 when "id" is absent, so such a category
                        // gets id 0.
                        categoryBean.id = plateObject.getIntValue("id")
                        list.add(categoryBean)
                        ss++
                    }
                }
                callback.onSuccess(list)
            }

            override fun onFail(error: String?) { error?.let { callback.onError(it) } }
            override fun onFinish() { callback.onFinish() }
        })
    }

    /**
     * subjectId may be null and is put as it stands.
     */
    fun loadSubjectGoodsList(activity: Activity, subjectId: String?, pageNum: Int, callback: GoodsListCallback) {
        val params = LHttpParams()
        params.put("subjectId", subjectId)
        params.put("pageNum", pageNum)
        params.put("pageSize", 20)
        // Same endpoint as loadPlateSubjectGoods; this variant sends no plateId.
        RequestClient.getInstance(activity).get(ApiEndpoints.NEW_SUBJECT_PRODUCT, params, object : HttpCallback {
            override fun onSuccess(o: JSONObject?) {
                val list: MutableList<MallGoodsBean> = ArrayList()
                val dataArray = o?.getJSONArray("list")
                if (dataArray != null && dataArray.isNotEmpty()) {
                    for (i in 0 until dataArray.size) {
                        val goodsBean = JSON.parseObject(dataArray.getString(i), MallGoodsBean::class.java)
                        applyViewType(goodsBean)
                        list.add(goodsBean)
                    }
                }
                callback.onSuccess(list)
            }

            override fun onFail(error: String?) {
                error?.let { callback.onError(it) }
            }
            override fun onFinish() { callback.onFinish() }
        })
    }

    // ==================== 分区下专题商品列表 ====================

    fun loadPlateSubjectGoods(activity: Activity, plateId: String?, subjectId: String?, pageNum: Int, callback: GoodsListCallback) {
        val params = LHttpParams()
        // Adds plateId to the same NEW_SUBJECT_PRODUCT query used by loadSubjectGoodsList.
        params.put("plateId", plateId)
        params.put("subjectId", subjectId)
        params.put("pageNum", pageNum)
        params.put("pageSize", 20)
        RequestClient.getInstance(activity).get(ApiEndpoints.NEW_SUBJECT_PRODUCT, params, object : HttpCallback {
            override fun onSuccess(o: JSONObject?) {
                val list: MutableList<MallGoodsBean> = ArrayList()
                val dataArray = o?.getJSONArray("list")
                if (dataArray != null && dataArray.isNotEmpty()) {
                    for (i in 0 until dataArray.size) {
                        val goodsBean = JSON.parseObject(dataArray.getString(i), MallGoodsBean::class.java)
                        applyViewType(goodsBean)
                        list.add(goodsBean)
                    }
                }
                callback.onSuccess(list)
            }

            override fun onFail(error: String?) {
                error?.let { callback.onError(it) }
            }
            override fun onFinish() { callback.onFinish() }
        })
    }

    // ==================== 专题 ID 商品列表 ====================

    fun loadGoodsById(activity: Activity, id: Int?, pageNum: Int, callback: GoodsListCallback) {
        val params = LHttpParams()
        // A null id throws at this !! before any request is made, so neither onError nor onFinish
        // is called.
        params.put("id", id!!)
        params.put("pageSize", 20)
        params.put("pageNum", pageNum)
        RequestClient.getInstance(activity).get(ApiEndpoints.SUBJECT_PRODUCTS, params, object : HttpCallback {
            override fun onSuccess(o: JSONObject?) {
                val list: MutableList<MallGoodsBean> = ArrayList()
                val dataArray = o?.getJSONArray("list")
                if (dataArray != null && dataArray.isNotEmpty()) {
                    for (i in 0 until dataArray.size) {
                        // Beans from this endpoint skip applyViewType and keep whatever viewType
                        // parsing gave them.
                        val goodsBean = JSON.parseObject(dataArray.getString(i), MallGoodsBean::class.java)
                        list.add(goodsBean)
                    }
                }
                callback.onSuccess(list)
            }

            override fun onFail(error: String?) {
                error?.let { callback.onError(it) }
            }
            override fun onFinish() { callback.onFinish() }
        })
    }

    // ==================== 福利商品列表 ====================

    fun loadModuleGoods(activity: Activity, subjectId: String?, moduleType: String?, pageNum: Int, callback: GoodsListCallback) {
        val bodyObj = JSONObject().apply {
            // moduleType is added only when non-null, while subjectId is put even when null.
            if (moduleType != null) {
                put("moduleType", moduleType)
            }
            put("subjectId", subjectId)
            put("pageNum", pageNum)
            put("pageSize", 20)
        }
        RequestClient.getInstance(activity).postJson(ApiEndpoints.WELFARE_PRODUCTS, bodyObj, object : HttpCallback {
            override fun onSuccess(o: JSONObject?) {
                val list: MutableList<MallGoodsBean> = ArrayList()
                // Like loadActivityGoods, this reply carries its items under "data".
                val dataArray = o?.getJSONArray("data")
                if (dataArray != null && dataArray.isNotEmpty()) {
                    for (i in 0 until dataArray.size) {
                        val goodsBean = JSON.parseObject(dataArray.getString(i), MallGoodsBean::class.java)
                        // moduleType "1" forces viewType -1 on every item; any other value, null
                        // included, falls back to applyViewType. For example, "2" goes through
                        // applyViewType.
                        if (moduleType == "1") {
                            goodsBean.setViewType(-1)
                        } else {
                            applyViewType(goodsBean)
                        }
                        list.add(goodsBean)
                    }
                }
                callback.onSuccess(list)
            }

            override fun onFail(error: String?) {
                error?.let { callback.onError(it) }
            }
            override fun onFinish() { callback.onFinish() }
        })
    }

    // ==================== 工具方法 ====================

    /**
     * 设置商品的 viewType
     */
    fun applyViewType(measurementBean: MallGoodsBean) {
        // All goods loaders here route their parsed beans through this call, except loadGoodsById
        // and loadModuleGoods when moduleType is "1"; the bean's view type is decided by
        // MallGoodsListModel.setViewType.
        MallGoodsListModel.setViewType(measurementBean)
    }
}
