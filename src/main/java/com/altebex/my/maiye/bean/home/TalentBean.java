/*
 * Holds one record of counters, amounts, flags and text values, plus a list of nested entry
 * records and a separate list of strings, with a getter and setter per field and no further logic.
 * It extends BaseMeasurementBean, whose members are not part of this code, and adds its own fields
 * on top. Counters and amounts use boxed Integer, Long and Double, and several fields are declared
 * Object, so every one of them can be null and readers must check or cast before use. The only
 * field that always has a value is the primitive isFollow flag, which has its own getter and
 * setter pair next to the Integer follow field.
 */
package com.altebex.my.maiye.bean.home;

import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean;

import java.util.List;

/**
 * 达人
 */
public class TalentBean extends BaseMeasurementBean {

    /**
     * Fields typed Object, such as account, channel, email and tel, accept any value. Readers must
     * test with instanceof or cast, and a wrong cast fails with ClassCastException where the value
     * is read, not here.
     */
    private Object account;
    /**
     * Amounts are Double, so arithmetic on them follows binary floating point: 0.1 + 0.2 gives
     * 0.30000000000000004. Auto-unboxing a null amount into a double throws NullPointerException.
     */
    private Double brokerageNum;
    private Double brokerageNumX;
    private Object brokeragedNum;
    private Object channel;
    /**
     * Counters are boxed Integer, so an unset count is null rather than 0, and int n = getFans()
     * throws NullPointerException in that case.
     */
    private Integer dynamicSum;
    private Object electionBackground;
    private Object email;
    private Integer fans;
    private Integer follow;
    private String headImg;
    private Integer id;
    private Object inviterId;
    /**
     * This is a primitive boolean, so it starts as false and can never be null, unlike the Integer
     * flags around it. getFollow() does not read it; getFollow() returns the separate Integer
     * follow field.
     */
    private boolean isFollow;
    private Integer isOpenLive;
    private Integer isQuality;
    private Integer isVip;
    private Integer isZombie;
    private Object labelText;
    private Double lockMoney;
    private Double lockMoneyX;
    private Integer memberLevel;
    private Double money;
    private Double moneyX;
    private String nickname;
    private Integer praise;
    private Integer productNum;
    private Object registerIp;
    /**
     * Because this is a Long, it can hold values beyond the int range, and it is null until set.
     * Its unit and epoch are whatever the setter was given, since nothing converts or checks it.
     */
    private Long registerTime;
    private Integer score;
    private Integer sex;
    private Object tel;
    private Object temporarySore;
    private Object temporarySoreTime;
    private Double totalMoney;
    private Double totalMoneyX;
    private Integer totalScore;
    private String userSignature;
    private Object vipMoney;
    private Integer vipSum;
    /**
     * dynamicImgs and dynamicList are independent lists. Nothing keeps their sizes or order in
     * step, so an index into one says nothing about the other.
     */
    private List<String> dynamicImgs;
    /**
     * Both list setters store the caller's reference, so the getters return that same object, and
     * changes made through either side are shared.
     */
    private List<DynamicListBean> dynamicList;

    public Object getAccount() {
        return account;
    }

    public Double getBrokerageNum() {
        return brokerageNum;
    }

    public Double getBrokerageNumX() {
        return brokerageNumX;
    }

    public Object getBrokeragedNum() {
        return brokeragedNum;
    }

    public Object getChannel() {
        return channel;
    }

    public Integer getDynamicSum() {
        return dynamicSum;
    }

    public Object getElectionBackground() {
        return electionBackground;
    }

