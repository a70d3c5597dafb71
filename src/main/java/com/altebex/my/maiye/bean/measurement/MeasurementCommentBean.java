/*
 * Holds one comment, tied to a dynamicId, together with its replies, as plain getters and setters
 * that only store values. The outer bean keeps the comment's author, counts and flags, plus a list
 * of nested reply beans. Each reply names the comment it belongs to and the user it answers. Boxed
 * fields start null, so reading one into an int without a check throws NullPointerException, while
 * page is a primitive that starts at 1.
 */
package com.altebex.my.maiye.bean.measurement;

import java.util.List;

public class MeasurementCommentBean {

    private String content;
    private Long createTime;
    /**
     * Typed Object, like flag and starLevel, so any value can be stored here and callers must
     * check its runtime type before casting.
     */
    private Object dynamicCommentResponses;
    private Integer dynamicId;
    private Object flag;
    private String headImg;
    private Integer id;
    /**
     * isAuthor, isLikeComment and isMine are Integer rather than boolean, so readers compare
     * numbers and must handle null when a value was never set.
     */
    private Integer isAuthor;
    private Integer isLikeComment;
    private Integer isMine;
    private Integer likeNum;
    private String nickname;
    private Integer pid;
    /**
     * Stored separately from dynamicCommentReplyResponses; nothing in this class keeps replyTotal
     * equal to that list's size.
     */
    private Integer replyTotal;
    private Integer score;
    private Object starLevel;
    private Integer type;
    private Integer userId;
    /**
     * Null until set; the setter keeps the caller's list itself, so later changes to that list
     * show through the getter.
     */
    private List<DynamicCommentReplyResponsesBean> dynamicCommentReplyResponses;
    /**
     * The only field with an initializer: a new comment reports page 1 before setPage is ever
     * called, and getPage can never return null.
     */
    private int page = 1;

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Object getDynamicCommentResponses() {
        return dynamicCommentResponses;
    }

    public Integer getDynamicId() {
        return dynamicId;
    }

    public Object getFlag() {
        return flag;
    }

    public String getHeadImg() {
        return headImg;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsAuthor() {
        return isAuthor;
    }

    public Integer getIsLikeComment() {
        return isLikeComment;
    }

    public Integer getIsMine() {
        return isMine;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPage() {
        return page;
    }

    public Integer getPid() {
        return pid;
    }

    public Integer getReplyTotal() {
        return replyTotal;
    }

    public Integer getScore() {
        return score;
    }

    public Object getStarLevel() {
        return starLevel;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDynamicCommentResponses(Object dynamicCommentResponses) {
        this.dynamicCommentResponses = dynamicCommentResponses;
    }

    public void setDynamicId(Integer dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsAuthor(Integer isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setIsLikeComment(Integer isLikeComment) {
        this.isLikeComment = isLikeComment;
    }

    public void setIsMine(Integer isMine) {
        this.isMine = isMine;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Accepts any int, including 0 or negative values; no range check is done here.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public void setReplyTotal(Integer replyTotal) {
        this.replyTotal = replyTotal;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setStarLevel(Object starLevel) {
        this.starLevel = starLevel;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public List<DynamicCommentReplyResponsesBean> getDynamicCommentReplyResponses() {
        return dynamicCommentReplyResponses;
    }

    public void setDynamicCommentReplyResponses(List<DynamicCommentReplyResponsesBean> dynamicCommentReplyResponses) {
        this.dynamicCommentReplyResponses = dynamicCommentReplyResponses;
    }

    /**
     * Static nested class, so a reply holds no reference to an outer comment; its only link is the
     * commentId value.
     */
    public static class DynamicCommentReplyResponsesBean {

        private Integer commentId;
        private String content;
        private Long createTime;
        private String headImg;
        private Integer id;
        private Integer isAuthor;
        private Integer isLikeComment;
        private Integer isMine;
        private Integer isReplyForComment;
        private Integer likeNum;
        private String nickname;
        /**
         * replyUserId and replyUserName are set independently; nothing here ties the name to the
         * id.
         */
        private Integer replyUserId;
        private String replyUserName;
        private Integer type;
        private Integer userId;

        public Integer getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getHeadImg() {
            return headImg;
        }

        public Integer getId() {
            return id;
        }

        public Integer getIsAuthor() {
            return isAuthor;
        }

        public Integer getIsLikeComment() {
            return isLikeComment;
        }

        public Integer getIsMine() {
            return isMine;
        }

        /**
         * Integer flag like isAuthor, null until set, so callers must check before unboxing.
         */
        public Integer getIsReplyForComment() {
            return isReplyForComment;
        }

        public Integer getLikeNum() {
            return likeNum;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getReplyUserId() {
            return replyUserId;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public Integer getType() {
            return type;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setCommentId(Integer commentId) {
            this.commentId = commentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsAuthor(Integer isAuthor) {
            this.isAuthor = isAuthor;
        }

        public void setIsLikeComment(Integer isLikeComment) {
            this.isLikeComment = isLikeComment;
        }

        public void setIsMine(Integer isMine) {
            this.isMine = isMine;
        }

        public void setIsReplyForComment(Integer isReplyForComment) {
            this.isReplyForComment = isReplyForComment;
        }

        public void setLikeNum(Integer likeNum) {
            this.likeNum = likeNum;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setReplyUserId(Integer replyUserId) {
            this.replyUserId = replyUserId;
        }

        public void setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }
}
