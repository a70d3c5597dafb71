/*
 * Holds one advert entry together with two nested lists. The outer object carries scheduling,
 * colour, popup and layout settings. anchorList holds named anchor entries that each carry an
 * advertId, and anchorImgList holds image entries with their own path fields and display switches.
 * No method does more than read or write a single field, so no call order is needed and nothing is
 * checked; every boxed or Object field starts as null. Times are Strings on the outer class but
 * Long values on AnchorListBean, so any comparison between them must convert one side first.
 */
package com.altebex.my.maiye.bean.mall;

import java.util.List;

public class AirAnchorBean {

    /**
     * Ids, switches and sizes use boxed Integer, so they may be null, and unboxing an unset value
     * into an int throws NullPointerException; compare with equals or check for null first.
     */
    private Integer id;
    private Integer sort;
    private Integer switchOpen;
    private Integer sceneId;
    /**
     * endTime, startTime and updateTime are plain Strings that nothing here parses, so ordering
     * them or checking whether a moment falls between them is left to the caller.
     */
    private String endTime;
    private String startTime;
    private Integer bannerHeight;
    /**
     * Fields typed Object accept any value and carry no element type, so a reader must check the
     * runtime type with instanceof before casting, or a ClassCastException can follow.
     */
    private Object productImgList;
    private String remark;
    private Integer advertLocation;
    private String updateTime;
    private Object advertHomePageRelationResponse;
    /**
     * checkColor and defaultColor are Strings while nameColor is an Object, so the three colour
     * values cannot share handling code without a type check.
     */
    private String checkColor;
    private String defaultColor;
    private Object subTitle;
    private Object recommendProductId;
    private Object channelId;
    private Object descImgList;
    private Object advertBackImgVOS;
    private Object videoLanguage;
    private String videoRule;
    private Object nameColor;
    private Object videoNum;
    private Object waterfallNum;
    private Integer specialEffects;
    /**
     * popUpCheckbox is a String while popUpRule and popUpUser are Integers, so values from these
     * three are not interchangeable without conversion.
     */
    private String popUpCheckbox;
    private Object mianTitle;
    /**
     * isLogin is an Integer here, but the field of the same name on AnchorImgListBean is an
     * Object, so code handling both must convert one of them.
     */
    private Integer isLogin;
    private Object scenesCollection;
    private Integer popUpRule;
    private Object scenesImgList;
    private Integer popUpUser;
    private Integer channelType;
    private String advertType;
    private String advertName;

    /**
     * Both lists are typed with the nested classes defined below; when never set they are null
     * rather than empty, so check for null before iterating.
     */
    private List<AnchorImgListBean> anchorImgList;
    private List<AnchorListBean> anchorList;

    public Object getAdvertBackImgVOS() {
        return advertBackImgVOS;
    }

    public Object getAdvertHomePageRelationResponse() {
        return advertHomePageRelationResponse;
    }

    public Integer getAdvertLocation() {
        return advertLocation;
    }

    public String getAdvertName() {
        return advertName;
    }

    public String getAdvertType() {
        return advertType;
    }

    public List<AnchorImgListBean> getAnchorImgList() {
        // Returns the stored list itself rather than a copy, so adding or removing elements
        // through the result changes this bean.
        return anchorImgList;
    }

    public List<AnchorListBean> getAnchorList() {
        // Like getAnchorImgList, this hands out the live list, and the result is null if
        // setAnchorList was never called.
        return anchorList;
    }

    public Integer getBannerHeight() {
        return bannerHeight;
    }

