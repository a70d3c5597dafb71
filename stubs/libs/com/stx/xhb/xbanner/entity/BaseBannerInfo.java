// Stand-in for com.stx.xhb.xbanner.entity.BaseBannerInfo (XBanner 1.2).
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
