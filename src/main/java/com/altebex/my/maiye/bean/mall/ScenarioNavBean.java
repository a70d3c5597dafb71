/*
 * Carries one scenario navigation item: scene name, titles and logos, the linked subject id and
 * names, sort number, switch flag, audit fields and a local selection flag. All methods are plain
 * accessors. Unlike MallNavBean, it is not Serializable, and its switchFlag is an Integer rather
 * than a Boolean.
 */
package com.altebex.my.maiye.bean.mall;

/**
 * 场景 导航数据
 */
public class ScenarioNavBean {

    /**
     * Boxed Integer like the other numeric fields, so an unset id is null.
     */
    private Integer id;
    private String sceneName;
    /**
     * A separate field from subjectsName; each has its own accessor and neither is derived from
     * the other.
     */
    private String subjectsNameNew;
    private String sceneTitle;
    private String sceneLogo;
    private String moreLogo;
    /**
     * Boxed Integer that is null when absent, so sorting on it must guard before unboxing.
     */
    private Integer sortNo;
    private Integer subjectsId;
    private String subjectsName;
    /**
     * An Integer, not a Boolean, so callers compare it against numeric values instead of testing
     * true or false.
     */
    private Integer switchFlag;
    /**
     * Boxed Long timestamps stay null when missing rather than defaulting to 0.
     */
    private Long createTime;
    private String createUser;
    private String remarks;
    private Long updateTime;
    private String updateUser;
    /**
     * Primitive and false by default, so every new item starts unselected; isCheck() and
     * setCheck(boolean) read and write it.
     */
    private boolean isCheck = false;


    public Long getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public Integer getId() {
        return id;
    }

    public String getMoreLogo() {
        return moreLogo;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSceneLogo() {
        return sceneLogo;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getSceneTitle() {
        return sceneTitle;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public Integer getSubjectsId() {
        return subjectsId;
    }

    public String getSubjectsName() {
        return subjectsName;
    }

    public String getSubjectsNameNew() {
        return subjectsNameNew;
    }

    public Integer getSwitchFlag() {
        return switchFlag;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMoreLogo(String moreLogo) {
        this.moreLogo = moreLogo;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSceneLogo(String sceneLogo) {
        this.sceneLogo = sceneLogo;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneTitle(String sceneTitle) {
        this.sceneTitle = sceneTitle;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public void setSubjectsId(Integer subjectsId) {
        this.subjectsId = subjectsId;
    }

    public void setSubjectsName(String subjectsName) {
        this.subjectsName = subjectsName;
    }

    public void setSubjectsNameNew(String subjectsNameNew) {
        this.subjectsNameNew = subjectsNameNew;
    }

    public void setSwitchFlag(Integer switchFlag) {
        this.switchFlag = switchFlag;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }
}
