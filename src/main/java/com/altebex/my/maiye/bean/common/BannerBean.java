/*
 * Holds one entry for an XBanner carousel by extending SimpleBannerInfo. It has a getter and
 * setter per field and no other logic beyond pointing the banner URL at the image field.
 */
package com.altebex.my.maiye.bean.common;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class BannerBean extends SimpleBannerInfo {

    /**
     * Typed as Object, like desc, id and logo, so any value type can be stored and readers must
     * cast it.
     */
    private Object brandId;
    private Object desc;
    private Object id;
    private String img;
    private String linkUrl;
    private Object logo;

    public Object getBrandId() {
        return brandId;
    }

    public void setBrandId(Object brandId) {
        this.brandId = brandId;
    }

    public Object getDesc() {
        return desc;
    }

    public void setDesc(Object desc) {
        this.desc = desc;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Object getLogo() {
        return logo;
    }

    public void setLogo(Object logo) {
        this.logo = logo;
    }

    /**
     * Returns img, so getXBannerUrl and getImg always agree; a null img gives a null banner URL.
     */
    public Object getXBannerUrl() {
        return img;
    }
}
