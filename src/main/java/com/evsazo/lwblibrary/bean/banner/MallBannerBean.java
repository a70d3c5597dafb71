/*
 * Groups the data for one inner mall-page advert block: name, type, colour, effect, channel and
 * login values, a banner height, and one background image plus a list of them. It also holds
 * nested lists of market modules, product images, scene images and home-page relation entries. It
 * inherits from BaseHomeBanner, keeps its state only through getters and setters, and is marked
 * Serializable so it can go through Java object serialization.
 */
package com.evsazo.lwblibrary.bean.banner;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：商城内页banner的实体类
 */

public class MallBannerBean extends BaseHomeBanner implements Serializable{
    private String nameColor;
    /**
     * sort and remark are typed Object, so they accept any value; callers must test the runtime
     * type before casting.
     */
    private Object sort;
    private String advertName;
    /**
     * Java serialization writes every non-transient field. Every list element here, and whatever
     * advertBackImgVO, sort and remark refer to, must therefore be Serializable at runtime, or
     * writeObject throws NotSerializableException.
     */
    private List<MarketModuleLisBean> marketModuleList;
    private Integer specialEffects;
    private List<CommonBannerBean> advertBackImgVOS;
    private Object remark;
    private Integer isLogin;
    private Integer channelType;
    private List<ProductImgListBean> productImgList;
    private String advertType;
    private List<AdvertHomePageRelationResponseBean> advertHomePageRelationResponse;
    /**
     * This single background image is a separate field from the advertBackImgVOS list; setting one
     * leaves the other unchanged.
     */
    private CommonBannerBean advertBackImgVO;
    private List<ScenesImgListBean> scenesImgList;
    /**
     * bannerHeight is boxed, so a missing height is null, and unboxing it to int without a check
     * throws NullPointerException.
     */
    private Integer bannerHeight;

    public Integer getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(Integer bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public CommonBannerBean getAdvertBackImgVO() {
        return advertBackImgVO;
    }

    public void setAdvertBackImgVO(CommonBannerBean advertBackImgVO) {
        this.advertBackImgVO = advertBackImgVO;
    }

    public List<AdvertHomePageRelationResponseBean> getAdvertHomePageRelationResponse() {
        return advertHomePageRelationResponse;
    }

    public void setAdvertHomePageRelationResponse(List<AdvertHomePageRelationResponseBean> advertHomePageRelationResponse) {
        this.advertHomePageRelationResponse = advertHomePageRelationResponse;
    }

    public String getNameColor() {
        return nameColor;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public List<MarketModuleLisBean> getMarketModuleList() {
        return marketModuleList;
    }

    public void setMarketModuleList(List<MarketModuleLisBean> marketModuleList) {
        this.marketModuleList = marketModuleList;
    }

    public Integer getSpecialEffects() {
        return specialEffects;
    }

    public void setSpecialEffects(Integer specialEffects) {
        this.specialEffects = specialEffects;
    }

    public List<CommonBannerBean> getAdvertBackImgVOS() {
        return advertBackImgVOS;
    }

    public void setAdvertBackImgVOS(List<CommonBannerBean> advertBackImgVOS) {
        this.advertBackImgVOS = advertBackImgVOS;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Integer getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(Integer isLogin) {
        this.isLogin = isLogin;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public List<ProductImgListBean> getProductImgList() {
        return productImgList;
    }

    public void setProductImgList(List<ProductImgListBean> productImgList) {
        this.productImgList = productImgList;
    }

    public String getAdvertType() {
        return advertType;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public List<ScenesImgListBean> getScenesImgList() {
        return scenesImgList;
    }

    public void setScenesImgList(List<ScenesImgListBean> scenesImgList) {
        this.scenesImgList = scenesImgList;
    }
}
