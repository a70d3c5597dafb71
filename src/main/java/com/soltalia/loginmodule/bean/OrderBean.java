/*
 * Holds one order with plain getters and setters and no logic. Order-level fields (number, pay
 * state and deadline, money, dynamic fields) sit on OrderBean, and per-product fields sit on each
 * OrderInfoListBean in orderInfoList. Boxed fields stay null when never set, while the primitive
 * long, int, boolean and double fields start at 0 or false.
 */
package com.soltalia.loginmodule.bean;

import java.util.List;

/** One order of the order list, with its items; the first item's orderinfoStatus is the order's status. */
public class OrderBean {
    /**
     * Boxed, so an order without an id keeps null, and unboxing it into an int would throw.
     */
    private Integer orderId;
    private String orderNo;
    private String type;
    private Integer payStatus;
    /**
     * A primitive long: when never set it reads 0, not null, so a missing deadline looks the same
     * as 0.
     */
    private long payExpirationTime;
    private String payType;
    private long createTime;
    /**
     * Money is kept as text; the bean does no arithmetic or formatting on it.
     */
    private String realTotalMoney;
    private String orderDelay;
    private Integer productStatus;
    /**
     * false until set.
     */
    private boolean dynamicFlag;
    private String dynamicType;
    private String dynamicId;
    /**
     * null until set; the setter stores the given list itself, so later changes to that list show
     * through getOrderInfoList. Reading the first item needs a null check and an empty check.
     */
    private List<OrderInfoListBean> orderInfoList;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public long getPayExpirationTime() {
        return payExpirationTime;
    }

    public void setPayExpirationTime(long payExpirationTime) {
        this.payExpirationTime = payExpirationTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRealTotalMoney() {
        return realTotalMoney;
    }

    public void setRealTotalMoney(String realTotalMoney) {
        this.realTotalMoney = realTotalMoney;
    }

    public String getOrderDelay() {
        return orderDelay;
    }

    public void setOrderDelay(String orderDelay) {
        this.orderDelay = orderDelay;
    }

    public Integer getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(Integer productStatus) {
        this.productStatus = productStatus;
    }

    public boolean isDynamicFlag() {
        return dynamicFlag;
    }

    public void setDynamicFlag(boolean dynamicFlag) {
        this.dynamicFlag = dynamicFlag;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public List<OrderInfoListBean> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<OrderInfoListBean> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    /** One item of an order; orderinfoStatus 0 unpaid, 1 to ship, 2 shipped, 3 done, 4 closed, 6 in after-sale. */
    public static class OrderInfoListBean {
        private Integer id;
        private Integer orderId;
        /**
         * A primitive int, so an item never given a status reads 0, which the codes above treat as
         * unpaid.
         */
        private int orderinfoStatus;
        private Integer productId;
        private Integer productSpecId;
        private String productName;
        private String productImg;
        /**
         * Both prices are text, like the order's total.
         */
        private String productPrice;
        private String productOprice;
        /**
         * Boxed count, null when not set.
         */
        private Integer productSum;
        /**
         * A double that starts at 0.0 when not set.
         */
        private double reducedPrice;
        private String dynamicStatus;
        /**
         * Text, null until set, like every String field here.
         */
        private String serviceNo;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns the primitive, so it never yields null.
         */
        public int getOrderinfoStatus() {
            return orderinfoStatus;
        }

        public void setOrderinfoStatus(int orderinfoStatus) {
            this.orderinfoStatus = orderinfoStatus;
        }

        public Integer getProductId() {
            return productId;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public Integer getProductSpecId() {
            return productSpecId;
        }

        public void setProductSpecId(Integer productSpecId) {
            this.productSpecId = productSpecId;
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

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getProductOprice() {
            return productOprice;
        }

        public void setProductOprice(String productOprice) {
            this.productOprice = productOprice;
        }

        public Integer getProductSum() {
            return productSum;
        }

        public void setProductSum(Integer productSum) {
            this.productSum = productSum;
        }

        public double getReducedPrice() {
            return reducedPrice;
        }

        public void setReducedPrice(double reducedPrice) {
            this.reducedPrice = reducedPrice;
        }

        public String getDynamicStatus() {
            return dynamicStatus;
        }

        public void setDynamicStatus(String dynamicStatus) {
            this.dynamicStatus = dynamicStatus;
        }

        public String getServiceNo() {
            return serviceNo;
        }

        public void setServiceNo(String serviceNo) {
            this.serviceNo = serviceNo;
        }
    }
}
