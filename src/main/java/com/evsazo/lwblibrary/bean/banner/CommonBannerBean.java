/*
 * Holds the jump data (goods id, shelf id, per-platform links, login requirement, background
 * image) for several entry points and passes it between components as a Parcelable. It extends
 * SimpleBannerInfo so it can be put into an XBanner, but getXBannerUrl returns null, so this bean
 * supplies no image to the banner itself. writeToParcel, the Parcel constructor and readFromParcel
 * handle the ten fields in one fixed order, and they must stay identical.
 */
package com.evsazo.lwblibrary.bean.banner;

import android.os.Parcel;
import android.os.Parcelable;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * description：保存启动页、广告弹框、搜索页面搜索框banner、热区Banner跳转的内部商品id内部区域分类ID外部链接地址内容
 */
public class CommonBannerBean extends SimpleBannerInfo implements Parcelable {
    /**
     * 自增id
     */
    private Integer id;
    /**
     * 商品图片url(或搜索关键字)
     */
    private String htmlPath;
    /**
     * 商品参数ID
     */
    private String productId;
    /**
     * 微信小程序跳转url
     */
    private String weappPath;

    /**
     * 安卓端跳转url
     */
    private String androidPath;
    /**
     * 商品架构
     */
    private String shelvesId;
    /**
     * IOS端跳转url
     */
    private String iosPath;
    /**
     * 启动页链接类型，0内部连接/1为外部链接
     */
    private Integer type;
    /**
     * 是否需要登录，0不需要登录，1需要登录
     */
    private Integer isLogin;
    /**
     * 启动页的背景图片
     */
    private String backgroundImg;

    /**
     * The no-argument constructor leaves every field null. It is the public way to create an
     * instance because the Parcel constructor is protected.
     */
    public CommonBannerBean() {
    }

    public String getAndroidPath() {
        return androidPath;
    }

    public String getBackgroundImg() {
        return backgroundImg;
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

    public Integer getIsLogin() {
        return isLogin;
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
     * Returns null whatever the fields hold, so none of the image-like fields here is handed to
     * XBanner through this method.
     */
    @Override
    public Object getXBannerUrl() {
        return null;
    }

    public void setAndroidPath(String androidPath) {
        this.androidPath = androidPath;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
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

    public void setIsLogin(Integer isLogin) {
        this.isLogin = isLogin;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, htmlPath, productId, weappPath, androidPath, shelvesId, iosPath, type,
     * isLogin, backgroundImg. Integer fields go through writeValue so null survives, and strings
     * go through writeString, which also carries null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.htmlPath);
        dest.writeString(this.productId);
        dest.writeString(this.weappPath);
        dest.writeString(this.androidPath);
        dest.writeString(this.shelvesId);
        dest.writeString(this.iosPath);
        dest.writeValue(this.type);
        dest.writeValue(this.isLogin);
        dest.writeString(this.backgroundImg);
    }

    /**
     * Mirrors writeToParcel exactly. Because values are read by position, a new field must be
     * added at the same position in writeToParcel, here and in the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.htmlPath = source.readString();
        this.productId = source.readString();
        this.weappPath = source.readString();
        this.androidPath = source.readString();
        this.shelvesId = source.readString();
        this.iosPath = source.readString();
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isLogin = (Integer) source.readValue(Integer.class.getClassLoader());
        this.backgroundImg = source.readString();
    }

    /**
     * Uses the same read sequence as readFromParcel and is called by CREATOR when building a new
     * instance.
     */
    protected CommonBannerBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.htmlPath = in.readString();
        this.productId = in.readString();
        this.weappPath = in.readString();
        this.androidPath = in.readString();
        this.shelvesId = in.readString();
        this.iosPath = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isLogin = (Integer) in.readValue(Integer.class.getClassLoader());
        this.backgroundImg = in.readString();
    }

    /**
     * Creates instances through the protected constructor. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<CommonBannerBean> CREATOR = new Parcelable.Creator<CommonBannerBean>() {
        @Override
        public CommonBannerBean createFromParcel(Parcel source) {
            return new CommonBannerBean(source);
        }

        @Override
        public CommonBannerBean[] newArray(int size) {
            return new CommonBannerBean[size];
        }
    };
}
