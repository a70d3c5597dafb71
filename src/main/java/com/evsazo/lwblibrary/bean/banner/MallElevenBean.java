/*
 * Holds a multi-showcase home advert: a list of scenes, each with picture, product and description
 * lists, plus an effect number. All values are stored and returned as set, and stay null when the
 * data has none.
 */
package com.evsazo.lwblibrary.bean.banner;

import java.util.List;

/**
 * The MULTI_SHOWCASE home advert (view type 11): its scenes and effect.
 */
public class MallElevenBean extends BaseHomeBanner {

    private List<ScenesCollectionBean> scenesCollection;
    /**
     * An Integer, so a missing value is null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer specialEffects;

    public List<ScenesCollectionBean> getScenesCollection() {
        return scenesCollection;
    }

    public void setScenesCollection(List<ScenesCollectionBean> scenesCollection) {
        this.scenesCollection = scenesCollection;
    }

    public Integer getSpecialEffects() {
        return specialEffects;
    }

    public void setSpecialEffects(Integer specialEffects) {
        this.specialEffects = specialEffects;
    }

    /**
     * One scene of the showcase: its pictures, products and description lines.
     */
    public static class ScenesCollectionBean {

        /**
         * This nested type shares its simple name with MallSingleProductBean.ScenesCollectionBean
         * but is a different class, so code that uses both must qualify one.
         */
        private List<ScenesImgListBean> scenesImgList;
        private List<ProductImgListBean> productImgList;
        /**
         * The same list object is returned as set, so changes made through the getter show here
         * too.
         */
        private List<AdvertScenesDescListBean> advertScenesDescList;

        public List<ScenesImgListBean> getScenesImgList() {
            return scenesImgList;
        }

        public void setScenesImgList(List<ScenesImgListBean> scenesImgList) {
            this.scenesImgList = scenesImgList;
        }

        public List<ProductImgListBean> getProductImgList() {
            return productImgList;
        }

        public void setProductImgList(List<ProductImgListBean> productImgList) {
            this.productImgList = productImgList;
        }

        public List<AdvertScenesDescListBean> getAdvertScenesDescList() {
            return advertScenesDescList;
        }

        public void setAdvertScenesDescList(List<AdvertScenesDescListBean> advertScenesDescList) {
            this.advertScenesDescList = advertScenesDescList;
        }
    }
}
