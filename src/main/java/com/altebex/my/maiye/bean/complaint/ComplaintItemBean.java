package com.altebex.my.maiye.bean.complaint;

/** A report reason: its text (what is sent as the reason) and whether it is picked. */
public class ComplaintItemBean {
    private String content;
    private boolean isCheck;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
