/*
 * Holds the text fields of an order message on top of what BaseMessageBean supplies, with plain
 * accessors and no checks or conversions; every field is a String, including createTime and price,
 * so any parsing is left to callers.
 */
package com.altebex.my.maiye.bean.message;

public class OrderMessageBean extends BaseMessageBean {

    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly and bypass the setters; all start null.
     */
    String createTime;
    String expressInfo;
    /**
     * orderId, orderInfoId and orderNo are three independent values; nothing here derives one from
     * another or checks that they agree.
     */
    String orderId;
    String orderInfoId;
    String orderNo;
    String price;
    String productImg;
    String productName;
    String remark;
    String title;

    public String getCreateTime() {
        return createTime;
    }

    public String getExpressInfo() {
        return expressInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrice() {
        return price;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpressInfo(String expressInfo) {
        this.expressInfo = expressInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
