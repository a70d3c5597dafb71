/*
 * Holds one marketing module entry as plain mutable state: ids and flags, two money totals kept as
 * text, and references to a CouponBean, a PromotionActivityResponseBean and a
 * RedPacketConfigVOBean. Each getter returns its field and each setter overwrites it with no
 * checks, so a value is only as valid as whatever last set it. Nested beans are held by reference,
 * so changes made through a returned object show up here too.
 */
package com.evsazo.lwblibrary.bean.banner;

public class MarketModuleLisBean {
    private Integer advertId;
    private CouponBean couponVo;
    /**
     * Primitive long, so an unset value reads as 0 rather than null, while the other numeric
     * fields are boxed and read as null until set.
     */
    private long expireTime;
    /**
     * Typed Object, so any value can be stored here, and callers must check its runtime type, such
     * as Integer versus String, before casting.
     */
    private Object id;
    private Integer isReceive;
    private Integer isUse;
    private Integer marketingId;
    private Integer marketingSort;
    private Integer marketingToolStyles;
    private Integer marketingType;
    private PromotionActivityResponseBean promotionActivityResponse;
    private Integer receiveConfig;
    private RedPacketConfigVOBean redPacketConfigVO;
    /**
     * Both totals are kept as String, so a sum or comparison needs parsing first, and the caller
     * must handle a null or non-numeric value.
     */
    private String totalAmount;
    private String totalIssueMoney;

    public Integer getAdvertId() {
        return advertId;
    }

    public CouponBean getCouponVo() {
        return couponVo;
    }

    /**
     * Unboxing cannot fail here, unlike the Integer getters, which may return null and throw
     * NullPointerException when assigned to an int.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public Object getId() {
        return id;
    }

    public Integer getIsReceive() {
        return isReceive;
    }

    public Integer getIsUse() {
        return isUse;
    }

    public Integer getMarketingId() {
        return marketingId;
    }

    public Integer getMarketingSort() {
        return marketingSort;
    }

    public Integer getMarketingToolStyles() {
        return marketingToolStyles;
    }

    public Integer getMarketingType() {
        return marketingType;
    }

    public PromotionActivityResponseBean getPromotionActivityResponse() {
        return promotionActivityResponse;
    }

    public Integer getReceiveConfig() {
        return receiveConfig;
    }

    public RedPacketConfigVOBean getRedPacketConfigVO() {
        return redPacketConfigVO;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalIssueMoney() {
        return totalIssueMoney;
    }

    public void setAdvertId(Integer advertId) {
        this.advertId = advertId;
    }

    public void setCouponVo(CouponBean couponVo) {
        this.couponVo = couponVo;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setIsReceive(Integer isReceive) {
        this.isReceive = isReceive;
    }

    public void setIsUse(Integer isUse) {
        this.isUse = isUse;
    }

    public void setMarketingId(Integer marketingId) {
        this.marketingId = marketingId;
    }

    public void setMarketingSort(Integer marketingSort) {
        this.marketingSort = marketingSort;
    }

    public void setMarketingToolStyles(Integer marketingToolStyles) {
        this.marketingToolStyles = marketingToolStyles;
    }

    public void setMarketingType(Integer marketingType) {
        this.marketingType = marketingType;
    }

    public void setPromotionActivityResponse(PromotionActivityResponseBean promotionActivityResponse) {
        this.promotionActivityResponse = promotionActivityResponse;
    }

    public void setReceiveConfig(Integer receiveConfig) {
        this.receiveConfig = receiveConfig;
    }

    public void setRedPacketConfigVO(RedPacketConfigVOBean redPacketConfigVO) {
        this.redPacketConfigVO = redPacketConfigVO;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalIssueMoney(String totalIssueMoney) {
        this.totalIssueMoney = totalIssueMoney;
    }
}
