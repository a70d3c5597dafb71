/*
 * Holds one review as plain fields: the text, the reviewer's nickname and head image, two
 * timestamps, and product and user details, all set and read without checks.
 */
package com.altebex.my.maiye.bean.product;

public class ReviewBean {
    private String content;
    /**
     * Both timestamps are boxed Long, so either can be null until set.
     */
    private Long createTime;
    private String headImg;
    private String nickname;
    /**
     * productId, productImg, productName and userId are typed as Object, so any value may be
     * stored and readers must check its runtime type before casting, since a wrong cast throws
     * ClassCastException.
     */
    private Object productId;
    private Object productImg;
    private Object productName;
    private Long updateTime;
    private Object userId;

    
    public String getContent() {
        return this.content;
    }

    
    public Long getCreateTime() {
        return this.createTime;
    }

    
    public String getHeadImg() {
        return this.headImg;
    }

    
    public String getNickname() {
        return this.nickname;
    }

    
    /**
     * Returns the stored Object as it is; for example, a stored Integer comes back typed as Object
     * and needs a cast before use as a number.
     */
    public Object getProductId() {
        return this.productId;
    }

    
    public Object getProductImg() {
        return this.productImg;
    }

    
    public Object getProductName() {
        return this.productName;
    }

    
    public Long getUpdateTime() {
        return this.updateTime;
    }

    
    public Object getUserId() {
        return this.userId;
    }

    
    public void setContent(String content) {
        this.content = content;
    }

    
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    
    public void setProductId(Object productId) {
        this.productId = productId;
    }

    
    public void setProductImg(Object productImg) {
        this.productImg = productImg;
    }

    
    public void setProductName(Object productName) {
        this.productName = productName;
    }

    
    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    
    public void setUserId(Object userId) {
        this.userId = userId;
    }
}
