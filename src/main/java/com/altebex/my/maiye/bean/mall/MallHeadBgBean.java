/*
 * Describes one header advert for the mall page and adapts it to the XBanner library by extending
 * SimpleBannerInfo. getXBannerUrl forwards to the nested relation object's image, so that object
 * must be set before the banner asks for a URL. A separate static AdvertBackImgVOBean carries a
 * background image string alongside the advert metadata fields.
 */
package com.altebex.my.maiye.bean.mall;

import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class MallHeadBgBean extends SimpleBannerInfo {

    private Integer id;
    private Integer bannerHeight;
    private String advertName;
    private Integer channelType;
    private String advertType;
    private String remark;
    private Integer isLogin;
    /**
     * Kept apart from advertHomePageRelationResponse; getXBannerUrl never reads this field.
     */
    private AdvertBackImgVOBean advertBackImgVO;
    private AdvertHomePageRelationResponseBean advertHomePageRelationResponse;

    public AdvertBackImgVOBean getAdvertBackImgVO() {
        return advertBackImgVO;
    }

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

    public void setAdvertBackImgVO(AdvertBackImgVOBean advertBackImgVO) {
        this.advertBackImgVO = advertBackImgVO;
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

    /**
     * Supplies the banner image by delegating to advertHomePageRelationResponse.getImg(). If that
     * field is still null, this call throws a NullPointerException, so set it before handing the
     * bean to the banner.
     */
    public Object getXBannerUrl() {
        return advertHomePageRelationResponse.getImg();
    }

    /**
     * Static nested class, so it can be built without an enclosing MallHeadBgBean; it holds only
     * the background image value.
     */
    public static class AdvertBackImgVOBean {

        private String backgroundImg;

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }
    }
}
