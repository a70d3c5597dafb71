/*
 * Holds one tracking line, its text and its time, as plain strings with getters and setters.
 */
package com.soltalia.loginmodule.bean.order;

/** One tracking line of a shipment. */
public class LogisticsBean {
    private String context;
    private String time;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
