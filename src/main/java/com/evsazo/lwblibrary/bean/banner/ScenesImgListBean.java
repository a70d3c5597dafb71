/*
 * Holds one scene image entry for a banner as plain mutable fields on top of CommonBannerBean: an
 * image reference, display flags, titles and effect codes. Apart from the id accessors, which
 * override the base ones, every method just reads or writes its own field.
 */
package com.evsazo.lwblibrary.bean.banner;

public class ScenesImgListBean extends CommonBannerBean {
    private Integer advertId;
    /**
     * Among the image beans shown, only this one has a fileType field, and ProductImgListBean has
     * no equivalent.
     */
    private Integer fileType;
    private Integer id;
    private String img;
    private Integer imgType;
    private Object name;
    private Object nameColor;
    private Object priceDesc;
    private String remark;
    private Integer remarkShow;
    private Integer scenesShow;
    private String scenesTitle;
    /**
     * Typed Object here but Integer in ProductImgListBean, so code that handles both must not
     * assume one type, and the same care applies to name, nameColor and priceDesc, which are also
     * Object.
     */
    private Object scenesValus;
    private Integer specialEffects;

    public Integer getAdvertId() {
        return advertId;
    }

    public Integer getFileType() {
        return fileType;
    }

    /**
     * Through dynamic dispatch, any call to getId or setId made through a CommonBannerBean
     * reference uses this class's private id field instead of the base implementation.
     */
    @Override
    public Integer getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public Integer getImgType() {
        return imgType;
    }

    public Object getName() {
        return name;
    }

    public Object getNameColor() {
        return nameColor;
    }

    public Object getPriceDesc() {
        return priceDesc;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getRemarkShow() {
        return remarkShow;
    }

    public Integer getScenesShow() {
        return scenesShow;
    }

    public String getScenesTitle() {
        return scenesTitle;
    }

    public Object getScenesValus() {
        return scenesValus;
    }

    public Integer getSpecialEffects() {
        return specialEffects;
    }

    public void setAdvertId(Integer advertId) {
        this.advertId = advertId;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgType(Integer imgType) {
        this.imgType = imgType;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setNameColor(Object nameColor) {
        this.nameColor = nameColor;
    }

    public void setPriceDesc(Object priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkShow(Integer remarkShow) {
        this.remarkShow = remarkShow;
    }

    public void setScenesShow(Integer scenesShow) {
        this.scenesShow = scenesShow;
    }

    public void setScenesTitle(String scenesTitle) {
        this.scenesTitle = scenesTitle;
    }

    public void setScenesValus(Object scenesValus) {
        this.scenesValus = scenesValus;
    }

    public void setSpecialEffects(Integer specialEffects) {
        this.specialEffects = specialEffects;
    }
}
