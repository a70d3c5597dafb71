/*
 * Describes one coupon campaign: id and name, a list of denomination entries, activity time bounds
 * as both text and Long values, and receipt and validity rules, all as plain getter/setter pairs.
 * It is Parcelable: writeToParcel emits sixteen values in a fixed order, and the Parcel
 * constructor and readFromParcel read them back in that order, with the denomination list last.
 * Nullable Integer and Long fields round-trip as null, while a null denomination list comes back
 * as an empty list.
 */
package com.evsazo.lwblibrary.bean.banner;

import android.os.Parcel;
import android.os.Parcelable;

import com.evsazo.lwblibrary.bean.banner.coupons.CouponDenominationListBean;

import java.util.ArrayList;
import java.util.List;

public class CouponBean implements Parcelable {
    /**
     * 优惠券id
     */
    private Integer id;
    /**
     * 优惠券名称
     */
    private String name;
    /**
     * 优惠券面额列表
     */
    private List<CouponDenominationListBean> couponDenominationList;
    /**
     * 活动开始时间
     */
    private String activityStartTime;
    /**
     * 活动结束时间
     */
    private String activityEndTime;
    /**
     * Free-text remark, written as a string and read back unchanged, including null.
     */
    private String remark;
    /**
     * type is the only primitive field, so it is 0 until set, and it is written first with
     * writeInt.
     */
    private int type;
    /**
     * receiveType is a nullable code whose values are not interpreted here. It is stored and
     * parcelled as given.
     */
    private Integer receiveType;
    /**
     * 是否有效：0 否 1是 默认值为0
     */
    private Integer status;
    /**
     * 0 未领取可领取 1 已领取 2 未领取不可领取
     */
    private Integer receiveConfig;
    /**
     * 用户限领数量
     */
    private Integer receiveTimes;
    /**
     * startTime and endTime are Long values kept alongside the text activityStartTime and
     * activityEndTime. The bean never converts one to the other or checks that the start comes
     * before the end.
     */
    private Long startTime;
    private Long endTime;
    /**
     * userType is free text, stored and parcelled without parsing.
     */
    private String userType;
    /**
     * 领取后生效天数，validityType=3时使用
     */
    private String validityDay;
    /**
     * 有效期类型：1固定时间范围；2固定领取后生效天数；3以上都存在
     */
    private Integer validityType;

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    /**
     * Returns the held list itself, so changes made through the returned reference change this
     * bean's list.
     */
    public List<CouponDenominationListBean> getCouponDenominationList() {
        return couponDenominationList;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getReceiveConfig() {
        return receiveConfig;
    }

    public Integer getReceiveTimes() {
        return receiveTimes;
    }

    public Integer getReceiveType() {
        return receiveType;
    }

    public String getRemark() {
        return remark;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns 0 for a coupon whose type was never set.
     */
    public int getType() {
        return type;
    }

    public String getUserType() {
        return userType;
    }

    public String getValidityDay() {
        return validityDay;
    }

    public Integer getValidityType() {
        return validityType;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list show up here
     * and in the next writeToParcel.
     */
    public void setCouponDenominationList(List<CouponDenominationListBean> couponDenominationList) {
        this.couponDenominationList = couponDenominationList;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReceiveConfig(Integer receiveConfig) {
        this.receiveConfig = receiveConfig;
    }

    public void setReceiveTimes(Integer receiveTimes) {
        this.receiveTimes = receiveTimes;
    }

    public void setReceiveType(Integer receiveType) {
        this.receiveType = receiveType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setValidityDay(String validityDay) {
        this.validityDay = validityDay;
    }

    public void setValidityType(Integer validityType) {
        this.validityType = validityType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sixteen values are written: the int type, then id, name, receiveType, userType,
     * validityType, validityDay, startTime, endTime, the two activity time strings, remark,
     * status, receiveTimes, receiveConfig and finally the list. writeValue lets the boxed Integer
     * and Long fields be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeValue(this.receiveType);
        dest.writeString(this.userType);
        dest.writeValue(this.validityType);
        dest.writeString(this.validityDay);
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        dest.writeString(this.activityStartTime);
        dest.writeString(this.activityEndTime);
        dest.writeString(this.remark);
        dest.writeValue(this.status);
        dest.writeValue(this.receiveTimes);
        dest.writeValue(this.receiveConfig);
        // writeList writes the list size and then each element through writeValue, so every
        // CouponDenominationListBean must be a type Parcel can write, such as Parcelable or
        // Serializable. A null list is written as size -1.
        dest.writeList(this.couponDenominationList);
    }

    /**
     * Overwrites every field of this instance from the parcel. The read order must match
     * writeToParcel, because reading a Long where an Integer was written would fail the cast.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.name = source.readString();
        this.receiveType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.userType = source.readString();
        this.validityType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.validityDay = source.readString();
        this.startTime = (Long) source.readValue(Long.class.getClassLoader());
        this.endTime = (Long) source.readValue(Long.class.getClassLoader());
        this.activityStartTime = source.readString();
        this.activityEndTime = source.readString();
        this.remark = source.readString();
        this.status = (Integer) source.readValue(Integer.class.getClassLoader());
        this.receiveTimes = (Integer) source.readValue(Integer.class.getClassLoader());
        this.receiveConfig = (Integer) source.readValue(Integer.class.getClassLoader());
        // A fresh ArrayList replaces any earlier list before readList appends into it. When a null
        // list was written, the size -1 adds nothing, so the field ends up an empty list, not
        // null.
        this.couponDenominationList = new ArrayList<CouponDenominationListBean>();
        // Passes the element class's class loader so the parcel can rebuild
        // CouponDenominationListBean items.
        source.readList(this.couponDenominationList, CouponDenominationListBean.class.getClassLoader());
    }

    public CouponBean() {
    }

    /**
     * Uses the same read order as readFromParcel and is called by CREATOR for new instances. Both
     * must stay in step with writeToParcel.
     */
    protected CouponBean(Parcel in) {
        this.type = in.readInt();
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.receiveType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userType = in.readString();
        this.validityType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.validityDay = in.readString();
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.activityStartTime = in.readString();
        this.activityEndTime = in.readString();
        this.remark = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receiveTimes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receiveConfig = (Integer) in.readValue(Integer.class.getClassLoader());
        this.couponDenominationList = new ArrayList<CouponDenominationListBean>();
        in.readList(this.couponDenominationList, CouponDenominationListBean.class.getClassLoader());
    }

    /**
     * CREATOR rebuilds a CouponBean from its parcel through the protected constructor. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
