/*
 * Holds one recommended brand as five Strings (img, title, desc, tips and discount), each null
 * until its setter is called.
 */
package com.altebex.my.maiye.bean.mall;

/**
 * A recommended brand of the brand mall.
 */
public class RecommendBrandBean {
    private String img;
    private String title;
    private String desc;
    private String tips;
    /**
     * The discount is kept as text, so any arithmetic on it needs parsing first, and a blank or
     * non-numeric value will not parse.
     */
    private String discount;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
