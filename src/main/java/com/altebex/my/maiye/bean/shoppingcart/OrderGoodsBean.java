/*
 * Bundles a list of discount groups (DiscountResponseListBean) and a list of order lines
 * (OrdersInfoListBean) with two double amounts and a shelf id, all behind plain getters and
 * setters.
 */
package com.altebex.my.maiye.bean.shoppingcart;

import java.util.List;

public class OrderGoodsBean {
    /**
     * Primitive doubles, so both amounts read 0.0 until set and an unset value cannot be told
     * apart from a real zero; the two lists, by contrast, are null until set.
     */
    private double discountMoneySum;
    private double minimumMoney;
    /**
     * shelfId is a String here but an Integer in OrdersInfoListBean, so matching the two needs a
     * conversion.
     */
    private String shelfId;
    private List<DiscountResponseListBean> discountResponseList;
    private List<OrdersInfoListBean> ordersInfoList;

    public double getDiscountMoneySum() {
        return discountMoneySum;
    }

    public List<DiscountResponseListBean> getDiscountResponseList() {
        return discountResponseList;
    }

    public double getMinimumMoney() {
        return minimumMoney;
    }

    public List<OrdersInfoListBean> getOrdersInfoList() {
        return ordersInfoList;
    }

    public String getShelfId() {
        return shelfId;
    }

    public void setDiscountMoneySum(double discountMoneySum) {
        this.discountMoneySum = discountMoneySum;
    }

    public void setDiscountResponseList(List<DiscountResponseListBean> discountResponseList) {
        this.discountResponseList = discountResponseList;
    }

    public void setMinimumMoney(double minimumMoney) {
        this.minimumMoney = minimumMoney;
    }

    public void setOrdersInfoList(List<OrdersInfoListBean> ordersInfoList) {
        this.ordersInfoList = ordersInfoList;
    }

    public void setShelfId(String shelfId) {
        this.shelfId = shelfId;
    }
}
