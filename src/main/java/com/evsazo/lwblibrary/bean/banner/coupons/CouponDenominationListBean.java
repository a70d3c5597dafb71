/*
 * Holds one coupon denomination record as plain mutable fields with a getter and setter for each.
 * There is no logic, validation or serialization support, so every value is exactly what the
 * caller or a mapper last set.
 */
package com.evsazo.lwblibrary.bean.banner.coupons;

public   class CouponDenominationListBean{
    /**
     * Numeric fields are boxed Integer and stay null until set, so unboxing a getter result into
     * an int before a null check throws NullPointerException.
     */
    private Integer amount;
    private Integer couponId;
    private Integer id;
    private Integer isIssue;
    private Integer isUse;
    /**
     * Money and threshold amounts are kept as Strings, so any arithmetic or comparison needs the
     * caller to parse them first.
     */
    private String issueMoney;
    private Integer singleTimes;
    private String useThreshold;

    public Integer getAmount() {
        return amount;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsIssue() {
        return isIssue;
    }

    public Integer getIsUse() {
        return isUse;
    }

    public String getIssueMoney() {
        return issueMoney;
    }

    public Integer getSingleTimes() {
        return singleTimes;
    }

    public String getUseThreshold() {
        return useThreshold;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsIssue(Integer isIssue) {
        this.isIssue = isIssue;
    }

    public void setIsUse(Integer isUse) {
        this.isUse = isUse;
    }

    public void setIssueMoney(String issueMoney) {
        this.issueMoney = issueMoney;
    }

    public void setSingleTimes(Integer singleTimes) {
        this.singleTimes = singleTimes;
    }

    public void setUseThreshold(String useThreshold) {
        this.useThreshold = useThreshold;
    }
}
