/*
 * Carries four string values for one product row (name, income amount, order count and exposure
 * count) through plain getters and setters, with no conversion.
 */
package com.altebex.my.maiye.bean.lssue;

public class EarningBean {
    public String getExposureNum() {
        return exposureNum;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getProductName() {
        return productName;
    }

    public void setExposureNum(String exposureNum) {
        this.exposureNum = exposureNum;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly without the accessors.
     */
    String productName;
    String incomeAmount;
    String orderNum;
    String exposureNum;
}
