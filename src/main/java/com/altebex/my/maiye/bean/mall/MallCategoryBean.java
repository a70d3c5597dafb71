/*
 * Plain data holder for one mall category entry: an id plus text, colour, image and link strings.
 * Each field has a matching getter and setter with no validation or conversion. Every field starts
 * null until set, so callers must null-check before using any value.
 */
package com.altebex.my.maiye.bean.mall;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with all ten
 * fields null.
 */
public class MallCategoryBean {

    /**
     * 商城频道显示的类目的数据类型
     */

    private Integer id;
    private String title;
    private String enTitle;
    private String imgUrl;
    private String backgroundColor;
    private String geaduateImg;
    private String shrinkImgUrl;
    private String geaduateTitleUrl;
    /**
     * Kept as an uninterpreted String; nothing in this class parses it.
     */
    private String extra;
    /**
     * Stored exactly as given; no URL format check is done here.
     */
    private String eventUrl;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public String getExtra() {
        return extra;
    }

    public String getGeaduateImg() {
        return geaduateImg;
    }

    public String getGeaduateTitleUrl() {
        return geaduateTitleUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShrinkImgUrl() {
        return shrinkImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGeaduateImg(String geaduateImg) {
        this.geaduateImg = geaduateImg;
    }

    public void setGeaduateTitleUrl(String geaduateTitleUrl) {
        this.geaduateTitleUrl = geaduateTitleUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShrinkImgUrl(String shrinkImgUrl) {
        this.shrinkImgUrl = shrinkImgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
