/*
 * Holds one record describing a user and a fan: ids, names, photos, times and status. Each field
 * has a plain getter and setter with no logic. Every value is stored as a String, even values that
 * look numeric or like times, so any parsing or comparison falls to whoever reads the bean.
 */
package com.altebex.my.maiye.bean.lssue;

public class AttenttionBean {
    /**
     * The fields are split into two groups, this one at the top and the rest below the setters;
     * accessors store and return each reference unchanged.
     */
    private String id;
    private String userName;
    private String fans_userId;

    public String getCreateTime() {
        return createTime;
    }

    public String getFans_name() {
        return fans_name;
    }

    public String getFans_photo() {
        return fans_photo;
    }

    public String getFans_userId() {
        return fans_userId;
    }

    public String getGzTime() {
        return gzTime;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsersa() {
        return usersa;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public void setFans_photo(String fans_photo) {
        this.fans_photo = fans_photo;
    }

    public void setFans_userId(String fans_userId) {
        this.fans_userId = fans_userId;
    }

    public void setGzTime(String gzTime) {
        this.gzTime = gzTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsersa(String usersa) {
        this.usersa = usersa;
    }

    /**
     * These are the remaining fields; like the ones above, each starts as null, so a getter called
     * before its setter returns null.
     */
    private String status;
    private String userPhoto;
    private String user_id;
    private String usersa;
    private String createTime;
    private String fans_name;
    private String fans_photo;
    private String gzTime;
}