    public Object getChannelId() {
        return channelId;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public String getCheckColor() {
        return checkColor;
    }

    public String getDefaultColor() {
        return defaultColor;
    }

    public Object getDescImgList() {
        return descImgList;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsLogin() {
        return isLogin;
    }

    public Object getMianTitle() {
        return mianTitle;
    }

    public Object getNameColor() {
        return nameColor;
    }

    public String getPopUpCheckbox() {
        return popUpCheckbox;
    }

    public Integer getPopUpRule() {
        return popUpRule;
    }

    public Integer getPopUpUser() {
        return popUpUser;
    }

    public Object getProductImgList() {
        return productImgList;
    }

    public Object getRecommendProductId() {
        return recommendProductId;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public Object getScenesCollection() {
        return scenesCollection;
    }

    public Object getScenesImgList() {
        return scenesImgList;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getSpecialEffects() {
        return specialEffects;
    }

    public String getStartTime() {
        return startTime;
    }

    public Object getSubTitle() {
        return subTitle;
    }

    public Integer getSwitchOpen() {
        return switchOpen;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Object getVideoLanguage() {
        return videoLanguage;
    }

    public Object getVideoNum() {
        return videoNum;
    }

    public String getVideoRule() {
        return videoRule;
    }

    public Object getWaterfallNum() {
        return waterfallNum;
    }

    public void setAdvertBackImgVOS(Object advertBackImgVOS) {
        this.advertBackImgVOS = advertBackImgVOS;
    }

    public void setAdvertHomePageRelationResponse(Object advertHomePageRelationResponse) {
        this.advertHomePageRelationResponse = advertHomePageRelationResponse;
    }

    public void setAdvertLocation(Integer advertLocation) {
        this.advertLocation = advertLocation;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public void setAnchorImgList(List<AnchorImgListBean> anchorImgList) {
        // Keeps the caller's list reference unchanged: later changes to that list show through
        // getAnchorImgList, and passing null clears it.
        this.anchorImgList = anchorImgList;
    }

    public void setAnchorList(List<AnchorListBean> anchorList) {
        // Stores the given reference without copying, so the caller and this bean share one list.
        this.anchorList = anchorList;
    }

    public void setBannerHeight(Integer bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setChannelId(Object channelId) {
        this.channelId = channelId;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public void setCheckColor(String checkColor) {
        this.checkColor = checkColor;
    }

    public void setDefaultColor(String defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setDescImgList(Object descImgList) {
        this.descImgList = descImgList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLogin(Integer isLogin) {
        this.isLogin = isLogin;
    }

    public void setMianTitle(Object mianTitle) {
        this.mianTitle = mianTitle;
    }

    public void setNameColor(Object nameColor) {
        this.nameColor = nameColor;
    }

    public void setPopUpCheckbox(String popUpCheckbox) {
        this.popUpCheckbox = popUpCheckbox;
    }

    public void setPopUpRule(Integer popUpRule) {
        this.popUpRule = popUpRule;
    }

    public void setPopUpUser(Integer popUpUser) {
        this.popUpUser = popUpUser;
    }

    public void setProductImgList(Object productImgList) {
        this.productImgList = productImgList;
    }

    public void setRecommendProductId(Object recommendProductId) {
        this.recommendProductId = recommendProductId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }

    public void setScenesCollection(Object scenesCollection) {
        this.scenesCollection = scenesCollection;
    }

    public void setScenesImgList(Object scenesImgList) {
        this.scenesImgList = scenesImgList;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setSpecialEffects(Integer specialEffects) {
        this.specialEffects = specialEffects;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubTitle(Object subTitle) {
        this.subTitle = subTitle;
    }

    public void setSwitchOpen(Integer switchOpen) {
        this.switchOpen = switchOpen;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoLanguage(Object videoLanguage) {
        this.videoLanguage = videoLanguage;
    }

    public void setVideoNum(Object videoNum) {
        this.videoNum = videoNum;
    }

    public void setVideoRule(String videoRule) {
        this.videoRule = videoRule;
    }

    public void setWaterfallNum(Object waterfallNum) {
        this.waterfallNum = waterfallNum;
    }

    /**
     * Each entry carries its own advertId, and nothing here checks that value against the
     * enclosing bean's id. Being a static nested class, it holds no reference to an outer
     * instance.
     */
    public static class AnchorListBean {

        private Integer id;
        private Integer advertId;
        private Integer anchorPointId;
        private String anchorName;
        /**
         * createTime and updateTime are Long values, unlike the String times on the outer class.
         * This code fixes no unit for them, and either may be null.
         */
        private Long createTime;
        private Long updateTime;

        public Integer getAdvertId() {
            return advertId;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public Integer getAnchorPointId() {
            return anchorPointId;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public Integer getId() {
            return id;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public void setAdvertId(Integer advertId) {
            this.advertId = advertId;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public void setAnchorPointId(Integer anchorPointId) {
            this.anchorPointId = anchorPointId;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Each image entry pairs one String image source with several path fields typed Object, so
     * none of the paths is guaranteed to be a String when read.
     */
    public static class AnchorImgListBean {

        private Integer advertId;
        private Object androidPath;
        private Object fileType;
        private Object htmlPath;
        private Integer id;
        /**
         * img is the only String-typed image value in this entry. Its setter sits among the
         * getters, which changes nothing about how it behaves.
         */
        private String img;
        private Integer imgType;
        private Object iosPath;
        /**
         * isLogin, nameColor and suckTop are Objects, so a reader must check their runtime type;
         * specialEffects is an Integer here, as it is on the outer class.
         */
        private Object isLogin;
        private Object name;
        private Object nameColor;
        private Object priceDesc;
        private String productId;
        private String remark;
        /**
         * remarkShow and scenesShow are Integer switches whose allowed values this code does not
         * fix, and either may be null.
         */
        private Integer remarkShow;
        private Integer scenesShow;
        private String scenesTitle;
        /**
         * scenesValus is an Object, while scenesTitle next to it is a String, so the two cannot be
         * read the same way.
         */
        private Object scenesValus;
        private Integer specialEffects;
        private Object suckTop;
        private Integer type;
        private Object weappPath;

        public Integer getAdvertId() {
            return advertId;
        }

        public Object getAndroidPath() {
            return androidPath;
        }

        public Object getFileType() {
            return fileType;
        }

        public Object getHtmlPath() {
            return htmlPath;
        }

        public Integer getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            // Replacing img changes only this entry object. Since the outer list holds this same
            // object, the new value is visible through getAnchorImgList.
            this.img = img;
        }

        public Integer getImgType() {
            return imgType;
        }

        public Object getIosPath() {
            return iosPath;
        }

        public Object getIsLogin() {
            return isLogin;
        }

        public Object getName() {
            return name;
        }

        public Object getNameColor() {
            return nameColor;
        }

        public Object getPriceDesc() {
            return priceDesc;
        }

        public String getProductId() {
            return productId;
        }

        public String getRemark() {
            return remark;
        }

        public Integer getRemarkShow() {
            return remarkShow;
        }

        public Integer getScenesShow() {
            return scenesShow;
        }

        public String getScenesTitle() {
            return scenesTitle;
        }

        public Object getScenesValus() {
            return scenesValus;
        }

        public Integer getSpecialEffects() {
            return specialEffects;
        }

        public Object getSuckTop() {
            return suckTop;
        }

        public Integer getType() {
            return type;
        }

        public Object getWeappPath() {
            return weappPath;
        }

        public void setAdvertId(Integer advertId) {
            this.advertId = advertId;
        }

        public void setAndroidPath(Object androidPath) {
            this.androidPath = androidPath;
        }

        public void setFileType(Object fileType) {
            this.fileType = fileType;
        }

        public void setHtmlPath(Object htmlPath) {
            this.htmlPath = htmlPath;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImgType(Integer imgType) {
            this.imgType = imgType;
        }

        public void setIosPath(Object iosPath) {
            this.iosPath = iosPath;
        }

        public void setIsLogin(Object isLogin) {
            this.isLogin = isLogin;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public void setNameColor(Object nameColor) {
            this.nameColor = nameColor;
        }

        public void setPriceDesc(Object priceDesc) {
            this.priceDesc = priceDesc;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRemarkShow(Integer remarkShow) {
            this.remarkShow = remarkShow;
        }

        public void setScenesShow(Integer scenesShow) {
            this.scenesShow = scenesShow;
        }

        public void setScenesTitle(String scenesTitle) {
            this.scenesTitle = scenesTitle;
        }

        public void setScenesValus(Object scenesValus) {
            this.scenesValus = scenesValus;
        }

        public void setSpecialEffects(Integer specialEffects) {
            this.specialEffects = specialEffects;
        }

        public void setSuckTop(Object suckTop) {
            this.suckTop = suckTop;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setWeappPath(Object weappPath) {
            this.weappPath = weappPath;
        }
    }
}
