/*
 * Holds one flash-sale goods item and also serves as a banner entry: it extends SimpleBannerInfo
 * so a banner view can take it directly, and the product image is the picture the banner shows.
 */
package com.altebex.my.maiye.bean.mall

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

/**
 * @Description 秒杀商品对象
 */
class SecondsKillGoodsBean : SimpleBannerInfo() {
    var id : Int = 0
    var brandName : String? = null
    var brandId : Int = 0
    var brandBgimage : String? = null
    var brandLogo : String? = null
    var activityType : String? = null
    var costPrice : Double = 0.00
    var curPrice : Double = 0.00
    var salePrice : Double = 0.00
    var productId : Int = 0
    var productImg : String? = null
    var productName : String? = null
    var stock : Int = 0
    var percentage :Int = 0
    var userImgList : List<String>? = null
    var volume : Int = 0
    var volumeStr : String? = null
    var shelvesId : String? = null
    var virtualstock : String? = null
    var originalPrice : String = "0"
    var price : String = "0"
    var sort = 0
    override fun getXBannerUrl(): Any {
        // productImg must be set before the banner reads it; a null image throws
        // NullPointerException here.
        return productImg!!
    }
}
