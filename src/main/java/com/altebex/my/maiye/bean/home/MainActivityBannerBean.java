/*
 * Carries one advert record: its name, type and channel, start and end times kept as text, a login
 * setting, pop-up settings, a remark and one nested AdvertHomePageRelationResponseBean. Every
 * method only reads or writes its own field, with no parsing, defaults or checks, so any field
 * never set reads as null. The class does not override equals, so two instances holding identical
 * values still compare unequal.
 */
package com.altebex.my.maiye.bean.home;

import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean;

public class MainActivityBannerBean {

    /**
     * Holds a single related response object, whereas MeaBannerBean keeps a list of the same type
     * under the same field name.
     */
    private AdvertHomePageRelationResponseBean advertHomePageRelationResponse;
    private String advertName;
    private String advertType;
    private String channelType;
    /**
     * Kept as a String alongside startTime; nothing here parses the two or checks that one comes
     * before the other, so that comparison is left to callers.
     */
    private String endTime;
    /**
     * id, isLogin, popUpRule and popUpUser are Integer wrappers that are null when unset; unboxing
     * one, as in int r = getPopUpRule(), then throws NullPointerException, so check for null
     * first.
     */
    private Integer id;
    private Integer isLogin;
    /**
     * popUpCheckbox is text while the other pop-up settings are Integer, so it cannot be compared
     * numerically with them without parsing.
     */
    private String popUpCheckbox;
    private Integer popUpRule;
    private Integer popUpUser;
    private String remark;
    private String startTime;

    public AdvertHomePageRelationResponseBean getAdvertHomePageRelationResponse() {
        return advertHomePageRelationResponse;
    }

    public String getAdvertName() {
        return advertName;
    }

    public String getAdvertType() {
        return advertType;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsLogin() {
        return isLogin;
    }

    public String getPopUpCheckbox() {
        return popUpCheckbox;
    }

    public Integer getPopUpRule() {
        return popUpRule;
    }

    public Integer getPopUpUser() {
        return popUpUser;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartTime() {
        return startTime;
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

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLogin(Integer isLogin) {
        this.isLogin = isLogin;
    }

    public void setPopUpCheckbox(String popUpCheckbox) {
        this.popUpCheckbox = popUpCheckbox;
    }

    public void setPopUpRule(Integer popUpRule) {
        this.popUpRule = popUpRule;
    }

    public void setPopUpUser(Integer popUpUser) {
        this.popUpUser = popUpUser;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
