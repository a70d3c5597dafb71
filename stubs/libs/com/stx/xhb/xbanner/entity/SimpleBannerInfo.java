// Stand-in for com.stx.xhb.xbanner.entity.SimpleBannerInfo (XBanner 1.2): the base of the app's banner beans.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
