/*
 * Holds one scenario-class navigation entry: id, title and subtitle, subject type and id, brand
 * id, sort order, banner URL, deletion flag and end time. Each field sits behind a plain getter
 * and setter.
 */
package com.altebex.my.maiye.bean.mall;

public class ScenarioClassNavBean {

    private Integer id;
    private String title;
    private String subtitle;
    private Integer subjectType;
    private Integer subjectId;
    /**
     * Typed Object, so it accepts a value of any type; callers must check the runtime type before
     * casting.
     */
    private Object brandId;
    /**
     * Boxed Integer, so ordering by it must handle null.
     */
    private Integer sort;
    private String bannerUrl;
    /**
     * Integer flag stored exactly as given; nothing in this class interprets it.
     */
    private Integer isDeleted;
    /**
     * Boxed Long, so it stays null when no end time was set.
     */
    private Long endTime;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public Object getBrandId() {
        return brandId;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public Integer getSubjectType() {
        return subjectType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBrandId(Object brandId) {
        this.brandId = brandId;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectType(Integer subjectType) {
        this.subjectType = subjectType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
