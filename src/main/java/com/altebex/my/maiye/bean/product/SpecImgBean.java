/*
 * Pairs an image string with a spec value string, both stored and returned unchanged and null
 * until set.
 */
package com.altebex.my.maiye.bean.product;

public class SpecImgBean {
    private String proImg;
    private String spanValue;

    
    public String getProImg() {
        return this.proImg;
    }

    
    public String getSpanValue() {
        return this.spanValue;
    }

    
    public void setProImg(String proImg) {
        this.proImg = proImg;
    }

    
    public void setSpanValue(String spanValue) {
        this.spanValue = spanValue;
    }
}
