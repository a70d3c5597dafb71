package com.altebex.my.maiye.bean.common;

/** A selectable tag (a rating reason): id and name from the server, check state kept by the screen. */
public class CommonTagBean {
    private String id;
    private String name;
    private boolean isCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
