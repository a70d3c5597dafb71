/*
 * Each part of the adverts arrives through its own callback, so a listener can fill each home
 * section separately. Only the head banner may be null; the lists are non-null.
 */
package listener

import com.altebex.my.maiye.bean.mall.AirAnchorBean
import com.evsazo.lwblibrary.bean.banner.BaseHomeBanner
import com.evsazo.lwblibrary.bean.banner.ScenarioHeadBanner
import com.evsazo.lwblibrary.bean.product.MallGoodsBannerOneBean

/** The parts of a scene's home adverts, as MallGoodsLoader.loadHomeBanners parses them. */
interface HomeBannerCallback {
    fun onHeadBanner(headBanner: ScenarioHeadBanner?)
    fun onHomeBanners(banners: List<BaseHomeBanner>)
    fun onWaterfallBanners(banners: List<MallGoodsBannerOneBean>)
    fun onAnchorAdverts(anchors: List<AirAnchorBean>)
    fun onError(error: String)
    fun onFinish()
}
