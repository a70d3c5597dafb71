/*
 * Holds one user's id, name, head image and partitionMoney through plain accessors. partitionMoney
 * is a String and must be parsed before arithmetic, and userId, being an Integer, stays null until
 * it is set.
 */
package com.altebex.my.maiye.bean.lssue;

public class PlaceBean {
    private String headImg;
    private String partitionMoney;
    private Integer userId;
    private String userName;

    public String getHeadImg() {
        return headImg;
    }

    public String getPartitionMoney() {
        return partitionMoney;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setPartitionMoney(String partitionMoney) {
        this.partitionMoney = partitionMoney;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
