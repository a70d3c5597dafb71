/*
 * Carries one product record (brand, price, media, stock and label values) plus a selection flag,
 * and lets it cross Android component boundaries as a Parcelable. Apart from parcel reading,
 * values change only through setters, and no method derives one field from another. writeToParcel
 * flattens every field in one fixed sequence, and both the Parcel constructor and readFromParcel
 * read them back in that same sequence, so the three lists must stay aligned. The platform uses
 * the CREATOR field to rebuild instances from a parcel.
 */
package com.altebex.my.maiye.bean.active;

import android.os.Parcel;
import android.os.Parcelable;

public class ZeroBean implements Parcelable {

    /**
     * Declaration order does not matter for parcelling; only the sequence in writeToParcel and the
     * two readers does.
     */
    private String brandBgimage;
    /**
     * Numeric fields use wrapper types, so each may be null; the parcel code keeps that null by
     * using writeValue and readValue rather than writeInt or readInt.
     */
    private Integer brandId;
    private String brandLogo;
    private String brandName;
    private String chinaName;
    /**
     * costPrice is the only Double, and both readers cast it and pass Double.class, so changing
     * its type means changing both reads as well as the write.
     */
    private Double costPrice;
    private Integer countryInfoId;
    /**
     * curPrice is text while price and originalPrice are Integer; nothing in this class converts
     * between them.
     */
    private String curPrice;
    private Integer id;
    private Integer isDeleted;
    private String labelName;
    private String labelUrl;
    private Integer originalPrice;
    private Integer percentage;
    private Integer plateId;
    private Integer price;
    private Integer productId;
    private String productImg;
    private String productLabel;
    private String productName;
    private String productNo;
    private String productNum;
    private String productStatus;
    private String productStory;
    private String productVideo;
    private String productVideoCover;
    private String sceneImg;
    private String shrinkImg;
    private String smallFlagImg;
    private Integer sort;
    private Integer stock;
    private Integer subjectId;
    private Integer volume;
    private String volumeStr;

    /**
     * salePrice is declared apart from the alphabetical block but is parcelled between costPrice
     * and productVideo; it stays null until set or read from a parcel.
     */
    private Integer salePrice;

