package com.evsazo.lwblibrary.bean.banner;

/**
 * One description line of a showcase scene: an icon and its text.
 */
public class AdvertScenesDescListBean {

    private String img;
    private String desc;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
