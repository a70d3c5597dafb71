/*
 * Models a top-of-mall activity block. It holds display strings (type, background colour, main
 * image, titles, button picture, jump link), an integer activity price, and a list of ProductsBean
 * items, each with an id, image and price. Accessors store and return values directly; nothing is
 * computed here.
 */
package com.altebex.my.maiye.bean.mall;

import java.util.List;

public class MallTopBean {

    private String activityType;
    private String bgColor;
    private String mainUrl;
    private String title;
    private String subTitle;
    /**
     * An Integer here, while each product price is a String, so comparing the two needs a
     * conversion by the caller.
     */
    private Integer activityPrice;
    private String btnPic;
    private String jumpUrl;
    private List<ProductsBean> products;


    public Integer getActivityPrice() {
        return activityPrice;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBtnPic() {
        return btnPic;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this bean's
     * products; it is null until setProducts is called.
     */
    public List<ProductsBean> getProducts() {
        return products;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityPrice(Integer activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBtnPic(String btnPic) {
        this.btnPic = btnPic;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested class, so product entries exist independently of any MallTopBean instance.
     */
    public static class ProductsBean {

        private Integer id;
        private String productImg;
        /**
         * Price kept as text, with no numeric parsing in this class.
         */
        private String price;
        private String price1;

        public Integer getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }
    }
}
