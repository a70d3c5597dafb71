/*
 * Holds one feed item built on BaseMeasurementBean: author details, title and content, like, share
 * and comment counts, image and cover sizes, a video source, status codes, linked product data, a
 * list of BarragesBean entries, music details and two local flags. Most members are plain getters
 * and setters. getStatus and getIsLike give 0 in place of null, and isEmpty treats a null or zero
 * id as no item. writeToParcel fixes a field order that the Parcel constructor and readFromParcel
 * repeat line for line, so a field that is added, removed or moved must be changed in all three
 * places, or every later field is read from the wrong bytes.
 */
package com.evsazo.lwblibrary.bean.video;

import android.os.Parcel;

import java.util.List;

public class MeasurementBean extends BaseMeasurementBean {

    /**
     * Boxed so it can be null. isEmpty treats null and 0 alike, and the parcel code uses
     * writeValue and readValue so a null id is kept rather than turned into 0.
     */
    private Integer id;
    private Integer userId;
    private String userName;
    private String name;
    private String headImg;
    private String userSignature;
    private String isAttention;
    /**
     * Boxed, so an unset value stays null in storage and in the parcel, but getIsLike gives
     * callers 0 instead.
     */
    private Integer isLike;
    private String title;
    private String content;
    private Integer isReason;
    private String orderInfoId;
    private Integer shareNum;
    private Integer commentNum;
    private Integer praiseNum;
    private String img;
    /**
     * width, height, coverWidth and coverHeight are plain ints parcelled with writeInt and default
     * to 0. imgWidth and imgHeight are floats parcelled with writeFloat, so the read side must
     * call readFloat at exactly those positions.
     */
    private int width;
    private int coverWidth;
    private int coverHeight;
    private float imgWidth;
    private int height;
    private float imgHeight;
    private String video;
    /**
     * Nullable in storage. getStatus reports 0 when it is null, so callers cannot tell a missing
     * status from an explicit 0.
     */
    private Integer status;
    private Integer realStatus;
    private Integer lineStatus;
    private String reason;
    /**
     * A Long rather than an Integer, so its parcel read casts to Long. Changing this field's type
     * means changing that cast in both read paths as well.
     */
    private Long isZombie;
    private String isActivity;
    private String activityType;
    private Integer productId;
    private String productImg;
    private String productName;
    private Integer prodcutPrice;
    private String originalPrice;
    private String volumeStr;
    private Integer virtualStock;
    /**
     * createTime and updateTime are boxed Longs sent through writeValue, so a null value stays
     * null after parcelling.
     */
    private Long createTime;
    private Long updateTime;
    private String productStatus;
    private String publishFlag;
    private String dynamicType;
    private String dynamicText;
    private String videoOrImg;
    private String similaritySum;
    /**
     * isOneself and isZeroEvaluation are primitive booleans that default to false. Each is written
     * as one byte (1 or 0) and read back as true for any non-zero byte.
     */
    private boolean isOneself;
    private String buySum;
    private String productInfo;
    private boolean isZeroEvaluation;
    private String productType;
    private String incomeAmount;
    /**
     * Parcelled with writeTypedList and rebuilt with createTypedArrayList(BarragesBean.CREATOR). A
     * null list comes back as null, and an empty list comes back as an empty ArrayList.
     */
    private List<BarragesBean> barrages;
    /**
     * isUpdate and isSelect start false and are written into the parcel, so their current values
     * travel with the item.
     */
    private boolean isUpdate = false;
    private boolean isSelect = false;
    private String shelvesId;
    /**
     * countdownTime and musicId are primitive ints, so they default to 0, cannot be null and are
     * parcelled with writeInt and readInt.
     */
    private int countdownTime;
    private String musicUrl;
    private int musicId;
    private String musicTitle;
    private String musicDuration;
    /**
     * Last field in the parcel layout. A new field appended after it must also come after it in
     * writeToParcel and in both read paths.
     */
    private String isCheck;


    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getMusicDuration() {
        return musicDuration;
    }

