/*
 * Holds a single-product showcase advert: a list of scenes and a banner height. Each scene extends
 * XBanner's SimpleBannerInfo, so the scene list can be given to an XBanner as it is, and the
 * banner asks each scene for its picture through getXBannerUrl. A scene also holds its product,
 * its description images and a view type number.
 */
package com.evsazo.lwblibrary.bean.banner;

import java.util.List;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * The SINGLE_SHOWCASE home adverts (view types 13 and 17): one product per scene.
 */
public class MallSingleProductBean extends BaseHomeBanner {

    private List<ScenesCollectionBean> scenesCollection;
    /**
     * Integer, so null when the data has none; unboxing it unchecked throws NullPointerException.
     * Its unit is not set here.
     */
    private Integer bannerHeight;

    public List<ScenesCollectionBean> getScenesCollection() {
        return scenesCollection;
    }

    public void setScenesCollection(List<ScenesCollectionBean> scenesCollection) {
        this.scenesCollection = scenesCollection;
    }

    public Integer getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(Integer bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    /**
     * One scene: its product, pictures and description images.
     */
    public static class ScenesCollectionBean extends SimpleBannerInfo {

        /**
         * Null when the scene has no product; callers reading its name or prices must check first.
         */
        private ProductInfoBean productInfo;
        private List<ScenesImgListBean> scenesImgList;
        private List<DescImgListBean> descImgList;
        /**
         * A plain int, so it is 0 unless set; nothing in this class reads it.
         */
        private int viewType;

        public ProductInfoBean getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(ProductInfoBean productInfo) {
            this.productInfo = productInfo;
        }

        public List<ScenesImgListBean> getScenesImgList() {
            return scenesImgList;
        }

        public void setScenesImgList(List<ScenesImgListBean> scenesImgList) {
            this.scenesImgList = scenesImgList;
        }

        public List<DescImgListBean> getDescImgList() {
            return descImgList;
        }

        public void setDescImgList(List<DescImgListBean> descImgList) {
            this.descImgList = descImgList;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        /** The banner shows the scene's first picture. */
        @Override
        public Object getXBannerUrl() {
            // Guards null and empty before taking index 0: for pictures [a, b] it returns a's img,
            // and for an empty or missing list it returns null rather than throwing
            // IndexOutOfBoundsException.
            return scenesImgList == null || scenesImgList.isEmpty() ? null : scenesImgList.get(0).getImg();
        }

        /**
         * The product a scene shows.
         */
        public static class ProductInfoBean {

            private String productName;
            /**
             * Boxed Double, as is originalPrice, so either may be null; formatting them needs a
             * null check first.
             */
            private Double price;
            private Double originalPrice;
            private String volumeStr;
            /**
             * An int, so it is 0 both when the data says 0 and when the value is missing.
             */
            private int virtualStock;

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public Double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(Double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getVolumeStr() {
                return volumeStr;
            }

            public void setVolumeStr(String volumeStr) {
                this.volumeStr = volumeStr;
            }

            public int getVirtualStock() {
                return virtualStock;
            }

            public void setVirtualStock(int virtualStock) {
                this.virtualStock = virtualStock;
            }
        }
    }
}
