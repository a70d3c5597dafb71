/*
 * Pairs a label and a value with a selected flag that starts false and changes only through
 * setCheck, so a new instance always reads as unselected.
 */
package com.altebex.my.maiye.bean.product;

public class SpecAttriBean {
    private String label;
    private boolean isCheck = false;
    private String value;

    
    public String getLabel() {
        return this.label;
    }

    
    public String getValue() {
        return this.value;
    }

    
    public boolean isCheck() {
        return this.isCheck;
    }

    
    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    
    public void setLabel(String label) {
        this.label = label;
    }

    
    public void setValue(String value) {
        this.value = value;
    }
}
