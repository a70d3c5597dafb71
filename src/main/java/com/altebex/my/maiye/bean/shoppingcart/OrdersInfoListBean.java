/*
 * Holds one order line as mutable fields, each with a plain getter and setter that store and
 * return the value as given, with no validation or derived values. Field types are mixed: two are
 * primitive ints defaulting to 0, most are boxed Integers, Doubles or Strings that stay null until
 * set, and many are plain Object, which accept a value of any type. Prices, statuses and ids are
 * each spread over several fields, and no method here relates one to another.
 */
package com.altebex.my.maiye.bean.shoppingcart;

public class OrdersInfoListBean {
    /**
     * Object-typed fields like activityId store whatever is assigned without any type check;
     * callers must test the runtime type before casting, since a wrong cast throws
     * ClassCastException.
     */
    private Object activityId;
    /**
     * activityMax and activityMin are primitive ints, so both read 0 when unset, and nothing
     * enforces activityMin <= activityMax; setting min 50 and max 10 keeps both as given.
     */
    private int activityMax;
    private int activityMin;
    private String activityType;
    private Integer bankerId;
    private String childOrderNo;
    private Object completeTime;
    /**
     * curPrice, productOprice and productPrice are nullable Doubles, while realTotalMoney and
     * shelvesPrice are Strings and payPrice, reducedPrice and incomeAmount are Object; arithmetic
     * across them needs each converted first.
     */
    private Double curPrice;
    private Object deliveryTime;
    private String descr;
    private Object dynamicFlag;
    private Object dynamicId;
    /**
     * dynamicStatus and orderinfoStatus are Strings while status and receiveStatus are Integers;
     * each is a separate value and none is updated when another changes.
     */
    private String dynamicStatus;
    private Object dynamicType;
    private Object expressCompanyNo;
    private Object expressNo;
    /**
     * id, orderId and productId are separate boxed Integers; a null in any of them throws
     * NullPointerException if unboxed to int.
     */
    private Integer id;
    private Object incomeAmount;
    private Integer isAppraise;
    /**
     * isDirectbuy uses a lower-case b, so its accessor names differ from HistoryProductBean's
     * getIsDirectBuy, and tools that map values by property name treat the two as different keys.
     */
    private Integer isDirectbuy;
    private Object isPublish;
    /**
     * isRefund, returnFlag and isAppraise are Integers, not booleans, so tests compare their
     * values; any Integer, including null, is accepted.
     */
    private Integer isRefund;
    private Integer orderId;
    private String orderinfoStatus;
    private Object pageButton;
    private Object payPrice;
    private String payType;
    private Integer productId;
    private String productImg;
    private String productName;
    private Double productOprice;
    private Double productPrice;
    private String productSkuSpec;
    private Integer productSpecId;
    /**
     * productSum is stored apart from stock, and nothing here checks one against the other.
     */
    private Integer productSum;
    /**
     * realTotalMoney is held as text, so it is returned exactly as set, with no rounding or
     * numeric parse.
     */
    private String realTotalMoney;
    private Object recImgFlag;
    private Integer receiveStatus;
    private Object receiveTime;
    private Object reducedPrice;
    private Integer returnFlag;
    private Object serviceNo;
    /**
     * shelfId is an Integer here and a String in OrderGoodsBean, so joining the two needs a
     * conversion.
     */
    private Integer shelfId;
    private Integer shelfTemplateId;
    private String shelvesPrice;
    private Object specialId;
    private Integer status;
    private Integer stock;
    private String volumeStr;
    private String warehouse;
    private String warehouseName;
    /**
     * warehouseRule is Object, while warehouse and warehouseName are separate Strings, and neither
     * String is derived from the other.
     */
    private Object warehouseRule;

    public Object getActivityId() {
        return activityId;
    }

    /**
     * Returns 0 both when activityMax was set to 0 and when it was never set, because the field is
     * a primitive int.
     */
    public int getActivityMax() {
        return activityMax;
    }

    public int getActivityMin() {
        return activityMin;
    }

    public String getActivityType() {
        return activityType;
    }

    public Integer getBankerId() {
        return bankerId;
    }

    public String getChildOrderNo() {
        return childOrderNo;
    }

    /**
     * completeTime, deliveryTime and receiveTime are Object, so no date type is assumed and
     * callers must inspect what was stored.
     */
    public Object getCompleteTime() {
        return completeTime;
    }

    public Double getCurPrice() {
        return curPrice;
    }

    public Object getDeliveryTime() {
        return deliveryTime;
    }

    public String getDescr() {
        return descr;
    }

    public Object getDynamicFlag() {
        return dynamicFlag;
    }

    public Object getDynamicId() {
        return dynamicId;
    }

    public String getDynamicStatus() {
        return dynamicStatus;
    }

    public Object getDynamicType() {
        return dynamicType;
    }

    public Object getExpressCompanyNo() {
        return expressCompanyNo;
    }

    public Object getExpressNo() {
        return expressNo;
    }

    public Integer getId() {
        return id;
    }

    public Object getIncomeAmount() {
        return incomeAmount;
    }

    public Integer getIsAppraise() {
        return isAppraise;
    }

    public Integer getIsDirectbuy() {
        return isDirectbuy;
    }

    public Object getIsPublish() {
        return isPublish;
    }

