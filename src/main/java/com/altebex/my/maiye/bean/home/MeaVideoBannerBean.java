/*
 * Extends BaseMeasurementBean with fields for one video advert: a name and type, an Integer
 * channel type, an id and login setting, a remark, three video strings and one nested
 * AdvertHomePageRelationResponseBean. Each method added here reads or writes only its own field
 * with no conversion, so unset fields are null.
 */
package com.altebex.my.maiye.bean.home;

import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean;
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean;

public class MeaVideoBannerBean extends BaseMeasurementBean {

    private String advertName;
    private String advertType;
    /**
     * channelType is an Integer here but a String in MainActivityBannerBean and an Object in
     * MeaBannerBean, so copying it between these beans needs an explicit conversion.
     */
    private Integer channelType;
    private Integer id;
    /**
     * isLogin and id are Integer wrappers; they are null when unset, and unboxing them to int then
     * throws NullPointerException.
     */
    private Integer isLogin;
    private String remark;
    /**
     * videoLanguage and videoRule are kept as raw strings; no format is checked when they are set.
     */
    private String videoLanguage;
    /**
     * videoNum is text, and Integer.parseInt(getVideoNum()) throws NumberFormatException when it
     * is null or holds anything other than an optional sign and digits.
     */
    private String videoNum;
    private String videoRule;
    /**
     * A single object here, unlike the list of the same type that MeaBannerBean keeps.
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

    public String getVideoLanguage() {
        return videoLanguage;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public String getVideoRule() {
        return videoRule;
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

    public void setVideoLanguage(String videoLanguage) {
        this.videoLanguage = videoLanguage;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public void setVideoRule(String videoRule) {
        this.videoRule = videoRule;
    }

}
