/*
 * Turns the home page's advert array into typed banner beans for a waterfall list. For each
 * element it reads advertType, picks a bean class and a numeric view type by matching that string,
 * parses the element's JSON into that class with fastjson, and appends the bean to the caller's
 * list in input order. An element whose type matches no branch is logged and dropped, and a null
 * array leaves the list unchanged.
 */
package app.banner

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.bean.banner.BaseHomeBanner
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.bean.banner.MallElevenBean
import com.evsazo.lwblibrary.bean.banner.MallOperationBean
import com.evsazo.lwblibrary.bean.banner.MallSingleProductBean
import com.evsazo.lwblibrary.bean.banner.MallSixBean
import com.evsazo.lwblibrary.utils.LogUtil

object BannerParser {

    /**
     * 首页布局解析
     * @param bottomBanners  瀑布流列表项
     * @param bannerONeArr   首页广告位数据
     */
    fun parseBanners(bottomBanners: MutableList<BaseHomeBanner>, bannerONeArr: JSONArray?) {
        // A null array returns without touching the list, and an empty array runs the loop zero
        // times.
        if (bannerONeArr == null) return
        for (i in 0 until bannerONeArr.size) {
            val jsonObject: JSONObject = bannerONeArr.getJSONObject(i)
            // advertType is read from the parsed object, but each bean is parsed again from the
            // raw string at index i, so every element is decoded twice.
            val adType: String = jsonObject.getString("advertType")
            LogUtil.getInstance().d("==adType:$adType")
            var homeBanner: BaseHomeBanner? = null
            // Most branches use contains, so the first branch whose key appears anywhere in
            // advertType wins; for example "BANNER_ONE_X" still gets view type 1, and the order of
            // the branches matters wherever one key contains another.
            if (adType.contains("BANNER_ONE")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(1)
            } else if (adType.contains("BANNER_TWO")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(2)
            } else if (adType.contains("BANNER_THREE")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(3)
            } else if (adType.equals("BANNER_FOUR", ignoreCase = true)) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(4)
            } else if (adType.contains("OPERATION_POSITION")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallOperationBean::class.java)
                homeBanner.setViewType(5)
            } else if (adType.contains("SIX_SPACE")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallSixBean::class.java)
                homeBanner.setViewType(6)
            } else if (adType.contains("ICON_BUTTON_FOUR")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(8)
            } else if (adType.contains("ICON_BUTTON_FIVE")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(7)
            } else if (adType.contains("MULTI_SHOWCASE_B")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(16)
            } else if (adType.contains("MULTI_SHOWCASE")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallElevenBean::class.java)
                homeBanner.setViewType(11)
            } else if (adType.contains("SINGLE_SHOWCASE_B")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallSingleProductBean::class.java)
                homeBanner.setViewType(17)
            } else if (adType.contains("SINGLE_SHOWCASE")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallSingleProductBean::class.java)
                homeBanner.setViewType(13)
            } else if (adType.contains("FLIP_CARDS_A")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(14)
            } else if (adType.contains("FLIP_CARDS_B")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(15)
            } else if (adType.contains("LEFT_ONE_RIGHT_TWO")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(10)
            } else if (adType.contains("RIGHT_ONE_LEFT_TWO")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(21)
            } else if (adType.contains("SLIDE_A")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(18)
            } else if (adType.contains("MARKETING_MODULE")) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(19)
            } else if (adType.equals("BANNER_FOUR2", ignoreCase = true)) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(20)
                // 关联数据不足时跳过
                if ((homeBanner.getAdvertHomePageRelationResponse()?.size ?: 0) < 4) {
                    continue
                }
            } else if (adType.equals("BANNER_TEN", ignoreCase = true)) {
                homeBanner = JSON.parseObject(bannerONeArr.getString(i), MallBannerBean::class.java)
                homeBanner.setViewType(22)
                if ((homeBanner.getAdvertHomePageRelationResponse()?.size ?: 0) < 0) {
                    continue
                }
            }
            // homeBanner is still null only when no branch matched, so an unknown advertType
            // leaves nothing in the list apart from the log line.
            if (homeBanner != null) {
                bottomBanners.add(homeBanner)
            }
        }
    }
}
