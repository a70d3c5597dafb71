/*
 * Holds one product row as mutable fields with plain getters and setters, plus a selection flag
 * and cart fields declared after the rest. No method reads another field, so prices, volume and
 * stock are never derived from each other here; each is only what its last setter stored. Boxed
 * fields stay null until set, while the primitive selection flag starts false.
 */
package com.altebex.my.maiye.bean.shoppingcart;

public class HistoryProductBean {
    private Integer id;
    private Integer specId;
    private String productName;
    /**
     * price, specPrice, curPrice and originalPrice are four independent nullable Doubles; nothing
     * here picks one or keeps them consistent, so callers choose which to use.
     */
    private Double price;
    private Double specPrice;
    private String skuSpec;
    private Double curPrice;
    /**
     * volume and volumeStr are kept apart, and setting one leaves the other unchanged.
     */
    private Integer volume;
    private String descr;
    private Integer sort;
    private String shelvesId;
    /**
     * stock has no lower bound here; any Integer, negative or null, is stored as given.
     */
    private Integer stock;
    private Integer commentSum;
    private Integer goodRatio;
    private String volumeStr;
    private Double originalPrice;
    private String proImg;
    /**
     * isDirectBuy is an Integer, not a boolean, so callers compare its value rather than test it,
     * and it may be null.
     */
    private Integer isDirectBuy;
    private String productNo;
    private String productImg;
    /**
     * sceneImg and shrinkImg are typed Object, so any value can be stored and callers must check
     * its runtime type before casting.
     */
    private Object sceneImg;
    private Object shrinkImg;
    private Integer recImgFlag;
    /**
     * activityMax is a nullable Double here, whereas OrdersInfoListBean holds a field of the same
     * name as a primitive int.
     */
    private Double activityMax;
    private String activityType;
    private Integer bankerId;

    public Double getActivityMax() {
        return activityMax;
    }

    public String getActivityType() {
        return activityType;
    }

    public Integer getBankerId() {
        return bankerId;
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

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Double getPrice() {
        return price;
    }

    public String getProImg() {
        return proImg;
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

    public Integer getRecImgFlag() {
        return recImgFlag;
    }

    public Object getSceneImg() {
        return sceneImg;
    }

    public String getShelvesId() {
        return shelvesId;
    }

    public Object getShrinkImg() {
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

    public void setActivityMax(Double activityMax) {
        this.activityMax = activityMax;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBankerId(Integer bankerId) {
        this.bankerId = bankerId;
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

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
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

    public void setRecImgFlag(Integer recImgFlag) {
        this.recImgFlag = recImgFlag;
    }

    public void setSceneImg(Object sceneImg) {
        this.sceneImg = sceneImg;
    }

    public void setShelvesId(String shelvesId) {
        this.shelvesId = shelvesId;
    }

    public void setShrinkImg(Object shrinkImg) {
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
    /**
     * Primitive boolean, so it defaults to false and can never be null, unlike the boxed fields
     * above.
     */
    private boolean isCheck;

    /**
     * Named isCheck with setter setCheck, so JavaBeans introspection sees a boolean property
     * called check rather than isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * cartNo and productSum are plain nullable holders, and nothing here ties productSum to stock.
     */
    private String cartNo;
    private Integer productSum;

    public String getCartNo() {
        return cartNo;
    }

    public Integer getProductSum() {
        return productSum;
    }

    public void setCartNo(String cartNo) {
        this.cartNo = cartNo;
    }

    /**
     * Accepts any Integer, including zero, negatives or null, with no check against stock.
     */
    public void setProductSum(Integer productSum) {
        this.productSum = productSum;
    }
}
