/*
 * Base home-page banner item that travels between Android components as a Parcelable.
 * writeToParcel writes viewType, id, advertId, anchorImg and showAnchor in that order. Both the
 * Parcel constructor and readFromParcel read them back in the same order, so all three must be
 * changed together.
 */
package com.evsazo.lwblibrary.bean.banner;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseHomeBanner implements Parcelable {

    /**
     * 广告位Id
     */
    private Integer advertId;
    /**
     * 锚点图片
     */
    private String  anchorImg;
    /**
     * 图片id
     */
    private Integer id;
    /**
     * viewType is a primitive int, defaulting to 0, and is written first in the parcel.
     */
    private int  viewType;

    /**
     * Anchor display stays off unless setShowAnchor(true) is called.
     */
    private boolean showAnchor = false;

    public Integer getAdvertId() {
        return advertId;
    }

    public String getAnchorImg() {
        return anchorImg;
    }

    public Integer getId() {
        return id;
    }


    public int getViewType() {
        return viewType;
    }
    public boolean isShowAnchor() {
        return showAnchor;
    }

    public void setAdvertId(Integer advertId) {
        this.advertId = advertId;
    }

    public void setAnchorImg(String anchorImg) {
        this.anchorImg = anchorImg;
    }
    public void setId(Integer id) {
        this.id = id;
    }

    public void setShowAnchor(boolean showAnchor) {
        this.showAnchor = showAnchor;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.viewType);
        // writeValue is used for the Integer fields, so a null id or advertId is written as a null
        // marker and reads back as null instead of failing on unboxing.
        dest.writeValue(this.id);
        dest.writeValue(this.advertId);
        dest.writeString(this.anchorImg);
        // The boolean goes out as one byte, 1 for true and 0 for false. The readers treat any
        // non-zero byte as true.
        dest.writeByte(this.showAnchor ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance from a parcel positioned at this bean's data. Values are
     * matched by position only, so swapping two reads would put values into the wrong fields or
     * fail on the Integer casts.
     */
    public void readFromParcel(Parcel source) {
        this.viewType = source.readInt();
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.advertId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.anchorImg = source.readString();
        this.showAnchor = source.readByte() != 0;
    }

    public BaseHomeBanner() {
    }

    protected BaseHomeBanner(Parcel in) {
        this.viewType = in.readInt();
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.advertId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.anchorImg = in.readString();
        this.showAnchor = in.readByte() != 0;
    }

    /**
     * This creator builds instances through the protected Parcel constructor, so it yields a plain
     * BaseHomeBanner, not a subclass.
     */
    public static final Parcelable.Creator<BaseHomeBanner> CREATOR = new Parcelable.Creator<BaseHomeBanner>() {
        @Override
        public BaseHomeBanner createFromParcel(Parcel source) {
            return new BaseHomeBanner(source);
        }

        @Override
        public BaseHomeBanner[] newArray(int size) {
            return new BaseHomeBanner[size];
        }
    };
}
