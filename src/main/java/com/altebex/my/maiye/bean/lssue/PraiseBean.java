/*
 * Holds one like as three Strings: the liker's photo and name, and the time. Each is null until
 * set, and the fields match a comment row's except that there is no text.
 */
package com.altebex.my.maiye.bean.lssue;

/** A like of one of my posts: who, and when. */
public class PraiseBean {
    private String userPhoto;
    private String userName;
    private String createtime;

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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
