/*
 * Plain holder for one recommended product entry, with one getter and one setter per field and no
 * logic. Prices and counters are boxed Integers, so each stays null until set, and no field is
 * derived from another.
 */
package com.altebex.my.maiye.bean.common;

public class RecommendEvaluationBean {
    /**
     * Stored as a String here, so whatever text is set comes back unchanged.
     */
    private String activityType;
    /**
     * curPrice and price are separate fields that nothing relates, so curPrice may be above, equal
     * to or below price. Either may be null. Unboxing a null one throws NullPointerException.
     */
    private Integer curPrice;
    private Integer helpNum;
    private Integer id;
    private Integer price;
    private String productImg;
    private String productName;
    /**
     * stockEvaluation, uv and volume are independent counters. No sign or upper bound is enforced
     * on them, and helpNum likewise.
     */
    private Integer stockEvaluation;
    private Integer uv;
    private Integer volume;

    public String getActivityType() {
        return activityType;
    }

    public Integer getCurPrice() {
        return curPrice;
    }

    public Integer getHelpNum() {
        return helpNum;
    }

    public Integer getId() {
        return id;
    }

    public Integer getPrice() {
        return price;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getStockEvaluation() {
        return stockEvaluation;
    }

    public Integer getUv() {
        return uv;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setCurPrice(Integer curPrice) {
        this.curPrice = curPrice;
    }

    public void setHelpNum(Integer helpNum) {
        this.helpNum = helpNum;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStockEvaluation(Integer stockEvaluation) {
        this.stockEvaluation = stockEvaluation;
    }

    public void setUv(Integer uv) {
        this.uv = uv;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }
}
