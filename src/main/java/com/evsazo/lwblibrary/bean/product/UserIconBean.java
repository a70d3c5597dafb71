/*
 * Holds one user's display details (identity, avatar, counters, balances and a product/comment
 * pair) and carries them between Android components as a Parcelable. writeToParcel flattens the
 * fields in a fixed sequence, and both the Parcel constructor used by CREATOR and readFromParcel
 * read them back in that same sequence, so the three field lists have to change together. Apart
 * from defaultImg (int) and createTime (long), every field is a String, so numeric-looking values
 * such as score or money pass through here unparsed. The getters and setters give direct access
 * with no checks.
 */
package com.evsazo.lwblibrary.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户头像信息封装类
 */
public class UserIconBean implements Parcelable {

    /**
     * Any String field may be null: the no-arg constructor sets nothing, and Parcel writes and
     * reads null strings as null.
     */
    private String id;
    private String tel;//手机号
    private String account;
    private String nickname;
    private String headImg;//头像
    /**
     * defaultImg is an int kept beside the headImg string; it travels with writeInt/readInt, so
     * its slot must be read as an int or every later field shifts.
     */
    private int defaultImg;//默认头像
    private String activityType;
    private String sex;
    /**
     * createTime is the only long, so its parcel slot must be read with readLong at the same
     * position it was written.
     */
    private long createTime;
    private String score;
    private String memberLevel;
    private String vipSum;
    private String dynamicSum;
    private String praise;
    private String isVip;
    private String channel;
    private String follow;
    private String brokerageNum;
    private String totalMoney;
    private String lockMoney;
    private String money;
    private String totalScore;
    private String time;
    private String productName;
    private String commentImg;
    /**
     * A field added to the class has to be written and read at the same position in writeToParcel,
     * the Parcel constructor and readFromParcel.
     */
    private String iconFilePath;

    /**
     * Leaves every String field null and both numeric fields 0 until setters run.
     */
    public UserIconBean() {
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel. Parcel values carry no names,
     * so the reads must follow the write order exactly; for example, swapping the tel and account
     * reads would put the phone number into account without any error.
     */
    protected UserIconBean(Parcel in) {
        id = in.readString();
        tel = in.readString();
        account = in.readString();
        nickname = in.readString();
        headImg = in.readString();
        // Matches writeInt(defaultImg); reading a String in this slot would misalign everything
        // after it.
        defaultImg = in.readInt();
        activityType = in.readString();
        sex = in.readString();
        createTime = in.readLong();
        score = in.readString();
        memberLevel = in.readString();
        vipSum = in.readString();
        dynamicSum = in.readString();
        praise = in.readString();
        isVip = in.readString();
        channel = in.readString();
        follow = in.readString();
        brokerageNum = in.readString();
        totalMoney = in.readString();
        lockMoney = in.readString();
        money = in.readString();
        totalScore = in.readString();
        time = in.readString();
        productName = in.readString();
        commentImg = in.readString();
        iconFilePath = in.readString();
    }

    /**
     * Android looks up this static CREATOR to unparcel the type: createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the requested size with all slots null.
     */
    public static final Creator<UserIconBean> CREATOR = new Creator<UserIconBean>() {
        @Override
        public UserIconBean createFromParcel(Parcel in) {
            return new UserIconBean(in);
        }

        @Override
        public UserIconBean[] newArray(int size) {
            return new UserIconBean[size];
        }
    };

    public String getAccount() {
        return account;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getBrokerageNum() {
        return brokerageNum;
    }

    public String getChannel() {
        return channel;
    }

    public String getCommentImg() {
        return commentImg;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDefaultImg() {
        return defaultImg;
    }

    public String getDynamicSum() {
        return dynamicSum;
    }

    public String getFollow() {
        return follow;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIconFilePath() {
        return iconFilePath;
    }

    public String getId() {
        return id;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getLockMoney() {
        return lockMoney;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPraise() {
        return praise;
    }

    public String getProductName() {
        return productName;
    }

    public String getScore() {
        return score;
    }

    public String getSex() {
        return sex;
    }

    public String getTel() {
        return tel;
    }

    public String getTime() {
        return time;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getVipSum() {
        return vipSum;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBrokerageNum(String brokerageNum) {
        this.brokerageNum = brokerageNum;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCommentImg(String commentImg) {
        this.commentImg = commentImg;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public void setDynamicSum(String dynamicSum) {
        this.dynamicSum = dynamicSum;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIconFilePath(String iconFilePath) {
        this.iconFilePath = iconFilePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setLockMoney(String lockMoney) {
        this.lockMoney = lockMoney;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public void setVipSum(String vipSum) {
        this.vipSum = vipSum;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes the fields in the order both readers expect; the flags argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(tel);
        parcel.writeString(account);
        parcel.writeString(nickname);
        parcel.writeString(headImg);
        parcel.writeInt(defaultImg);
        parcel.writeString(activityType);
        parcel.writeString(sex);
        parcel.writeLong(createTime);
        parcel.writeString(score);
        parcel.writeString(memberLevel);
        parcel.writeString(vipSum);
        parcel.writeString(dynamicSum);
        parcel.writeString(praise);
        parcel.writeString(isVip);
        parcel.writeString(channel);
        parcel.writeString(follow);
        parcel.writeString(brokerageNum);
        parcel.writeString(totalMoney);
        parcel.writeString(lockMoney);
        parcel.writeString(money);
        parcel.writeString(totalScore);
        parcel.writeString(time);
        parcel.writeString(productName);
        parcel.writeString(commentImg);
        parcel.writeString(iconFilePath);
    }

    /**
     * Refills an existing instance using the same read sequence as the Parcel constructor and
     * overwrites every field. The parcel must be positioned at data written by writeToParcel, or
     * the values land in the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        id = in.readString();
        tel = in.readString();
        account = in.readString();
        nickname = in.readString();
        headImg = in.readString();
        defaultImg = in.readInt();
        activityType = in.readString();
        sex = in.readString();
        createTime = in.readLong();
        score = in.readString();
        memberLevel = in.readString();
        vipSum = in.readString();
        dynamicSum = in.readString();
        praise = in.readString();
        isVip = in.readString();
        channel = in.readString();
        follow = in.readString();
        brokerageNum = in.readString();
        totalMoney = in.readString();
        lockMoney = in.readString();
        money = in.readString();
        totalScore = in.readString();
        time = in.readString();
        productName = in.readString();
        commentImg = in.readString();
        iconFilePath = in.readString();
    }
}
