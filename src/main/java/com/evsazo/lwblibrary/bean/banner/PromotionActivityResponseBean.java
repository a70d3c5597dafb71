/*
 * Describes one promotion activity as plain mutable fields: its name, start and end times as text,
 * status and type codes, a priority, and a list of FullReductionListBean entries. Getters and
 * setters pass values straight through with no checks or conversion.
 */
package com.evsazo.lwblibrary.bean.banner;

import java.util.List;

public class PromotionActivityResponseBean {
    /**
     * Start and end times are Strings that are never parsed or compared here, so any ordering or
     * range check belongs to the caller, and createTime is a separate Object field.
     */
    private String activityEndTime;
    private String activityName;
    /**
     * activityRule, createTime, salesType and shelfFlag are typed Object, so their runtime type
     * must be checked before casting.
     */
    private Object activityRule;
    private String activityStartTime;
    private Integer alternative;
    private Object createTime;
    /**
     * Null until set; the getter returns the stored list itself, so adding or removing entries
     * through it changes this bean, and the setter keeps the caller's list rather than a copy.
     */
    private List<FullReductionListBean> fullReductionList;
    private Integer id;
    /**
     * Boxed Integer, so sorting by priority must handle null explicitly, because unboxing a null
     * throws NullPointerException.
     */
    private Integer priority;
    private Integer productType;
    private Object salesType;
    private Object shelfFlag;
    private Integer status;
    private Integer userType;

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public Object getActivityRule() {
        return activityRule;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public Integer getAlternative() {
        return alternative;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public List<FullReductionListBean> getFullReductionList() {
        return fullReductionList;
    }

    public Integer getId() {
        return id;
    }

    public Integer getPriority() {
        return priority;
    }

    public Integer getProductType() {
        return productType;
    }

    public Object getSalesType() {
        return salesType;
    }

    public Object getShelfFlag() {
        return shelfFlag;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityRule(Object activityRule) {
        this.activityRule = activityRule;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setAlternative(Integer alternative) {
        this.alternative = alternative;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setFullReductionList(List<FullReductionListBean> fullReductionList) {
        this.fullReductionList = fullReductionList;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setSalesType(Object salesType) {
        this.salesType = salesType;
    }

    public void setShelfFlag(Object shelfFlag) {
        this.shelfFlag = shelfFlag;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