    public Object getEmail() {
        return email;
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

    public Object getInviterId() {
        return inviterId;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public Integer getIsOpenLive() {
        return isOpenLive;
    }

    public Integer getIsQuality() {
        return isQuality;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public Integer getIsZombie() {
        return isZombie;
    }

    public Object getLabelText() {
        return labelText;
    }

    public Double getLockMoney() {
        return lockMoney;
    }

    public Double getLockMoneyX() {
        return lockMoneyX;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public Double getMoney() {
        return money;
    }

    public Double getMoneyX() {
        return moneyX;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getPraise() {
        return praise;
    }

    public Integer getProductNum() {
        return productNum;
    }

    public Object getRegisterIp() {
        return registerIp;
    }

    public Long getRegisterTime() {
        return registerTime;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getSex() {
        return sex;
    }

    public Object getTel() {
        return tel;
    }

    public Object getTemporarySore() {
        return temporarySore;
    }

    public Object getTemporarySoreTime() {
        return temporarySoreTime;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public Double getTotalMoneyX() {
        return totalMoneyX;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public Object getVipMoney() {
        return vipMoney;
    }

    public Integer getVipSum() {
        return vipSum;
    }

    public List<String> getDynamicImgs() {
        return dynamicImgs;
    }

    public List<DynamicListBean> getDynamicList() {
        return dynamicList;
    }


    /**
     * This overload is for the primitive flag: setFollow(true) resolves here and writes isFollow,
     * leaving the Integer follow untouched.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setAccount(Object account) {
        this.account = account;
    }

    /**
     * Each X-suffixed field has its own setter and is not derived from its unsuffixed partner, so
     * setting brokerageNum leaves brokerageNumX as it was, and the same holds for the lockMoney,
     * money and totalMoney pairs.
     */
    public void setBrokerageNum(Double brokerageNum) {
        this.brokerageNum = brokerageNum;
    }

    public void setBrokerageNumX(Double brokerageNumX) {
        this.brokerageNumX = brokerageNumX;
    }

    public void setBrokeragedNum(Object brokeragedNum) {
        this.brokeragedNum = brokeragedNum;
    }

    public void setChannel(Object channel) {
        this.channel = channel;
    }

    public void setDynamicSum(Integer dynamicSum) {
        this.dynamicSum = dynamicSum;
    }

    public void setElectionBackground(Object electionBackground) {
        this.electionBackground = electionBackground;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public void setFans(Integer fans) {
        this.fans = fans;
    }

    /**
     * setFollow(3) resolves to this Integer overload, because an int cannot convert to boolean but
     * can box to Integer. setFollow(null) also lands here, since a primitive boolean cannot take
     * null.
     */
    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInviterId(Object inviterId) {
        this.inviterId = inviterId;
    }

    public void setIsOpenLive(Integer isOpenLive) {
        this.isOpenLive = isOpenLive;
    }

    public void setIsQuality(Integer isQuality) {
        this.isQuality = isQuality;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public void setIsZombie(Integer isZombie) {
        this.isZombie = isZombie;
    }

    public void setLabelText(Object labelText) {
        this.labelText = labelText;
    }

    public void setLockMoney(Double lockMoney) {
        this.lockMoney = lockMoney;
    }

    public void setLockMoneyX(Double lockMoneyX) {
        this.lockMoneyX = lockMoneyX;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setMoneyX(Double moneyX) {
        this.moneyX = moneyX;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPraise(Integer praise) {
        this.praise = praise;
    }

    public void setProductNum(Integer productNum) {
        this.productNum = productNum;
    }

    public void setRegisterIp(Object registerIp) {
        this.registerIp = registerIp;
    }

    /**
     * The stored Long is kept as given. Passing null makes getRegisterTime return null, so any
     * unboxing by readers must be guarded.
     */
    public void setRegisterTime(Long registerTime) {
        this.registerTime = registerTime;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setTel(Object tel) {
        this.tel = tel;
    }

    public void setTemporarySore(Object temporarySore) {
        this.temporarySore = temporarySore;
    }

    public void setTemporarySoreTime(Object temporarySoreTime) {
        this.temporarySoreTime = temporarySoreTime;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalMoneyX(Double totalMoneyX) {
        this.totalMoneyX = totalMoneyX;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    public void setVipMoney(Object vipMoney) {
        this.vipMoney = vipMoney;
    }

    public void setVipSum(Integer vipSum) {
        this.vipSum = vipSum;
    }

    /**
     * Passing null or an empty list keeps that exact value, because getDynamicImgs does not
     * substitute an empty list for null.
     */
    public void setDynamicImgs(List<String> dynamicImgs) {
        this.dynamicImgs = dynamicImgs;
    }

    public void setDynamicList(List<DynamicListBean> dynamicList) {
        this.dynamicList = dynamicList;
    }

    /**
     * This is a static nested class, so an entry has no link back to a TalentBean object. Its
     * userId is just an Integer set by the caller and is never checked against the outer record's
     * id.
     */
    public static class DynamicListBean {

        private String activityType;
        private Integer commentNum;
        private String content;
        /**
         * createTime and updateTime are Long here, while SydbadBean keeps its times as String, so
         * code that moves values between the two must convert them.
         */
        private Long createTime;
        private String dynamicText;
        private String dynamicType;
        private Integer id;
        private String img;
        /**
         * The is-prefixed fields in this class are Integer, not Boolean, so a flag can be null, 0,
         * 1 or any other int, and no setter limits the range.
         */
        private Integer isHome;
        private Integer isReason;
        private Integer isZeroEvaluation;
        /**
         * isZombieX on an entry is independent of isZombie on the outer record; neither is ever
         * set from the other.
         */
        private Integer isZombieX;
        private String platformData;
        private Integer praiseNum;
        /**
         * The field and its accessors share the spelling prodcutPrice, as in getProdcutPrice and
         * setProdcutPrice, so callers must use that exact name.
         */
        private Double prodcutPrice;
        private Integer productId;
        private String productImg;
        private String productName;
        private Integer productType;
        private Integer shareNum;
        private Integer sort;
        private Integer status;
        private String title;
        private Long updateTime;
        private Integer userId;
        private String video;

        /**
         * Every getter in this class returns its field directly, and each field is null until its
         * setter has run.
         */
        public String getActivityType() {
            return activityType;
        }

        public Integer getCommentNum() {
            return commentNum;
        }

        public String getContent() {
            return content;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getDynamicText() {
            return dynamicText;
        }

        public String getDynamicType() {
            return dynamicType;
        }

        public Integer getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public Integer getIsHome() {
            return isHome;
        }

        public Integer getIsReason() {
            return isReason;
        }

        public Integer getIsZeroEvaluation() {
            return isZeroEvaluation;
        }

        public Integer getIsZombieX() {
            return isZombieX;
        }

        public String getPlatformData() {
            return platformData;
        }

        public Integer getPraiseNum() {
            return praiseNum;
        }

        public Double getProdcutPrice() {
            return prodcutPrice;
        }

        public Integer getProductId() {
            return productId;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductName() {
            return productName;
        }

        public Integer getProductType() {
            return productType;
        }

        public Integer getShareNum() {
            return shareNum;
        }

        public Integer getSort() {
            return sort;
        }

        public Integer getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getVideo() {
            return video;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setCommentNum(Integer commentNum) {
            this.commentNum = commentNum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setDynamicText(String dynamicText) {
            this.dynamicText = dynamicText;
        }

        public void setDynamicType(String dynamicType) {
            this.dynamicType = dynamicType;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsHome(Integer isHome) {
            this.isHome = isHome;
        }

        public void setIsReason(Integer isReason) {
            this.isReason = isReason;
        }

        public void setIsZeroEvaluation(Integer isZeroEvaluation) {
            this.isZeroEvaluation = isZeroEvaluation;
        }

        public void setIsZombieX(Integer isZombieX) {
            this.isZombieX = isZombieX;
        }

        public void setPlatformData(String platformData) {
            this.platformData = platformData;
        }

        public void setPraiseNum(Integer praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setProdcutPrice(Double prodcutPrice) {
            this.prodcutPrice = prodcutPrice;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductType(Integer productType) {
            this.productType = productType;
        }

        public void setShareNum(Integer shareNum) {
            this.shareNum = shareNum;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        /**
         * Like the other setters here, this stores the string as given, so an empty string and
         * null remain different values to readers.
         */
        public void setVideo(String video) {
            this.video = video;
        }
    }
}
