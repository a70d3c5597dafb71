/*
 * Holds a flat record of eleven private fields, each read and written only through its own plain
 * getter and setter, with no checks, conversions or derived values. The numeric fields are boxed
 * Integers, so they stay null until set rather than defaulting to zero.
 */
package com.altebex.my.maiye.bean.search;

public class HotEvent {
    private String activityImg;
    private String activityTitle;
    private String androidPath;
    private String htmlPath;
    /**
     * id is an Integer while productId and shelvesId are Strings; nothing here converts between
     * the two forms, so comparing across them needs an explicit parse.
     */
    private Integer id;
    private String iosPath;
    private String productId;
    private String shelvesId;
    private Integer sort;
    private Integer type;
    private String weappPath;

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityTitle() {
        return activityTitle;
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

    public String getIosPath() {
        return iosPath;
    }

    public String getProductId() {
        return productId;
    }

    public String getShelvesId() {
        return shelvesId;
    }

    /**
     * Returns null when sort was never set, and unboxing that into an int, as a comparator might,
     * throws NullPointerException.
     */
    public Integer getSort() {
        return sort;
    }

    /**
     * The setter puts no range on type; any Integer, including null, is stored and returned as
     * given.
     */
    public Integer getType() {
        return type;
    }

    public String getWeappPath() {
        return weappPath;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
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

    public void setIosPath(String iosPath) {
        this.iosPath = iosPath;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShelvesId(String shelvesId) {
        this.shelvesId = shelvesId;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWeappPath(String weappPath) {
        this.weappPath = weappPath;
    }
}
