/*
 * Models a subject plate and its products as Android Parcelable objects, so a whole plate with all
 * its items can travel through an Intent or Bundle. The outer class writes its scalar fields and
 * then the product list. Parcel writes each list element by calling the nested class's
 * writeToParcel. Reading it back finds the nested CREATOR through the class loader passed to
 * readList. Both classes keep one rule: the Parcel constructor must read fields in exactly the
 * order writeToParcel wrote them, with the matching kind of call, or every later field gets the
 * wrong bytes. Fastjson annotations on three nested fields map the JSON keys id, sort and brandId
 * onto Java fields with other names.
 */
package com.altebex.my.maiye.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class SubjectPlateBean implements Parcelable {

    /**
     * Boxed fields start null and are written with writeValue, which records a type tag first, so
     * a null id or createTime survives a parcel round trip as null.
     */
    private Integer id;
    private String bannerUrl;
    private String title;
    private String subtitle;
    private Integer brandId;
    private Long createTime;
    private Integer isDeleted;
    private Integer sort;
    private Long updateTime;

    /**
     * Written with writeLong, a bare primitive slot with no null tag, so a plate that was never
     * given a remaining time travels as 0.
     */
    private long residueTimeNum;
//    剩余时间值

    private Integer subjectId;
//    专题id

    private List<ProductSubjectPlateListBean> productSubjectPlateList;

    public SubjectPlateBean() {
    }

    /**
     * Reads in the order writeToParcel writes, not declaration order: id, subjectId, title,
     * subtitle, brandId, createTime, updateTime, sort, isDeleted, bannerUrl, residueTimeNum, then
     * the list. If two reads were swapped, an Integer could reach a Long cast and throw
     * ClassCastException.
     */
    protected SubjectPlateBean(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        subjectId = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        subtitle = in.readString();
        brandId = (Integer) in.readValue(Integer.class.getClassLoader());
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        updateTime = (Long) in.readValue(Long.class.getClassLoader());
        sort = (Integer) in.readValue(Integer.class.getClassLoader());
        isDeleted = (Integer) in.readValue(Integer.class.getClassLoader());
        bannerUrl = in.readString();
        residueTimeNum = in.readLong();
        // readList only appends into an existing list, so one must be created first; a null list
        // written by writeList carries a negative count and comes back as this empty list rather
        // than null.
        productSubjectPlateList = new ArrayList<ProductSubjectPlateListBean>();
        // This class loader is what lets Parcel resolve ProductSubjectPlateListBean and its
        // CREATOR for each element it reads.
        in.readList(productSubjectPlateList, ProductSubjectPlateListBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero because neither this bean nor its products carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(subjectId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeValue(brandId);
        dest.writeValue(createTime);
        dest.writeValue(updateTime);
        dest.writeValue(sort);
        dest.writeValue(isDeleted);
        dest.writeString(bannerUrl);
        dest.writeLong(residueTimeNum);
        dest.writeList(productSubjectPlateList);
    }

    /**
     * Parcel looks up this public static field by name when unmarshalling; createFromParcel hands
     * off to the protected constructor, and newArray gives Parcel a correctly typed array.
     */
    public static final Creator<SubjectPlateBean> CREATOR = new Creator<SubjectPlateBean>() {
        @Override
        public SubjectPlateBean createFromParcel(Parcel in) {
            return new SubjectPlateBean(in);
        }

        @Override
        public SubjectPlateBean[] newArray(int size) {
            return new SubjectPlateBean[size];
        }
    };

    public long getResidueTimeNum() {
        return residueTimeNum;
    }

    public void setResidueTimeNum(long residueTimeNum) {
        this.residueTimeNum = residueTimeNum;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored list itself, so edits the caller makes show up in this bean and in its
     * next writeToParcel.
     */
    public List<ProductSubjectPlateListBean> getProductSubjectPlateList() {
        return productSubjectPlateList;
    }

    /**
     * Keeps the caller's list by reference; null is accepted and parcels back as an empty list.
     */
    public void setProductSubjectPlateList(List<ProductSubjectPlateListBean> productSubjectPlateList) {
        this.productSubjectPlateList = productSubjectPlateList;
    }

    /**
     * One product inside a plate, with the same ordering rule as the outer class plus a second
     * reader, readFromParcel, that must stay in step with both the constructor and writeToParcel.
     */
    public static class ProductSubjectPlateListBean implements Parcelable {

        /**
         * Price-like values come in two kinds: originalPrice, price and volume are Integer, while
         * curPrice, salePrice, costPrice and discount are String, kept as given with no conversion
         * here.
         */
        private Integer originalPrice;
        private String brandBgimage;
        private String productName;
        private String volumeStr;
        private Integer price;
        /**
         * Fastjson binds the JSON key id to idX, so renaming this field keeps the wire name only
         * while the annotation stays.
         */
        @JSONField(name = "id")
        private Integer idX;
        private String curPrice;
        private Integer stock;
        private String brandLogo;
        private String brandName;
        /**
         * Same mapping as idX: the JSON key sort lands in sortX.
         */
        @JSONField(name = "sort")
        private Integer sortX;
        private Integer productId;
        private String salePrice;
        private String productImg;
        private String costPrice;
        private Integer volume;
        /**
         * The JSON key brandId lands in brandIdX, separate from the outer plate's own brandId.
         */
        @JSONField(name = "brandId")
        private Integer brandIdX;
        private String discount;
        private List<String> userImgList;

        /**
         * Read order is originalPrice, brandBgimage, productName, volumeStr, price, idX, curPrice,
         * stock, brandLogo, brandName, productId, salePrice, productImg, costPrice, sortX, volume,
         * userImgList, brandIdX, discount, matching writeToParcel exactly.
         */
        protected ProductSubjectPlateListBean(Parcel in) {
            originalPrice = (Integer) in.readValue(Integer.class.getClassLoader());
            brandBgimage = in.readString();
            productName = in.readString();
            volumeStr = in.readString();
            price = (Integer) in.readValue(Integer.class.getClassLoader());
            idX = (Integer) in.readValue(Integer.class.getClassLoader());
            curPrice = in.readString();
            stock = (Integer) in.readValue(Integer.class.getClassLoader());
            brandLogo = in.readString();
            brandName = in.readString();
            productId = (Integer) in.readValue(Integer.class.getClassLoader());
            salePrice = in.readString();
            productImg = in.readString();
            costPrice = in.readString();
            sortX = (Integer) in.readValue(Integer.class.getClassLoader());
            volume = (Integer) in.readValue(Integer.class.getClassLoader());
            // createStringArrayList returns null when writeStringList was given null, so unlike
            // the outer product list this one can come back null.
            userImgList = in.createStringArrayList();
            brandIdX = (Integer) in.readValue(Integer.class.getClassLoader());
            discount = in.readString();
        }

        /**
         * Leaves every field null, for code that fills a product through the setters.
         */
        public ProductSubjectPlateListBean() {
        }

        /**
         * Overwrites every field of an existing instance with the same reads as the constructor; a
         * field added to writeToParcel must be added here and in the constructor at the same
         * position.
         */
        public void readFromParcel(Parcel in) {
            originalPrice = (Integer) in.readValue(Integer.class.getClassLoader());
            brandBgimage = in.readString();
            productName = in.readString();
            volumeStr = in.readString();
            price = (Integer) in.readValue(Integer.class.getClassLoader());
            idX = (Integer) in.readValue(Integer.class.getClassLoader());
            curPrice = in.readString();
            stock = (Integer) in.readValue(Integer.class.getClassLoader());
            brandLogo = in.readString();
            brandName = in.readString();
            productId = (Integer) in.readValue(Integer.class.getClassLoader());
            salePrice = in.readString();
            productImg = in.readString();
            costPrice = in.readString();
            sortX = (Integer) in.readValue(Integer.class.getClassLoader());
            volume = (Integer) in.readValue(Integer.class.getClassLoader());
            userImgList = in.createStringArrayList();
            brandIdX = (Integer) in.readValue(Integer.class.getClassLoader());
            discount = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(originalPrice);
            dest.writeString(brandBgimage);
            dest.writeString(productName);
            dest.writeString(volumeStr);
            dest.writeValue(price);
            dest.writeValue(idX);
            dest.writeString(curPrice);
            dest.writeValue(stock);
            dest.writeString(brandLogo);
            dest.writeString(brandName);
            dest.writeValue(productId);
            dest.writeString(salePrice);
            dest.writeString(productImg);
            dest.writeString(costPrice);
            dest.writeValue(sortX);
            dest.writeValue(volume);
            dest.writeStringList(userImgList);
            dest.writeValue(brandIdX);
            dest.writeString(discount);
        }

        /**
         * Used when the outer plate's readList rebuilds each product element.
         */
        public static final Creator<ProductSubjectPlateListBean> CREATOR = new Creator<ProductSubjectPlateListBean>() {
            @Override
            public ProductSubjectPlateListBean createFromParcel(Parcel in) {
                return new ProductSubjectPlateListBean(in);
            }

            @Override
            public ProductSubjectPlateListBean[] newArray(int size) {
                return new ProductSubjectPlateListBean[size];
            }
        };

        public Integer getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(Integer originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getBrandBgimage() {
            return brandBgimage;
        }

        public void setBrandBgimage(String brandBgimage) {
            this.brandBgimage = brandBgimage;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getVolumeStr() {
            return volumeStr;
        }

        public void setVolumeStr(String volumeStr) {
            this.volumeStr = volumeStr;
        }

        public Integer getPrice() {
            return price;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public Integer getIdX() {
            return idX;
        }

        public void setIdX(Integer idX) {
            this.idX = idX;
        }

        public String getCurPrice() {
            return curPrice;
        }

        public void setCurPrice(String curPrice) {
            this.curPrice = curPrice;
        }

        public Integer getStock() {
            return stock;
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public Integer getSortX() {
            return sortX;
        }

        public void setSortX(Integer sortX) {
            this.sortX = sortX;
        }

        public Integer getProductId() {
            return productId;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public Integer getVolume() {
            return volume;
        }

        public void setVolume(Integer volume) {
            this.volume = volume;
        }

        public Integer getBrandIdX() {
            return brandIdX;
        }

        public void setBrandIdX(Integer brandIdX) {
            this.brandIdX = brandIdX;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Returns the list itself, or null if the parcel carried a null list.
         */
        public List<String> getUserImgList() {
            return userImgList;
        }

        public void setUserImgList(List<String> userImgList) {
            this.userImgList = userImgList;
        }
    }
}
