package com.altebex.my.maiye.bean.discover;

/** One row of a reply list: layuotType 0 is the info area, 1 a reply (userPhoto, userName, main, createtime). */
public class DiscoverVideoReplyBean {
    private int layuotType;
    private String userPhoto;
    private String userName;
    private String main;
    private String createtime;

    public int getLayuotType() {
        return layuotType;
    }

    public void setLayuotType(int layuotType) {
        this.layuotType = layuotType;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
