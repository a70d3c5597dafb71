/*
 * Carries one banner record as plain fields and hands it to the XBanner slider through
 * getXBannerUrl, which reports imgUrl as the image to show. Values go in through setters and come
 * out through getters unchanged, and no field is derived from another.
 */
package com.altebex.my.maiye.bean.product;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * Holds banner fields as given, with no checks. It also inherits whatever SimpleBannerInfo
 * declares, so those members come with every instance.
 */
public class GoodsBannerBean extends SimpleBannerInfo {
    /**
     * createTime is a boxed Long and may be null, whereas updateTime below is a primitive long
     * that reads 0 until set; unboxing a null createTime into a long throws NullPointerException.
     */
    private Long createTime;
    private String fileType;
    /**
     * Primitive float, so an unset height reads 0.0 rather than null.
     */
    private float height;
    /**
     * id, productId and sort are boxed Integers that stay null until set, so callers that compare
     * or unbox them must check for null first.
     */
    private Integer id;
    private String imgUrl;
    private String linkUrl;
    private String path;
    private Integer productId;
    private Integer sort;
    private String type;
    private long updateTime;
    private int viewType;

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getFileType() {
        return this.fileType;
    }

    public float getHeight() {
        return this.height;
    }

    public Integer getId() {
        return this.id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getPath() {
        return this.path;
    }

    public Integer getProductId() {
        return this.productId;
    }

    public Integer getSort() {
        return this.sort;
    }

    public String getType() {
        return this.type;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Returns imgUrl typed as Object, so whatever setImgUrl stored is what the slider loads; a
     * null imgUrl is passed on as null.
     */
    public Object getXBannerUrl() {
        return this.imgUrl;
    }
}
