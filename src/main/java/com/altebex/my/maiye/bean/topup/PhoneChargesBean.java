/*
 * Holds one phone charge option as plain fields with direct getters and setters, plus an isCheck
 * selection flag that callers toggle through setCheck.
 */
package com.altebex.my.maiye.bean.topup;

public class PhoneChargesBean {

    /**
     * Typed Object, like updateTime, so any value can be stored here and callers must check the
     * runtime type before casting.
     */
    private Object createTime;
    private Integer denomination;
    private Integer giveIntegral;
    private Integer id;
    private Integer isRecommend;
    /**
     * Boxed Integer like denomination, so it holds whole numbers only, and unboxing it while null
     * throws NullPointerException.
     */
    private Integer price;

    /**
     * Primitive, so a new instance starts unselected (false), whereas every Integer field starts
     * null.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private Object updateTime;

    public Object getCreateTime() {
        return createTime;
    }

    public Integer getDenomination() {
        return denomination;
    }

    public Integer getGiveIntegral() {
        return giveIntegral;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public Integer getPrice() {
        return price;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setDenomination(Integer denomination) {
        this.denomination = denomination;
    }

    public void setGiveIntegral(Integer giveIntegral) {
        this.giveIntegral = giveIntegral;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
