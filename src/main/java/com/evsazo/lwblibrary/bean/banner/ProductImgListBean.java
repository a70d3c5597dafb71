/*
 * Carries one banner entry: an image reference, target paths for several clients, display flags
 * and product identifiers, all stored as plain mutable fields. As a SimpleBannerInfo subclass it
 * can be handed to the XBanner carousel, which reads the image through getXBannerUrl, while every
 * other field is only stored and returned. No method validates, copies or derives anything apart
 * from that override, so consumers must handle null for any field that was never set.
 */
package com.evsazo.lwblibrary.bean.banner;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * Image banner entry. It plugs into the SimpleBannerInfo base by overriding getXBannerUrl.
 */
public class ProductImgListBean extends SimpleBannerInfo {
    private Integer advertId;
    /**
     * The android, html, iOS and weapp paths are independent strings, and nothing here picks one
     * of them or checks that any is set.
     */
    private String androidPath;
    private String htmlPath;
    private Integer id;
    /**
     * Backs both getImg and getXBannerUrl, so setImg also changes the URL the banner is given, and
     * a null img makes getXBannerUrl return null.
     */
    private String img;
    private Integer imgType;
    private String iosPath;
    private Integer isLogin;
    /**
     * name, nameColor and priceDesc are typed Object, so callers must check the runtime type
     * before use, for example before treating nameColor as a colour string.
     */
    private Object name;
    private Object nameColor;
    private Object priceDesc;
    private String productId;
    private String remark;
    private Integer remarkShow;
    private Integer scenesShow;
    private String scenesTitle;
    /**
     * Stored as Integer here, but the same-named field in ScenesImgListBean is Object, so code
     * shared between the two cannot assume one type.
     */
    private Integer scenesValus;
    private String shelvesId;
    private Integer specialEffects;
    private Integer type;
    private String weappPath;

    public Integer getAdvertId() {
        return advertId;
    }

    public String getAndroidPath() {
        return androidPath;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public Integer getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public Integer getImgType() {
        return imgType;
    }

    public String getIosPath() {
        return iosPath;
    }

    public Integer getIsLogin() {
        return isLogin;
    }

    public Object getName() {
        return name;
    }

    public Object getNameColor() {
        return nameColor;
    }

    public Object getPriceDesc() {
        return priceDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getRemarkShow() {
        return remarkShow;
    }

    public Integer getScenesShow() {
        return scenesShow;
    }

    public String getScenesTitle() {
        return scenesTitle;
    }

    public Integer getScenesValus() {
        return scenesValus;
    }

    public String getShelvesId() {
        return shelvesId;
    }

    public Integer getSpecialEffects() {
        return specialEffects;
    }

    public Integer getType() {
        return type;
    }

    public String getWeappPath() {
        return weappPath;
    }

    /**
     * Returns the same img String reference widened to Object, with no copy or formatting, so the
     * value must already be in a form the banner loader accepts.
     */
    @Override
    public Object getXBannerUrl() {
        return img;
    }

    public void setAdvertId(Integer advertId) {
        this.advertId = advertId;
    }

    public void setAndroidPath(String androidPath) {
        this.androidPath = androidPath;
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgType(Integer imgType) {
        this.imgType = imgType;
    }

    public void setIosPath(String iosPath) {
        this.iosPath = iosPath;
    }

    public void setIsLogin(Integer isLogin) {
        this.isLogin = isLogin;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setNameColor(Object nameColor) {
        this.nameColor = nameColor;
    }

    public void setPriceDesc(Object priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkShow(Integer remarkShow) {
        this.remarkShow = remarkShow;
    }

    public void setScenesShow(Integer scenesShow) {
        this.scenesShow = scenesShow;
    }

    public void setScenesTitle(String scenesTitle) {
        this.scenesTitle = scenesTitle;
    }

    public void setScenesValus(Integer scenesValus) {
        this.scenesValus = scenesValus;
    }

    public void setShelvesId(String shelvesId) {
        this.shelvesId = shelvesId;
    }

    public void setSpecialEffects(Integer specialEffects) {
        this.specialEffects = specialEffects;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWeappPath(String weappPath) {
        this.weappPath = weappPath;
    }
}
