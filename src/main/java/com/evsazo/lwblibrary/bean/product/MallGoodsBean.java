/*
 * Holds one mall product record as a flat set of mostly nullable fields, read and written through
 * plain getters and setters, and carries it between Android components through a Parcel.
 * writeToParcel writes the fields in one fixed sequence. The protected Parcel constructor, reached
 * through CREATOR, and readFromParcel both read them back in that same sequence, so all three
 * lists must change together or every later field is read from the wrong position. The nested
 * LabelsBean follows the same pattern for a name and picture pair, and the product writes its list
 * of labels last. getId falls back to productId when id is unset.
 */
package com.evsazo.lwblibrary.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * 产品对象
 */
public class MallGoodsBean extends BaseMallGoodsBean implements Parcelable {

    /**
     * Returns 0 because no parcelled field is a file descriptor. The fields are strings, boxed
     * numbers, primitives, a BigDecimal and a list of LabelsBean, none of which needs a special
     * marker.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One label attached to a product, holding a name and a picture string. Its parcel layout is
     * exactly two strings, name first and picture second. The outer class stores these in its
     * labels list and parcels them last.
     */
    public static class LabelsBean implements Parcelable {
        private String name;
        private String picture;

        /**
         * Reads name and then picture, the same order writeToParcel uses. Swapping the two reads
         * would silently exchange the values rather than fail.
         */
        protected LabelsBean(Parcel in) {
            name = in.readString();
            picture = in.readString();
        }

        /**
         * Android finds this static field by name when it rebuilds a LabelsBean from a parcel. The
         * outer class's createTypedArrayList call also passes it explicitly to build each element
         * of the labels list.
         */
        public static final Creator<LabelsBean> CREATOR = new Creator<LabelsBean>() {

            @Override
            public LabelsBean createFromParcel(Parcel in) {
                return new LabelsBean(in);
            }

            @Override
            public LabelsBean[] newArray(int size) {
                // Returns an array of the requested size in which every slot is null. The
                // Parcelable machinery fills the slots afterwards.
                return new LabelsBean[size];
            }
        };

        /**
         * Leaves name and picture null, for callers that fill them through the setters instead of
         * from a parcel.
         */
        public LabelsBean() {
        }

        /**
         * Overwrites both fields of an existing instance. It reads the same two strings, in the
         * same order, as the Parcel constructor, so the two must stay identical.
         */
        public void readFromParcel(Parcel in) {
            name = in.readString();
            picture = in.readString();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Name is written before picture, matching both readers. writeString marks a null
            // string, so a label with a null name or picture comes back with that field still
            // null.
            dest.writeString(name);
            dest.writeString(picture);
        }
    }

    /**
     * Primitive with a default of 0 and parcelled with writeInt, so it is never null. A record
     * that never had it set reads back as 0.
     */
    private int moduleType = 0;

