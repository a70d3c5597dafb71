/*
 * Plain holder with getters and setters only and no checks; strings stay null and sex stays 0 when
 * a key is missing.
 */
package com.evsazo.lwblibrary.bean;

/**
 * A WeChat user profile, as WeChat's userinfo answer names its fields.
 */
public class WXBean {

    /**
     * Differs per app for the same user; unionid is the id shared across one developer's apps and
     * is absent unless the app is bound to an open platform account.
     */
    private String openid;
    private String unionid;
    private String nickname;
    /**
     * WeChat sends 1 for male, 2 for female and 0 for unknown, and the int default 0 also covers a
     * missing key.
     */
    private int sex;
    /**
     * An image URL, which WeChat leaves empty when the user has no avatar.
     */
    private String headimgurl;
    private String country;
    private String province;
    private String city;
    private String language;
    private String privilege;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }
}
