/*
 * Holds one home-list entry: an integer view type, a label and a list of BaseHomeBean items, each
 * stored and returned as given, with no checks or copying.
 */
package com.altebex.my.maiye.bean.home;

import com.evsazo.lwblibrary.bean.BaseHomeBean;

import java.util.List;

public class HomeItemBean {

    /**
     * Starts at -1, so an instance whose setViewType was never called reports -1 rather than the
     * int default 0.
     */
    private int viewType = -1;
    private List<BaseHomeBean> baseHomeBeans;
    private String label;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * bean; it is null until setBaseHomeBeans is called.
     */
    public List<BaseHomeBean> getBaseHomeBeans() {
        return baseHomeBeans;
    }

    public String getLabel() {
        return label;
    }

    public int getViewType() {
        return viewType;
    }

    public void setBaseHomeBeans(List<BaseHomeBean> baseHomeBeans) {
        this.baseHomeBeans = baseHomeBeans;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
