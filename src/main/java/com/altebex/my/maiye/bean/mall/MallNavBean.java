/*
 * Holds one mall navigation channel entry: identity, logos and names, channel and activity
 * descriptors, ordering, colour and audit fields, plus a local selection flag. Every member is a
 * plain getter or setter. The class implements Serializable, so an instance can be written with
 * Java serialization, for example into an Android Bundle or Intent extra.
 */
package com.altebex.my.maiye.bean.mall;

import java.io.Serializable;

/**
 * No constructor is declared; the implicit no-argument one leaves every field null except isCheck,
 * which is false.
 */
public class MallNavBean implements Serializable {

    private Integer id;
    private String bigLogo;
    private String categoryName;
    private String activityType;
    private String channelLogo;
    private String channelName;
    private Integer channelType;
    private String subjectsName;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when never set.
     */
    private Boolean switchFlag;
    /**
     * Boxed Integer; a missing sort number stays null, and any sort on it must handle null before
     * unboxing.
     */
    private Integer sortNo;
    private String lineColor;
    /**
     * Boxed Long, so absent timestamps stay null instead of 0.
     */
    private Long createTime;
    private String createUser;
    private String remarks;
    private Long updateTime;
    private String updateUser;
    /**
     * Kept as a String, unlike the Integer id field.
     */
    private String productLabelId;
    private String activityName;
    /**
     * Primitive and initialised to false, so each new instance starts unselected and the field is
     * never null. It is not transient, so its value is serialized with the rest.
     */
    private boolean isCheck = false;


    public String getActivityName() {
        return activityName;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getBigLogo() {
        return bigLogo;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public String getChannelName() {
        return channelName;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }


    public Integer getId() {
        return id;
    }

    public String getLineColor() {
        return lineColor;
    }

    public String getProductLabelId() {
        return productLabelId;
    }

    public String getRemarks() {
        return remarks;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public String getSubjectsName() {
        return subjectsName;
    }

    public Boolean getSwitchFlag() {
        return switchFlag;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    /**
     * The accessor pair for this flag is isCheck() and setCheck(boolean), following the
     * boolean-property naming pattern.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBigLogo(String bigLogo) {
        this.bigLogo = bigLogo;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public void setProductLabelId(String productLabelId) {
        this.productLabelId = productLabelId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public void setSubjectsName(String subjectsName) {
        this.subjectsName = subjectsName;
    }

    public void setSwitchFlag(Boolean switchFlag) {
        this.switchFlag = switchFlag;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }
}
