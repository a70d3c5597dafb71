/*
 * Models a subject block for the mall top area: a subject id and title plus a list of
 * ProductSubjectPlatesBean entries. Each entry describes one product with its image, price text,
 * label, slogan and activityMax count. The outer bean only holds the list reference; all behaviour
 * is plain get and set.
 */
package com.altebex.my.maiye.bean.mall;

import java.util.List;

public class NewMallTopBean {

    private Integer subjectId;
    private String title;
    private List<ProductSubjectPlatesBean> productSubjectPlates;

    /**
     * Returns the held list directly, so callers share it; it is null until
     * setProductSubjectPlates runs.
     */
    public List<ProductSubjectPlatesBean> getProductSubjectPlates() {
        return productSubjectPlates;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setProductSubjectPlates(List<ProductSubjectPlatesBean> productSubjectPlates) {
        this.productSubjectPlates = productSubjectPlates;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Static nested class, so each plate can be created and held without an outer NewMallTopBean.
     */
    public static class ProductSubjectPlatesBean {

        private Integer productId;
        private String productImg;
        /**
         * Text rather than a number; callers format or parse it themselves.
         */
        private String productPrice;
        private String labelUrl;
        private String slogan;
        /**
         * Boxed Integer, so it reads null when absent, and unboxing it without a check would
         * throw.
         */
        private Integer activityMax;
        private String labelName;

        public Integer getActivityMax() {
            return activityMax;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getLabelUrl() {
            return labelUrl;
        }

        public Integer getProductId() {
            return productId;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setActivityMax(Integer activityMax) {
            this.activityMax = activityMax;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setLabelUrl(String labelUrl) {
            this.labelUrl = labelUrl;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }
    }
}
