/*
 * Carries one real-name buyer between screens as a Parcelable, with plain getters and setters.
 */
package com.soltalia.loginmodule.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A real-name buyer (订购人): name and ID card number; defaultSelect 1 marks the default one. */
public class SubscribePeopleBean implements Parcelable {
    private Integer id;
    private String name;
    private String card;
    private Integer defaultSelect;

    public SubscribePeopleBean() {
    }

    /**
     * Reads in the order writeToParcel writes: id, name, card, defaultSelect. Reordering either
     * side alone would mix up the fields.
     */
    protected SubscribePeopleBean(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        card = in.readString();
        defaultSelect = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null Integer as null, where writeInt would need a value.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(card);
        dest.writeValue(defaultSelect);
    }

    @Override
    public int describeContents() {
        // 0, as no file descriptor is written.
        return 0;
    }

    /**
     * Parcel rebuilds the object through this public static field named CREATOR.
     */
    public static final Creator<SubscribePeopleBean> CREATOR = new Creator<SubscribePeopleBean>() {
        @Override
        public SubscribePeopleBean createFromParcel(Parcel in) {
            return new SubscribePeopleBean(in);
        }

        @Override
        public SubscribePeopleBean[] newArray(int size) {
            return new SubscribePeopleBean[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public Integer getDefaultSelect() {
        return defaultSelect;
    }

    public void setDefaultSelect(Integer defaultSelect) {
        this.defaultSelect = defaultSelect;
    }
}
