/*
 * Carries one image entry of a described-image list (advert id, image, price text, name and its
 * colour, scene and remark values, file type) and moves it through an Android Parcel. The parent's
 * data always travels first through the super calls. This class's thirteen fields follow in one
 * fixed order, which the Parcel constructor, writeToParcel and readFromParcel all repeat, so the
 * three must change together.
 */
package com.evsazo.lwblibrary.bean.banner;

import android.os.Parcel;
import android.os.Parcelable;

public class DescImgListBean extends CommonBannerBean {

    /**
     * Boxed Integer fields like this one can hold null. writeValue and readValue carry that null
     * through a parcel, whereas writing the value as a plain int would throw on unboxing null.
     */
    private Integer advertId;
    private String img;
    private String priceDesc;
    private Integer imgType;
    private String name;
    private String nameColor;
    private Integer specialEffects;
    private Integer scenesValus;
    private String scenesTitle;
    private Integer scenesShow;
    private String remark;
    private Integer remarkShow;
    private String fileType;

    /**
     * Rebuilds an instance when CREATOR is asked to. super(in) must run first because
     * writeToParcel writes the parent's data before this class's. Each read pairs with the write
     * at the same position, so adding a field on one side only shifts every later value. For
     * example, an extra string written after img would be read into priceDesc.
     */
    protected DescImgListBean(Parcel in) {
        super(in);
        // readValue returns whatever writeValue tagged, here an Integer or null, so this cast
        // holds only while the write side keeps using writeValue for this field.
        advertId = (Integer) in.readValue(Integer.class.getClassLoader());
        img = in.readString();
        priceDesc = in.readString();
        imgType = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        nameColor = in.readString();
        specialEffects = (Integer) in.readValue(Integer.class.getClassLoader());
        scenesValus = (Integer) in.readValue(Integer.class.getClassLoader());
        scenesTitle = in.readString();
        scenesShow = (Integer) in.readValue(Integer.class.getClassLoader());
        remark = in.readString();
        remarkShow = (Integer) in.readValue(Integer.class.getClassLoader());
        fileType = in.readString();
    }

    /**
     * The platform looks up this public static CREATOR field by name to unparcel a
     * DescImgListBean. newArray only sizes the array and leaves every slot null.
     */
    public static final Parcelable.Creator<DescImgListBean> CREATOR = new Parcelable.Creator<DescImgListBean>() {
        @Override
        public DescImgListBean createFromParcel(Parcel in) {
            return new DescImgListBean(in);
        }

        @Override
        public DescImgListBean[] newArray(int size) {
            return new DescImgListBean[size];
        }
    };

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * Leaves every field of this class null; the parent's no-argument constructor runs implicitly.
     */
    public DescImgListBean() {
    }

    public Integer getAdvertId() {
        return advertId;
    }

    public void setAdvertId(Integer advertId) {
        this.advertId = advertId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public Integer getImgType() {
        return imgType;
    }

    public void setImgType(Integer imgType) {
        this.imgType = imgType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameColor() {
        return nameColor;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public Integer getSpecialEffects() {
        return specialEffects;
    }

    public void setSpecialEffects(Integer specialEffects) {
        this.specialEffects = specialEffects;
    }

    public Integer getScenesValus() {
        return scenesValus;
    }

    public void setScenesValus(Integer scenesValus) {
        this.scenesValus = scenesValus;
    }

    public String getScenesTitle() {
        return scenesTitle;
    }

    public void setScenesTitle(String scenesTitle) {
        this.scenesTitle = scenesTitle;
    }

    public Integer getScenesShow() {
        return scenesShow;
    }

    public void setScenesShow(Integer scenesShow) {
        this.scenesShow = scenesShow;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getRemarkShow() {
        return remarkShow;
    }

    public void setRemarkShow(Integer remarkShow) {
        this.remarkShow = remarkShow;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parent's data first, then this class's fields in exactly the order that both the
     * Parcel constructor and readFromParcel read them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(advertId);
        dest.writeString(img);
        dest.writeString(priceDesc);
        dest.writeValue(imgType);
        dest.writeString(name);
        dest.writeString(nameColor);
        dest.writeValue(specialEffects);
        dest.writeValue(scenesValus);
        dest.writeString(scenesTitle);
        dest.writeValue(scenesShow);
        dest.writeString(remark);
        dest.writeValue(remarkShow);
        dest.writeString(fileType);
    }

    /**
     * Refills an existing instance with the same read sequence as the Parcel constructor. The
     * super call must come first so the parcel position sits at this class's first field.
     */
    @Override
    public void readFromParcel(Parcel dest) {
        super.readFromParcel(dest);
        advertId = (Integer) dest.readValue(Integer.class.getClassLoader());
        img = dest.readString();
        priceDesc = dest.readString();
        imgType = (Integer) dest.readValue(Integer.class.getClassLoader());
        name = dest.readString();
        nameColor = dest.readString();
        specialEffects = (Integer) dest.readValue(Integer.class.getClassLoader());
        scenesValus = (Integer) dest.readValue(Integer.class.getClassLoader());
        scenesTitle = dest.readString();
        scenesShow = (Integer) dest.readValue(Integer.class.getClassLoader());
        remark = dest.readString();
        remarkShow = (Integer) dest.readValue(Integer.class.getClassLoader());
        fileType = dest.readString();
    }
}
