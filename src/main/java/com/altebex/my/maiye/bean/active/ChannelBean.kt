/*
 * Holds an optional common banner and an optional list of home-page advert relations; either may
 * be null.
 */
package com.altebex.my.maiye.bean.active

import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.banner.CommonBannerBean

data class ChannelBean(
    var commonBannerBean: CommonBannerBean?,
    var advertHomePageRelationResponseBeans: List<AdvertHomePageRelationResponseBean>?,
)
