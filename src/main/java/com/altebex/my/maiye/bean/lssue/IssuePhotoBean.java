package com.altebex.my.maiye.bean.lssue;

/** One slot of the review editor's picture grid: an uploaded picture's address, or "" for the slot that adds one. */
public class IssuePhotoBean {
    private String imgUrl = "";

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
