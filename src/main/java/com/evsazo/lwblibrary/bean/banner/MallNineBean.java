/*
 * Models an advert block of the mall page: block type and name, banner and purchase-record
 * heights, a purchase-record switch, a login flag and a list of scene collections. Each
 * ScenesCollectionBean extends the XBanner library's SimpleBannerInfo and hands the banner
 * scenesValus as its source. It also holds its own advert list, background image entries and
 * product images. AdvertListBean items extend CommonBannerBean and give img as their banner
 * source. AdvertBackImgVosBean extends nothing; it stores primitive size and type fields and
 * defaults its colour fields to empty strings.
 */
package com.evsazo.lwblibrary.bean.banner;

import java.util.List;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * 描述：九宫格的chapt
 */

public class MallNineBean extends BaseHomeBanner {
    private String advertType;
    private String advertName;
    private Integer bannerHeight;
    /**
     * purchaseRecordHeight and purchaseRecordSwitch are boxed, so either can be null; unbox them
     * only after a null check.
     */
    private Integer purchaseRecordHeight;
    private Integer purchaseRecordSwitch;
    private Integer isLogin;
    /**
     * Elements extend SimpleBannerInfo, so this list has the element type XBanner accepts as
     * banner data.
     */
    private List<ScenesCollectionBean> scenesCollection;

