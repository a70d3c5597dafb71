/*
 * Groups an image string and a label with a list of ProductDiscountListBean entries, each held
 * behind a plain getter and setter.
 */
package com.altebex.my.maiye.bean.shoppingcart;

import java.util.List;

public class DiscountResponseListBean {
    private String img;
    private String label;
    private List<ProductDiscountListBean> productDiscountList;

    public String getImg() {
        return img;
    }

    public String getLabel() {
        return label;
    }

    public List<ProductDiscountListBean> getProductDiscountList() {
        return productDiscountList;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list, or to the one the
     * getter returns, show through this bean; the field is null until set.
     */
    public void setProductDiscountList(List<ProductDiscountListBean> productDiscountList) {
        this.productDiscountList = productDiscountList;
    }

}
