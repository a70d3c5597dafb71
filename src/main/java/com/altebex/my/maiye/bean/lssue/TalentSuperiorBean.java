/*
 * Holds one item's display fields and also serves as an XBanner data item. Every field is a String
 * that is stored and returned exactly as set, with no parsing or checks. The banner reads its
 * image source through getXBannerUrl, which hands back the same value as getImg.
 */
package com.altebex.my.maiye.bean.lssue;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/* 达人 */
public class TalentSuperiorBean extends SimpleBannerInfo {

    /**
     * Prices, counts and earnings are kept as Strings, so any arithmetic or numeric formatting
     * needs the caller to parse them first; each field stays null until its setter runs.
     */
    private String dynamicType;
    private String exposure;
    private String title;
    private String img;
    private String productPrice;
    private String id;
    private String earnMoney;
    private String praiseNum;

    public String getDynamicType() {
        return dynamicType;
    }

    public String getEarnMoney() {
        return earnMoney;
    }

    public String getExposure() {
        return exposure;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getTitle() {
        return title;
    }

    /* xbanner */
    @Override
    public Object getXBannerUrl() {
        // Returns the img field itself, so the banner source and getImg always agree; while img is
        // unset the banner receives null.
        return img;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setEarnMoney(String earnMoney) {
        this.earnMoney = earnMoney;
    }

    public void setExposure(String exposure) {
        this.exposure = exposure;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        // Because getXBannerUrl reads this same field, setting img also changes the banner's image
        // source.
        this.img = img;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
