/*
 * Describes one red packet configuration as plain mutable fields: the activity window, money
 * limits, quantity per person, status, type and validity settings. Each accessor only reads or
 * writes its own field, with no parsing, defaults or cross-field checks, so keeping related values
 * consistent is up to whoever fills the bean.
 */
package com.evsazo.lwblibrary.bean.banner;

public class RedPacketConfigVOBean {
    /**
     * The activity window appears twice, as Strings here and as Long startTime and endTime below,
     * and setting one pair never updates the other.
     */
    private String activityEndTime;
    private String activityStartTime;
    /**
     * Boxed Long, so a value never set is null, and assigning getEndTime() to a long then throws
     * NullPointerException, so check for null first.
     */
    private Long endTime;
    /**
     * expireTime, remark and validityDay are typed Object, so callers must check the runtime type
     * before casting.
     */
    private Object expireTime;
    /**
     * fixedMoney, maxMoney, minMoney, totalAmount, totalMoney and useThreshold are Strings, and
     * nothing checks that they parse as numbers or that minMoney is at most maxMoney, so compare
     * them only after parsing: as text, "10" sorts before "5".
     */
    private String fixedMoney;
    private Integer id;
    private String maxMoney;
    private String minMoney;
    private String name;
    /**
     * Boxed Integer like the other codes here, so it reads as null until set rather than zero.
     */
    private Integer personQuantity;
    private Integer receiveConfig;
    private Object remark;
    private Long startTime;
    private Integer status;
    private String totalAmount;
    private String totalMoney;
    private Integer type;
    private String useThreshold;
    /**
     * validityDay is Object while validityType is Integer, and the bean does not tie one to the
     * other.
     */
    private Object validityDay;
    private Integer validityType;

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Object getExpireTime() {
        return expireTime;
    }

    public String getFixedMoney() {
        return fixedMoney;
    }

    public Integer getId() {
        return id;
    }

    public String getMaxMoney() {
        return maxMoney;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public String getName() {
        return name;
    }

    public Integer getPersonQuantity() {
        return personQuantity;
    }

    public Integer getReceiveConfig() {
        return receiveConfig;
    }

    public Object getRemark() {
        return remark;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public Integer getType() {
        return type;
    }

    public String getUseThreshold() {
        return useThreshold;
    }

    public Object getValidityDay() {
        return validityDay;
    }

    public Integer getValidityType() {
        return validityType;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setExpireTime(Object expireTime) {
        this.expireTime = expireTime;
    }

    public void setFixedMoney(String fixedMoney) {
        this.fixedMoney = fixedMoney;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonQuantity(Integer personQuantity) {
        this.personQuantity = personQuantity;
    }

    public void setReceiveConfig(Integer receiveConfig) {
        this.receiveConfig = receiveConfig;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUseThreshold(String useThreshold) {
        this.useThreshold = useThreshold;
    }

    public void setValidityDay(Object validityDay) {
        this.validityDay = validityDay;
    }

    public void setValidityType(Integer validityType) {
        this.validityType = validityType;
    }
}
