/*
 * Holds a single image URL string behind a getter and setter, with no checks.
 */
package com.soltalia.loginmodule.bean.order;

/** An uploaded after-sale photo. */
public class SaleImgBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
