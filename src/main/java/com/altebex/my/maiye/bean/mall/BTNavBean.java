/*
 * Holds one entry's id, ordering value, title, linked shelf and subject ids and a deletion flag.
 * Each accessor reads or writes exactly one field without any check.
 */
package com.altebex.my.maiye.bean.mall;

/* 底部分类bean */
public class BTNavBean {

    private Integer id;
    private Integer sort;
    /**
     * shelvesId and subjectId are Integers here, but GlobalGoodsBean types them as a String and an
     * Object, so matching entries across the two beans needs conversion.
     */
    private Integer shelvesId;
    private Integer subjectId;
    private String title;
    /**
     * isDeleted is an Integer flag whose values are not fixed here; it may be null, so test it
     * with equals rather than unboxing.
     */
    private Integer isDeleted;

    public Integer getId() {
        return id;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public Integer getShelvesId() {
        return shelvesId;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setShelvesId(Integer shelvesId) {
        this.shelvesId = shelvesId;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
