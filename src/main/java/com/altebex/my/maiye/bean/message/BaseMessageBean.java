package com.altebex.my.maiye.bean.message;

/** A message row; messageType picks its layout (1 order, 2 logistics, 3 notice), set by the list that loads it. */
public class BaseMessageBean {
    private int messageType;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
