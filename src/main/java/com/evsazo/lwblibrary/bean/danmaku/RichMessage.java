/*
 * Holds one rich message segment (type, content, color, extend, gift_id) and makes it Parcelable
 * so it can travel in Intents or Bundles. writeToParcel writes the five fields in a fixed order.
 * The Parcel constructor, used by CREATOR, and readFromParcel both read them back in that same
 * order.
 */
package com.evsazo.lwblibrary.bean.danmaku;

import android.os.Parcel;
import android.os.Parcelable;

public class RichMessage implements Parcelable {
    private String type;
    private String content;
    private String color;
    private String extend;
    private int gift_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public RichMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format. Any field added or reordered must change the Parcel
     * constructor and readFromParcel the same way, or values shift into the wrong fields; gift_id
     * uses writeInt, so it cannot carry null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(content);
        parcel.writeString(color);
        parcel.writeString(extend);
        parcel.writeInt(gift_id);
    }

    /**
     * Refills an existing instance from a Parcel positioned at the start of this object's data,
     * repeating the constructor's reads and overwriting all five fields.
     */
    public void readFromParcel(Parcel parcel) {
        type = parcel.readString();
        content  =parcel.readString();
        color = parcel.readString();
        extend = parcel.readString();
        gift_id =parcel.readInt();
    }

    protected RichMessage(Parcel parcel) {
        type = parcel.readString();
        content  = parcel.readString();
        color = parcel.readString();
        extend = parcel.readString();
        gift_id =parcel.readInt();
    }
    public static final Creator<RichMessage> CREATOR = new Creator<RichMessage>() {
        @Override
        public RichMessage createFromParcel(Parcel in) {
            return new RichMessage(in);
        }

        @Override
        public RichMessage[] newArray(int size) {
            return new RichMessage[size];
        }
    };
}
