/*
 * Holds one first-level report reason: its text, its pick state and the second-level reasons under
 * it. The second-level reasons are ComplaintItemBean objects, which carry the same text and pick
 * fields.
 */
package com.altebex.my.maiye.bean.complaint;

import java.util.List;

/** A first-level report reason with its second-level reasons. */
public class ComplaintListBean {
    private String content;
    /**
     * Defaults to false, so a new reason starts unpicked.
     */
    private boolean isCheck;
    /**
     * Null until set; nothing here creates an empty list.
     */
    private List<ComplaintItemBean> yxReportTypeDtos;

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

    public List<ComplaintItemBean> getYxReportTypeDtos() {
        return yxReportTypeDtos;
    }

    public void setYxReportTypeDtos(List<ComplaintItemBean> yxReportTypeDtos) {
        this.yxReportTypeDtos = yxReportTypeDtos;
    }
}
