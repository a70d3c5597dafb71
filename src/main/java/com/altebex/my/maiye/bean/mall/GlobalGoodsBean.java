/*
 * Holds one product's identity, brand, pricing, stock, media and activity fields through plain
 * accessors that do no checking or conversion. Prices are split between Double and Integer types,
 * and several media and id fields are typed Object, so readers must convert or type-check before
 * use. userImgList is shared by reference between the caller and this bean. volume and volumeStr
 * are separate fields that nothing here keeps in step.
 */
package com.altebex.my.maiye.bean.mall;

import java.util.List;

public class GlobalGoodsBean {
    private Integer id;
    /**
     * Object-typed fields such as labelName, labelUrl and slogan accept any value, so check the
     * runtime type before casting to a String or a number.
     */
    private Object labelName;
    private Object labelUrl;
    private Object slogan;
    /**
     * costPrice, salePrice and curPrice are Doubles while originalPrice and price are Integers,
     * and no method converts between them. Mixing them needs explicit conversion, and Double sums
     * can show binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double costPrice;
    private Double salePrice;
    private Integer originalPrice;
    private Integer price;
    /**
     * stock and the other Integer fields may be null when unset, so unboxing them into an int
     * without a check throws NullPointerException.
     */
    private Integer stock;
    private Integer productId;
    private Integer sort;
    /**
     * shelvesId is a String here but an Integer on BTNavBean, so compare the two only after
     * converting one side, for example with Integer.parseInt.
     */
    private String shelvesId;
    private String chinaName;
    private String brandName;
    private Object productNo;
    private String productName;
    /**
     * Holds a reference to a list of Strings that is null when unset; no copy is taken on set or
     * get.
     */
    private List<String> userImgList;
    private Integer brandId;
    private String brandLogo;
    private String productImg;
    private Object productVideo;
    private Object productNum;
    private Object productStatus;
    private String productLabel;
    private Integer countryInfoId;
    private Object plateId;
    /**
     * subjectId and plateId are Objects, unlike the Integer subjectId on BTNavBean, so a type
     * check is needed before comparing them.
     */
    private Object subjectId;
    private Object percentage;
    // 本品故事
    private Object productStory;
    /**
     * isDeleted is an Object here but an Integer on BTNavBean, so one piece of code cannot read
     * both flags without conversion.
     */
    private Object isDeleted;
    private String brandBgimage;
    private String smallFlagImg;
    // 场景图
    private Object sceneImg;
    // 缩小Img
    private Object shrinkImg;
    /**
     * activityType and activityMax are set independently, and nothing here checks that one is
     * present when the other is.
     */
    private String activityType;
    private Integer activityMax;
    // 封面
    private Object productVideoCover;
    /**
     * volume and volumeStr are separate values: setting one never updates the other.
     */
    private Integer volume;
    private Double curPrice;
    private String volumeStr;

    public Integer getActivityMax() {
        return activityMax;
    }

    public String getActivityType() {
        return activityType;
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

    public Double getCurPrice() {
        return curPrice;
    }

    public Integer getId() {
        return id;
    }

    public Object getIsDeleted() {
        return isDeleted;
    }

    public Object getLabelName() {
        return labelName;
    }

    public Object getLabelUrl() {
        return labelUrl;
    }

    public Integer getOriginalPrice() {
        return originalPrice;
    }

    public Object getPercentage() {
        return percentage;
    }

    public Object getPlateId() {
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

    public Object getProductNo() {
        return productNo;
    }

    public Object getProductNum() {
        return productNum;
    }

    public Object getProductStatus() {
        return productStatus;
    }

    public Object getProductStory() {
        return productStory;
    }

    public Object getProductVideo() {
        return productVideo;
    }

    public Object getProductVideoCover() {
        return productVideoCover;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public Object getSceneImg() {
        return sceneImg;
    }

    public String getShelvesId() {
        return shelvesId;
    }

    public Object getShrinkImg() {
        return shrinkImg;
    }

    public Object getSlogan() {
        return slogan;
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

    public Object getSubjectId() {
        return subjectId;
    }

    public List<String> getUserImgList() {
        // Returns the live list, so changes made through the result change this bean too.
        return userImgList;
    }

    public Integer getVolume() {
        return volume;
    }

    public String getVolumeStr() {
        return volumeStr;
    }

    public void setActivityMax(Integer activityMax) {
        this.activityMax = activityMax;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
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

    public void setCurPrice(Double curPrice) {
        // Only stores the value given; salePrice and costPrice are not recomputed from it.
        this.curPrice = curPrice;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDeleted(Object isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLabelName(Object labelName) {
        this.labelName = labelName;
    }

    public void setLabelUrl(Object labelUrl) {
        this.labelUrl = labelUrl;
    }

    public void setOriginalPrice(Integer originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPercentage(Object percentage) {
        this.percentage = percentage;
    }

    public void setPlateId(Object plateId) {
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

    public void setProductNo(Object productNo) {
        this.productNo = productNo;
    }

    public void setProductNum(Object productNum) {
        this.productNum = productNum;
    }

    public void setProductStatus(Object productStatus) {
        this.productStatus = productStatus;
    }

    public void setProductStory(Object productStory) {
        this.productStory = productStory;
    }

    public void setProductVideo(Object productVideo) {
        this.productVideo = productVideo;
    }

    public void setProductVideoCover(Object productVideoCover) {
        this.productVideoCover = productVideoCover;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public void setSceneImg(Object sceneImg) {
        this.sceneImg = sceneImg;
    }

    public void setShelvesId(String shelvesId) {
        this.shelvesId = shelvesId;
    }

    public void setShrinkImg(Object shrinkImg) {
        this.shrinkImg = shrinkImg;
    }

    public void setSlogan(Object slogan) {
        this.slogan = slogan;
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

    public void setSubjectId(Object subjectId) {
        this.subjectId = subjectId;
    }

    public void setUserImgList(List<String> userImgList) {
        // Keeps the caller's list reference, so later edits to that list are visible through
        // getUserImgList.
        this.userImgList = userImgList;
    }

    public void setVolume(Integer volume) {
        // For example, setVolume(5) leaves volumeStr unchanged, so a caller that shows volumeStr
        // must also call setVolumeStr.
        this.volume = volume;
    }

    public void setVolumeStr(String volumeStr) {
        this.volumeStr = volumeStr;
    }
}
