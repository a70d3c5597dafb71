/*
 * Extends BaseInterests with a list of InterestsZeroItemBean entries, which can be given to an
 * XBanner as they are because each one is a SimpleBannerInfo.
 */
package com.altebex.my.maiye.bean.lssue;

import java.util.List;

//0元购
public class InterestsZeroBean extends BaseInterests {

    List<InterestsZeroItemBean> itemBeans;

    public List<InterestsZeroItemBean> getItemBeans() {
        return itemBeans;
    }

    public void setItemBeans(List<InterestsZeroItemBean> itemBeans) {
        this.itemBeans = itemBeans;
    }
}
