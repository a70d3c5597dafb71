/*
 * Holds one points task with plain getters and setters and no logic.
 */
package com.soltalia.loginmodule.bean;

/** A points task of the points centre; status 1 once done. */
public class TaskBean {
    private Integer id;
    private String title;
    private String content;
    /**
     * The points the task gives; null until set.
     */
    private Integer score;
    private Integer taskType;
    /**
     * Boxed: a task without status holds null, so a check for 1 must not unbox it before a null
     * test.
     */
    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
