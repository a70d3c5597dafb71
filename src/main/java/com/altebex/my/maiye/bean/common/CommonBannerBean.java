/*
 * Holds one banner entry for an XBanner carousel by extending SimpleBannerInfo, with one getter
 * and one setter per field. Nothing is validated or converted. The only derived value is the
 * banner URL, which is read through getImgUrl.
 */
package com.altebex.my.maiye.bean.common;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class CommonBannerBean extends SimpleBannerInfo {

    private String apath;
    private String app_url;
    /**
     * appid, backgroundColor, remarks and sort are typed as Object. Any value type can be stored
     * in them, so readers must check or cast it.
     */
    private Object appid;
    private Object backgroundColor;
    /**
     * Boxed, so id is null until set. Unboxing it to an int in that state throws
     * NullPointerException.
     */
    private Integer id;
    private String imgUrl;
    /**
     * isLogin and type are primitive ints, so they read 0 until set. An unset value and an
     * explicit 0 look the same.
     */
    private int isLogin;
    /**
     * productId, skipType, videoNum and the other text fields are kept as strings with no parsing.
     * A numeric value arrives here as text and is left as text.
     */
    private String productId;
    private Object remarks;
    private String skipType;
    private Object sort;
    private String title;
    private int type;
    private String videoLanguage;
    private String videoNum;
    private String videoRule;

    public String getApath() {
        return apath;
    }

    public void setApath(String apath) {
        this.apath = apath;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public Object getAppid() {
        return appid;
    }

    public void setAppid(Object appid) {
        this.appid = appid;
    }

    public Object getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Object backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoLanguage() {
        return videoLanguage;
    }

    public void setVideoLanguage(String videoLanguage) {
        this.videoLanguage = videoLanguage;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public String getVideoRule() {
        return videoRule;
    }

    public void setVideoRule(String videoRule) {
        this.videoRule = videoRule;
    }

    /**
     * Goes through getImgUrl rather than the field, so a subclass overriding getImgUrl also
     * changes the banner URL. A null imgUrl gives a null banner URL.
     */
    public Object getXBannerUrl() {
        return getImgUrl();
    }
}
