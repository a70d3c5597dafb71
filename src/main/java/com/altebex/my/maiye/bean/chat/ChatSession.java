/*
 * Plain holder for one chat session entry, with one getter and one setter per field. Nothing is
 * checked or derived, so each getter returns whatever the last setter stored.
 */
package com.altebex.my.maiye.bean.chat;

public class ChatSession {
    private String content;
    private String headImg;
    private long latestTime;
    private String nickname;
    private String receiver;
    private String sessionId;
    /**
     * type defaults to 0 and sort to the string "0". sort is text, so if sort values are compared
     * as strings, "10" orders before "9".
     */
    private int type = 0;
    private String sort = "0";
    /**
     * Boxed, so unread is null until setUnread is called. Unboxing it to an int in that state
     * throws NullPointerException.
     */
    private Integer unread;

    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public Integer getUnread() {
        return unread;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }
}
