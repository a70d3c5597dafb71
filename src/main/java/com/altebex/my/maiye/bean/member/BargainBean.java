/*
 * Plain data holder for one record with balances, a creation time, ids, a source and a type,
 * exposed only through getters and setters with no checks or derived values.
 */
package com.altebex.my.maiye.bean.member;

public class BargainBean {

    /**
     * balance and newBalance are primitive floats, so an unset value reads as 0.0 and cannot be
     * told apart from a real zero, while originalBalance is an Integer that stays null until set.
     */
    private float balance;
    /**
     * createTime is a boxed Long; unboxing it while it is still null throws NullPointerException.
     */
    private Long createTime;
    private Integer id;
    private float newBalance;
    private Integer originalBalance;
    private String source;
    private String type;
    private Integer userId;

    public float getBalance() {
        return balance;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public float getNewBalance() {
        return newBalance;
    }

    public Integer getOriginalBalance() {
        return originalBalance;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNewBalance(float newBalance) {
        this.newBalance = newBalance;
    }

    public void setOriginalBalance(Integer originalBalance) {
        this.originalBalance = originalBalance;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
