/*
 * Holds one image address and returns it from getXBannerUrl, the item value the XBanner library
 * reads.
 */
package com.altebex.my.maiye.bean.measurement;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class MeasuPicBean extends SimpleBannerInfo {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Object getXBannerUrl() {
        return img;
    }
}