    public void setMusicDuration(String musicDuration) {
        this.musicDuration = musicDuration;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public String getShelvesId() {
        return shelvesId;
    }

    public void setShelvesId(String shelvesId) {
        this.shelvesId = shelvesId;
    }

    /**
     * Changes only this object's flag. Because the flag is parcelled, a later writeToParcel
     * carries the new value.
     */
    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<BarragesBean> getBarrages() {
        return barrages;
    }

    /**
     * Stores the given list reference as it is. null is accepted, and the parcel code passes it
     * through as null.
     */
    public void setBarrages(List<BarragesBean> barrages) {
        this.barrages = barrages;
    }

    public String getBuySum() {
        return buySum;
    }

    public void setBuySum(String buySum) {
        this.buySum = buySum;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Returns the primitive, so it is false when never set.
     */
    public boolean getIsZeroEvaluation() {
        return isZeroEvaluation;
    }

    public void setIsZeroEvaluation(boolean zeroEvaluation) {
        isZeroEvaluation = zeroEvaluation;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    /**
     * Returns the primitive field, false by default, and is never null.
     */
    public boolean getIsOneself() {
        return isOneself;
    }

    public void setIsOneself(boolean oneself) {
        isOneself = oneself;
    }

    public String getSimilaritySum() {
        return similaritySum;
    }

    public void setSimilaritySum(String similaritySum) {
        this.similaritySum = similaritySum;
    }

    public String getVideoOrImg() {
        return videoOrImg;
    }

    public void setVideoOrImg(String videoOrImg) {
        this.videoOrImg = videoOrImg;
    }

    public String getDynamicText() {
        return dynamicText;
    }

    public void setDynamicText(String dynamicText) {
        this.dynamicText = dynamicText;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getPublishFlag() {
        return publishFlag;
    }

    public void setPublishFlag(String publishFlag) {
        this.publishFlag = publishFlag;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    /**
     * Returns the boxed value, which may be null. Unboxing it into a long without a check throws
     * NullPointerException when unset.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getProdcutPrice() {
        return prodcutPrice;
    }

    public void setProdcutPrice(Integer prodcutPrice) {
        this.prodcutPrice = prodcutPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getVolumeStr() {
        return volumeStr;
    }

    public void setVolumeStr(String volumeStr) {
        this.volumeStr = volumeStr;
    }

    public Integer getVirtualStock() {
        return virtualStock;
    }

    public void setVirtualStock(Integer virtualStock) {
        this.virtualStock = virtualStock;
    }


    public Long getIsZombie() {
        return isZombie;
    }

    public void setIsZombie(Long isZombie) {
        this.isZombie = isZombie;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(Integer lineStatus) {
        this.lineStatus = lineStatus;
    }

    public Integer getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(Integer realStatus) {
        this.realStatus = realStatus;
    }

    /**
     * Null-safe read: setStatus(null) followed by getStatus() gives 0, while setStatus(2) gives 2.
     * The conditional unboxes status only on its non-null branch, and the field itself keeps null.
     */
    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    /**
     * Accepts null; getStatus then reports 0.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo() {
        return video;
    }

    public int getHeight() {
        return height;
    }

    /**
     * A float, unlike the int from getHeight. Both return the value exactly as set, with no
     * scaling.
     */
    public float getImgHeight() {
        return imgHeight;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public int getWidth() {
        return width;
    }

    public float getImgWidth() {
        return imgWidth;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImgHeight(float imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setImgWidth(float imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setIsReason(Integer isReason) {
        this.isReason = isReason;
    }

    public Integer getIsReason() {
        return isReason;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public Integer getPraiseNum() {
        return praiseNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setShareNum(Integer shareNum) {
        this.shareNum = shareNum;
    }

    public Integer getShareNum() {
        return shareNum;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Accepts null; getIsLike then reports 0.
     */
    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    /**
     * Same null-to-0 rule as getStatus: with isLike unset it returns 0, and with isLike 1 it
     * returns 1. No NullPointerException arises, because isLike is unboxed only when it is
     * non-null.
     */
    public Integer getIsLike() {
        return isLike == null ? 0 : isLike;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Setting null or 0 here makes isEmpty return true.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    /**
     * True when there is no usable id: null gives true, 0 gives true, and 7 gives false. The null
     * check runs first, so the comparison id == 0 only unboxes a non-null Integer.
     */
    public boolean isEmpty() {
        return id == null || id == 0;
    }

    /**
     * Leaves every boxed and String field null, every primitive number 0 and every boolean false.
     */
    public MeasurementBean() {
    }


    /**
     * Rebuilds an item from a parcel written by writeToParcel, reading each field in exactly the
     * order it was written; CREATOR calls it. Boxed numbers use readValue with a class loader plus
     * a cast, so each cast must match the type written at that slot.
     */
    protected MeasurementBean(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        userName = in.readString();
        name = in.readString();
        headImg = in.readString();
        userSignature = in.readString();
        isAttention = in.readString();
        isLike = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        content = in.readString();
        isReason = (Integer) in.readValue(Integer.class.getClassLoader());
        orderInfoId = in.readString();
        shareNum = (Integer) in.readValue(Integer.class.getClassLoader());
        commentNum = (Integer) in.readValue(Integer.class.getClassLoader());
        praiseNum = (Integer) in.readValue(Integer.class.getClassLoader());
        img = in.readString();
        // The int and float slots alternate here (width, coverWidth, coverHeight, imgWidth,
        // height, imgHeight). Swapping two reads gives wrong numbers rather than an exception.
        width = in.readInt();
        coverWidth = in.readInt();
        coverHeight = in.readInt();
        imgWidth = in.readFloat();
        height = in.readInt();
        imgHeight = in.readFloat();
        video = in.readString();
        // readValue returns the object written at this slot, so a null status written by
        // writeValue comes back as null, not 0.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        realStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        lineStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        reason = in.readString();
        isZombie = (Long) in.readValue(Long.class.getClassLoader());
        isActivity = in.readString();
        activityType = in.readString();
        productId = (Integer) in.readValue(Integer.class.getClassLoader());
        productImg = in.readString();
        productName = in.readString();
        prodcutPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        originalPrice = in.readString();
        volumeStr = in.readString();
        virtualStock = (Integer) in.readValue(Integer.class.getClassLoader());
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        updateTime = (Long) in.readValue(Long.class.getClassLoader());
        productStatus = in.readString();
        publishFlag = in.readString();
        dynamicType = in.readString();
        dynamicText = in.readString();
        videoOrImg = in.readString();
        similaritySum = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 that writeToParcel writes.
        isOneself = in.readByte() != 0;
        buySum = in.readString();
        productInfo = in.readString();
        isZeroEvaluation = in.readByte() != 0;
        productType = in.readString();
        incomeAmount = in.readString();
        // Reads the element count and then each element through BarragesBean.CREATOR. A count of
        // -1, written for a null list, gives back null.
        barrages = in.createTypedArrayList(BarragesBean.CREATOR);
        isUpdate = in.readByte() != 0;
        isSelect = in.readByte() != 0;
        shelvesId = in.readString();
        countdownTime = in.readInt();
        musicUrl = in.readString();
        musicId = in.readInt();
        musicTitle = in.readString();
        musicDuration = in.readString();
        isCheck = in.readString();
    }

    /**
     * Fills this existing object from a parcel, using the same field order as the Parcel
     * constructor. It repeats those reads rather than sharing them, so the two must be edited
     * together.
     */
    @Override
    public void readFromParcel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        userName = in.readString();
        name = in.readString();
        headImg = in.readString();
        userSignature = in.readString();
        isAttention = in.readString();
        isLike = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        content = in.readString();
        isReason = (Integer) in.readValue(Integer.class.getClassLoader());
        orderInfoId = in.readString();
        shareNum = (Integer) in.readValue(Integer.class.getClassLoader());
        commentNum = (Integer) in.readValue(Integer.class.getClassLoader());
        praiseNum = (Integer) in.readValue(Integer.class.getClassLoader());
        img = in.readString();
        width = in.readInt();
        coverWidth = in.readInt();
        coverHeight = in.readInt();
        imgWidth = in.readFloat();
        height = in.readInt();
        imgHeight = in.readFloat();
        video = in.readString();
        // Same cast-per-slot rule as the constructor: status, realStatus and lineStatus are
        // Integers here, isZombie below is a Long.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        realStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        lineStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        reason = in.readString();
        isZombie = (Long) in.readValue(Long.class.getClassLoader());
        isActivity = in.readString();
        activityType = in.readString();
        productId = (Integer) in.readValue(Integer.class.getClassLoader());
        productImg = in.readString();
        productName = in.readString();
        prodcutPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        originalPrice = in.readString();
        volumeStr = in.readString();
        virtualStock = (Integer) in.readValue(Integer.class.getClassLoader());
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        updateTime = (Long) in.readValue(Long.class.getClassLoader());
        productStatus = in.readString();
        publishFlag = in.readString();
        dynamicType = in.readString();
        dynamicText = in.readString();
        videoOrImg = in.readString();
        similaritySum = in.readString();
        isOneself = in.readByte() != 0;
        buySum = in.readString();
        productInfo = in.readString();
        isZeroEvaluation = in.readByte() != 0;
        productType = in.readString();
        incomeAmount = in.readString();
        // A null list written by writeTypedList comes back as null here, replacing any list this
        // object held before.
        barrages = in.createTypedArrayList(BarragesBean.CREATOR);
        isUpdate = in.readByte() != 0;
        isSelect = in.readByte() != 0;
        shelvesId = in.readString();
        countdownTime = in.readInt();
        musicUrl = in.readString();
        musicId = in.readInt();
        musicTitle = in.readString();
        musicDuration = in.readString();
        isCheck = in.readString();
    }

    /**
     * Android looks up the static CREATOR on the concrete class, so a parcelled MeasurementBean is
     * rebuilt here and not through the base class's CREATOR, which this field hides.
     */
    public static final Creator<MeasurementBean> CREATOR = new Creator<MeasurementBean>() {
        @Override
        public MeasurementBean createFromParcel(Parcel in) {
            return new MeasurementBean(in);
        }

        @Override
        public MeasurementBean[] newArray(int size) {
            // Gives a typed array for Parcel array reads; its entries start as null.
            return new MeasurementBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout: boxed numbers go through writeValue, which tags the type and
     * allows null; Strings go through writeString, which allows null; primitives use writeInt or
     * writeFloat; booleans take one byte each; and barrages use writeTypedList. The flags argument
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(userId);
        dest.writeString(userName);
        dest.writeString(name);
        dest.writeString(headImg);
        dest.writeString(userSignature);
        dest.writeString(isAttention);
        dest.writeValue(isLike);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeValue(isReason);
        dest.writeString(orderInfoId);
        dest.writeValue(shareNum);
        dest.writeValue(commentNum);
        dest.writeValue(praiseNum);
        dest.writeString(img);
        dest.writeInt(width);
        dest.writeInt(coverWidth);
        dest.writeInt(coverHeight);
        dest.writeFloat(imgWidth);
        dest.writeInt(height);
        dest.writeFloat(imgHeight);
        dest.writeString(video);
        // Writes the raw field, so a null status stays null on the receiving side, and getStatus
        // applies the 0 default only when it is read.
        dest.writeValue(status);
        dest.writeValue(realStatus);
        dest.writeValue(lineStatus);
        dest.writeString(reason);
        dest.writeValue(isZombie);
        dest.writeString(isActivity);
        dest.writeString(activityType);
        dest.writeValue(productId);
        dest.writeString(productImg);
        dest.writeString(productName);
        dest.writeValue(prodcutPrice);
        dest.writeString(originalPrice);
        dest.writeString(volumeStr);
        dest.writeValue(virtualStock);
        dest.writeValue(createTime);
        dest.writeValue(updateTime);
        dest.writeString(productStatus);
        dest.writeString(publishFlag);
        dest.writeString(dynamicType);
        dest.writeString(dynamicText);
        dest.writeString(videoOrImg);
        dest.writeString(similaritySum);
        // true becomes byte 1 and false becomes 0, and the read side turns any non-zero byte back
        // into true.
        dest.writeByte((byte) (isOneself ? 1 : 0));
        dest.writeString(buySum);
        dest.writeString(productInfo);
        dest.writeByte((byte) (isZeroEvaluation ? 1 : 0));
        dest.writeString(productType);
        dest.writeString(incomeAmount);
        // Writes the list size and then each BarragesBean's own writeToParcel output. A null list
        // is written as a size of -1.
        dest.writeTypedList(barrages);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(shelvesId);
        dest.writeInt(countdownTime);
        dest.writeString(musicUrl);
        dest.writeInt(musicId);
        dest.writeString(musicTitle);
        dest.writeString(musicDuration);
        // isCheck ends the layout, and both read paths end with the same field.
        dest.writeString(isCheck);
    }
}
