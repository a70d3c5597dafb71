/*
 * Plain data holder for one navigation entry: private fields, each with a public getter and
 * setter, and no other logic. Numbers are boxed and several fields are typed Object, so any field
 * may be null and the Object ones may hold any runtime type.
 */
package com.evsazo.lwblibrary.bean;

public class UserIntegerNavBean {

    /**
     * createTime is a Long, while time and updateTime are Object, so the three may arrive in
     * different forms and must not be compared directly.
     */
    private Long createTime;
    private Object extra;
    private Integer id;
    private Object img;
    /**
     * isShow, sort and status are boxed Integers that stay null until set, so unboxing them in a
     * condition or sort comparator throws while unset.
     */
    private Integer isShow;
    /**
     * plateId and subjectId are Strings rather than numbers, so they compare as text; "10" sorts
     * before "9".
     */
    private String plateId;
    private Object showPosition;
    private Integer sort;
    private Integer status;
    private String subjectId;
    private Object time;
    private String title;
    private String type;
    private Object updateTime;

    public Long getCreateTime() {
        return createTime;
    }

    public Object getExtra() {
        return extra;
    }

    /**
     * id is boxed; compare two ids with equals rather than ==.
     */
    public Integer getId() {
        return id;
    }

    public Object getImg() {
        return img;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public String getPlateId() {
        return plateId;
    }

    public Object getShowPosition() {
        return showPosition;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public Object getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImg(Object img) {
        this.img = img;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    public void setShowPosition(Object showPosition) {
        this.showPosition = showPosition;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    /**
     * Setters store values as given, with no validation, trimming or null check.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
