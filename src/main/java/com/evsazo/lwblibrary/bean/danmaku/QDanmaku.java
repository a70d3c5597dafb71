/*
 * Subclasses DanmakuFlameMaster's BaseDanmaku. Every geometry method returns zero or an empty
 * array, and layout does nothing; the only addition is an isUser flag.
 */
package com.evsazo.lwblibrary.bean.danmaku;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;

public class QDanmaku extends BaseDanmaku {

    private boolean isUser=false;


    @Override
    public float[] getRectAtTime(IDisplayer displayer, long currTime) {

        return new float[0];
    }

    @Override
    public void layout(IDisplayer displayer, float left, float top) {

    }

    @Override
    public float getLeft() {
        return 0;
    }

    @Override
    public float getRight() {
        return 0;
    }

    @Override
    public float getTop() {
        return 0;
    }

    @Override
    public float getBottom() {
        return 0;
    }

    /**
     * getType returns 0 for every instance, so the library sees the same type value for every
     * QDanmaku.
     */
    @Override
    public int getType() {
        return 0;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }
}
