/*
 * Plain holder for four image and name strings, each with a getter and setter and no logic.
 */
package com.altebex.my.maiye.bean.common;

public class CommonBlockBean {
    /**
     * The fields have package access, so other classes in this package can read or write them
     * without the accessors.
     */
    String headImg;
    String name;
    String productImg;
    String sceneImg;

    public String getHeadImg() {
        return this.headImg;
    }

    public String getName() {
        return this.name;
    }

    public String getProductImg() {
        return this.productImg;
    }

    public String getSceneImg() {
        return this.sceneImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }
}
