/*
 * Extends BaseMeasurementBean with advert fields: a name and type, a banner height, an id, a login
 * setting, three fields typed Object and a list of AdvertHomePageRelationResponseBean. Each method
 * added here only reads or writes its own field, without conversion or checks, so unset fields are
 * null.
 */
package com.altebex.my.maiye.bean.home;

import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean;
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean;

import java.util.List;

public class MeaBannerBean extends BaseMeasurementBean {

    private String advertName;
    private String advertType;
    /**
     * bannerHeight is an Integer; unboxing a null, as in int h = getBannerHeight(), throws
     * NullPointerException, so check for null before using it as an int.
     */
    private Integer bannerHeight;
    /**
     * channelType, mainTitle and remark are typed Object, so callers must test with instanceof
     * before casting; the same channelType field is an Integer in MeaVideoBannerBean and a String
     * in MainActivityBannerBean.
     */
    private Object channelType;
    private Integer id;
    private Integer isLogin;
    private Object mainTitle;
    private Object remark;
    /**
     * A list here, whereas MainActivityBannerBean and MeaVideoBannerBean each hold a single object
     * under the same field name.
     */
    private List<AdvertHomePageRelationResponseBean> advertHomePageRelationResponse;

    /**
     * Returns the stored list itself, not a copy, so modifying it changes this bean; it is null
     * until the setter runs.
     */
    public List<AdvertHomePageRelationResponseBean> getAdvertHomePageRelationResponse() {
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

    public Object getChannelType() {
        return channelType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsLogin() {
        return isLogin;
    }

    public Object getMainTitle() {
        return mainTitle;
    }

    public Object getRemark() {
        return remark;
    }

    public void setAdvertHomePageRelationResponse(List<AdvertHomePageRelationResponseBean> advertHomePageRelationResponse) {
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

    public void setChannelType(Object channelType) {
        this.channelType = channelType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLogin(Integer isLogin) {
        this.isLogin = isLogin;
    }

    public void setMainTitle(Object mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

}
