/*
 * Stores a top banner response in the mall banner cache, keyed by the id of the fragment's current
 * navigation bean.
 */
package com.altebex.my.maiye.view.frag.mall

import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.utils.cache.ApiCache

/**
 * 按当前导航id缓存顶部banner数据
 */
suspend fun saveTopBannerCache(fragment: MallSingleCategoryFragment, obj: JSONObject) {
    ApiCache.getInstance(fragment.requireActivity())
        .saveData(ApiCache.CacheType.MALL_BANNER, obj, fragment.navBean!!.id.toString())
}
