/*
 * Holds one product tag (text, background colour, icon URL, hint and bookkeeping fields) and moves
 * it across Android Parcels. writeToParcel writes the eight fields in a fixed order, and both the
 * Parcel constructor and readFromParcel read them back in exactly that order. The three methods
 * must therefore change together: reordering or adding a field in only one of them shifts every
 * later read. CREATOR is the entry point Android uses to rebuild instances and arrays from a
 * Parcel.
 */
package com.altebex.my.maiye.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalTagBean implements Parcelable {
    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<GlobalTagBean> CREATOR = new Parcelable.Creator<GlobalTagBean>() {
        @Override
        public GlobalTagBean createFromParcel(Parcel source) {
            return new GlobalTagBean(source);
        }

        @Override
        public GlobalTagBean[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new GlobalTagBean[size];
        }
    };

    private Integer id;
    private String title; //  商品标签text
    private String backgroundColor; //  商品标签背景颜色
    private Long createTime;
    private Long updateTime;
    private Integer isDeleted;
    private String bannerUrl; //  商品标签icon
    private String subtitle;  //  商品标签提示
    public GlobalTagBean() {
    }

    /**
     * Uses the same read sequence as readFromParcel, so a freshly created object and a reused one
     * decode identically.
     */
    protected GlobalTagBean(Parcel in) {
        // readValue and writeValue carry a type tag, so a null boxed Integer or Long survives the
        // round trip as null rather than becoming 0.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.backgroundColor = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.updateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.isDeleted = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bannerUrl = in.readString();
        this.subtitle = in.readString();
    }


    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Zero means the contents carry no file descriptors.
        return 0;
    }

    /**
     * Overwrites every field of an existing instance from the Parcel, in the same order
     * writeToParcel uses.
     */
    public void readFromParcel(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.backgroundColor = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.updateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.isDeleted = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bannerUrl = in.readString();
        this.subtitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is id, title, backgroundColor, createTime, updateTime, isDeleted,
        // bannerUrl, subtitle, and both readers depend on it.
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.backgroundColor);
        dest.writeValue(this.createTime);
        dest.writeValue(this.updateTime);
        dest.writeValue(this.isDeleted);
        dest.writeString(this.bannerUrl);
        dest.writeString(this.subtitle);
    }
}
