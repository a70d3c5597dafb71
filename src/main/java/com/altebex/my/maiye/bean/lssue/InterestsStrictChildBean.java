/*
 * Describes one child entry inside an InterestsStrictItemBean, adding fields to BaseInterests.
 * They cover a product, a user with a name and head image, the recommendReson text, poll content
 * with a list of poll strings, a status and a creation time. The class has plain accessors only.
 */
package com.altebex.my.maiye.bean.lssue;

import java.util.List;

public class InterestsStrictChildBean extends BaseInterests {

    /**
     * Every field uses a boxed type or reference and starts null; unboxing an unset one, for
     * example assigning getId() to an int, throws NullPointerException.
     */
    private Long createTime;

    private String headImg;

    private Integer id;

    private String pollContent;

    /**
     * The setter stores the caller's list reference and the getter returns it as is, so a change
     * made to the list through either side shows up in this bean.
     */
    private List<String> pollList;

    private Integer productId;

    private String productName;

    private String recommendReson;

    /**
     * No constants or checks limit status here, so its meaning depends on whoever fills the bean.
     */
    private Integer status;

    private Integer userId;

    private String userName;

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public Integer getId() {
        return this.id;
    }

    public String getPollContent() {
        return this.pollContent;
    }

    public List<String> getPollList() {
        return this.pollList;
    }

    public Integer getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getRecommendReson() {
        return this.recommendReson;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPollContent(String pollContent) {
        this.pollContent = pollContent;
    }

    public void setPollList(List<String> pollList) {
        this.pollList = pollList;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRecommendReson(String recommendReson) {
        this.recommendReson = recommendReson;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
