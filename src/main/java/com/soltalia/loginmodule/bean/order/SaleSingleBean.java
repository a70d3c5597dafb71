/*
 * A plain data holder: four fields with getters and setters and no validation, so each string may
 * be null, while time reads 0 until it is set. This class never splits img, so the photos stay one
 * comma-joined string.
 */
package com.soltalia.loginmodule.bean.order;

/** One step of an after-sale request's progress: its title, remarks, photos ("a,b") and time. */
public class SaleSingleBean {
    private String type;
    private String remarks;
    private String img;
    private long time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
