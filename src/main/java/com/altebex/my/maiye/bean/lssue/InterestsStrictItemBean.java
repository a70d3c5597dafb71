/*
 * Groups a list of InterestsStrictChildBean entries; InterestsStrictBean keeps a list of these
 * groups, which gives two levels of nesting.
 */
package com.altebex.my.maiye.bean.lssue;

import java.util.List;

public class InterestsStrictItemBean {
    List<InterestsStrictChildBean> childBeans;

    public List<InterestsStrictChildBean> getChildBeans() {
        return childBeans;
    }

    public void setChildBeans(List<InterestsStrictChildBean> childBeans) {
        this.childBeans = childBeans;
    }
}
