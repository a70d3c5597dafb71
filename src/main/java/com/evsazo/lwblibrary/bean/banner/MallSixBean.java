/*
 * Groups an advert block's name, type, remark, channel type and login flag with home-page relation
 * entries and a list of BackImgVosBean background items. BackImgVosBean extends CommonBannerBean
 * and adds an advert id and a price description of any type. It overrides the parent's
 * background-image accessor pair so the value lives in its own backgroundImg field.
 */
package com.evsazo.lwblibrary.bean.banner;

import java.util.List;

/**
 * 描述：商城明星专区的chapt
 */

public class MallSixBean extends BaseHomeBanner {
    private List<AdvertHomePageRelationResponseBean> advertHomePageRelationResponse;
    /**
     * channelType is Object here, though MallBannerBean keeps it as an Integer, so test the
     * runtime type before casting.
     */
    private Object channelType;
    private String remark;
    /**
     * Elements are BackImgVosBean, not plain CommonBannerBean as in MallBannerBean's list of the
     * same name, so the two lists cannot be assigned to each other directly.
     */
    private List<BackImgVosBean> advertBackImgVOS;
    private String advertName;
    private Integer isLogin;
    private String advertType;

    public List<AdvertHomePageRelationResponseBean> getAdvertHomePageRelationResponse() {
        return advertHomePageRelationResponse;
    }

    public void setAdvertHomePageRelationResponse(List<AdvertHomePageRelationResponseBean> advertHomePageRelationResponse) {
        this.advertHomePageRelationResponse = advertHomePageRelationResponse;
    }

    public Object getChannelType() {
        return channelType;
    }

    public void setChannelType(Object channelType) {
        this.channelType = channelType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<BackImgVosBean> getAdvertBackImgVOS() {
        return advertBackImgVOS;
    }

    public void setAdvertBackImgVOS(List<BackImgVosBean> advertBackImgVOS) {
        this.advertBackImgVOS = advertBackImgVOS;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public Integer getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(Integer isLogin) {
        this.isLogin = isLogin;
    }

    public String getAdvertType() {
        return advertType;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }


    public static class BackImgVosBean extends CommonBannerBean {
        /**
         * priceDesc is Object and accepts any value; convert it explicitly before display and
         * handle null.
         */
        private Object priceDesc;
        private Integer advertId;
        private String backgroundImg;

        public Object getPriceDesc() {
            return priceDesc;
        }

        public void setPriceDesc(Object priceDesc) {
            this.priceDesc = priceDesc;
        }

        public Integer getAdvertId() {
            return advertId;
        }

        public void setAdvertId(Integer advertId) {
            this.advertId = advertId;
        }

        /**
         * Because this overrides the parent's pair, code holding the item as a CommonBannerBean
         * reads and writes this class's backgroundImg field.
         */
        @Override
        public String getBackgroundImg() {
            return backgroundImg;
        }

        @Override
        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }
    }
}
