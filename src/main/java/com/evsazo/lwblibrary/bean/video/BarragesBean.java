/*
 * Carries one barrage entry (an id, text content, a colour string and a flag for the current user)
 * and lets it cross Android Parcel boundaries. writeToParcel lays the fields out as id, content,
 * color, then one flag byte. Both the Parcel constructor and readFromParcel read them back in that
 * same order, so all three must change together. MeasurementBean keeps a list of these entries and
 * parcels it through CREATOR.
 */
package com.evsazo.lwblibrary.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

public class BarragesBean implements Parcelable {
    private Integer id;
    private String content;
    private String color;
    /**
     * Defaults to false and is parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isUser = false;

    public BarragesBean() {
    }

    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    protected BarragesBean(Parcel in) {
        // readValue pairs with the writeValue in writeToParcel, so a null id stays null after the
        // round trip instead of turning into 0.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        content = in.readString();
        color = in.readString();
        isUser = in.readByte() != 0;
    }

    public void readFromParcel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        content = in.readString();
        color = in.readString();
        isUser = in.readByte() != 0;
    }


    public static final Creator<BarragesBean> CREATOR = new Creator<BarragesBean>() {
        @Override
        public BarragesBean createFromParcel(Parcel in) {
            return new BarragesBean(in);
        }

        @Override
        public BarragesBean[] newArray(int size) {
            return new BarragesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(content);
        dest.writeString(color);
        dest.writeByte((byte) (isUser ? 1 : 0));
    }
}
