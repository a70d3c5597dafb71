/*
 * Serves as the base for mall goods items shown in an XBanner. It stores an int viewType that
 * subclasses share and hands it to the banner.
 */
package com.evsazo.lwblibrary.bean.product;

import java.io.Serializable;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class BaseMallGoodsBean extends SimpleBannerInfo implements Serializable {
    private int viewType;
    /**
     * 获取不同布局的type
     */
    public Object getXBannerUrl() {
        // The int is autoboxed to an Integer, so the banner receives a number here rather than an
        // image address.
        return viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
