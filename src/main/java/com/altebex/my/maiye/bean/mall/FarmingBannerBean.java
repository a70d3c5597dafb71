package com.altebex.my.maiye.bean.mall;

/**
 * A page of the farming mall's top banner: its image and the link it opens.
 */
public class FarmingBannerBean {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
