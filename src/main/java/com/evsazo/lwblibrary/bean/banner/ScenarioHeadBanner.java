/*
 * Holds a scenario page's head carousel: a list of background entries, a list of scene pictures,
 * and a height. Each background entry carries three strings. All values are stored and returned as
 * set, and are null when missing.
 */
package com.evsazo.lwblibrary.bean.banner;

import java.util.List;

/**
 * The head carousel of a scenario page (view type 12): backgrounds, scene pictures and height.
 */
public class ScenarioHeadBanner extends BaseHomeBanner {

    /**
     * The two lists are independent; nothing here keeps their sizes equal.
     */
    private List<AdvertBackImgVosBean> advertBackImgVos;
    private List<ScenesImgListBean> scenesImgList;
    /**
     * Integer, so null when absent; unboxing it without a check throws NullPointerException.
     */
    private Integer bannerHeight;

    public List<AdvertBackImgVosBean> getAdvertBackImgVos() {
        return advertBackImgVos;
    }

    public void setAdvertBackImgVos(List<AdvertBackImgVosBean> advertBackImgVos) {
        this.advertBackImgVos = advertBackImgVos;
    }

    public List<ScenesImgListBean> getScenesImgList() {
        return scenesImgList;
    }

    public void setScenesImgList(List<ScenesImgListBean> scenesImgList) {
        this.scenesImgList = scenesImgList;
    }

    public Integer getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(Integer bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    /**
     * The page background of a scenario head: image, text colour and the colour of the stuck title bar.
     */
    public static class AdvertBackImgVosBean {

        private String backgroundImg;
        /**
         * Colour values are kept as strings, as is suckTop, and are not parsed or checked here, so
         * a bad value only fails where it is converted.
         */
        private String nameColor;
        private String suckTop;

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public String getNameColor() {
            return nameColor;
        }

        public void setNameColor(String nameColor) {
            this.nameColor = nameColor;
        }

        public String getSuckTop() {
            return suckTop;
        }

        public void setSuckTop(String suckTop) {
            this.suckTop = suckTop;
        }
    }
}
