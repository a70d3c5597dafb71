/*
 * Holds one comment on a post as four Strings: the writer's photo and name, its time and its text.
 * Each field starts null and changes only through its setter.
 */
package com.altebex.my.maiye.bean.lssue;

/** A comment on one of my posts: who wrote it, when, and what. */
public class CommentBean {
    private String userPhoto;
    private String userName;
    /**
     * The time stays as text, so sorting or formatting by date means parsing it first.
     */
    private String createtime;
    private String content;

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