    public String getAdvertType() {
        return advertType;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public Integer getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(Integer bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public Integer getPurchaseRecordHeight() {
        return purchaseRecordHeight;
    }

    public void setPurchaseRecordHeight(Integer purchaseRecordHeight) {
        this.purchaseRecordHeight = purchaseRecordHeight;
    }

    public Integer getPurchaseRecordSwitch() {
        return purchaseRecordSwitch;
    }

    public void setPurchaseRecordSwitch(Integer purchaseRecordSwitch) {
        this.purchaseRecordSwitch = purchaseRecordSwitch;
    }

    public Integer getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(Integer isLogin) {
        this.isLogin = isLogin;
    }

    public List<ScenesCollectionBean> getScenesCollection() {
        return scenesCollection;
    }

    public void setScenesCollection(List<ScenesCollectionBean> scenesCollection) {
        this.scenesCollection = scenesCollection;
    }

    /**
     * One scene page. As a SimpleBannerInfo it can be one page of an XBanner carousel, and it
     * bundles the scene's adverts, background image entries and product images.
     */
    public static class ScenesCollectionBean extends SimpleBannerInfo {
        /**
         * Several fields here are typed Object and accept any value, such as a number, a string or
         * a nested structure. Callers must test the runtime type before casting, and must treat
         * null as absent.
         */
        private Object scenesShow;
        /**
         * The same name changes type between levels: scenesValus is a String here and in
         * AdvertBackImgVosBean but an Integer in AdvertListBean. Values cannot be copied between
         * these levels without conversion.
         */
        private String scenesValus;
        private Object scenesTitle;
        private Object bannerHeight;
        private List<AdvertListBean> advertList;
        private Object scenesImgList;
        private Object advertScenesDescList;
        private List<AdvertBackImgVosBean> advertBackImgVos;
        private List<ProductImgListBean> productImgList;

        public Object getScenesShow() {
            return scenesShow;
        }

        public void setScenesShow(Object scenesShow) {
            this.scenesShow = scenesShow;
        }

        public String getScenesValus() {
            return scenesValus;
        }

        public void setScenesValus(String scenesValus) {
            this.scenesValus = scenesValus;
        }

        public Object getScenesTitle() {
            return scenesTitle;
        }

        public void setScenesTitle(Object scenesTitle) {
            this.scenesTitle = scenesTitle;
        }

        public Object getBannerHeight() {
            return bannerHeight;
        }

        public void setBannerHeight(Object bannerHeight) {
            this.bannerHeight = bannerHeight;
        }

        public List<AdvertListBean> getAdvertList() {
            return advertList;
        }

        public void setAdvertList(List<AdvertListBean> advertList) {
            this.advertList = advertList;
        }

        public Object getScenesImgList() {
            return scenesImgList;
        }

        public void setScenesImgList(Object scenesImgList) {
            this.scenesImgList = scenesImgList;
        }

        public Object getAdvertScenesDescList() {
            return advertScenesDescList;
        }

        public void setAdvertScenesDescList(Object advertScenesDescList) {
            this.advertScenesDescList = advertScenesDescList;
        }

        public List<AdvertBackImgVosBean> getAdvertBackImgVos() {
            return advertBackImgVos;
        }

        public void setAdvertBackImgVos(List<AdvertBackImgVosBean> advertBackImgVos) {
            this.advertBackImgVos = advertBackImgVos;
        }

        public List<ProductImgListBean> getProductImgList() {
            return productImgList;
        }

        public void setProductImgList(List<ProductImgListBean> productImgList) {
            this.productImgList = productImgList;
        }

        /**
         * Supplies the value XBanner asks each item for. It returns scenesValus rather than an
         * image field, so the banner receives whatever string scenesValus holds, or null if it is
         * unset.
         */
        public Object getXBannerUrl(){
            return scenesValus;
        }

        /**
         * One advert inside a scene. As a CommonBannerBean it inherits the shared banner fields,
         * and its getXBannerUrl override makes img the source the banner library receives.
         */
        public static class AdvertListBean extends CommonBannerBean {
            private Integer advertId;
            private String img;
            private Integer imgType;
            /**
             * name, priceDesc and nameColor are Object here, unlike the String versions in
             * DescImgListBean, so display code must convert them. For example, String.valueOf
             * turns a null name into the four-letter text "null".
             */
            private Object name;
            private Object priceDesc;
            private Object nameColor;
            private Integer specialEffects;
            /**
             * This scenesValus is an Integer, while the enclosing ScenesCollectionBean keeps its
             * own scenesValus as a String.
             */
            private Integer scenesValus;
            private String scenesTitle;
            private Integer scenesShow;
            private String remark;
            private Integer remarkShow;

            public Integer getAdvertId() {
                return advertId;
            }

            public void setAdvertId(Integer advertId) {
                this.advertId = advertId;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public Integer getImgType() {
                return imgType;
            }

            public void setImgType(Integer imgType) {
                this.imgType = imgType;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public Object getPriceDesc() {
                return priceDesc;
            }

            public void setPriceDesc(Object priceDesc) {
                this.priceDesc = priceDesc;
            }

            public Object getNameColor() {
                return nameColor;
            }

            public void setNameColor(Object nameColor) {
                this.nameColor = nameColor;
            }

            public Integer getSpecialEffects() {
                return specialEffects;
            }

            public void setSpecialEffects(Integer specialEffects) {
                this.specialEffects = specialEffects;
            }

            public Integer getScenesValus() {
                return scenesValus;
            }

            public void setScenesValus(Integer scenesValus) {
                this.scenesValus = scenesValus;
            }

            public String getScenesTitle() {
                return scenesTitle;
            }

            public void setScenesTitle(String scenesTitle) {
                this.scenesTitle = scenesTitle;
            }

            public Integer getScenesShow() {
                return scenesShow;
            }

            public void setScenesShow(Integer scenesShow) {
                this.scenesShow = scenesShow;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public Integer getRemarkShow() {
                return remarkShow;
            }

            public void setRemarkShow(Integer remarkShow) {
                this.remarkShow = remarkShow;
            }

            /**
             * Overrides the parent's banner source so this item gives img; a null img reaches the
             * banner as null.
             */
            @Override
            public Object getXBannerUrl() {
                return img;
            }
        }

        /**
         * One background image entry of a scene. It extends nothing, so it has no banner source
         * method. Its ids, show flags and paths are Strings, while type, imgType, isLogin, height
         * and width are primitive ints.
         */
        public static class AdvertBackImgVosBean {
            private String scenesTitle;
            private String priceDesc;
            private String backgroundImg;
            private String scenesShow;
            private String scenesValus;
            private String productId;
            private String id;
            private String advertId;
            private String remarkShow;
            private String remark;
            private String iosPath;
            private String androidPath;
            private String weappPath;
            private String htmlPath;
            /**
             * height and width start at 0, so any ratio built from them must handle a zero
             * divisor. Integer division also truncates: 300 / 600 gives 0.
             */
            private int height = 0;
            private int width = 0;
            /**
             * type, imgType and isLogin are primitive ints, so an unset value reads as 0 and
             * cannot be told apart from an explicit 0.
             */
            private int type;
            private int imgType;
            private int isLogin;
            /**
             * color and nameColor start as empty strings rather than null, so a check for a
             * missing colour must test isEmpty() and not just null. The setters can still store
             * null.
             */
            private String color="";
            private String nameColor="";

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getHtmlPath() {
                return htmlPath;
            }

            public void setHtmlPath(String htmlPath) {
                this.htmlPath = htmlPath;
            }

            public String getWeappPath() {
                return weappPath;
            }

            public void setWeappPath(String weappPath) {
                this.weappPath = weappPath;
            }

            public String getAndroidPath() {
                return androidPath;
            }

            public void setAndroidPath(String androidPath) {
                this.androidPath = androidPath;
            }

            public String getIosPath() {
                return iosPath;
            }

            public void setIosPath(String iosPath) {
                this.iosPath = iosPath;
            }

            public int getIsLogin() {
                return isLogin;
            }

            public void setIsLogin(int isLogin) {
                this.isLogin = isLogin;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getAdvertId() {
                return advertId;
            }

            public void setAdvertId(String advertId) {
                this.advertId = advertId;
            }

            public String getScenesTitle() {
                return scenesTitle;
            }

            public void setScenesTitle(String scenesTitle) {
                this.scenesTitle = scenesTitle;
            }

            public String getRemarkShow() {
                return remarkShow;
            }

            public void setRemarkShow(String remarkShow) {
                this.remarkShow = remarkShow;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getScenesShow() {
                return scenesShow;
            }

            public void setScenesShow(String scenesShow) {
                this.scenesShow = scenesShow;
            }

            public String getPriceDesc() {
                return priceDesc;
            }

            public void setPriceDesc(String priceDesc) {
                this.priceDesc = priceDesc;
            }

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            public String getScenesValus() {
                return scenesValus;
            }

            public void setScenesValus(String scenesValus) {
                this.scenesValus = scenesValus;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getImgType() {
                return imgType;
            }

            public void setImgType(int imgType) {
                this.imgType = imgType;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }
        }
    }
}
