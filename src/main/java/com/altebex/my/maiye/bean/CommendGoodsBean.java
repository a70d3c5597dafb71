/*
 * Holds the data for one goods item, with one getter and one setter per field and no other logic.
 * Fields whose shape varies are typed Object, so a reader must check the actual type before
 * casting. Each item also carries a list of header image strings and a list of nested LabelsBean
 * entries, each entry a name and picture pair.
 */
package com.altebex.my.maiye.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance holds null in every field
 * except originalPrice and price, which start at 0.
 */
public class CommendGoodsBean {

    /**
     * Boxed Integer, Double and String fields stay null until set, so unboxing them in arithmetic
     * or comparisons throws NullPointerException; check for null first.
     */
    private Integer activityMax;
    private Integer activityMin;
    private String activityType;
    /**
     * Fields typed Object accept any value, such as a String, a Number, a List or a Map; their
     * getters return Object, so callers must test the type before casting.
     */
    private Object advertTips;
    private String attributeJson;
    private Object auctionList;
    private Integer bankerColumnId;
    private Integer bankerId;
    private Object brandId;
    private Object brandStory;
    private Object cashCouponImg;
    private Object cashType;
    private Integer categoryId;
    private Object columnId;
    private Integer commentSum;
    /**
     * curPrice is a Double while originalPrice and price are int, so comparing them unboxes
     * curPrice and widens the int, e.g. 19.9 against 20 becomes 19.9 < 20.0; a null curPrice
     * throws at that point.
     */
    private Double curPrice;
    private String descr;
    private Object dynamicList;
    private Object extra;
    private Object fakeUserList;
    private Object followNum;
    private Integer goodRatio;
    private Integer id;
    private Object imgMapList;
    /**
     * Flags such as isActivity, isAdvert, isHide, isReceive and isZeroProduct are Integer rather
     * than boolean, so they can hold any number or null; nothing here gives meaning to their
     * values.
     */
    private Integer isActivity;
    private Integer isAdvert;
    private Object isCollect;
    private Object isFreeProduct;
    private Integer isHide;
    private Object isHoliday;
    private Integer isReceive;
    private Object isReceiveSubsidy;
    private Integer isZeroProduct;
    private Object likeList;
    private Object logo;
    private String longTitle;
    private Object num;

    /**
     * Each getter returns the field exactly as stored, with no defaulting, copying or conversion.
     */
    public Integer getActivityMax() {
        return activityMax;
    }

    public Integer getActivityMin() {
        return activityMin;
    }

    public String getActivityType() {
        return activityType;
    }

    public Object getAdvertTips() {
        return advertTips;
    }

    public String getAttributeJson() {
        return attributeJson;
    }

    public Object getAuctionList() {
        return auctionList;
    }

    public Integer getBankerColumnId() {
        return bankerColumnId;
    }

    public Integer getBankerId() {
        return bankerId;
    }

    public Object getBrandId() {
        return brandId;
    }

    public Object getBrandStory() {
        return brandStory;
    }

    public Object getCashCouponImg() {
        return cashCouponImg;
    }