    /**
     * Boxed so that "unset" can be null. getId depends on that null to fall back to productId, and
     * writeValue/readValue carry the null across a parcel.
     */
    private Integer id;
    private String productNo;
    private String pageButton;
    private String productName;
    private String productImg;
    private String sceneImg;
    private String shrinkImg;
    /**
     * Most price-like values, such as price, originalPrice and shelvesPrice, are stored as strings
     * and no arithmetic is done on them here. curPrice is a Double and modulePrice a BigDecimal,
     * and each of these three kinds uses a different Parcel call.
     */
    private String price;// 商品价格
    private String originalPrice;
    /**
     * Boxed Double parcelled with writeValue, so null survives a round trip. Unboxing it to a
     * primitive double while it is null throws NullPointerException.
     */
    private Double curPrice;
    /**
     * Parcelled through Java serialization with writeSerializable and readSerializable, not as a
     * string or a double. A null BigDecimal therefore comes back as null.
     */
    private BigDecimal modulePrice;
    private String shelvesPrice;
    private String shelvesPriceTotal;
    private String originalPriceTotal;
    private String descr;
    private String longTitle;
    private Integer sort;
    /**
     * Boxed like the other Integer fields. Null means "not provided" and is kept distinct from a
     * stock of 0 across parcelling.
     */
    private Integer stock;
    private String stockProgress;
    private Integer commentSum;
    private Integer goodRatio;
    private Integer categoryId;
    private Integer bankerId;
    private Integer subjectId;
    private Integer plateId;
    private Integer volume;
    private String volumeStr;
    private Integer virtualStock;
    private String hotSaleNum;
    private String warehouse;
    private String warehouseName;//仓库名字
    private String warehouseRule;//仓库规则
    private String attributeJson;//前台规格
    private String skuSpec;
    private String isCollect;// 是否收藏
    private String imgMapList;//轮播大图
    private Integer isActivity;// 是否参加活动
    private String userId;//用户id
    private String recommendImgList;//晒单的图
    private String usersFakeList;//模拟互动 晒单用户
    private String recommendDoc;//晒单文字
    private Integer recImgFlag;//浏览更多展示规则
    private String similaritySum;
    private String recDescr;
    private Double activityMax;
    private Double activityMin;
    private String specMap;//规格
    private String extra;
    private String activityType;
    private Integer productType;
    private String cashCouponImg;
    private String cashType;
    private String preferentialPrice;
    private String auctionList;//竞拍列表
    private String advertTips;//广告语
    private Integer isHide;//是否隐藏加购车按钮
    private Integer isAdvert;//是否广告
    private String recommend;//参加评测人数占比
    private String productNum;//参加评测人数数量
    private String followNum;//参加评测人数关注数量
    private String brandStory;
    private String isHoliday;//是否权益日
    private String title;//权益日弹窗标题
    private String logo;
    private String fakeUserList;
    private String subsidy;//补贴
    private String columnId;
    private Integer isZeroProduct;
    private String tips;//权益日弹窗内容
    private Integer isReceive;//是否领取补贴
    private String overdueTime;//补贴过期时间
    private Integer bankerColumnId;
    private String reviews;//大家怎么评价
    private String isReceiveSubsidy;//是否领取补贴
    private String totalReceive;//总共领取补贴
    private String userActivityMax;
    private String usersFake;//模拟用户评价
    private String productReviewsResponses;
    private String isFreeProduct;//是否免费产品
    private String num;
    private String brandId;
    private String recommendOther;
    private String dynamicList;//动态列表
    private String likeList;//猜你喜欢
    private Integer status;
    private String subjectName;
    /**
     * Stored as one string and never split here. Any splitting of the list is left to whoever
     * reads the value.
     */
    private String labelPicture;//标签图片地址列表（逗号分隔）
    private String shelvesId;
    private String shelvesScore;
    private String moduleScore;// 瀑布流：热度值
    private String waterfallTemplateType;// 瀑布流模版类型
    private Integer productId;
    private String memberPrice;//会员价格
    private String labelName;
    private Integer produceRate;
    private Integer produceRateSwitch;
    private Integer productSort;//产品排序类型
    private Integer saleStatus;//销售状态
    /**
     * Primitive long, 0 when never set. The code attaches no unit to this value, and it is
     * parcelled with writeLong together with saleEndTimeStamp.
     */
    private long saleStartTimeStamp;//开始时间
    private long saleEndTimeStamp;//最后时间
    /**
     * Defaults to 0 and is parcelled with writeInt, second to last before the style string and the
     * labels.
     */
    private int pageCode = 0;//商品页面标识
    private String productTemplateStyleResponse;//样式
    /**
     * Written last with writeTypedList and read with createTypedArrayList. A null list is restored
     * as null, and a non-null list is restored as a new list of new LabelsBean objects.
     */
    private List<LabelsBean> labels;//多标签集合
    /**
     * Public, so it can be read or set without the accessors. It is not part of the parcel layout,
     * so a copy rebuilt from a parcel has it null.
     */
    public String userIcon;
    /**
     * A list of lists of UserListIconBean. Like userIcon, it is not written to or read from the
     * parcel, so it is null on a copy rebuilt from a parcel.
     */
    private List<List<UserListIconBean>> userListIconBeans;

    /**
     * Every boxed and String field starts null. moduleType, pageCode and both timestamps start at
     * 0, and labels starts null.
     */
    public MallGoodsBean() {

    }

    /**
     * Returns the boxed Double as stored, which may be null. activityMin behaves the same way.
     */
    public Double getActivityMax() {
        return activityMax;
    }

