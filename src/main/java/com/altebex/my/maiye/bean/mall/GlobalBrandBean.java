/*
 * Holds one entry of the global mall: a numeric id, a name, a tips line and three image fields
 * (img, sceneImg, productImg), all read and written through plain getters and setters.
 */
package com.altebex.my.maiye.bean.mall;

/**
 * A country/brand entry of the global mall.
 */
public class GlobalBrandBean {
    /**
     * The id is a boxed Integer, so it stays null when unset instead of defaulting to 0, and
     * unboxing it without a check throws NullPointerException.
     */
    private Integer id;
    private String name;
    private String tips;
    private String img;
    private String sceneImg;
    private String productImg;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSceneImg() {
        return sceneImg;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }
}
