/*
 * Carries one address as a Parcelable so it can travel in an Intent or Bundle, along with plain
 * getters and setters. The Parcel constructor and writeToParcel must keep the same field order, or
 * values land in the wrong fields.
 */
package com.soltalia.loginmodule.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One delivery address of the user; status 1 marks the default one. */
public class AddressBean implements Parcelable {
    private Integer id;
    private String name;
    private String tel;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Boxed, so it is null when not given; compare it with equals against 1 rather than unboxing
     * it.
     */
    private Integer status;
    private String sort;
    private boolean selector;

    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        // readValue restores null for an id that was written as null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        tel = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        sort = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        selector = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten values, in the order the Parcel constructor reads them: id, name, tel, province,
        // city, area, address, status, sort, selector. A new field must go at the same place in
        // both.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        // writeValue keeps a null status as null, where writeInt would need a value.
        dest.writeValue(status);
        dest.writeString(sort);
        dest.writeByte((byte) (selector ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0, as no file descriptor is written.
        return 0;
    }

    /**
     * Parcel rebuilds the object through this public static field named CREATOR; newArray returns
     * an array of nulls of the given size.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
