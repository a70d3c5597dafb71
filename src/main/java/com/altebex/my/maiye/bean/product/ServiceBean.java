package com.altebex.my.maiye.bean.product;

/** A service promise of a product (picture and text); isShow 2 shows it. */
public class ServiceBean {
    private String img;
    private String desc;
    private int isShow;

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

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
