/*
 * Holds one home-page advert image entry as a plain mutable bean on top of BaseMallGoodsBean. Each
 * field has a getter and a setter that store and return the value unchanged, with no validation or
 * derived state. The entry carries a separate jump target per client (Android, iOS, web, WeChat
 * mini program) and several 0/1 display switches kept as Integer or String codes. It also holds a
 * relation flag that starts false until setRelation changes it. Callers read the codes and choose
 * the path themselves, because nothing here picks a platform or checks a switch.
 */
package com.evsazo.lwblibrary.bean.banner;

import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean;

/**
 * Boxed Integer fields stay null until set, so a caller comparing codes such as isLogin or
 * remarkShow must handle null before unboxing. Only isRelation is a primitive with a default.
 */
public class AdvertHomePageImageBean extends BaseMallGoodsBean {

    /**
     * 广告id
     */
    private Integer advertId;
    /**
     * 安卓端跳转url
     */
    private String androidPath;
    /**
     * 图片类型(0图片1视频)
     */
    private Integer fileType;
    /**
     * pc端跳转url
     */
    private String htmlPath;
    /**
     * 图片id
     */
    private Integer id;

    /**
     * 图片路径
     */
    private String img;
    /**
     * 图片类型(0主图1海报)
     */
    private Integer imgType;
    /**
     * 名称
     */
    private String name;
    /**
     * 特效类型（0裂变 1爱心）
     */
    private Integer specialEffects;
    /**
     * IOS端跳转url
     */
    private String iosPath;
    /**
     * 是否需要登陆(0 否 1是 默认值为0)
     */
    private Integer isLogin;

    /**
     * 字体颜色
     */
    private String nameColor;
    /**
     * 价格说明
     */
    private String priceDesc;
    /**
     * 商品id
     */
    private String productId;
    /**
     * 关联商品顺序
     */
    private Integer relationSort;
    /**
     * 说明
     */
    private String remark;
    /**
     * remark是否显示0隐藏1显示
     */
    private Integer remarkShow;
    /**
     * 场景显示0隐藏1显示
     */
    private Integer scenesShow;
    /**
     * 场景标题
     */
    private String scenesTitle;
    /**
     * 场景价格
     */
    private String scenesValus;
    /**
     * 商品架构
     */
    private String shelvesId;
    /**
     * 是否吸顶(0 否 1是 默认值为0)
     */
    private String suckTop;
    /**
     * 开关(0-关闭|1-开启)
     */
    private Integer switchOpen;
    /**
     * 跳转类型(0内部跳转|1外部跳转)
     */
    private Integer type;
    /**
     * 微信小程序跳转url
     */
    private String weappPath;
    /**
     * 是否关联了商品 true 关联 false默认未关联
     */
    private boolean isRelation = false;

    public Integer getAdvertId() {
        return advertId;
    }

    public String getAndroidPath() {
        return androidPath;
    }

    /**
     * fileType (image or video) and imgType (main image or poster) are independent codes, so a
     * video entry still carries an imgType.
     */
    public Integer getFileType() {
        return fileType;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    /**
     * Returns the image's own id. advertId identifies the advert slot the image belongs to, so
     * several entries can share one advertId.
     */
    public Integer getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public Integer getImgType() {
        return imgType;
    }

    public String getIosPath() {
        return iosPath;
    }

    public Integer getIsLogin() {
        return isLogin;
    }

    public String getName() {
        return name;
    }

    public String getNameColor() {
        return nameColor;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getRelationSort() {
        return relationSort;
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

    /**
     * Returns the scene price as text, not a number, so any formatting or arithmetic is left to
     * the caller.
     */
    public String getScenesValus() {
        return scenesValus;
    }

    public String getShelvesId() {
        return shelvesId;
    }

    public Integer getSpecialEffects() {
        return specialEffects;
    }

    /**
     * suckTop is held as a String although it carries a 0/1 code, so checks must compare text such
     * as "1" rather than an int. Null means it was never set.
     */
    public String getSuckTop() {
        return suckTop;
    }

    public Integer getSwitchOpen() {
        return switchOpen;
    }

    public Integer getType() {
        return type;
    }

    public String getWeappPath() {
        return weappPath;
    }

    /**
     * By JavaBeans naming, this getter and setRelation form a property called relation, not
     * isRelation. The flag is false on a fresh instance and changes only through setRelation.
     */
    public boolean isRelation() {
        return isRelation;
    }

    public void setAdvertId(Integer advertId) {
        this.advertId = advertId;
    }

    public void setAndroidPath(String androidPath) {
        this.androidPath = androidPath;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgType(Integer imgType) {
        this.imgType = imgType;
    }

    public void setIosPath(String iosPath) {
        this.iosPath = iosPath;
    }

    /**
     * Stores the login requirement code as given and keeps null, so a reader must treat null like
     * the documented default 0 itself.
     */
    public void setIsLogin(Integer isLogin) {
        this.isLogin = isLogin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRelation(boolean relation) {
        isRelation = relation;
    }

    /**
     * relationSort orders the linked goods, but this bean only stores it and never sorts anything.
     */
    public void setRelationSort(Integer relationSort) {
        this.relationSort = relationSort;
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

    public void setScenesValus(String scenesValus) {
        this.scenesValus = scenesValus;
    }

    public void setShelvesId(String shelvesId) {
        this.shelvesId = shelvesId;
    }

    public void setSpecialEffects(Integer specialEffects) {
        this.specialEffects = specialEffects;
    }

    public void setSuckTop(String suckTop) {
        this.suckTop = suckTop;
    }

    /**
     * Stores the on/off code without checking that it is 0 or 1.
     */
    public void setSwitchOpen(Integer switchOpen) {
        this.switchOpen = switchOpen;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWeappPath(String weappPath) {
        this.weappPath = weappPath;
    }


}
