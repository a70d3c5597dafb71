/*
 * Holds one pickable user's nickname and avatar image address as two Strings, both null until
 * their setters run.
 */
package com.altebex.my.maiye.bean.lssue;

/** A user to pick (IssueFansAdapter): nickname and avatar. */
public class NewFansBean {
    private String nickname;
    private String headImg;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
