package com.altebex.my.maiye.bean.home;

import java.io.Serializable;

/** A review category of the category grid and tag list: id, name, image, and whether it is chosen. */
public class EvaluationBean implements Serializable {
    private Integer id;
    private String name;
    private String img;
    private boolean isCheck;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
