/*
 * Describes one product entry through pricing, stock, category, warehouse, image, activity and
 * flag fields, held as boxed numbers, Strings and one String array behind plain getters and
 * setters. The class extends the XBanner library's SimpleBannerInfo, so a list of these beans can
 * be given straight to an XBanner. Its one method beyond plain accessors, getXBannerUrl, returns
 * productImg as the image value for a slide. InterestsZeroBean and InterestsSubsidiesBean both
 * hold lists of this type.
 */
package com.altebex.my.maiye.bean.lssue;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class InterestsZeroItemBean extends SimpleBannerInfo {
    /**
     * This is one String rather than a list of ids, so splitting it into separate column ids is up
     * to whoever reads it.
     */
    private String activityColumnIds;

    /**
     * activityMax and activityMin are separate Doubles, and nothing here keeps activityMin at or
     * below activityMax.
     */
    private Double activityMax;

    private Double activityMin;

    private String activityType;

    /**
     * This is held as a plain String; nothing in this class parses or checks it.
     */
    private String attributeJson;

    private Integer auditStatus;

    /**
     * bankerColumnId, bankerId and bankerProductId are stored apart from columnId and id, and this
     * class maps none of them onto the others.
     */
    private Integer bankerColumnId;

    private Integer bankerId;

    private Integer bankerProductId;

    /**
     * bottomCategoryId, categoryId and topCategoryId sit side by side, and no check here ties them
     * into one category path.
     */
    private Integer bottomCategoryId;

    private Integer categoryId;

    private Integer columnId;

    private Integer commentSum;

    private String comsumerPower;

    /**
     * The price-like fields (costPrice, curPrice, originalPrice, price, salePrice, grossProfit and
     * rate) are binary floating point, so 0.1 is not stored exactly and 0.1 + 0.2 gives
     * 0.30000000000000004; round these values before display or comparison.
     */
    private Double costPrice;

    /**
     * createTime and updateTime are Longs whose unit this class does not fix, and both stay null
     * until they are set.
     */
    private Long createTime;

    private Double curPrice;

    private String dataType;

    /**
     * descr, recDescr, longTitle and recommendDoc are separate text fields, each set and read on
     * its own.
     */
    private String descr;

    /**
     * dynamicId and dynamicType are Strings while id is an Integer, so comparing dynamicId with id
     * needs a conversion first.
     */
    private String dynamicId;

    private String dynamicType;

    private Integer goodRatio;

    private Double grossProfit;

    private Integer helpNum;

    private Integer homeFlag;

    /**
     * Every field starts null, and unboxing an unset number, such as int n = getStock(), throws
     * NullPointerException, so callers should check for null before reading numbers.
     */
    private Integer id;

    /**
     * The setter keeps the caller's array and the getter hands back that same array, so writing
     * into the returned array changes this bean's images.
     */
    private String[] imgs;

    /**
     * Unlike the Double price fields, incomeAmount is a String kept exactly as supplied, so it
     * must be parsed before any arithmetic.
     */
    private String incomeAmount;

    /**
     * The Integer flags (auditStatus, isAdvert, isHide, isZeroProduct, homeFlag and recImgFlag)
     * have no constants or range checks here, so this class enforces no set of valid values for
     * them.
     */
    private Integer isAdvert;

    private Integer isHide;

    private Integer isZeroProduct;

    private String longTitle;

    private Double originalPrice;

    /**
     * platformData is raw text like attributeJson, and this class does not interpret it.
     */
    private String platformData;

    private Double price;

    /**
     * productImg is also what getXBannerUrl returns, so setting it changes both the product image
     * and the banner slide image.
     */
    private String productImg;

    private String productName;

    private String productNo;

    private Integer productType;

    /**
     * pv, commentSum, helpNum and goodRatio are Integers, so goodRatio holds whole numbers only
     * and a value such as 97.5 cannot be stored.
     */
    private Integer pv;

    private Double rate;

    private String recDescr;

    private Integer recImgFlag;

    private String recommendDoc;

    private Double salePrice;

    private String sceneImg;

    /**
     * sceneImg and shrinkImg are separate image strings, and neither is used for the banner the
     * way productImg is.
     */
    private String shrinkImg;

    /**
     * sort is stored only; this class orders nothing by it.
     */
    private Integer sort;

    private Integer specialId;

    private Integer status;

    /**
     * stock, stockEvaluation and stockWarning are independent Integers, and nothing here compares
     * stock against stockWarning.
     */
    private Integer stock;

    private Integer stockEvaluation;

    private Integer stockWarning;

    private Integer topCategoryId;

    private Long updateTime;

    /**
     * volume holds the number and volumeStr a separate string form, which are set independently
     * and so can disagree.
     */
    private Integer volume;

    private String volumeStr;

    /**
     * warehouse, warehouseName and warehouseRule are plain strings with no link between them
     * enforced here.
     */
    private String warehouse;

    private String warehouseName;

    private String warehouseRule;

    /**
     * The getters and setters below return and store values as given, with no null handling or
     * conversion.
     */
    public String getActivityColumnIds() {
        return this.activityColumnIds;
    }

    public Double getActivityMax() {
        return this.activityMax;
    }

    public Double getActivityMin() {
        return this.activityMin;
    }

    public String getActivityType() {
        return this.activityType;
    }

    public String getAttributeJson() {
        return this.attributeJson;
    }

    public Integer getAuditStatus() {
        return this.auditStatus;
    }

    public Integer getBankerColumnId() {
        return this.bankerColumnId;
    }

    public Integer getBankerId() {
        return this.bankerId;
    }

    public Integer getBankerProductId() {
        return this.bankerProductId;
    }

    public Integer getBottomCategoryId() {
        return this.bottomCategoryId;
    }

    public Integer getCategoryId() {
        return this.categoryId;
    }

    public Integer getColumnId() {
        return this.columnId;
    }

    public Integer getCommentSum() {
        return this.commentSum;
    }

    public String getComsumerPower() {
        return this.comsumerPower;
    }

    public Double getCostPrice() {
        return this.costPrice;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public Double getCurPrice() {
        return this.curPrice;
    }

    public String getDataType() {
        return this.dataType;
    }

    public String getDescr() {
        return this.descr;
    }

    public String getDynamicId() {
        return this.dynamicId;
    }

    public String getDynamicType() {
        return this.dynamicType;
    }

    public Integer getGoodRatio() {
        return this.goodRatio;
    }

    public Double getGrossProfit() {
        return this.grossProfit;
    }

    public Integer getHelpNum() {
        return this.helpNum;
    }

    public Integer getHomeFlag() {
        return this.homeFlag;
    }

    public Integer getId() {
        return this.id;
    }

    public String[] getImgs() {
        return this.imgs;
    }

    public String getIncomeAmount() {
        return this.incomeAmount;
    }

    public Integer getIsAdvert() {
        return this.isAdvert;
    }

    public Integer getIsHide() {
        return this.isHide;
    }

    public Integer getIsZeroProduct() {
        return this.isZeroProduct;
    }

    public String getLongTitle() {
        return this.longTitle;
    }

    public Double getOriginalPrice() {
        return this.originalPrice;
    }

    public String getPlatformData() {
        return this.platformData;
    }

    public Double getPrice() {
        return this.price;
    }

    public String getProductImg() {
        return this.productImg;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getProductNo() {
        return this.productNo;
    }

    public Integer getProductType() {
        return this.productType;
    }

    public Integer getPv() {
        return this.pv;
    }

    public Double getRate() {
        return this.rate;
    }

    public String getRecDescr() {
        return this.recDescr;
    }

    public Integer getRecImgFlag() {
        return this.recImgFlag;
    }

    public String getRecommendDoc() {
        return this.recommendDoc;
    }

    public Double getSalePrice() {
        return this.salePrice;
    }

    public String getSceneImg() {
        return this.sceneImg;
    }

    public String getShrinkImg() {
        return this.shrinkImg;
    }

    public Integer getSort() {
        return this.sort;
    }

    public Integer getSpecialId() {
        return this.specialId;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getStock() {
        return this.stock;
    }

    public Integer getStockEvaluation() {
        return this.stockEvaluation;
    }

    public Integer getStockWarning() {
        return this.stockWarning;
    }

    public Integer getTopCategoryId() {
        return this.topCategoryId;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public Integer getVolume() {
        return this.volume;
    }

    public String getVolumeStr() {
        return this.volumeStr;
    }

    public String getWarehouse() {
        return this.warehouse;
    }

    public String getWarehouseName() {
        return this.warehouseName;
    }

    public String getWarehouseRule() {
        return this.warehouseRule;
    }

    /**
     * XBanner calls this for each slide to get its image value, and it returns productImg
     * unchanged, so a null productImg reaches the banner as null; the Object return type lets the
     * String pass through without conversion.
     */
    public Object getXBannerUrl() {
        return productImg;
    }

    public void setActivityColumnIds(String activityColumnIds) {
        this.activityColumnIds = activityColumnIds;
    }

    public void setActivityMax(Double activityMax) {
        this.activityMax = activityMax;
    }

    public void setActivityMin(Double activityMin) {
        this.activityMin = activityMin;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAttributeJson(String attributeJson) {
        this.attributeJson = attributeJson;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBankerColumnId(Integer bankerColumnId) {
        this.bankerColumnId = bankerColumnId;
    }

    public void setBankerId(Integer bankerId) {
        this.bankerId = bankerId;
    }

    public void setBankerProductId(Integer bankerProductId) {
        this.bankerProductId = bankerProductId;
    }

    public void setBottomCategoryId(Integer bottomCategoryId) {
        this.bottomCategoryId = bottomCategoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setColumnId(Integer columnId) {
        this.columnId = columnId;
    }

    public void setCommentSum(Integer commentSum) {
        this.commentSum = commentSum;
    }

    public void setComsumerPower(String comsumerPower) {
        this.comsumerPower = comsumerPower;
    }

    public void setCostPrice(Double costPrice) {
        this.costPrice = costPrice;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCurPrice(Double curPrice) {
        this.curPrice = curPrice;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setGoodRatio(Integer goodRatio) {
        this.goodRatio = goodRatio;
    }

    public void setGrossProfit(Double grossProfit) {
        this.grossProfit = grossProfit;
    }

    public void setHelpNum(Integer helpNum) {
        this.helpNum = helpNum;
    }

    public void setHomeFlag(Integer homeFlag) {
        this.homeFlag = homeFlag;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setIsAdvert(Integer isAdvert) {
        this.isAdvert = isAdvert;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public void setIsZeroProduct(Integer isZeroProduct) {
        this.isZeroProduct = isZeroProduct;
    }

    public void setLongTitle(String longTitle) {
        this.longTitle = longTitle;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPlatformData(String platformData) {
        this.platformData = platformData;
    }

    public void setPrice(Double price) {
        this.price = price;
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

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setPv(Integer pv) {
        this.pv = pv;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public void setRecDescr(String recDescr) {
        this.recDescr = recDescr;
    }

    public void setRecImgFlag(Integer recImgFlag) {
        this.recImgFlag = recImgFlag;
    }

    public void setRecommendDoc(String recommendDoc) {
        this.recommendDoc = recommendDoc;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    public void setShrinkImg(String shrinkImg) {
        this.shrinkImg = shrinkImg;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setSpecialId(Integer specialId) {
        this.specialId = specialId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setStockEvaluation(Integer stockEvaluation) {
        this.stockEvaluation = stockEvaluation;
    }

    public void setStockWarning(Integer stockWarning) {
        this.stockWarning = stockWarning;
    }

    public void setTopCategoryId(Integer topCategoryId) {
        this.topCategoryId = topCategoryId;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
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

    public void setWarehouseRule(String warehouseRule) {
        this.warehouseRule = warehouseRule;
    }
}
