/*
 * Groups a list of UserIconBean with a selected index and a computed flag so the whole set can be
 * parcelled as one object. The flag is written as a byte, then the list via writeList, then the
 * index, and both readers consume them in that order. The list is rebuilt with UserIconBean's
 * class loader, so each element unparcels through UserIconBean.CREATOR.
 */
package com.evsazo.lwblibrary.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户头像集合封装类
 */
public class UserListIconBean implements Parcelable {
    private boolean isCalculation = false;//是否已计算
    private List<UserIconBean> userIconBeans;
    /**
     * Nothing here ties currentIndex to the list size; setCurrentIndex accepts any int.
     */
    private int currentIndex = 0;//当前选择的用户索引

    protected UserListIconBean(Parcel in) {
        isCalculation = in.readByte() != 0;
        userIconBeans = new ArrayList<>();
        in.readList(userIconBeans,UserIconBean.class.getClassLoader());
        currentIndex = in.readInt();
    }

    /**
     * Leaves userIconBeans null, so getUserIconBeans returns null until setUserIconBeans is
     * called.
     */
    public UserListIconBean() {
        
    }

    public static final Creator<UserListIconBean> CREATOR = new Creator<UserListIconBean>() {
        @Override
        public UserListIconBean createFromParcel(Parcel in) {
            return new UserListIconBean(in);
        }

        @Override
        public UserListIconBean[] newArray(int size) {
            return new UserListIconBean[size];
        }
    };

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<UserIconBean> getUserIconBeans() {
        return userIconBeans;
    }

    public boolean isCalculation() {
        return isCalculation;
    }

    public void setCalculation(boolean calculation) {
        this.isCalculation = calculation;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through this
     * object.
     */
    public void setUserIconBeans(List<UserIconBean> userIconBeans) {
        this.userIconBeans = userIconBeans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (isCalculation ? 1 : 0));
        parcel.writeList(userIconBeans);
        parcel.writeInt(currentIndex);
    }

    public void readFromParcel(Parcel in) {
        isCalculation = in.readByte() != 0;
        userIconBeans = new ArrayList<>();
        in.readList(userIconBeans,UserIconBean.class.getClassLoader());
        currentIndex = in.readInt();
    }
}
