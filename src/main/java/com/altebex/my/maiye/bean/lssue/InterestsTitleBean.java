package com.altebex.my.maiye.bean.lssue;

/** A section title row of the interests list; type tells which section its button opens (1, 2 or 3). */
public class InterestsTitleBean extends BaseInterests {
    private int type;
    private String title;
    private String content;
    private String btnTxt;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtnTxt() {
        return btnTxt;
    }

    public void setBtnTxt(String btnTxt) {
        this.btnTxt = btnTxt;
    }
}
