/*
 * Serializable wrapper for a list of BaseMeasurementBean items, held in data, which stays null
 * until setData is called.
 */
package com.evsazo.lwblibrary.bean.video;

import java.io.Serializable;
import java.util.List;

public class BaseMeasurementListBean implements Serializable {
    private List<BaseMeasurementBean> data;

    public List<BaseMeasurementBean> getData() {
        return data;
    }

    public void setData(List<BaseMeasurementBean> data) {
        this.data = data;
    }
}
