/*
 * Describes one advert banner block for the mall goods page, with name, type and title fields plus
 * a list of relation entries. Extending BaseMallGoodsBean lets it sit in the same XBanner data
 * set, where its inherited viewType is what getXBannerUrl reports. All fields are set and read
 * through plain accessors.
 */
package com.evsazo.lwblibrary.bean.product;

import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean;

import java.util.List;

public class MallGoodsBannerOneBean extends BaseMallGoodsBean {
        private String advertName;
        /**
         * channelType, mainTitle and remark are typed Object, so whatever the deserializer or
         * caller stores there is kept as is. Callers must check the runtime type before casting.
         */
        private Object channelType;
        private String advertType;
        private Object mainTitle;
        private Object remark;
        /**
         * These boxed Integers stay null when absent, so unboxing getId, getBannerHeight or
         * getIsLogin without a null check can throw NullPointerException.
         */
        private Integer id;
        private Integer bannerHeight;
        private Integer isLogin;
        private List<AdvertHomePageRelationResponseBean> advertHomePageRelationResponse;

        public String getAdvertName() {
                return advertName;
        }

        public Object getChannelType() {
                return channelType;
        }

        public String getAdvertType() {
                return advertType;
        }

        public Object getMainTitle() {
                return mainTitle;
        }

        public Object getRemark() {
                return remark;
        }

        public Integer getId() {
                return id;
        }

        public Integer getBannerHeight() {
                return bannerHeight;
        }

        public Integer getIsLogin() {
                return isLogin;
        }

        /**
         * Returns the stored list itself, not a copy, so changes the caller makes to it alter this
         * bean's list.
         */
        public List<AdvertHomePageRelationResponseBean> getAdvertHomePageRelationResponse() {
                return advertHomePageRelationResponse;
        }

        public void setAdvertName(String advertName) {
                this.advertName = advertName;
        }

        public void setChannelType(Object channelType) {
                this.channelType = channelType;
        }

        public void setAdvertType(String advertType) {
                this.advertType = advertType;
        }

        public void setMainTitle(Object mainTitle) {
                this.mainTitle = mainTitle;
        }

        public void setRemark(Object remark) {
                this.remark = remark;
        }

        public void setId(Integer id) {
                this.id = id;
        }

        public void setBannerHeight(Integer bannerHeight) {
                this.bannerHeight = bannerHeight;
        }

        public void setIsLogin(Integer isLogin) {
                this.isLogin = isLogin;
        }

        public void setAdvertHomePageRelationResponse(List<AdvertHomePageRelationResponseBean> advertHomePageRelationResponse) {
                this.advertHomePageRelationResponse = advertHomePageRelationResponse;
        }

}
