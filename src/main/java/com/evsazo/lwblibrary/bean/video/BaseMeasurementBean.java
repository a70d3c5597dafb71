/*
 * Base type for banner items: it extends the XBanner SimpleBannerInfo entity and adds one integer
 * viewType, and it is both Serializable and Parcelable. Its parcel layout is only that int,
 * written by writeToParcel and read back by the Parcel constructor and by readFromParcel.
 */
package com.evsazo.lwblibrary.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class BaseMeasurementBean extends SimpleBannerInfo implements Serializable, Parcelable {
    private int viewType;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Returns null as the banner source; MeasurementBean does not override it.
     */
    public Object getXBannerUrl() {
        return null;
    }

    public BaseMeasurementBean() {
    }


    protected BaseMeasurementBean(Parcel in) {
        viewType = in.readInt();
    }

    public void readFromParcel(Parcel in) {
        viewType = in.readInt();
    }

    public static final Creator<BaseMeasurementBean> CREATOR = new Creator<BaseMeasurementBean>() {
        @Override
        public BaseMeasurementBean createFromParcel(Parcel in) {
            return new BaseMeasurementBean(in);
        }

        @Override
        public BaseMeasurementBean[] newArray(int size) {
            return new BaseMeasurementBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
    }
}
