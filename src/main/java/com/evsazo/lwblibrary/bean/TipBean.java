/*
 * Plain holder; title and thumb stay null until set, and nothing here checks or formats them.
 */
package com.evsazo.lwblibrary.bean;

/**
 * One rolling tip: its text and image.
 */
public class TipBean {

    private String title;
    private String thumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
