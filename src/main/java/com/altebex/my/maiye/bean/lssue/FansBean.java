/*
 * Holds one fan row as four Strings: the fan's name and photo, a userName and a status. Each is
 * null until its setter is called.
 */
package com.altebex.my.maiye.bean.lssue;

/** A fan: name, photo, and whether we follow each other (status). */
public class FansBean {
    /**
     * fans_name and userName are separate fields, and nothing here ties one to the other or checks
     * that both are set.
     */
    private String fans_name;
    private String fans_photo;
    private String userName;
    private String status;

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public String getFans_photo() {
        return fans_photo;
    }

    public void setFans_photo(String fans_photo) {
        this.fans_photo = fans_photo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
