/*
 * Plain holder for one user or account record, with one getter and one setter per field. Nothing
 * is computed, validated or cross-checked between fields. Almost every numeric value is boxed, so
 * null marks a value that was never set. Each getter returns exactly what the last setter stored.
 */
package com.altebex.my.maiye.bean.common;

public class FakeBean {
    private String account;
    /**
     * Typed as Object, so any value passes through, and readers must check the type before using
     * it.
     */
    private Object activityType;
    /**
     * brokerageNum and the other counters are boxed Integer. They stay null until set, which keeps
     * "not set" apart from 0, but unboxing one to an int while it is null throws
     * NullPointerException.
     */
    private Integer brokerageNum;
    private String channel;
    /**
     * createTime is a Long while time is a String, and neither is derived from the other. Setting
     * one leaves the other as it was.
     */
    private Long createTime;
    private Integer dynamicSum;
    private Integer fans;
    private Integer follow;
    private String headImg;
    private Integer id;
    /**
     * isVip is an Integer, not a boolean, so any int value or null is accepted. Nothing ties it to
     * memberLevel or vipSum.
     */
    private Integer isVip;
    private Integer lockMoney;
    private Integer memberLevel;
    /**
     * money, lockMoney and totalMoney are independent fields. Nothing keeps totalMoney equal to
     * the other two or checks their sign, and the same holds for score and totalScore.
     */
    private Integer money;
    private String nickname;
    private Integer praise;
    private String productName;
    private Integer score;
    private Integer sex;
    /**
     * Kept as a String, so leading zeros and a leading plus sign survive as given.
     */
    private String tel;
    private String time;
    private Integer totalMoney;
    private Integer totalScore;
    private Integer vipSum;

    public String getAccount() {
        return account;
    }

    public Object getActivityType() {
        return activityType;
    }

    public Integer getBrokerageNum() {
        return brokerageNum;
    }

    public String getChannel() {
        return channel;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getDynamicSum() {
        return dynamicSum;
    }

    public Integer getFans() {
        return fans;
    }

    public Integer getFollow() {
        return follow;
    }

    public String getHeadImg() {
        return headImg;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public Integer getLockMoney() {
        return lockMoney;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public Integer getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getPraise() {
        return praise;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getSex() {
        return sex;
    }

    public String getTel() {
        return tel;
    }

    public String getTime() {
        return time;
    }

    public Integer getTotalMoney() {
        return totalMoney;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public Integer getVipSum() {
        return vipSum;
    }

    /**
     * Each setter stores its argument as given, null included, with no range or format check.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setActivityType(Object activityType) {
        this.activityType = activityType;
    }

    public void setBrokerageNum(Integer brokerageNum) {
        this.brokerageNum = brokerageNum;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDynamicSum(Integer dynamicSum) {
        this.dynamicSum = dynamicSum;
    }

    public void setFans(Integer fans) {
        this.fans = fans;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public void setLockMoney(Integer lockMoney) {
        this.lockMoney = lockMoney;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPraise(Integer praise) {
        this.praise = praise;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalMoney(Integer totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public void setVipSum(Integer vipSum) {
        this.vipSum = vipSum;
    }
}
