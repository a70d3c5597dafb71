/*
 * Holds one music track with its id, title, name, url, duration, sort and status, plus two
 * playback fields, isPlay and currentPosition. It implements Parcelable, so it can be passed
 * between Android components. writeToParcel writes the nine fields in a fixed order, and both the
 * Parcel constructor used by CREATOR and readFromParcel read them back in that same order. Any
 * field that is added or moved must therefore be changed in all three places together.
 */
package com.altebex.my.maiye.bean.lssue;

import android.os.Parcel;
import android.os.Parcelable;

public class IssueMusicBean implements Parcelable {
    private String id;
    private String title;
    private int musicDuration;
    private String musicUrl;
    private String name;
    private int sort;
    private int status;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    /**
     * A new bean starts not playing; the Parcel constructor then overwrites this with the value it
     * reads.
     */
    private boolean isPlay = false;
    public IssueMusicBean() {
    }

    /**
     * currentPosition goes through the parcel like the other fields, so the playback position
     * survives being passed along.
     */
    private int currentPosition;


    protected IssueMusicBean(Parcel in) {
        // A boolean travels as one byte: true is written as 1, and any non-zero byte reads back as
        // true.
        isPlay = in.readByte() != 0;
        musicUrl = in.readString();
        title = in.readString();
        sort = in.readInt();
        status = in.readInt();
        id = in.readString();
        musicDuration = in.readInt();
        currentPosition = in.readInt();
        name = in.readString();
    }

    /**
     * Android uses this to rebuild beans from a Parcel and to create arrays of them, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<IssueMusicBean> CREATOR = new Creator<IssueMusicBean>() {
        @Override
        public IssueMusicBean createFromParcel(Parcel parcel) {
            return new IssueMusicBean(parcel);
        }

        @Override
        public IssueMusicBean[] newArray(int i) {
            return new IssueMusicBean[i];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public String getId() {
        return id;
    }

    public int getMusicDuration() {
        return musicDuration;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMusicDuration(int musicDuration) {
        this.musicDuration = musicDuration;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This reads in the same order as the constructor and refills an existing bean from data
     * written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        isPlay = source.readByte() != 0;
        musicUrl = source.readString();
        title = source.readString();
        sort = source.readInt();
        status = source.readInt();
        id = source.readString();
        musicDuration = source.readInt();
        currentPosition = source.readInt();
        name = source.readString();
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel layout, so swapping sort and status here alone would make each
        // be read back as the other's value with no error.
        parcel.writeByte((byte) (isPlay ? 1 : 0));
        parcel.writeString(musicUrl);
        parcel.writeString(title);
        parcel.writeInt(sort);
        parcel.writeInt(status);
        parcel.writeString(id);
        parcel.writeInt(musicDuration);
        parcel.writeInt(currentPosition);
        parcel.writeString(name);
    }
}