    public Integer getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * It is not among the product fields, yet it is parcelled first as a single byte, so a
     * selection survives being passed through a parcel.
     */
    private boolean isCheck = false;//是否选中，默认为未选中

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Apart from parcel reading, this is the only place isCheck changes; the no-argument
     * constructor leaves it false.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }


    public String getBrandBgimage() {
        return brandBgimage;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getChinaName() {
        return chinaName;
    }

    public Double getCostPrice() {
        return costPrice;
    }

    public Integer getCountryInfoId() {
        return countryInfoId;
    }

    public String getCurPrice() {
        return curPrice;
    }

    public Integer getId() {
        return id;
    }

    /**
     * isDeleted is kept as a raw Integer; no method here interprets its values.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public Integer getOriginalPrice() {
        return originalPrice;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public Integer getPlateId() {
        return plateId;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getProductNum() {
        return productNum;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public String getProductStory() {
        return productStory;
    }

    public String getProductVideo() {
        return productVideo;
    }

    public String getProductVideoCover() {
        return productVideoCover;
    }

    public String getSceneImg() {
        return sceneImg;
    }

    public String getShrinkImg() {
        return shrinkImg;
    }

    public String getSmallFlagImg() {
        return smallFlagImg;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getStock() {
        return stock;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    /**
     * volume and volumeStr are stored independently; setting one does not update the other.
     */
    public Integer getVolume() {
        return volume;
    }

    public String getVolumeStr() {
        return volumeStr;
    }

    public void setBrandBgimage(String brandBgimage) {
        this.brandBgimage = brandBgimage;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setChinaName(String chinaName) {
        this.chinaName = chinaName;
    }

    public void setCostPrice(Double costPrice) {
        this.costPrice = costPrice;
    }

    public void setCountryInfoId(Integer countryInfoId) {
        this.countryInfoId = countryInfoId;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public void setOriginalPrice(Integer originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }

    public void setPlateId(Integer plateId) {
        this.plateId = plateId;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public void setProductStory(String productStory) {
        this.productStory = productStory;
    }

    public void setProductVideo(String productVideo) {
        this.productVideo = productVideo;
    }

    public void setProductVideoCover(String productVideoCover) {
        this.productVideoCover = productVideoCover;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    public void setShrinkImg(String shrinkImg) {
        this.shrinkImg = shrinkImg;
    }

    public void setSmallFlagImg(String smallFlagImg) {
        this.smallFlagImg = smallFlagImg;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public void setVolumeStr(String volumeStr) {
        this.volumeStr = volumeStr;
    }


    /**
     * Returns 0 because no field holds a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor and readFromParcel mirror
     * call by call; adding, removing or reordering a line here without the same change in both
     * readers shifts every later read onto the wrong value. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isCheck is written as byte 1 for true and 0 for false; the readers treat any non-zero
        // byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        // writeValue tags each boxed number with its type, so a null Integer goes out as a null
        // marker and comes back as null instead of failing on unboxing.
        dest.writeValue(this.id);
        dest.writeValue(this.productId);
        // writeString accepts null and readString returns null for it, so unset string fields
        // round-trip unchanged.
        dest.writeString(this.productStory);
        dest.writeValue(this.sort);
        dest.writeString(this.labelName);
        dest.writeValue(this.percentage);
        dest.writeValue(this.plateId);
        dest.writeValue(this.subjectId);
        dest.writeValue(this.isDeleted);
        dest.writeString(this.labelUrl);
        dest.writeString(this.productNo);
        dest.writeString(this.productName);
        dest.writeString(this.productImg);
        dest.writeString(this.sceneImg);
        dest.writeString(this.shrinkImg);
        dest.writeValue(this.price);
        dest.writeValue(this.originalPrice);
        dest.writeString(this.curPrice);
        // costPrice is written with writeValue as a Double, matching the Double cast in both
        // readers.
        dest.writeValue(this.costPrice);
        dest.writeValue(this.salePrice);
        dest.writeString(this.productVideo);
        dest.writeString(this.productVideoCover);
        dest.writeString(this.volumeStr);
        dest.writeValue(this.volume);
        dest.writeValue(this.stock);
        dest.writeString(this.productLabel);
        dest.writeValue(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.brandLogo);
        dest.writeString(this.brandBgimage);
        dest.writeString(this.chinaName);
        dest.writeValue(this.countryInfoId);
        dest.writeString(this.smallFlagImg);
        dest.writeString(this.productStatus);
        dest.writeString(this.productNum);
    }

    /**
     * Builds an empty instance to fill through setters; every field starts null and isCheck false.
     */
    public ZeroBean() {
    }

    /**
     * Rebuilds an instance by reading fields in exactly writeToParcel's order: for example, the
     * first byte becomes isCheck, then the next tagged value becomes id. Being protected, it is
     * reached from outside its package and subclasses only through CREATOR.
     */
    protected ZeroBean(Parcel in) {
        this.isCheck = in.readByte() != 0;
        // readValue returns Object, hence the cast; the class loader lets it resolve the tagged
        // type, and a null marker yields null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productStory = in.readString();
        this.sort = (Integer) in.readValue(Integer.class.getClassLoader());
        this.labelName = in.readString();
        this.percentage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.plateId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.subjectId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDeleted = (Integer) in.readValue(Integer.class.getClassLoader());
        this.labelUrl = in.readString();
        this.productNo = in.readString();
        this.productName = in.readString();
        this.productImg = in.readString();
        this.sceneImg = in.readString();
        this.shrinkImg = in.readString();
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.originalPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.curPrice = in.readString();
        // The only Double read; if the written type ever differs from Double, this cast throws
        // ClassCastException.
        this.costPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.salePrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productVideo = in.readString();
        this.productVideoCover = in.readString();
        this.volumeStr = in.readString();
        this.volume = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stock = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productLabel = in.readString();
        this.brandId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.brandName = in.readString();
        this.brandLogo = in.readString();
        this.brandBgimage = in.readString();
        this.chinaName = in.readString();
        this.countryInfoId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.smallFlagImg = in.readString();
        this.productStatus = in.readString();
        this.productNum = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel the class; createFromParcel
     * delegates to the Parcel constructor and newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<ZeroBean> CREATOR = new Creator<ZeroBean>() {
        @Override
        public ZeroBean createFromParcel(Parcel source) {
            return new ZeroBean(source);
        }

        @Override
        public ZeroBean[] newArray(int size) {
            return new ZeroBean[size];
        }
    };

    /**
     * Refills this existing instance from a parcel, overwriting every field in the same order as
     * the Parcel constructor. It repeats that constructor's reads, so any change to the parcel
     * layout must be made here too. The parcel must be positioned where a writeToParcel output
     * begins.
     */
    public void readFromParcel(Parcel source) {
        this.isCheck = source.readByte() != 0;
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.productId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.productStory = source.readString();
        this.sort = (Integer) source.readValue(Integer.class.getClassLoader());
        this.labelName = source.readString();
        this.percentage = (Integer) source.readValue(Integer.class.getClassLoader());
        this.plateId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.subjectId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isDeleted = (Integer) source.readValue(Integer.class.getClassLoader());
        this.labelUrl = source.readString();
        this.productNo = source.readString();
        this.productName = source.readString();
        this.productImg = source.readString();
        this.sceneImg = source.readString();
        this.shrinkImg = source.readString();
        this.price = (Integer) source.readValue(Integer.class.getClassLoader());
        this.originalPrice = (Integer) source.readValue(Integer.class.getClassLoader());
        this.curPrice = source.readString();
        this.costPrice = (Double) source.readValue(Double.class.getClassLoader());
        this.salePrice = (Integer) source.readValue(Integer.class.getClassLoader());
        this.productVideo = source.readString();
        this.productVideoCover = source.readString();
        this.volumeStr = source.readString();
        this.volume = (Integer) source.readValue(Integer.class.getClassLoader());
        this.stock = (Integer) source.readValue(Integer.class.getClassLoader());
        this.productLabel = source.readString();
        this.brandId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.brandName = source.readString();
        this.brandLogo = source.readString();
        this.brandBgimage = source.readString();
        this.chinaName = source.readString();
        this.countryInfoId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.smallFlagImg = source.readString();
        this.productStatus = source.readString();
        // productNum is the last value in the layout; a field appended at the end of writeToParcel
        // must be read after this line and after the matching read in the constructor.
        this.productNum = source.readString();
    }
}
