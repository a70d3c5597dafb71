/*
 * Carries one danmaku entry about a purchase: screenshot, position, message text, time, id, a self
 * flag and a color array, all read and written through plain accessors with no logic between them.
 */
package com.evsazo.lwblibrary.bean.danmaku;

public class BuyUserBean {
    /**
     * 购买的截图
     */
    private String img;
    /**
     * 用户购买主播商品位置，例：① 或 ②
     */
    private int index=-1;
    /**
     * 用户发送弹幕
     */
    private String info;
    /**
     * 购买的时间
     */
    private long time;
    /**
     * The id is a String with no default, so getId returns null until setId runs.
     */
    private String id;
    /**
     * 是否为当前登录用户
     */
    private boolean isSelf;

    /**
     * Starts as a zero-length array rather than null, so getColors returns an empty array before
     * setColors runs. setColors stores the given reference as is and does not guard against null.
     */
    private int[] colors = new int[]{};

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
