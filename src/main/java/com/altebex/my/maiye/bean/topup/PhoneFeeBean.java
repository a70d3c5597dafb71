/*
 * Holds one product entry's price, activity, image and stock values as plain fields, and each
 * getter or setter reads or writes one field with no checks or conversion. Every field is a
 * reference type, so a fresh instance has all of them null. Callers must check for null before
 * unboxing a Double or Integer into a primitive.
 */
package com.altebex.my.maiye.bean.topup;

public class PhoneFeeBean {

    /**
     * activityMax and activityMin are independent fields, and nothing here keeps activityMin at or
     * below activityMax.
     */
    private Double activityMax;
    private Double activityMin;
    private String activityType;
    private Double curPrice;
    /**
     * Stored as a String rather than a number, so the caller has to parse it before doing any
     * arithmetic with it.
     */
    private String discount;
    /**
     * Stored as a String here, while ProductListBean in the shopping cart package stores goodRatio
     * as an Integer, so values cannot move between the two without conversion.
     */
    private String goodRatio;
    private Integer id;
    /**
     * A boxed Double here, unlike ProductListBean, where originalPrice is a primitive double;
     * passing a null value from this class into that setter throws NullPointerException on
     * unboxing.
     */
    private Double originalPrice;
    private Double price;
    private String productImg;
    private String productName;
    private String sceneImg;
    private Integer stock;
    /**
     * stockProgress and stockProgressStr are typed Object, so any value can be stored and callers
     * must check the runtime type before casting.
     */
    private Object stockProgress;
    private Object stockProgressStr;
    private Integer volume;
    private String volumeStr;

    public Double getActivityMax() {
        return activityMax;
    }

    public Double getActivityMin() {
        return activityMin;
    }

    public String getActivityType() {
        return activityType;
    }

    public Double getCurPrice() {
        return curPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getGoodRatio() {
        return goodRatio;
    }

    public Integer getId() {
        return id;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Double getPrice() {
        return price;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getSceneImg() {
        return sceneImg;
    }

    public Integer getStock() {
        return stock;
    }

    public Object getStockProgress() {
        return stockProgress;
    }

    public Object getStockProgressStr() {
        return stockProgressStr;
    }

    public Integer getVolume() {
        return volume;
    }

    public String getVolumeStr() {
        return volumeStr;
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

    public void setCurPrice(Double curPrice) {
        this.curPrice = curPrice;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setGoodRatio(String goodRatio) {
        this.goodRatio = goodRatio;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setStockProgress(Object stockProgress) {
        this.stockProgress = stockProgress;
    }

    public void setStockProgressStr(Object stockProgressStr) {
        this.stockProgressStr = stockProgressStr;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public void setVolumeStr(String volumeStr) {
        this.volumeStr = volumeStr;
    }
}
