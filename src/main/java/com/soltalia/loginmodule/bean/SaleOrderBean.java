/*
 * Holds one after-sale request with plain getters and setters and no logic. Boxed fields stay null
 * until set, and the one long field starts at 0.
 */
package com.soltalia.loginmodule.bean;

/** One after-sale request: afterType 1 refund, 2 return and refund, 3 refund only; status 1..9 its progress. */
public class SaleOrderBean {
    private Integer id;
    private String serviceNo;
    private String productName;
    private String productImg;
    /**
     * The amount is text; nothing here parses it.
     */
    private String amount;
    /**
     * Boxed quantity, null until set.
     */
    private Integer number;
    private String spec;
    /**
     * Boxed, so a request without status holds null rather than a code in 1..9; unbox it only
     * after a null check.
     */
    private Integer status;
    /**
     * Also boxed: compare with equals against 1, 2 or 3.
     */
    private Integer afterType;
    /**
     * A primitive long that reads 0 when never set.
     */
    private long sendBackExpirationTime;
    /**
     * Text for a failed request; null until set.
     */
    private String failRemarks;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getAfterType() {
        return afterType;
    }

    public void setAfterType(Integer afterType) {
        this.afterType = afterType;
    }

    public long getSendBackExpirationTime() {
        return sendBackExpirationTime;
    }

    public void setSendBackExpirationTime(long sendBackExpirationTime) {
        this.sendBackExpirationTime = sendBackExpirationTime;
    }

    public String getFailRemarks() {
        return failRemarks;
    }

    public void setFailRemarks(String failRemarks) {
        this.failRemarks = failRemarks;
    }
}
