/*
 * Carries one advert image and serves as an XBanner slide item: it extends SimpleBannerInfo and
 * hands the library its img path through getXBannerUrl. The other fields are plain getter/setter
 * pairs for the advert id, per-platform jump targets, goods ids and display text, with no logic
 * beyond storage. It is also Serializable, so the whole object can be put into an Intent or Bundle
 * extra.
 */
package com.evsazo.lwblibrary.bean.banner;

import java.io.Serializable;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class AdvertHomePageRelationResponseBean extends SimpleBannerInfo implements Serializable {
    /**
     * 广告id
     */
    private Integer advertId;
    /**
     * 安卓端跳转url
     */
    private String androidPath;
    /**
     * pc端跳转url
     */
    private String htmlPath;
    /**
     * 图片id
     */
    private Integer id;
    /**
     * imageId is a primitive int, so it reads 0 until set, unlike the nullable Integer id.
     */
    private int imageId;
    /**
     * 图片路径
     */
    private String img;
    /**
     * 图片类型(0主图1海报)
     */
    private Integer imgType;
    /**
     * IOS端跳转url
     */
    private String iosPath;
    /**
     * 是否需要登陆(0 否 1是 默认值为0)
     */
    private Integer isLogin;
    /**
     * 名称
     */
    private String name;
    /**
     * Font colour for the name, stored as text exactly as received.
     */
    private String nameColor;
    /**
     * 价格说明
     */
    private String priceDesc;
    /**
     * 商品id
     */
    private String productId;
    /**
     * 商品架构
     */
    private String shelvesId;
    /**
     * 跳转类型(0内部跳转|1外部跳转)
     */
    private Integer type;
    /**
     * 微信小程序跳转url
     */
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

    /**
     * Returns 0 when no image id was set, which cannot be told apart from an explicit 0.
     */
    public int getImageId() {
        return imageId;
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

    public String getName() {
        return name;
    }

    public String getNameColor() {
        return nameColor;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getProductId() {
        return productId;
    }


    public String getShelvesId() {
        return shelvesId;
    }

    public Integer getType() {
        return type;
    }

    public String getWeappPath() {
        return weappPath;
    }

    /**
     * The banner library asks this for the slide's image source, and returning img means a null or
     * empty img leaves the slide without a picture. Changing img later changes what the next load
     * uses.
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

    public void setImageId(int imageId) {
        this.imageId = imageId;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }


    public void setShelvesId(String shelvesId) {
        this.shelvesId = shelvesId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWeappPath(String weappPath) {
        this.weappPath = weappPath;
    }
}
