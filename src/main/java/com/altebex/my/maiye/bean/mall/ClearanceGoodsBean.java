/*
 * Holds one item's id, image, discount and brand id through plain accessors. The discount stays a
 * String, so the caller must parse it before any arithmetic.
 */
package com.altebex.my.maiye.bean.mall;

/* 清仓商品 */
public class ClearanceGoodsBean {
    private Integer id;
    private String productImg;
    private String discount;
    /**
     * brandId is an Integer, the same type as brandId on GlobalGoodsBean, so the two can be
     * compared with equals.
     */
    private Integer brandId;

    public Integer getBrandId() {
        return brandId;
    }

    public String getDiscount() {
        return discount;
    }

    public Integer getId() {
        return id;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }
}
