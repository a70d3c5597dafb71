/*
 * Extends BaseInterests with a list of InterestsStrictItemBean groups, each of which holds its own
 * list of child entries.
 */
package com.altebex.my.maiye.bean.lssue;

import java.util.List;

//严选好货
public class InterestsStrictBean extends BaseInterests {

    List<InterestsStrictItemBean> itemBeans;

    public List<InterestsStrictItemBean> getItemBeans() {
        return itemBeans;
    }

    public void setItemBeans(List<InterestsStrictItemBean> itemBeans) {
        this.itemBeans = itemBeans;
    }
}
