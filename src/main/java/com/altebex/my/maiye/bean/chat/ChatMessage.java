/*
 * Holds one chat message for the imui message list by implementing its IMessage interface with
 * plain fields, getters and setters. Only the text-and-type constructor derives a value, the id.
 * Callers fill everything else through setters before handing the object on, and each getter
 * returns exactly what was last stored, with no checks.
 */
package com.altebex.my.maiye.bean.chat;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

import java.util.HashMap;
import java.util.UUID;

public class ChatMessage implements IMessage {
    /**
     * Stays 0 when the no-argument constructor is used; only the text-and-type constructor or
     * setId replaces it.
     */
    long id = 0;
    String text;
    public IUser user;
    String mediaFilePath;
    String intervalTime;
    String msgId;
    HashMap<String, String> extras;
    long duration = 0;
    int type;
    /**
     * Starts as an empty string rather than null, so getProgress returns "" until setProgress
     * stores something else.
     */
    String progress = "";
    long time;
    /**
     * Every new message starts in CREATED, and only setMessageStatus changes it.
     */
    IMessage.MessageStatus messageStatus = IMessage.MessageStatus.CREATED;

    public ChatMessage() {
    }

    public ChatMessage(String text, int type) {
        this.text = text;
        this.type = type;
        // Takes the low 64 bits of a random UUID, so the id can be any long, negative included,
        // and two messages can in rare cases share one. msgId is a separate string and is left
        // unset here.
        this.id = UUID.randomUUID().getLeastSignificantBits();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public HashMap<String, String> getExtras() {
        return extras;
    }

    @Override
    public IUser getFromUser() {
        return user;
    }

    public long getId() {
        return id;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    @Override
    public String getMediaFilePath() {
        return mediaFilePath;
    }

    @Override
    public IMessage.MessageStatus getMessageStatus() {
        return messageStatus;
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

    @Override
    public String getProgress() {
        return progress;
    }

    @Override
    public String getText() {
        return text;
    }

    public long getTime() {
        return this.time;
    }

    @Override
    public String getTimeString() {
        return intervalTime;
    }

    @Override
    public int getType() {
        return type;
    }

    public IUser getUser() {
        return user;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Keeps the caller's map rather than a copy, so later changes to that map show through
     * getExtras.
     */
    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public void setMessageStatus(IMessage.MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(IUser user) {
        this.user = user;
    }
}
