/*
 * Groups a label and an image with a list of discount entries, each held in the nested
 * ProductDiscountListBean; the outer bean stores the list reference it is given.
 */
package com.altebex.my.maiye.bean.product;

import java.util.List;

public class YHJBean {
    private String img;
    private String label;
    /**
     * Null until setProductDiscountList is called, so iterating it before then throws
     * NullPointerException.
     */
    private List<ProductDiscountListBean> productDiscountList;

    public String getImg() {
        return this.img;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean's
     * contents.
     */
    public List<ProductDiscountListBean> getProductDiscountList() {
        return this.productDiscountList;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProductDiscountList(List<ProductDiscountListBean> productDiscountList) {
        this.productDiscountList = productDiscountList;
    }


    /**
     * One discount entry whose date, amount and name are kept as Strings without parsing, and
     * whose discountType is a boxed Integer that reads null until set; being static, it can be
     * built without an outer YHJBean instance.
     */
    public static class ProductDiscountListBean {
        private String dateTime;
        private String discount;
        private String discountName;
        private Integer discountType;
        private String img;

        public String getDateTime() {
            return this.dateTime;
        }

        public String getDiscount() {
            return this.discount;
        }

        public String getDiscountName() {
            return this.discountName;
        }

        public Integer getDiscountType() {
            return this.discountType;
        }

        public String getImg() {
            return this.img;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public void setDiscountType(Integer discountType) {
            this.discountType = discountType;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
