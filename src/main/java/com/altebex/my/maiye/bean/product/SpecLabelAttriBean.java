/*
 * Groups one spec name with its list of options, each a SpecAttriBean that carries its own
 * selected flag.
 */
package com.altebex.my.maiye.bean.product;

import java.util.List;

public class SpecLabelAttriBean {
    private String spanName;
    private List<SpecAttriBean> spanValue;

    
    public String getSpanName() {
        return this.spanName;
    }

    
    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<SpecAttriBean> getSpanValue() {
        return this.spanValue;
    }

    
    public void setSpanName(String spanName) {
        this.spanName = spanName;
    }

    
    public void setSpanValue(List<SpecAttriBean> spanValue) {
        this.spanValue = spanValue;
    }
}
