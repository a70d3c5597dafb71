/*
 * Describes one home-page banner entry: text and image, creation and update times, event status,
 * redirect type, a login flag, a product id, a type and the androidPath, htmlPath, iosPath and
 * weappPath targets. Several getter and setter pairs carry @Override, so the parent declares them,
 * and code holding the parent type works on this class's own fields. Parcel support comes through
 * the parent type: the Parcel constructor and writeToParcel handle the parent's data via super,
 * then sixteen fields of this class in one shared order.
 */
package com.evsazo.lwblibrary.bean.banner;

import android.os.Parcel;

/**
 * 描述：主页banner实体类
 */

public class MainBannerBean extends CommonBannerBean {
    private String desc;
    private Integer eventId;
    /**
     * Times are boxed Long values sent with writeValue, so a missing time stays null after a
     * parcel round trip instead of turning into 0.
     */
    private Long createTime;
    private String img;
    private Long updateTime;
    private String name;
    private Integer eventStatus;
    private Integer shelvesId;
    private Integer redirectType;
    private String androidPath;
    private String htmlPath;
    private String iosPath;
    private Integer isLogin;
    private String productId;
    private Integer type;
    private String weappPath;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(Integer eventStatus) {
        this.eventStatus = eventStatus;
    }

    public Integer getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(Integer redirectType) {
        this.redirectType = redirectType;
    }

    /**
     * Overrides the parent's accessor, so code that holds this object as a CommonBannerBean reads
     * and writes this class's androidPath, the same field writeToParcel sends. The other
     * overridden pairs below work the same way.
     */
    @Override
    public String getAndroidPath() {
        return androidPath;
    }

    @Override
    public void setAndroidPath(String androidPath) {
        this.androidPath = androidPath;
    }

    @Override
    public String getHtmlPath() {
        return htmlPath;
    }

    @Override
    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }

    @Override
    public String getIosPath() {
        return iosPath;
    }

    @Override
    public void setIosPath(String iosPath) {
        this.iosPath = iosPath;
    }

    /**
     * isLogin is a boxed Integer rather than a boolean, so it may be null, 0 or any other number.
     * Callers must check for null before unboxing it.
     */
    @Override
    public Integer getIsLogin() {
        return isLogin;
    }

    @Override
    public void setIsLogin(Integer isLogin) {
        this.isLogin = isLogin;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public Integer getType() {
        return type;
    }

    @Override
    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String getWeappPath() {
        return weappPath;
    }

    @Override
    public void setWeappPath(String weappPath) {
        this.weappPath = weappPath;
    }

    /**
     * Leaves every field of this class null.
     */
    public MainBannerBean() {
    }

    /**
     * The parent's fields come first, then this class's own, in the order writeToParcel writes them.
     */
    protected MainBannerBean(Parcel in) {
        super(in);
        this.desc = in.readString();
        this.eventId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.img = in.readString();
        this.updateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.eventStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shelvesId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.redirectType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.androidPath = in.readString();
        this.htmlPath = in.readString();
        this.iosPath = in.readString();
        this.isLogin = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productId = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.weappPath = in.readString();
    }

    /**
     * Writes the parent's data first, then this class's fields in the exact order the Parcel
     * constructor reads them. Strings go through writeString and boxed numbers through writeValue,
     * so null values of either kind come back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.desc);
        dest.writeValue(this.eventId);
        dest.writeValue(this.createTime);
        dest.writeString(this.img);
        dest.writeValue(this.updateTime);
        dest.writeString(this.name);
        dest.writeValue(this.eventStatus);
        dest.writeValue(this.shelvesId);
        dest.writeValue(this.redirectType);
        dest.writeString(this.androidPath);
        dest.writeString(this.htmlPath);
        dest.writeString(this.iosPath);
        dest.writeValue(this.isLogin);
        dest.writeString(this.productId);
        dest.writeValue(this.type);
        dest.writeString(this.weappPath);
    }

    /**
     * The platform calls CREATOR to rebuild a MainBannerBean from a parcel and finds it by this
     * exact name, so it must stay public, static and named CREATOR.
     */
    public static final Creator<MainBannerBean> CREATOR = new Creator<MainBannerBean>() {
        @Override
        public MainBannerBean createFromParcel(Parcel source) {
            return new MainBannerBean(source);
        }

        @Override
        public MainBannerBean[] newArray(int size) {
            return new MainBannerBean[size];
        }
    };
}
