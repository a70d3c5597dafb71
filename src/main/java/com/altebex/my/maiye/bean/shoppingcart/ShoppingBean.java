/*
 * Holds shopping data as plain mutable fields: a ShoppingBean carries a minimum money amount, a
 * shelf id, a list of discount responses and a list of ProductListBean rows, and each row carries
 * the price, image, stock and spec values of one product entry. Apart from getProductId, which
 * picks between two id fields, no method computes or validates anything; every other accessor
 * reads or writes one field directly. Lists are stored and returned by reference, so code that
 * edits a list it got from a getter edits the bean's own list. A fresh instance has all reference
 * fields null, so readers must handle null before use.
 */
package com.altebex.my.maiye.bean.shoppingcart;

import java.util.List;

public class ShoppingBean {


    /**
     * Primitive double, so it reads 0.0 until set and can never be null, unlike shelfId.
     */
    private double minimumMoney;
    /**
     * Boxed Integer that stays null until setShelfId is called, so unboxing it into an int on a
     * fresh bean throws NullPointerException.
     */
    private Integer shelfId;
    /**
     * Both lists stay null until their setter is called, and nothing here creates an empty list,
     * so iterating a getter result on a fresh bean without a null check throws
     * NullPointerException.
     */
    private List<DiscountResponseListBean> discountResponses;
    private List<ProductListBean> productList;


    public List<DiscountResponseListBean> getDiscountResponses() {
        return discountResponses;
    }

    public double getMinimumMoney() {
        return minimumMoney;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public Integer getShelfId() {
        return shelfId;
    }

    /**
     * Keeps the caller's list instance rather than a copy, so later changes the caller makes to
     * that list show through getDiscountResponses.
     */
    public void setDiscountResponses(List<DiscountResponseListBean> discountResponses) {
        this.discountResponses = discountResponses;
    }

    public void setMinimumMoney(double minimumMoney) {
        this.minimumMoney = minimumMoney;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public void setShelfId(Integer shelfId) {
        this.shelfId = shelfId;
    }

    /**
     * One product row in which every numeric field except originalPrice is boxed, so each may be
     * null; unboxing one into a primitive, such as double p = getCurPrice(), throws
     * NullPointerException when it was never set.
     */
    public static class ProductListBean {


        private Double activityMax;
        private String activityType;
        private Integer bankerId;
        private String cartNo;
        private Integer commentSum;
        private Double curPrice;
        private String descr;
        private Integer goodRatio;
        /**
         * getProductId returns this value whenever productId is null.
         */
        private Integer id;
        private Integer isDirectBuy;
        private Integer moduleType;
        /**
         * Primitive like minimumMoney, so it defaults to 0.0 and getOriginalPrice cannot return
         * null, while price, curPrice and specPrice can.
         */
        private double originalPrice;
        private Double price;
        private String proImg;
        private Integer productId;
        private String productImg;
        private String productName;
        private String productNo;
        private Integer productSum;
        private Integer recImgFlag;
        private String sceneImg;
        private Integer shelvesId;
        private String shrinkImg;
        private String skuSpec;
        private Integer sort;
        private Integer specId;
        private Double specPrice;
        private Integer stock;
        private Integer volume;
        private String volumeStr;
        /**
         * Declared as Object, so it accepts whatever value is set, and callers must check the
         * runtime type before casting.
         */
        private Object wxLiveProductFlag;

        public Double getActivityMax() {
            return activityMax;
        }

        public String getActivityType() {
            return activityType;
        }

        /**
         * Selection flag with no counterpart among the other data fields; it starts false and
         * within this class changes only through setCheck.
         */
        private boolean isCheck=false;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public Integer getBankerId() {
            return bankerId;
        }

        public String getCartNo() {
            return cartNo;
        }


        public Integer getCommentSum() {
            return commentSum;
        }

        public Double getCurPrice() {
            return curPrice;
        }

        public String getDescr() {
            return descr;
        }

        public Integer getGoodRatio() {
            return goodRatio;
        }

        public Integer getId() {
            return id;
        }

        public Integer getIsDirectBuy() {
            return isDirectBuy;
        }

        public Integer getModuleType() {
            return moduleType;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public Double getPrice() {
            return price;
        }

        public String getProImg() {
            return proImg;
        }

        // Falls back to the id when no product id is set
        public Integer getProductId() {
            // Example: productId null and id 42 gives 42; productId 7 and id 42 gives 7; both null
            // gives null.
            return productId==null?id:productId;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductNo() {
            return productNo;
        }

        public Integer getProductSum() {
            return productSum;
        }

        public Integer getRecImgFlag() {
            return recImgFlag;
        }

        public String getSceneImg() {
            return sceneImg;
        }

        public Integer getShelvesId() {
            return shelvesId;
        }

        public String getShrinkImg() {
            return shrinkImg;
        }

        public String getSkuSpec() {
            return skuSpec;
        }

        public Integer getSort() {
            return sort;
        }

        public Integer getSpecId() {
            return specId;
        }

        public Double getSpecPrice() {
            return specPrice;
        }

        public Integer getStock() {
            return stock;
        }

        public Integer getVolume() {
            return volume;
        }

        public String getVolumeStr() {
            return volumeStr;
        }

        public Object getWxLiveProductFlag() {
            return wxLiveProductFlag;
        }

        public void setActivityMax(Double activityMax) {
            this.activityMax = activityMax;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setBankerId(Integer bankerId) {
            this.bankerId = bankerId;
        }

        public void setCartNo(String cartNo) {
            this.cartNo = cartNo;
        }

        public void setCommentSum(Integer commentSum) {
            this.commentSum = commentSum;
        }

        public void setCurPrice(Double curPrice) {
            this.curPrice = curPrice;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public void setGoodRatio(Integer goodRatio) {
            this.goodRatio = goodRatio;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsDirectBuy(Integer isDirectBuy) {
            this.isDirectBuy = isDirectBuy;
        }

        public void setModuleType(Integer moduleType) {
            this.moduleType = moduleType;
        }

        /**
         * Takes a primitive double, so passing a null Double here fails with NullPointerException
         * when it is unboxed at the call site.
         */
        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setProImg(String proImg) {
            this.proImg = proImg;
        }

        /**
         * Stores the value as given, and setting null here makes getProductId answer with id
         * again.
         */
        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public void setProductSum(Integer productSum) {
            this.productSum = productSum;
        }

        public void setRecImgFlag(Integer recImgFlag) {
            this.recImgFlag = recImgFlag;
        }

        public void setSceneImg(String sceneImg) {
            this.sceneImg = sceneImg;
        }

        public void setShelvesId(Integer shelvesId) {
            this.shelvesId = shelvesId;
        }

        public void setShrinkImg(String shrinkImg) {
            this.shrinkImg = shrinkImg;
        }

        public void setSkuSpec(String skuSpec) {
            this.skuSpec = skuSpec;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setSpecId(Integer specId) {
            this.specId = specId;
        }

        public void setSpecPrice(Double specPrice) {
            this.specPrice = specPrice;
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }

        public void setVolume(Integer volume) {
            this.volume = volume;
        }

        public void setVolumeStr(String volumeStr) {
            this.volumeStr = volumeStr;
        }

        public void setWxLiveProductFlag(Object wxLiveProductFlag) {
            this.wxLiveProductFlag = wxLiveProductFlag;
        }
    }
}
