/*
 * Holds one topic entry that can act as a banner item, since it extends SimpleBannerInfo and
 * supplies topicImgUrl as the banner image source, and that can also pass between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel move the eleven fields in
 * one fixed order, and CREATOR rebuilds instances through that constructor. The public no-arg
 * constructor plus the setters build entries directly.
 */
package com.altebex.my.maiye.bean.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * @Description:    专题实体类
 */
public class TopicBean extends SimpleBannerInfo implements Parcelable {
    
    private String id;
    private String initNum;
    private String title;
    private String totalPv;
    private String topicImgUrl;
    private String topicShrinkImgUrl;
    private String topicClickUrl;
    private String labelUrl;
    /**
     * The only int field and the only one moved with readInt and writeInt; every other field goes
     * through readString and writeString, which carry null strings across the round trip.
     */
    private int colorMark;
    private String sort;
    private String content;
    
    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method and not the other shifts every later value, for example putting a
     * string where colorMark expects an int.
     */
    protected TopicBean(Parcel in) {
        id = in.readString();
        initNum = in.readString();
        title = in.readString();
        totalPv = in.readString();
        topicImgUrl = in.readString();
        topicShrinkImgUrl = in.readString();
        topicClickUrl = in.readString();
        labelUrl = in.readString();
        colorMark = in.readInt();
        sort = in.readString();
        content = in.readString();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(initNum);
        dest.writeString(title);
        dest.writeString(totalPv);
        dest.writeString(topicImgUrl);
        dest.writeString(topicShrinkImgUrl);
        dest.writeString(topicClickUrl);
        dest.writeString(labelUrl);
        dest.writeInt(colorMark);
        dest.writeString(sort);
        dest.writeString(content);
    }
    
    @Override
    public int describeContents() {
        // Zero means the parceled data contains no file descriptors.
        return 0;
    }
    
    /**
     * Android looks up this public static field by the name CREATOR to recreate TopicBean objects
     * from a Parcel, and to allocate arrays of them through newArray.
     */
    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel in) {
            return new TopicBean(in);
        }
        
        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
    
    public TopicBean() {
    }
    
    /**
     * Returns topicImgUrl, not topicShrinkImgUrl, and returns null until setTopicImgUrl has been
     * called.
     */
    public Object getXBannerUrl() {
        return topicImgUrl;
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public String getInitNum() {
        return initNum;
    }
    
    public void setInitNum(String initNum) {
        this.initNum = initNum;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getTotalPv() {
        return totalPv;
    }
    
    public void setTotalPv(String totalPv) {
        this.totalPv = totalPv;
    }
    
    public String getTopicImgUrl() {
        return topicImgUrl;
    }
    
    public void setTopicImgUrl(String topicImgUrl) {
        this.topicImgUrl = topicImgUrl;
    }
    
    public String getTopicShrinkImgUrl() {
        return topicShrinkImgUrl;
    }
    
    public void setTopicShrinkImgUrl(String topicShrinkImgUrl) {
        this.topicShrinkImgUrl = topicShrinkImgUrl;
    }
    
    public String getTopicClickUrl() {
        return topicClickUrl;
    }
    
    public void setTopicClickUrl(String topicClickUrl) {
        this.topicClickUrl = topicClickUrl;
    }
    
    public String getLabelUrl() {
        return labelUrl;
    }
    
    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }
    
    public int getColorMark() {
        return colorMark;
    }
    
    public void setColorMark(int colorMark) {
        this.colorMark = colorMark;
    }
    
    public String getSort() {
        return sort;
    }
    
    public void setSort(String sort) {
        this.sort = sort;
    }
    
    public String getContent() {
        return content;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
}
