/*
 * Defines the three tracked event kinds with fixed integer codes; fromValue maps a code back by
 * scanning values() and returns null for any unknown code.
 */
package com.evsazo.lwblibrary.statistical;

public enum StatisticalType {
    VIEW(0),            // 浏览
    CLICK(1),            // 点击
    SHOW(2);            // 展现

    public final int value;
    StatisticalType(int value){
        this.value = value;
    }

    public static StatisticalType fromValue(int value) {
        for(StatisticalType eventCode : values()) {
            if (eventCode.value == value) {
                return eventCode;
            }
        }
        return null;
    }
}
