package com.altebex.my.maiye.bean.order;

/** One line of a shipment's tracking: what happened, its state label and when. */
public class DeliveryInfoLogBean {
    private String context;
    private String status;
    private String time;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
