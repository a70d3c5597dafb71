package com.soltalia.loginmodule.bean;

/** One change of the user's points: what it was for, the points (negative when spent) and when. */
public class ScoreBean {
    private String content;
    private Integer score;
    private long createTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
