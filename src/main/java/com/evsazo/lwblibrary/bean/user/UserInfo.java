/*
 * Plain holder for a user's account, profile, wallet and score values, with no parcelling or
 * validation. Counters and flags are ints, money-related amounts are floats, and text fields are
 * Strings that stay null unless set. getAppOpenid is the only getter that substitutes a value,
 * returning an empty string for null, and setBrokerageNum has both a primitive and a boxed
 * overload. toString renders most fields as a JSON-shaped string.
 */
package com.evsazo.lwblibrary.bean.user;

public class UserInfo {

    /**
     * id is an int here while UserIconBean keeps id as a String, so moving a value between the two
     * needs conversion.
     */
    private int id;
    private String tel;
    private String account;
    private String nickname;
    private String openid;
    private String source;
    private String token;
    private String status;
    /**
     * sex is an int here, unlike the String sex in UserIconBean; this class defines no meaning for
     * its values.
     */
    private int sex;
    private String email;
    private String headImg;//头像
    /**
     * memberLevel is an int here but a String in UserIconBean.
     */
    private int memberLevel;

    /**
     * Scores are whole ints, while the amounts below are floats.
     */
    private int score;
    private int taskScore;
    private int totalScore;
    /**
     * A float keeps about seven significant digits, so large amounts round; for example,
     * setMoney(12345678.9f) stores 12345679.0, which toString prints as 1.2345679E7.
     */
    private float money;
    private float lockMoney;
    private float totalMoney;
    private float brokerageNum;

    private int follow;
    private int fans;//关注数,粉丝数
    private String channel;
    private String inviterId;//邀请人id
    /**
     * isVip is an int flag here and a String in UserIconBean; toString prints it bare.
     */
    private int isVip;

    private int praise;//点赞数
    private int dynamicSum;//动态数量
    private int vipSum;

    /**
     * vipMoney is a String, unlike the float balance fields, so toString puts it in quotes.
     */
    private String vipMoney;

    private int isOpenLive;
    private int isZombie;

    /**
     * registerTime is kept as text and never parsed here.
     */
    private String registerTime;//注册时间
    private String registerIp;//注册IP
    private String ageStr;

    private int labelFillFlag;
    private String unionid;
    private String userSig;

    private String labelText;//标签
    private String userDesc;//用户说

    /**
     * Exposed as isPayOrder() and setPayOrder(boolean); toString prints it bare as true or false.
     */
    private boolean isPayOrder;
    /**
     * These int flags are printed unquoted by toString; their values are not interpreted in this
     * class.
     */
    private int isQuality;
    private int talentFlag;
    private int payFlag;

    /**
     * Both subsidy floats default to 0.0 and are not included in toString.
     */
    private float subsidyAmountCount;
    private float useSubsidyAmount;
    /**
     * This field may hold null; reading it through getAppOpenid gives an empty string instead.
     */
    private String appOpenid;

    public String getAccount() {
        return account;
    }

    public String getAgeStr() {
        return ageStr;
    }

    /**
     * Returns "" in place of null so callers can use the result without a null check; the field
     * itself keeps null.
     */
    public String getAppOpenid() {
        return appOpenid == null ? "" : appOpenid;
    }

    public float getBrokerageNum() {
        return brokerageNum;
    }

    public String getChannel() {
        return channel;
    }

    public int getDynamicSum() {
        return dynamicSum;
    }

