/*
 * Carries one banner advert entry in the mall goods feed. It layers advert metadata (name, type,
 * channel, height, login flag, remark) and a nested home-page relation object on top of the fields
 * inherited from BaseMallGoodsBean. It only stores and returns values; nothing here computes or
 * validates them.
 */
package com.altebex.my.maiye.bean.mall;

import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean;
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean;

/**
 * Subclassing BaseMallGoodsBean lets this advert entry be held wherever that base type is
 * expected, alongside other goods entries.
 */
public class MallGoodsBannerTwoBean extends BaseMallGoodsBean {

    private Integer id;
    private Integer bannerHeight;
    private String advertName;
    private Integer channelType;
    private String advertType;
    private String remark;
    private Integer isLogin;
    /**
     * Held as a String, so any numeric use requires the caller to parse it first.
     */
    private String waterfallNum;
    /**
     * Stored by reference, and the getter hands back the same object, so changes made to it are
     * visible through this bean.
     */
    private AdvertHomePageRelationResponseBean advertHomePageRelationResponse;

    public AdvertHomePageRelationResponseBean getAdvertHomePageRelationResponse() {
        return advertHomePageRelationResponse;
    }

    public String getAdvertName() {
        return advertName;
    }

    public String getAdvertType() {
        return advertType;
    }

    public Integer getBannerHeight() {
        return bannerHeight;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsLogin() {
        return isLogin;
    }

    public String getRemark() {
        return remark;
    }

    public String getWaterfallNum() {
        return waterfallNum;
    }

    public void setAdvertHomePageRelationResponse(AdvertHomePageRelationResponseBean advertHomePageRelationResponse) {
        this.advertHomePageRelationResponse = advertHomePageRelationResponse;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public void setBannerHeight(Integer bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLogin(Integer isLogin) {
        this.isLogin = isLogin;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWaterfallNum(String waterfallNum) {
        this.waterfallNum = waterfallNum;
    }
}
