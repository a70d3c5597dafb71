/*
 * Plain data holder for one goods record: private fields, each with a public getter and setter,
 * plus a list of nested LabelsBean entries. It has no logic beyond storing and returning values.
 * Numbers use boxed types and many fields are typed Object, so any field may be null or hold a
 * value of any runtime type.
 */
package com.evsazo.lwblibrary.bean;

import java.util.List;

public class MallJinfenGoodsBean {

    /**
     * activityMax and activityMin are boxed Double, so unboxing either one to a double throws a
     * NullPointerException while it is unset.
     */
    private Double activityMax;
    private Double activityMin;
    private String activityType;
    /**
     * Fields typed Object carry no static type, so callers must check the runtime type before
     * casting.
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
     * curPrice is a Double, while price, originalPrice and shelvesPrice are Strings. Arithmetic on
     * the String prices needs parsing, which fails on null or non-numeric text.
     */
    private Double curPrice;
    private String descr;
    private Object dynamicList;
    private Object extra;
    private Object fakeUserList;
    private Object followNum;
    private Integer goodRatio;
    /**
     * id is a boxed Integer. Comparing two Integer values with == compares references outside the
     * small cached range, so equals is the reliable test.
     */
    private Integer id;
    private Object imgMapList;
    /**
     * The Integer flags such as isActivity, isAdvert, isHide, isReceive and isZeroProduct start as
     * null, not 0, so an unset flag unboxes with a NullPointerException.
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
    private String originalPrice;
    private Object overdueTime;
    private Object pageButton;
    private Object preferentialPrice;
    private String price;
    private String productId;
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
    private String shelvesId;
    private String shelvesPrice;
    private String shelvesScore;
    private String shrinkImg;
    private Object similaritySum;
    private Object skuSpec;
    private Integer sort;
    private Object specMap;
    private Integer status;
    /**
     * stock and volume are boxed as well; volumeStr is a separate String that is not kept in step
     * with volume by anything here.
     */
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
    private Integer volume;
    private String volumeStr;
    private String warehouse;
    private String warehouseName;
    private String warehouseRule;
    /**
     * labels stays null until setLabels is called; it is never an empty list by default.
     */
    private List<LabelsBean> labels;

    public Double getActivityMax() {
        return activityMax;
    }

    public Double getActivityMin() {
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

    public String getOriginalPrice() {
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

    public String getPrice() {
        return price;
    }

    public String getProductId() {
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

    public String getShelvesId() {
        return shelvesId;
    }

    public String getShelvesPrice() {
        return shelvesPrice;
    }

    public String getShelvesScore() {
        return shelvesScore;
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean's
     * labels.
     */
    public List<LabelsBean> getLabels() {
        return labels;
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

    /**
     * Setters store the value as given, with no check on range, format or null.
     */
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

    public void setOriginalPrice(String originalPrice) {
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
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

    public void setShelvesId(String shelvesId) {
        this.shelvesId = shelvesId;
    }

    public void setShelvesPrice(String shelvesPrice) {
        this.shelvesPrice = shelvesPrice;
    }

    public void setShelvesScore(String shelvesScore) {
        this.shelvesScore = shelvesScore;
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
     * Stores the caller's list reference, so later changes to that list show up through getLabels.
     */
    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    /**
     * A static nested class, so it can be created without an enclosing goods instance. It holds
     * two Strings, each null until set.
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