    public Integer getIsRefund() {
        return isRefund;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getOrderinfoStatus() {
        return orderinfoStatus;
    }

    /**
     * Returns the stored reference itself, so changes made through a mutable result show in this
     * bean.
     */
    public Object getPageButton() {
        return pageButton;
    }

    public Object getPayPrice() {
        return payPrice;
    }

    public String getPayType() {
        return payType;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public Double getProductOprice() {
        return productOprice;
    }

    public Double getProductPrice() {
        return productPrice;
    }

    public String getProductSkuSpec() {
        return productSkuSpec;
    }

    public Integer getProductSpecId() {
        return productSpecId;
    }

    public Integer getProductSum() {
        return productSum;
    }

    public String getRealTotalMoney() {
        return realTotalMoney;
    }

    public Object getRecImgFlag() {
        return recImgFlag;
    }

    public Integer getReceiveStatus() {
        return receiveStatus;
    }

    public Object getReceiveTime() {
        return receiveTime;
    }

    public Object getReducedPrice() {
        return reducedPrice;
    }

    public Integer getReturnFlag() {
        return returnFlag;
    }

    public Object getServiceNo() {
        return serviceNo;
    }

    public Integer getShelfId() {
        return shelfId;
    }

    public Integer getShelfTemplateId() {
        return shelfTemplateId;
    }

    public String getShelvesPrice() {
        return shelvesPrice;
    }

    public Object getSpecialId() {
        return specialId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getStock() {
        return stock;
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

    public Object getWarehouseRule() {
        return warehouseRule;
    }

    public void setActivityId(Object activityId) {
        this.activityId = activityId;
    }

    /**
     * Takes a primitive int, so passing a null Integer here throws NullPointerException during
     * unboxing before the call runs.
     */
    public void setActivityMax(int activityMax) {
        this.activityMax = activityMax;
    }

    public void setActivityMin(int activityMin) {
        this.activityMin = activityMin;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBankerId(Integer bankerId) {
        this.bankerId = bankerId;
    }

    public void setChildOrderNo(String childOrderNo) {
        this.childOrderNo = childOrderNo;
    }

    public void setCompleteTime(Object completeTime) {
        this.completeTime = completeTime;
    }

    public void setCurPrice(Double curPrice) {
        this.curPrice = curPrice;
    }

    public void setDeliveryTime(Object deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDynamicFlag(Object dynamicFlag) {
        this.dynamicFlag = dynamicFlag;
    }

    public void setDynamicId(Object dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setDynamicStatus(String dynamicStatus) {
        this.dynamicStatus = dynamicStatus;
    }

    public void setDynamicType(Object dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setExpressCompanyNo(Object expressCompanyNo) {
        this.expressCompanyNo = expressCompanyNo;
    }

    public void setExpressNo(Object expressNo) {
        this.expressNo = expressNo;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIncomeAmount(Object incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setIsAppraise(Integer isAppraise) {
        this.isAppraise = isAppraise;
    }

    public void setIsDirectbuy(Integer isDirectbuy) {
        this.isDirectbuy = isDirectbuy;
    }

    public void setIsPublish(Object isPublish) {
        this.isPublish = isPublish;
    }

    public void setIsRefund(Integer isRefund) {
        this.isRefund = isRefund;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setOrderinfoStatus(String orderinfoStatus) {
        this.orderinfoStatus = orderinfoStatus;
    }

    public void setPageButton(Object pageButton) {
        this.pageButton = pageButton;
    }

    public void setPayPrice(Object payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductOprice(Double productOprice) {
        this.productOprice = productOprice;
    }

    /**
     * Stores the price unchanged; neither curPrice nor productOprice is updated with it.
     */
    public void setProductPrice(Double productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductSkuSpec(String productSkuSpec) {
        this.productSkuSpec = productSkuSpec;
    }

    public void setProductSpecId(Integer productSpecId) {
        this.productSpecId = productSpecId;
    }

    public void setProductSum(Integer productSum) {
        this.productSum = productSum;
    }

    public void setRealTotalMoney(String realTotalMoney) {
        this.realTotalMoney = realTotalMoney;
    }

    public void setRecImgFlag(Object recImgFlag) {
        this.recImgFlag = recImgFlag;
    }

    public void setReceiveStatus(Integer receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setReceiveTime(Object receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setReducedPrice(Object reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    public void setReturnFlag(Integer returnFlag) {
        this.returnFlag = returnFlag;
    }

    public void setServiceNo(Object serviceNo) {
        this.serviceNo = serviceNo;
    }

    public void setShelfId(Integer shelfId) {
        this.shelfId = shelfId;
    }

    public void setShelfTemplateId(Integer shelfTemplateId) {
        this.shelfTemplateId = shelfTemplateId;
    }

    public void setShelvesPrice(String shelvesPrice) {
        this.shelvesPrice = shelvesPrice;
    }

    public void setSpecialId(Object specialId) {
        this.specialId = specialId;
    }

    /**
     * Replaces status only, while receiveStatus, orderinfoStatus and dynamicStatus keep their
     * previous values.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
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

    /**
     * Like every setter here it overwrites the field and returns nothing, so call order alone
     * decides the final value.
     */
    public void setWarehouseRule(Object warehouseRule) {
        this.warehouseRule = warehouseRule;
    }
}
