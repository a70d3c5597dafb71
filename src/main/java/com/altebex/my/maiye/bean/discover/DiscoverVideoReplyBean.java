package com.altebex.my.maiye.bean.discover;

/**
 * A reply under a discover video: who wrote it, what and when; layuotType 0 is the post's info row, 1 a reply row.
 */
public class DiscoverVideoReplyBean {
    private String userPhoto;
    private String userName;
    private String main;
    private String createtime;
    private int layuotType;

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

    public int getLayuotType() {
        return layuotType;
    }

    public void setLayuotType(int layuotType) {
        this.layuotType = layuotType;
    }
}