    public Object getCashType() {
        return cashType;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Object getColumnId() {
        return columnId;
    }

    public Integer getCommentSum() {
        return commentSum;
    }

    public Double getCurPrice() {
        return curPrice;
    }

    public String getDescr() {
        return descr;
    }

    public Object getDynamicList() {
        return dynamicList;
    }

    public Object getExtra() {
        return extra;
    }

    public Object getFakeUserList() {
        return fakeUserList;
    }

    public Object getFollowNum() {
        return followNum;
    }

    public Integer getGoodRatio() {
        return goodRatio;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * bean; it is null until setHeadImgs is called.
     */
    public List<String> getHeadImgs() {
        return headImgs;
    }

    public Integer getId() {
        return id;
    }

    public Object getImgMapList() {
        return imgMapList;
    }

    public Integer getIsActivity() {
        return isActivity;
    }

    public Integer getIsAdvert() {
        return isAdvert;
    }

    public Object getIsCollect() {
        return isCollect;
    }

    public Object getIsFreeProduct() {
        return isFreeProduct;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public Object getIsHoliday() {
        return isHoliday;
    }

    public Integer getIsReceive() {
        return isReceive;
    }

    public Object getIsReceiveSubsidy() {
        return isReceiveSubsidy;
    }

    public Integer getIsZeroProduct() {
        return isZeroProduct;
    }

    /**
     * Like getHeadImgs, returns the stored list itself and is null until setLabels is called.
     */
    public List<LabelsBean> getLabels() {
        return labels;
    }

    public Object getLikeList() {
        return likeList;
    }

    public Object getLogo() {
        return logo;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public Object getNum() {
        return num;
    }

    /**
     * Returns a primitive int, so an unset value reads as 0 and cannot be told apart from a real
     * zero.
     */
    public int getOriginalPrice() {
        return originalPrice;
    }

    public Object getOverdueTime() {
        return overdueTime;
    }

    public Object getPageButton() {
        return pageButton;
    }

    public Object getPreferentialPrice() {
        return preferentialPrice;
    }

    /**
     * Same as getOriginalPrice: a price that was never set reads as 0.
     */
    public int getPrice() {
        return price;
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

    public Object getProductNum() {
        return productNum;
    }

    public Object getProductReviewsResponses() {
        return productReviewsResponses;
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

    public Object getRecommend() {
        return recommend;
    }

    public String getRecommendDoc() {
        return recommendDoc;
    }

    public Object getRecommendImgList() {
        return recommendImgList;
    }

    public Object getRecommendOther() {
        return recommendOther;
    }

    public Object getReviews() {
        return reviews;
    }

    public String getSceneImg() {
        return sceneImg;
    }

    public String getShrinkImg() {
        return shrinkImg;
    }

    public Object getSimilaritySum() {
        return similaritySum;
    }

    public Object getSkuSpec() {
        return skuSpec;
    }

    public Integer getSort() {
        return sort;
    }

    public Object getSpecMap() {
        return specMap;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getStock() {
        return stock;
    }

    public Object getStockProgress() {
        return stockProgress;
    }

    public Object getSubsidy() {
        return subsidy;
    }

    public Object getTips() {
        return tips;
    }

    public Object getTitle() {
        return title;
    }

    public Object getTotalReceive() {
        return totalReceive;
    }

    public Object getUserActivityMax() {
        return userActivityMax;
    }

    public Object getUserId() {
        return userId;
    }

    public Object getUsersFake() {
        return usersFake;
    }

    public Object getUsersFakeList() {
        return usersFakeList;
    }

    /**
     * virtualStock is a String while stock is an Integer; the two are stored independently and
     * nothing keeps them in step.
     */
    public String getVirtualStock() {
        return virtualStock;
    }

    public Integer getVolume() {
        return volume;
    }

    /**
     * volumeStr and volume are separate fields, and neither setter updates the other, so they can
     * disagree.
     */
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

    /**
     * No setter validates its argument, so null, negative or empty values are stored as given.
     */
    public void setActivityMax(Integer activityMax) {
        this.activityMax = activityMax;
    }

    public void setActivityMin(Integer activityMin) {
        this.activityMin = activityMin;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAdvertTips(Object advertTips) {
        this.advertTips = advertTips;
    }

    public void setAttributeJson(String attributeJson) {
        this.attributeJson = attributeJson;
    }

    public void setAuctionList(Object auctionList) {
        this.auctionList = auctionList;
    }

    public void setBankerColumnId(Integer bankerColumnId) {
        this.bankerColumnId = bankerColumnId;
    }

    public void setBankerId(Integer bankerId) {
        this.bankerId = bankerId;
    }

    public void setBrandId(Object brandId) {
        this.brandId = brandId;
    }

    public void setBrandStory(Object brandStory) {
        this.brandStory = brandStory;
    }

    public void setCashCouponImg(Object cashCouponImg) {
        this.cashCouponImg = cashCouponImg;
    }

    public void setCashType(Object cashType) {
        this.cashType = cashType;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setColumnId(Object columnId) {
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

    public void setDynamicList(Object dynamicList) {
        this.dynamicList = dynamicList;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setFakeUserList(Object fakeUserList) {
        this.fakeUserList = fakeUserList;
    }

    public void setFollowNum(Object followNum) {
        this.followNum = followNum;
    }

    public void setGoodRatio(Integer goodRatio) {
        this.goodRatio = goodRatio;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list are
     * visible through getHeadImgs.
     */
    public void setHeadImgs(List<String> headImgs) {
        this.headImgs = headImgs;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgMapList(Object imgMapList) {
        this.imgMapList = imgMapList;
    }

    public void setIsActivity(Integer isActivity) {
        this.isActivity = isActivity;
    }

    public void setIsAdvert(Integer isAdvert) {
        this.isAdvert = isAdvert;
    }

    public void setIsCollect(Object isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsFreeProduct(Object isFreeProduct) {
        this.isFreeProduct = isFreeProduct;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public void setIsHoliday(Object isHoliday) {
        this.isHoliday = isHoliday;
    }

    public void setIsReceive(Integer isReceive) {
        this.isReceive = isReceive;
    }

    public void setIsReceiveSubsidy(Object isReceiveSubsidy) {
        this.isReceiveSubsidy = isReceiveSubsidy;
    }

    public void setIsZeroProduct(Integer isZeroProduct) {
        this.isZeroProduct = isZeroProduct;
    }

    /**
     * Stores the caller's list by reference, as setHeadImgs does.
     */
    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    public void setLikeList(Object likeList) {
        this.likeList = likeList;
    }

    public void setLogo(Object logo) {
        this.logo = logo;
    }

    public void setLongTitle(String longTitle) {
        this.longTitle = longTitle;
    }

    public void setNum(Object num) {
        this.num = num;
    }

    /**
     * Takes a primitive int, so null cannot be passed and there is no way back to an unset state
     * other than 0.
     */
    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOverdueTime(Object overdueTime) {
        this.overdueTime = overdueTime;
    }

    public void setPageButton(Object pageButton) {
        this.pageButton = pageButton;
    }

    public void setPreferentialPrice(Object preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public void setPrice(int price) {
        this.price = price;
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

    public void setProductNum(Object productNum) {
        this.productNum = productNum;
    }

    public void setProductReviewsResponses(Object productReviewsResponses) {
        this.productReviewsResponses = productReviewsResponses;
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

    public void setRecommend(Object recommend) {
        this.recommend = recommend;
    }

    public void setRecommendDoc(String recommendDoc) {
        this.recommendDoc = recommendDoc;
    }

    public void setRecommendImgList(Object recommendImgList) {
        this.recommendImgList = recommendImgList;
    }

    public void setRecommendOther(Object recommendOther) {
        this.recommendOther = recommendOther;
    }

    public void setReviews(Object reviews) {
        this.reviews = reviews;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    public void setShrinkImg(String shrinkImg) {
        this.shrinkImg = shrinkImg;
    }

    public void setSimilaritySum(Object similaritySum) {
        this.similaritySum = similaritySum;
    }

    public void setSkuSpec(Object skuSpec) {
        this.skuSpec = skuSpec;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setSpecMap(Object specMap) {
        this.specMap = specMap;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setStockProgress(Object stockProgress) {
        this.stockProgress = stockProgress;
    }

    public void setSubsidy(Object subsidy) {
        this.subsidy = subsidy;
    }

    public void setTips(Object tips) {
        this.tips = tips;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public void setTotalReceive(Object totalReceive) {
        this.totalReceive = totalReceive;
    }

    public void setUserActivityMax(Object userActivityMax) {
        this.userActivityMax = userActivityMax;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public void setUsersFake(Object usersFake) {
        this.usersFake = usersFake;
    }

    public void setUsersFakeList(Object usersFakeList) {
        this.usersFakeList = usersFakeList;
    }

    public void setVirtualStock(String virtualStock) {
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

    /**
     * The remaining fields are declared after the accessors; Java lets methods use fields declared
     * later in the class, so their position has no effect.
     */
    private Object overdueTime;
    private Object pageButton;
    private Object preferentialPrice;
    /**
     * Unlike the boxed fields, these two prices are primitive ints and start at 0 instead of null.
     */
    private int originalPrice;
    private int price;
    private String productImg;
    private String productName;
    private String productNo;
    private Object productNum;
    private Object productReviewsResponses;
    private Integer productType;
    private String recDescr;
    private Integer recImgFlag;
    private Object recommend;
    private String recommendDoc;
    private Object recommendImgList;
    private Object recommendOther;
    private Object reviews;
    private String sceneImg;
    private String shrinkImg;
    private Object similaritySum;
    private Object skuSpec;
    private Integer sort;
    private Object specMap;
    private Integer status;
    private Integer stock;
    private Object stockProgress;
    private Object subsidy;
    private Object tips;
    private Object title;
    private Object totalReceive;
    private Object userActivityMax;
    private Object userId;
    private Object usersFake;
    private Object usersFakeList;
    private String virtualStock;
    private Integer volume;
    private String volumeStr;
    private String warehouse;
    private String warehouseName;
    private String warehouseRule;
    /**
     * Both list fields are null until their setters run; an empty list and a missing list are
     * different states.
     */
    private List<String> headImgs;
    private List<LabelsBean> labels;

    /**
     * Static nested, so instances are created without an outer CommendGoodsBean. Each instance
     * holds one label's name and picture, both null until set.
     */
    public static class LabelsBean {

        private String name;
        private String picture;

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }


}
