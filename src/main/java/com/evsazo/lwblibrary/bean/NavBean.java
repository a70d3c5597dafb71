package com.evsazo.lwblibrary.bean;

/**
 * One tab of a tab strip: its id and title.
 */
public class NavBean {

    private String id;
    private String name;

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
}
