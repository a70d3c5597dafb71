/*
 * Holds one operation-position advert: its list of advert entries and an effect number, both null
 * when absent.
 */
package com.evsazo.lwblibrary.bean.banner;

import java.util.List;

/**
 * The OPERATION_POSITION home advert (view type 5): its adverts and their effect.
 */
public class MallOperationBean extends BaseHomeBanner {

    private List<AdvertHomePageRelationResponseBean> advertHomePageRelationResponse;
    /**
     * Integer, not int, so null means unset; check it before unboxing.
     */
    private Integer specialEffects;

    /**
     * Returns the stored list itself, so null when the data had none.
     */
    public List<AdvertHomePageRelationResponseBean> getAdvertHomePageRelationResponse() {
        return advertHomePageRelationResponse;
    }

    public void setAdvertHomePageRelationResponse(List<AdvertHomePageRelationResponseBean> advertHomePageRelationResponse) {
        this.advertHomePageRelationResponse = advertHomePageRelationResponse;
    }

    public Integer getSpecialEffects() {
        return specialEffects;
    }

    public void setSpecialEffects(Integer specialEffects) {
        this.specialEffects = specialEffects;
    }
}
