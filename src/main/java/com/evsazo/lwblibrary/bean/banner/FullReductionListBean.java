/*
 * Holds one full-reduction entry of a promotion: its type, the two money amounts kept as strings,
 * and the ids of the entry and its promotion activity. It only stores values through getters and
 * setters and has no parcel support.
 */
package com.evsazo.lwblibrary.bean.banner;

public class FullReductionListBean {

    private Integer fullReductionType;
    /**
     * Money values stay strings, so any arithmetic needs parsing by the caller, and null means the
     * value was never set.
     */
    private String fullMoney;
    private Integer id;
    private Integer promotionActivityId;
    private String reductionMoney;

    public Integer getFullReductionType() {
        return fullReductionType;
    }

    public void setFullReductionType(Integer fullReductionType) {
        this.fullReductionType = fullReductionType;
    }

    public String getFullMoney() {
        return fullMoney;
    }

    public void setFullMoney(String fullMoney) {
        this.fullMoney = fullMoney;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPromotionActivityId() {
        return promotionActivityId;
    }

    public void setPromotionActivityId(Integer promotionActivityId) {
        this.promotionActivityId = promotionActivityId;
    }

    public String getReductionMoney() {
        return reductionMoney;
    }

    public void setReductionMoney(String reductionMoney) {
        this.reductionMoney = reductionMoney;
    }
}
