/*
 * Holds the data of one purchasable variant: several prices, stock and sale counts, an image, spec
 * text and a selected flag. Every setter stores its argument unchanged and nothing keeps the
 * fields consistent with each other, so callers decide which price or spec string to show.
 */
package com.altebex.my.maiye.bean.product;

public class SpecBean {
    /**
     * beforeShelvesPrice, moduleScore, shelvesPrice and shelvesScore are Strings, while costPrice,
     * curPrice, memberPrice, originalPrice and price are Double, so comparing or adding them means
     * parsing the String ones first.
     */
    private String beforeShelvesPrice;
    private Integer buySum;
    /**
     * The Double prices are boxed and null until set; unboxing a null one in arithmetic throws
     * NullPointerException.
     */
    private Double costPrice;
    private Double curPrice;
    private Integer id;
    /**
     * Starts false and changes only through setCheck, so a freshly built variant reads as
     * unselected.
     */
    private boolean isCheck = false;
    private Double memberPrice;
    private String moduleScore;
    private Double originalPrice;
    private Double price;
    private String proImg;
    private Integer productId;
    private String shelvesPrice;
    private String shelvesScore;
    /**
     * skuSpec and skuSpecStr are stored independently; setting one does not update the other.
     */
    private String skuSpec;
    private String skuSpecStr;
    /**
     * stock and buySum are boxed Integers that read null, not 0, when unset, so a check such as
     * stock > 0 must test for null first.
     */
    private Integer stock;
    private String threeSkuId;

    
    public String getBeforeShelvesPrice() {
        return this.beforeShelvesPrice;
    }

    
    public Integer getBuySum() {
        return this.buySum;
    }

    
    public Double getCostPrice() {
        return this.costPrice;
    }

    
    public Double getCurPrice() {
        return this.curPrice;
    }

    
    public Integer getId() {
        return this.id;
    }

    
    public Double getMemberPrice() {
        return this.memberPrice;
    }

    
    public String getModuleScore() {
        return this.moduleScore;
    }

    
    public Double getOriginalPrice() {
        return this.originalPrice;
    }

    
    public Double getPrice() {
        return this.price;
    }

    
    public String getProImg() {
        return this.proImg;
    }

    
    public Integer getProductId() {
        return this.productId;
    }

    
    public String getShelvesPrice() {
        return this.shelvesPrice;
    }

    
    public String getShelvesScore() {
        return this.shelvesScore;
    }

    
    public String getSkuSpec() {
        return this.skuSpec;
    }

    
    public String getSkuSpecStr() {
        return this.skuSpecStr;
    }

    
    public Integer getStock() {
        return this.stock;
    }

    
    public String getThreeSkuId() {
        return this.threeSkuId;
    }

    
    /**
     * Named after the boolean field, this getter pairs with setCheck rather than with a getIsCheck
     * method.
     */
    public boolean isCheck() {
        return this.isCheck;
    }

    
    public void setBeforeShelvesPrice(String beforeShelvesPrice) {
        this.beforeShelvesPrice = beforeShelvesPrice;
    }

    
    public void setBuySum(Integer buySum) {
        this.buySum = buySum;
    }

    
    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    
    public void setCostPrice(Double costPrice) {
        this.costPrice = costPrice;
    }

    
    public void setCurPrice(Double curPrice) {
        this.curPrice = curPrice;
    }

    
    public void setId(Integer id) {
        this.id = id;
    }

    
    public void setMemberPrice(Double memberPrice) {
        this.memberPrice = memberPrice;
    }

    
    public void setModuleScore(String moduleScore) {
        this.moduleScore = moduleScore;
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

    
    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    
    public void setShelvesPrice(String shelvesPrice) {
        this.shelvesPrice = shelvesPrice;
    }

    
    public void setShelvesScore(String shelvesScore) {
        this.shelvesScore = shelvesScore;
    }

    
    public void setSkuSpec(String skuSpec) {
        this.skuSpec = skuSpec;
    }

    
    public void setSkuSpecStr(String skuSpecStr) {
        this.skuSpecStr = skuSpecStr;
    }

    
    public void setStock(Integer stock) {
        this.stock = stock;
    }

    
    public void setThreeSkuId(String threeSkuId) {
        this.threeSkuId = threeSkuId;
    }
}