    public Double getActivityMin() {
        return activityMin;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getAdvertTips() {
        return advertTips;
    }

    public String getAttributeJson() {
        return attributeJson;
    }

    public String getAuctionList() {
        return auctionList;
    }

    public Integer getBankerColumnId() {
        return bankerColumnId;
    }

    public Integer getBankerId() {
        return bankerId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandStory() {
        return brandStory;
    }

    public String getCashCouponImg() {
        return cashCouponImg;
    }

    public String getCashType() {
        return cashType;
    }

    /**
     * Integer getters like this one return null when the value was never set. Assigning the result
     * to an int unboxes it and throws NullPointerException in that case.
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    public String getColumnId() {
        return columnId;
    }

    public Integer getCommentSum() {
        return commentSum;
    }

    /**
     * May be null. curPrice is a Double, unlike the String price fields next to it.
     */
    public Double getCurPrice() {
        return curPrice;
    }

    public String getDescr() {
        return descr;
    }

    public String getDynamicList() {
        return dynamicList;
    }

    public String getExtra() {
        return extra;
    }

    public String getFakeUserList() {
        return fakeUserList;
    }

    public String getFollowNum() {
        return followNum;
    }

    public Integer getGoodRatio() {
        return goodRatio;
    }

    public String getHotSaleNum() {
        return hotSaleNum;
    }

    // 没有 id 时使用 productId
    public Integer getId() {
        // Example: with id = 7 and productId = 42 this returns 7. With id = null and productId =
        // 42 it returns 42. With both null it returns null. setId(null) therefore switches this
        // getter over to productId.
        return id == null ? productId : id;
    }

    public String getImgMapList() {
        return imgMapList;
    }

    public Integer getIsActivity() {
        return isActivity;
    }

    public Integer getIsAdvert() {
        return isAdvert;
    }

    /**
     * Returned as a string, so callers compare text rather than a boolean or a number.
     */
    public String getIsCollect() {
        return isCollect;
    }

    public String getIsFreeProduct() {
        return isFreeProduct;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public String getIsHoliday() {
        return isHoliday;
    }

    public Integer getIsReceive() {
        return isReceive;
    }

    public String getIsReceiveSubsidy() {
        return isReceiveSubsidy;
    }

    public Integer getIsZeroProduct() {
        return isZeroProduct;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelPicture() {
        return labelPicture;
    }

    /**
     * Returns the list object itself, not a copy, so changes the caller makes to it are also seen
     * by this bean and by the next writeToParcel call.
     */
    public List<LabelsBean> getLabels() {
        return labels;
    }

    public String getLikeList() {
        return likeList;
    }

    public String getLogo() {
        return logo;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    /**
     * May be null. The value is a BigDecimal, so callers compare it with compareTo rather than
     * equals when the scale may differ.
     */
    public BigDecimal getModulePrice() {
        return modulePrice;
    }

    public String getModuleScore() {
        return moduleScore;
    }

    /**
     * Never null, being a primitive that starts at 0.
     */
    public int getModuleType() {
        return moduleType;
    }

    public String getNum() {
        return num;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getOriginalPriceTotal() {
        return originalPriceTotal;
    }

    public String getOverdueTime() {
        return overdueTime;
    }

    public String getPageButton() {
        return pageButton;
    }

    /**
     * Primitive that starts at 0 until setPageCode is called or a parcel supplies a value.
     */
    public int getPageCode() {
        return pageCode;
    }

    public Integer getPlateId() {
        return plateId;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public String getPrice() {
        return price;
    }

    public Integer getProduceRate() {
        return produceRate;
    }

    public Integer getProduceRateSwitch() {
        return produceRateSwitch;
    }

    /**
     * Raw productId with no fallback. getId uses this value only when id is null.
     */
    public Integer getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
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

    public String getProductReviewsResponses() {
        return productReviewsResponses;
    }

    public Integer getProductSort() {
        return productSort;
    }

    public String getProductTemplateStyleResponse() {
        return productTemplateStyleResponse;
    }

    public Integer getProductType() {
        return productType;
    }

    public String getRecDescr() {
        return recDescr;
    }

    public Integer getRecImgFlag() {
        return recImgFlag;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getRecommendDoc() {
        return recommendDoc;
    }

    public String getRecommendImgList() {
        return recommendImgList;
    }

    public String getRecommendOther() {
        return recommendOther;
    }

    public String getReviews() {
        return reviews;
    }

    /**
     * Returns 0 when the value was never set, the same as a parcelled value of 0, so the two cases
     * cannot be told apart.
     */
    public long getSaleEndTimeStamp() {
        return saleEndTimeStamp;
    }

    public long getSaleStartTimeStamp() {
        return saleStartTimeStamp;
    }

    public Integer getSaleStatus() {
        return saleStatus;
    }

    public String getSceneImg() {
        return sceneImg;
    }

    public String getShelvesId() {
        return shelvesId;
    }

    public String getShelvesPrice() {
        return shelvesPrice;
    }

    public String getShelvesPriceTotal() {
        return shelvesPriceTotal;
    }

    public String getShelvesScore() {
        return shelvesScore;
    }

    public String getShrinkImg() {
        return shrinkImg;
    }

    public String getSimilaritySum() {
        return similaritySum;
    }

    public String getSkuSpec() {
        return skuSpec;
    }

    public Integer getSort() {
        return sort;
    }

    public String getSpecMap() {
        return specMap;
    }

    /**
     * Boxed status, parcelled with writeValue just before the primitive moduleType.
     */
    public Integer getStatus() {
        return status;
    }

    public Integer getStock() {
        return stock;
    }

    public String getStockProgress() {
        return stockProgress;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalReceive() {
        return totalReceive;
    }

    public String getUserActivityMax() {
        return userActivityMax;
    }

    /**
     * Reads the public field directly. It is null after parcelling because the field is not in the
     * parcel layout.
     */
    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the stored nested lists by reference. They are not parcelled, so they are null on
     * any instance built from a parcel.
     */
    public List<List<UserListIconBean>> getUserListIconBeans() {
        return userListIconBeans;
    }

    public String getUsersFake() {
        return usersFake;
    }

    public String getUsersFakeList() {
        return usersFakeList;
    }

    public Integer getVirtualStock() {
        return virtualStock;
    }

    public Integer getVolume() {
        return volume;
    }

    public String getVolumeStr() {
        return volumeStr;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getWarehouseRule() {
        return warehouseRule;
    }

    public String getWaterfallTemplateType() {
        return waterfallTemplateType;
    }

    /**
     * Refills an existing instance from a parcel that writeToParcel produced, reading from the
     * parcel's current position. It follows the same sequence as the Parcel constructor, so an
     * edit to one must be copied to the other and to writeToParcel. userIcon and userListIconBeans
     * are not read and keep whatever they held before.
     */
    public void readFromParcel(Parcel in) {
        // readValue with the Integer class loader returns null if null was written, otherwise the
        // Integer. If a different type sits at this position the cast throws ClassCastException,
        // which is how an order mismatch usually surfaces.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        productNo = in.readString();
        pageButton = in.readString();
        productName = in.readString();
        productImg = in.readString();
        sceneImg = in.readString();
        shrinkImg = in.readString();
        price = in.readString();
        originalPrice = in.readString();
        curPrice = (Double) in.readValue(Double.class.getClassLoader());
        // Uses readSerializable to match the writeSerializable call in writeToParcel. Reading this
        // value with readString would misalign every field after it.
        modulePrice = (BigDecimal) in.readSerializable();
        shelvesPrice = in.readString();
        shelvesPriceTotal = in.readString();
        originalPriceTotal = in.readString();
        descr = in.readString();
        longTitle = in.readString();
        sort = (Integer) in.readValue(Integer.class.getClassLoader());
        stock = (Integer) in.readValue(Integer.class.getClassLoader());
        stockProgress = in.readString();
        commentSum = (Integer) in.readValue(Integer.class.getClassLoader());
        goodRatio = (Integer) in.readValue(Integer.class.getClassLoader());
        categoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        bankerId = (Integer) in.readValue(Integer.class.getClassLoader());
        subjectId = (Integer) in.readValue(Integer.class.getClassLoader());
        plateId = (Integer) in.readValue(Integer.class.getClassLoader());
        volume = (Integer) in.readValue(Integer.class.getClassLoader());
        volumeStr = in.readString();
        virtualStock = (Integer) in.readValue(Integer.class.getClassLoader());
        hotSaleNum = in.readString();
        warehouse = in.readString();
        warehouseName = in.readString();
        warehouseRule = in.readString();
        attributeJson = in.readString();
        skuSpec = in.readString();
        isCollect = in.readString();
        imgMapList = in.readString();
        isActivity = (Integer) in.readValue(Integer.class.getClassLoader());
        userId = in.readString();
        recommendImgList = in.readString();
        usersFakeList = in.readString();
        recommendDoc = in.readString();
        recImgFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        similaritySum = in.readString();
        recDescr = in.readString();
        // Both activity bounds are read as boxed Doubles in the order max then min, matching the
        // writer.
        activityMax = (Double) in.readValue(Double.class.getClassLoader());
        activityMin = (Double) in.readValue(Double.class.getClassLoader());
        specMap = in.readString();
        extra = in.readString();
        activityType = in.readString();
        productType = (Integer) in.readValue(Integer.class.getClassLoader());
        cashCouponImg = in.readString();
        cashType = in.readString();
        preferentialPrice = in.readString();
        auctionList = in.readString();
        advertTips = in.readString();
        isHide = (Integer) in.readValue(Integer.class.getClassLoader());
        isAdvert = (Integer) in.readValue(Integer.class.getClassLoader());
        recommend = in.readString();
        productNum = in.readString();
        followNum = in.readString();
        brandStory = in.readString();
        isHoliday = in.readString();
        title = in.readString();
        logo = in.readString();
        fakeUserList = in.readString();
        subsidy = in.readString();
        columnId = in.readString();
        isZeroProduct = (Integer) in.readValue(Integer.class.getClassLoader());
        tips = in.readString();
        isReceive = (Integer) in.readValue(Integer.class.getClassLoader());
        overdueTime = in.readString();
        bankerColumnId = (Integer) in.readValue(Integer.class.getClassLoader());
        reviews = in.readString();
        isReceiveSubsidy = in.readString();
        totalReceive = in.readString();
        userActivityMax = in.readString();
        usersFake = in.readString();
        productReviewsResponses = in.readString();
        isFreeProduct = in.readString();
        num = in.readString();
        brandId = in.readString();
        recommendOther = in.readString();
        dynamicList = in.readString();
        likeList = in.readString();
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        // The only int-coded field in the middle of the sequence. It sits between status and
        // subjectName, exactly where writeToParcel places writeInt(moduleType).
        moduleType = in.readInt();
        subjectName = in.readString();
        labelPicture = in.readString();
        shelvesId = in.readString();
        shelvesScore = in.readString();
        moduleScore = in.readString();
        waterfallTemplateType = in.readString();
        productId = (Integer) in.readValue(Integer.class.getClassLoader());
        memberPrice = in.readString();
        labelName = in.readString();
        produceRate = (Integer) in.readValue(Integer.class.getClassLoader());
        produceRateSwitch = (Integer) in.readValue(Integer.class.getClassLoader());
        productSort = (Integer) in.readValue(Integer.class.getClassLoader());
        saleStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        // The two timestamps are read as raw longs, start before end, with no null marker.
        saleStartTimeStamp = in.readLong();
        saleEndTimeStamp = in.readLong();
        pageCode = in.readInt();
        productTemplateStyleResponse = in.readString();
        // Returns null if a null list was written. Otherwise it builds a new ArrayList, creating
        // each element through LabelsBean.CREATOR.
        labels = in.createTypedArrayList(LabelsBean.CREATOR);
    }

    public void setActivityMax(Double activityMax) {
        this.activityMax = activityMax;
    }

    public void setActivityMin(Double activityMin) {
        this.activityMin = activityMin;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAdvertTips(String advertTips) {
        this.advertTips = advertTips;
    }

    public void setAttributeJson(String attributeJson) {
        this.attributeJson = attributeJson;
    }

    public void setAuctionList(String auctionList) {
        this.auctionList = auctionList;
    }

    public void setBankerColumnId(Integer bankerColumnId) {
        this.bankerColumnId = bankerColumnId;
    }

    public void setBankerId(Integer bankerId) {
        this.bankerId = bankerId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandStory(String brandStory) {
        this.brandStory = brandStory;
    }

    public void setCashCouponImg(String cashCouponImg) {
        this.cashCouponImg = cashCouponImg;
    }

    public void setCashType(String cashType) {
        this.cashType = cashType;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setCommentSum(Integer commentSum) {
        this.commentSum = commentSum;
    }

    public void setCurPrice(Double curPrice) {
        this.curPrice = curPrice;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDynamicList(String dynamicList) {
        this.dynamicList = dynamicList;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFakeUserList(String fakeUserList) {
        this.fakeUserList = fakeUserList;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public void setGoodRatio(Integer goodRatio) {
        this.goodRatio = goodRatio;
    }

    public void setHotSaleNum(String hotSaleNum) {
        this.hotSaleNum = hotSaleNum;
    }

    /**
     * Setting id to null makes getId return productId instead.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgMapList(String imgMapList) {
        this.imgMapList = imgMapList;
    }

    public void setIsActivity(Integer isActivity) {
        this.isActivity = isActivity;
    }

    public void setIsAdvert(Integer isAdvert) {
        this.isAdvert = isAdvert;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsFreeProduct(String isFreeProduct) {
        this.isFreeProduct = isFreeProduct;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public void setIsHoliday(String isHoliday) {
        this.isHoliday = isHoliday;
    }

    public void setIsReceive(Integer isReceive) {
        this.isReceive = isReceive;
    }

    public void setIsReceiveSubsidy(String isReceiveSubsidy) {
        this.isReceiveSubsidy = isReceiveSubsidy;
    }

    public void setIsZeroProduct(Integer isZeroProduct) {
        this.isZeroProduct = isZeroProduct;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelPicture(String labelPicture) {
        this.labelPicture = labelPicture;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list also change what
     * writeToParcel sends.
     */
    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    public void setLikeList(String likeList) {
        this.likeList = likeList;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLongTitle(String longTitle) {
        this.longTitle = longTitle;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setModulePrice(BigDecimal modulePrice) {
        this.modulePrice = modulePrice;
    }

    public void setModuleScore(String moduleScore) {
        this.moduleScore = moduleScore;
    }

    /**
     * Takes a primitive, so moduleType cannot be cleared to null, only set to a number.
     */
    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOriginalPriceTotal(String originalPriceTotal) {
        this.originalPriceTotal = originalPriceTotal;
    }

    public void setOverdueTime(String overdueTime) {
        this.overdueTime = overdueTime;
    }

    public void setPageButton(String pageButton) {
        this.pageButton = pageButton;
    }

    /**
     * Primitive setter. The value is parcelled with writeInt near the end of the sequence.
     */
    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public void setPlateId(Integer plateId) {
        this.plateId = plateId;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduceRate(Integer produceRate) {
        this.produceRate = produceRate;
    }

    public void setProduceRateSwitch(Integer produceRateSwitch) {
        this.produceRateSwitch = produceRateSwitch;
    }

    /**
     * Besides setting productId, this changes what getId returns whenever id is null.
     */
    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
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

    public void setProductReviewsResponses(String productReviewsResponses) {
        this.productReviewsResponses = productReviewsResponses;
    }

    public void setProductSort(Integer productSort) {
        this.productSort = productSort;
    }

    public void setProductTemplateStyleResponse(String productTemplateStyleResponse) {
        this.productTemplateStyleResponse = productTemplateStyleResponse;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setRecDescr(String recDescr) {
        this.recDescr = recDescr;
    }

    public void setRecImgFlag(Integer recImgFlag) {
        this.recImgFlag = recImgFlag;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setRecommendDoc(String recommendDoc) {
        this.recommendDoc = recommendDoc;
    }

    public void setRecommendImgList(String recommendImgList) {
        this.recommendImgList = recommendImgList;
    }

    public void setRecommendOther(String recommendOther) {
        this.recommendOther = recommendOther;
    }

    public void setReviews(String reviews) {
        this.reviews = reviews;
    }

    /**
     * Stores the value as given. Nothing here checks that the end comes after saleStartTimeStamp.
     */
    public void setSaleEndTimeStamp(long saleEndTimeStamp) {
        this.saleEndTimeStamp = saleEndTimeStamp;
    }

    public void setSaleStartTimeStamp(long saleStartTimeStamp) {
        this.saleStartTimeStamp = saleStartTimeStamp;
    }

    public void setSaleStatus(Integer saleStatus) {
        this.saleStatus = saleStatus;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    public void setShelvesId(String shelvesId) {
        this.shelvesId = shelvesId;
    }

    public void setShelvesPrice(String shelvesPrice) {
        this.shelvesPrice = shelvesPrice;
    }

    public void setShelvesPriceTotal(String shelvesPriceTotal) {
        this.shelvesPriceTotal = shelvesPriceTotal;
    }

    public void setShelvesScore(String shelvesScore) {
        this.shelvesScore = shelvesScore;
    }

    public void setShrinkImg(String shrinkImg) {
        this.shrinkImg = shrinkImg;
    }

    public void setSimilaritySum(String similaritySum) {
        this.similaritySum = similaritySum;
    }

    public void setSkuSpec(String skuSpec) {
        this.skuSpec = skuSpec;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setSpecMap(String specMap) {
        this.specMap = specMap;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setStockProgress(String stockProgress) {
        this.stockProgress = stockProgress;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalReceive(String totalReceive) {
        this.totalReceive = totalReceive;
    }

    public void setUserActivityMax(String userActivityMax) {
        this.userActivityMax = userActivityMax;
    }

    /**
     * Same effect as assigning the public userIcon field directly. The value is still not carried
     * through a parcel.
     */
    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stores the reference as given. Because the field is not parcelled, the value does not reach
     * a copy rebuilt from a parcel.
     */
    public void setUserListIconBeans(List<List<UserListIconBean>> userListIconBeans) {
        this.userListIconBeans = userListIconBeans;
    }

    public void setUsersFake(String usersFake) {
        this.usersFake = usersFake;
    }

    public void setUsersFakeList(String usersFakeList) {
        this.usersFakeList = usersFakeList;
    }

    public void setVirtualStock(Integer virtualStock) {
        this.virtualStock = virtualStock;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public void setVolumeStr(String volumeStr) {
        this.volumeStr = volumeStr;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setWarehouseRule(String warehouseRule) {
        this.warehouseRule = warehouseRule;
    }

    public void setWaterfallTemplateType(String waterfallTemplateType) {
        this.waterfallTemplateType = waterfallTemplateType;
    }

    /**
     * Writes each parcelled field in a fixed sequence that both readers mirror, and ignores flags.
     * Strings use writeString, boxed Integer and Double use writeValue (a type tag plus the value,
     * so null survives), the BigDecimal uses writeSerializable, primitives use writeInt or
     * writeLong, and labels use writeTypedList. Only fields declared in this class are written
     * here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first, so both readers must begin by reading a boxed Integer.
        dest.writeValue(id);
        dest.writeString(productNo);
        dest.writeString(pageButton);
        dest.writeString(productName);
        dest.writeString(productImg);
        dest.writeString(sceneImg);
        dest.writeString(shrinkImg);
        dest.writeString(price);
        dest.writeString(originalPrice);
        dest.writeValue(curPrice);
        // Matched by readSerializable in both readers. A null BigDecimal is written as null and
        // read back as null.
        dest.writeSerializable(modulePrice);
        dest.writeString(shelvesPrice);
        dest.writeString(shelvesPriceTotal);
        dest.writeString(originalPriceTotal);
        dest.writeString(descr);
        dest.writeString(longTitle);
        dest.writeValue(sort);
        dest.writeValue(stock);
        dest.writeString(stockProgress);
        dest.writeValue(commentSum);
        dest.writeValue(goodRatio);
        dest.writeValue(categoryId);
        dest.writeValue(bankerId);
        dest.writeValue(subjectId);
        dest.writeValue(plateId);
        dest.writeValue(volume);
        dest.writeString(volumeStr);
        dest.writeValue(virtualStock);
        dest.writeString(hotSaleNum);
        dest.writeString(warehouse);
        dest.writeString(warehouseName);
        dest.writeString(warehouseRule);
        dest.writeString(attributeJson);
        dest.writeString(skuSpec);
        dest.writeString(isCollect);
        dest.writeString(imgMapList);
        dest.writeValue(isActivity);
        dest.writeString(userId);
        dest.writeString(recommendImgList);
        dest.writeString(usersFakeList);
        dest.writeString(recommendDoc);
        dest.writeValue(recImgFlag);
        dest.writeString(similaritySum);
        dest.writeString(recDescr);
        // Max is written before min, the order both readers expect.
        dest.writeValue(activityMax);
        dest.writeValue(activityMin);
        dest.writeString(specMap);
        dest.writeString(extra);
        dest.writeString(activityType);
        dest.writeValue(productType);
        dest.writeString(cashCouponImg);
        dest.writeString(cashType);
        dest.writeString(preferentialPrice);
        dest.writeString(auctionList);
        dest.writeString(advertTips);
        dest.writeValue(isHide);
        dest.writeValue(isAdvert);
        dest.writeString(recommend);
        dest.writeString(productNum);
        dest.writeString(followNum);
        dest.writeString(brandStory);
        dest.writeString(isHoliday);
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeString(fakeUserList);
        dest.writeString(subsidy);
        dest.writeString(columnId);
        dest.writeValue(isZeroProduct);
        dest.writeString(tips);
        dest.writeValue(isReceive);
        dest.writeString(overdueTime);
        dest.writeValue(bankerColumnId);
        dest.writeString(reviews);
        dest.writeString(isReceiveSubsidy);
        dest.writeString(totalReceive);
        dest.writeString(userActivityMax);
        dest.writeString(usersFake);
        dest.writeString(productReviewsResponses);
        dest.writeString(isFreeProduct);
        dest.writeString(num);
        dest.writeString(brandId);
        dest.writeString(recommendOther);
        dest.writeString(dynamicList);
        dest.writeString(likeList);
        dest.writeValue(status);
        // Primitive int, written without a type tag. It comes right after the boxed status and
        // before subjectName.
        dest.writeInt(moduleType);
        dest.writeString(subjectName);
        dest.writeString(labelPicture);
        dest.writeString(shelvesId);
        dest.writeString(shelvesScore);
        dest.writeString(moduleScore);
        dest.writeString(waterfallTemplateType);
        dest.writeValue(productId);
        dest.writeString(memberPrice);
        dest.writeString(labelName);
        dest.writeValue(produceRate);
        dest.writeValue(produceRateSwitch);
        dest.writeValue(productSort);
        dest.writeValue(saleStatus);
        // Start is written before end, each as a raw long.
        dest.writeLong(saleStartTimeStamp);
        dest.writeLong(saleEndTimeStamp);
        dest.writeInt(pageCode);
        dest.writeString(productTemplateStyleResponse);
        // Last item in the layout. writeTypedList writes the list size and then each label through
        // LabelsBean.writeToParcel, or writes -1 when labels is null.
        dest.writeTypedList(labels);
    }

    /**
     * Android finds this static field by name to rebuild a MallGoodsBean from a parcel.
     * createFromParcel hands the whole parcel to the protected constructor.
     */
    public static final Creator<MallGoodsBean> CREATOR = new Creator<MallGoodsBean>() {

        @Override
        public MallGoodsBean createFromParcel(Parcel in) {
            return new MallGoodsBean(in);
        }

        @Override
        public MallGoodsBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new MallGoodsBean[size];
        }
    };

    /**
     * Builds a fresh instance from a parcel in the same sequence as readFromParcel and
     * writeToParcel. Fields outside the layout, such as userIcon and userListIconBeans, stay at
     * their defaults of null.
     */
    protected MallGoodsBean(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        productNo = in.readString();
        pageButton = in.readString();
        productName = in.readString();
        productImg = in.readString();
        sceneImg = in.readString();
        shrinkImg = in.readString();
        price = in.readString();
        originalPrice = in.readString();
        curPrice = (Double) in.readValue(Double.class.getClassLoader());
        // The BigDecimal is restored through Java deserialization, matching the writer's
        // writeSerializable.
        modulePrice = (BigDecimal) in.readSerializable();
        shelvesPrice = in.readString();
        shelvesPriceTotal = in.readString();
        originalPriceTotal = in.readString();
        descr = in.readString();
        longTitle = in.readString();
        sort = (Integer) in.readValue(Integer.class.getClassLoader());
        stock = (Integer) in.readValue(Integer.class.getClassLoader());
        stockProgress = in.readString();
        commentSum = (Integer) in.readValue(Integer.class.getClassLoader());
        goodRatio = (Integer) in.readValue(Integer.class.getClassLoader());
        categoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        bankerId = (Integer) in.readValue(Integer.class.getClassLoader());
        subjectId = (Integer) in.readValue(Integer.class.getClassLoader());
        plateId = (Integer) in.readValue(Integer.class.getClassLoader());
        volume = (Integer) in.readValue(Integer.class.getClassLoader());
        volumeStr = in.readString();
        virtualStock = (Integer) in.readValue(Integer.class.getClassLoader());
        hotSaleNum = in.readString();
        warehouse = in.readString();
        warehouseName = in.readString();
        warehouseRule = in.readString();
        attributeJson = in.readString();
        skuSpec = in.readString();
        isCollect = in.readString();
        imgMapList = in.readString();
        isActivity = (Integer) in.readValue(Integer.class.getClassLoader());
        userId = in.readString();
        recommendImgList = in.readString();
        usersFakeList = in.readString();
        recommendDoc = in.readString();
        recImgFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        similaritySum = in.readString();
        recDescr = in.readString();
        activityMax = (Double) in.readValue(Double.class.getClassLoader());
        activityMin = (Double) in.readValue(Double.class.getClassLoader());
        specMap = in.readString();
        extra = in.readString();
        activityType = in.readString();
        productType = (Integer) in.readValue(Integer.class.getClassLoader());
        cashCouponImg = in.readString();
        cashType = in.readString();
        preferentialPrice = in.readString();
        auctionList = in.readString();
        advertTips = in.readString();
        isHide = (Integer) in.readValue(Integer.class.getClassLoader());
        isAdvert = (Integer) in.readValue(Integer.class.getClassLoader());
        recommend = in.readString();
        productNum = in.readString();
        followNum = in.readString();
        brandStory = in.readString();
        isHoliday = in.readString();
        title = in.readString();
        logo = in.readString();
        fakeUserList = in.readString();
        subsidy = in.readString();
        columnId = in.readString();
        isZeroProduct = (Integer) in.readValue(Integer.class.getClassLoader());
        tips = in.readString();
        isReceive = (Integer) in.readValue(Integer.class.getClassLoader());
        overdueTime = in.readString();
        bankerColumnId = (Integer) in.readValue(Integer.class.getClassLoader());
        reviews = in.readString();
        isReceiveSubsidy = in.readString();
        totalReceive = in.readString();
        userActivityMax = in.readString();
        usersFake = in.readString();
        productReviewsResponses = in.readString();
        isFreeProduct = in.readString();
        num = in.readString();
        brandId = in.readString();
        recommendOther = in.readString();
        dynamicList = in.readString();
        likeList = in.readString();
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        // Read with readInt at this exact point, between status and subjectName, to match the
        // writer.
        moduleType = in.readInt();
        subjectName = in.readString();
        labelPicture = in.readString();
        shelvesId = in.readString();
        shelvesScore = in.readString();
        moduleScore = in.readString();
        waterfallTemplateType = in.readString();
        productId = (Integer) in.readValue(Integer.class.getClassLoader());
        memberPrice = in.readString();
        labelName = in.readString();
        produceRate = (Integer) in.readValue(Integer.class.getClassLoader());
        produceRateSwitch = (Integer) in.readValue(Integer.class.getClassLoader());
        productSort = (Integer) in.readValue(Integer.class.getClassLoader());
        saleStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        // Read as raw longs, start before end, so an unset timestamp returns as 0.
        saleStartTimeStamp = in.readLong();
        saleEndTimeStamp = in.readLong();
        pageCode = in.readInt();
        productTemplateStyleResponse = in.readString();
        // Returns null for a null list, otherwise a new list whose elements are built by
        // LabelsBean.CREATOR.
        labels = in.createTypedArrayList(LabelsBean.CREATOR);
    }
}
