package com.altebex.my.maiye.bean.mall;

/**
 * A brand on sale in the brand mall: picture, logo, description and the brand it opens.
 */
public class BrandSellBean {
    private String img;
    private String logo;
    private String desc;
    private String brandId;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