    public String getEmail() {
        return email;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getId() {
        return id;
    }

    public String getInviterId() {
        return inviterId;
    }

    public int getIsOpenLive() {
        return isOpenLive;
    }

    public int getIsQuality() {
        return isQuality;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsZombie() {
        return isZombie;
    }

    public int getLabelFillFlag() {
        return labelFillFlag;
    }

    public String getLabelText() {
        return labelText;
    }

    public float getLockMoney() {
        return lockMoney;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public float getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public int getPraise() {
        return praise;
    }

    public String getRegisterIp() {
        return registerIp;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public int getScore() {
        return score;
    }

    public int getSex() {
        return sex;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public float getSubsidyAmountCount() {
        return subsidyAmountCount;
    }

    public int getTalentFlag() {
        return talentFlag;
    }

    public int getTaskScore() {
        return taskScore;
    }

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getUnionid() {
        return unionid;
    }

    public float getUseSubsidyAmount() {
        return useSubsidyAmount;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getUserType() {
        return userType;
    }

    public String getVipMoney() {
        return vipMoney;
    }

    public int getVipSum() {
        return vipSum;
    }

    public boolean isPayOrder() {
        return isPayOrder;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAgeStr(String ageStr) {
        this.ageStr = ageStr;
    }

    public void setAppOpenid(String appOpenid) {
        this.appOpenid = appOpenid;
    }

    public void setBrokerageNum(float brokerageNum) {
        this.brokerageNum = brokerageNum;
    }

    /**
     * The boxed overload unboxes on assignment, so passing null throws NullPointerException, while
     * a non-null Float behaves like the primitive overload.
     */
    public void setBrokerageNum(Float brokerageNum) {
        this.brokerageNum = brokerageNum;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDynamicSum(int dynamicSum) {
        this.dynamicSum = dynamicSum;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public void setIsOpenLive(int isOpenLive) {
        this.isOpenLive = isOpenLive;
    }

    public void setIsQuality(int isQuality) {
        this.isQuality = isQuality;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIsZombie(int isZombie) {
        this.isZombie = isZombie;
    }

    public void setLabelFillFlag(int labelFillFlag) {
        this.labelFillFlag = labelFillFlag;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public void setLockMoney(float lockMoney) {
        this.lockMoney = lockMoney;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    /**
     * Writes the isPayOrder field; this is the only setter whose name drops the field's "is"
     * prefix.
     */
    public void setPayOrder(boolean payOrder) {
        isPayOrder = payOrder;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubsidyAmountCount(float subsidyAmountCount) {
        this.subsidyAmountCount = subsidyAmountCount;
    }

    public void setTalentFlag(int talentFlag) {
        this.talentFlag = talentFlag;
    }

    public void setTaskScore(int taskScore) {
        this.taskScore = taskScore;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUseSubsidyAmount(float useSubsidyAmount) {
        this.useSubsidyAmount = useSubsidyAmount;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVipMoney(String vipMoney) {
        this.vipMoney = vipMoney;
    }

    public void setVipSum(int vipSum) {
        this.vipSum = vipSum;
    }

    /**
     * userType is declared after the accessors but is an ordinary instance field; it starts null
     * and toString does not print it.
     */
    private String userType;

    /**
     * Builds the text by plain concatenation: numbers and the boolean go in bare, and Strings go
     * between double quotes exactly as they are, so a null String appears as "null". With id 7 and
     * tel null, the result starts {"id":7, "tel":"null". Floats print through Float.toString, so
     * an unset money shows as 0.0. subsidyAmountCount, useSubsidyAmount, appOpenid and userType
     * are left out.
     */
    @Override
    public String toString() {
        return "{" +
                   "\"id\":" + id +
                   ", \"tel\":\"" + tel + '\"' +
                   ", \"account\":\"" + account + '\"' +
                   ", \"nickname\":\"" + nickname + '\"' +
                   ", \"openid\":\"" + openid + '\"' +
                   ", \"source\":\"" + source + '\"' +
                   ", \"token\":\"" + token + '\"' +
                   ", \"status\":\"" + status + '\"' +
                   ", \"sex\":" + sex +
                   ", \"email\":\"" + email + '\"' +
                   ", \"headImg\":\"" + headImg + '\"' +
                   ", \"memberLevel\":" + memberLevel +
                   ", \"score\":" + score +
                   ", \"taskScore\":" + taskScore +
                   ", \"totalScore\":" + totalScore +
                   ", \"money\":" + money +
                   ", \"lockMoney\":" + lockMoney +
                   ", \"totalMoney\":" + totalMoney +
                   ", \"brokerageNum\":" + brokerageNum +
                   ", \"follow\":" + follow +
                   ", \"fans\":" + fans +
                   ", \"channel\":\"" + channel + '\"' +
                   ", \"inviterId\":\"" + inviterId + '\"' +
                   ", \"isVip\":" + isVip +
                   ", \"praise\":" + praise +
                   ", \"dynamicSum\":" + dynamicSum +
                   ", \"vipSum\":" + vipSum +
                   ", \"vipMoney\":\"" + vipMoney + '\"' +
                   ", \"isOpenLive\":" + isOpenLive +
                   ", \"isZombie\":" + isZombie +
                   ", \"registerTime\":\"" + registerTime + '\"' +
                   ", \"registerIp\":\"" + registerIp + '\"' +
                   ", \"ageStr\":\"" + ageStr + '\"' +
                   ", \"labelFillFlag\":" + labelFillFlag +
                   ", \"unionid\":\"" + unionid + '\"' +
                   ", \"userSig\":\"" + userSig + '\"' +
                   ", \"labelText\":\"" + labelText + '\"' +
                   ", \"userDesc\":\"" + userDesc + '\"' +
                   ", \"isPayOrder\":" + isPayOrder +
                   ", \"isQuality\":" + isQuality +
                   ", \"talentFlag\":" + talentFlag +
                   ", \"payFlag\":" + payFlag +
                   '}';
    }
}
