/*
 * Holds one item for a listing: name, images, prices, stock and sales figures, activity limits and
 * a display type. Every setter stores its argument unchanged and no method derives one field from
 * another, so pairs such as volume and volumeStr or stockProgress and stockProgressStr agree only
 * when callers set both.
 */
package com.altebex.my.maiye.bean.product;

public class UGoodsBean {
    /**
     * activityMainImg, discount, headImgs and labels are typed as Object, so they accept any value
     * and readers must check the runtime type before casting; a wrong cast throws
     * ClassCastException.
     */
    private Object activityMainImg;
    /**
     * activityMax and activityMin are boxed Integers set separately, so either can be null and
     * their order is whatever the caller gives.
     */
    private Integer activityMax;
    private Integer activityMin;
    private String activityType;
    /**
     * curPrice is an Integer while modulePrice, originalPrice, price and shelvesPrice are Strings,
     * so setting them side by side needs the Strings parsed first, for example "12.50" through
     * Double.parseDouble to 12.5.
     */
    private Integer curPrice;
    private Object discount;
    private Integer goodRatio;
    private Object headImgs;
    private Integer id;
    private Object labels;
    /**
     * moduleType is a primitive int set to 0 at construction, so it reads 0 rather than null until
     * setModuleType changes it.
     */
    private int moduleType = 0;
    private String modulePrice;
    private String originalPrice;
    private String price;
    private String productImg;
    private String productName;
    /**
     * productType is a boxed Integer; unboxing it while null, as in a switch, throws
     * NullPointerException.
     */
    private Integer productType;
    private String sceneImg;
    private String shelvesId;
    private String shelvesPrice;
    private String shelvesScore;
    /**
     * stock and virtualStock are separate boxed Integers; nothing here combines them, and each
     * reads null until set.
     */
    private Integer stock;
    /**
     * stockProgress holds a number and stockProgressStr a separate text; setting one leaves the
     * other as it was.
     */
    private Integer stockProgress;
    private String stockProgressStr;
    private Integer virtualStock;
    /**
     * volume and volumeStr follow the same pattern: a count and an independent text, each null
     * until set.
     */
    private Integer volume;
    private String volumeStr;

    
    public Object getActivityMainImg() {
        return this.activityMainImg;
    }

    
    public Integer getActivityMax() {
        return this.activityMax;
    }

    
    public Integer getActivityMin() {
        return this.activityMin;
    }

    
    public String getActivityType() {
        return this.activityType;
    }

    
    public Integer getCurPrice() {
        return this.curPrice;
    }

    
    public Object getDiscount() {
        return this.discount;
    }

    
    public Integer getGoodRatio() {
        return this.goodRatio;
    }

    
    public Object getHeadImgs() {
        return this.headImgs;
    }

    
    public Integer getId() {
        return this.id;
    }

    
    public Object getLabels() {
        return this.labels;
    }

    
    public String getModulePrice() {
        return this.modulePrice;
    }

    
    /**
     * Returns the primitive, so callers get 0 for an instance never given a type.
     */
    public int getModuleType() {
        return this.moduleType;
    }

    
    public String getOriginalPrice() {
        return this.originalPrice;
    }

    
    public String getPrice() {
        return this.price;
    }

    
    public String getProductImg() {
        return this.productImg;
    }

    
    public String getProductName() {
        return this.productName;
    }

    
    public Integer getProductType() {
        return this.productType;
    }

    
    public String getSceneImg() {
        return this.sceneImg;
    }

    
    public String getShelvesId() {
        return this.shelvesId;
    }

    
    public String getShelvesPrice() {
        return this.shelvesPrice;
    }

    
    public String getShelvesScore() {
        return this.shelvesScore;
    }

    
    public Integer getStock() {
        return this.stock;
    }

    
    public Integer getStockProgress() {
        return this.stockProgress;
    }

    
    public String getStockProgressStr() {
        return this.stockProgressStr;
    }

    
    public Integer getVirtualStock() {
        return this.virtualStock;
    }

    
    public Integer getVolume() {
        return this.volume;
    }

    
    public String getVolumeStr() {
        return this.volumeStr;
    }

    
    public void setActivityMainImg(Object activityMainImg) {
        this.activityMainImg = activityMainImg;
    }

    
    public void setActivityMax(Integer activityMax) {
        this.activityMax = activityMax;
    }

    
    public void setActivityMin(Integer activityMin) {
        this.activityMin = activityMin;
    }

    
    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    
    public void setCurPrice(Integer curPrice) {
        this.curPrice = curPrice;
    }

    
    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    
    public void setGoodRatio(Integer goodRatio) {
        this.goodRatio = goodRatio;
    }

    
    public void setHeadImgs(Object headImgs) {
        this.headImgs = headImgs;
    }

    
    public void setId(Integer id) {
        this.id = id;
    }

    
    public void setLabels(Object labels) {
        this.labels = labels;
    }

    
    public void setModulePrice(String modulePrice) {
        this.modulePrice = modulePrice;
    }

    
    /**
     * Any int is accepted, including negatives, and no range is enforced.
     */
    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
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

    
    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    
    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    
    public void setShelvesId(String shelvesId) {
        this.shelvesId = shelvesId;
    }

    
    public void setShelvesPrice(String shelvesPrice) {
        this.shelvesPrice = shelvesPrice;
    }

    
    public void setShelvesScore(String shelvesScore) {
        this.shelvesScore = shelvesScore;
    }

    
    public void setStock(Integer stock) {
        this.stock = stock;
    }

    
    public void setStockProgress(Integer stockProgress) {
        this.stockProgress = stockProgress;
    }

    
    public void setStockProgressStr(String stockProgressStr) {
        this.stockProgressStr = stockProgressStr;
    }

    
    public void setVirtualStock(Integer virtualStock) {
        this.virtualStock = virtualStock;
    }

    
    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    
    public void setVolumeStr(String volumeStr) {
        this.volumeStr = volumeStr;
    }
}
