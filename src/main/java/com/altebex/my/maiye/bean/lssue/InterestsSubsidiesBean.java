/*
 * Extends BaseInterests with a list of InterestsZeroItemBean entries, the same item type and
 * accessors that InterestsZeroBean uses.
 */
package com.altebex.my.maiye.bean.lssue;

import java.util.List;

//会员补贴
public class InterestsSubsidiesBean extends BaseInterests {

    List<InterestsZeroItemBean> itemBeans;

    public List<InterestsZeroItemBean> getItemBeans() {
        return itemBeans;
    }

    public void setItemBeans(List<InterestsZeroItemBean> itemBeans) {
        this.itemBeans = itemBeans;
    }
}
