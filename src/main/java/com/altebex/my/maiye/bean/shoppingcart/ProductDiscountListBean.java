/*
 * Holds one discount entry with plain getters and setters; its only logic is that isCheck and
 * isValid both start at 2 in every new instance.
 */
package com.altebex.my.maiye.bean.shoppingcart;

public class ProductDiscountListBean {
    private String dateTime;
    private String discount;
    private Integer discountId;
    /**
     * discountMoney and thresholdMoney are primitive floats, reading 0.0f when unset and holding
     * about seven significant decimal digits.
     */
    private float discountMoney;
    private String discountName;
    private Integer discountType;
    private Integer isCheck;
    /**
     * The chained initializer first stores 2 in isCheck, then the same value in isValid, before
     * any constructor body runs; each new object starts with both at 2 until a setter replaces
     * one, and changing one afterwards leaves the other at 2.
     */
    private Integer isValid = isCheck = 2;
    private String threshold;
    private float thresholdMoney;

    public String getDateTime() {
        return dateTime;
    }

    public String getDiscount() {
        return discount;
    }

    public Integer getDiscountId() {
        return discountId;
    }

    public float getDiscountMoney() {
        return discountMoney;
    }

    public String getDiscountName() {
        return discountName;
    }

    public Integer getDiscountType() {
        return discountType;
    }

    public Integer getIsCheck() {
        return isCheck;
    }

    public Integer getIsValid() {
        return isValid;
    }

    public String getThreshold() {
        return threshold;
    }

    public float getThresholdMoney() {
        return thresholdMoney;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountId(Integer discountId) {
        this.discountId = discountId;
    }

    public void setDiscountMoney(float discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }

    public void setIsCheck(Integer isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsValid(Integer isValid) {
        this.isValid = isValid;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public void setThresholdMoney(float thresholdMoney) {
        this.thresholdMoney = thresholdMoney;
    }
}
