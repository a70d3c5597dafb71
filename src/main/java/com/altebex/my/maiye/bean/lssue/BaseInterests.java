package com.altebex.my.maiye.bean.lssue;

/** A row of the interests list (MyInterestsFragment / InterestsAdapter): viewType picks its layout. */
public class BaseInterests {
    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
