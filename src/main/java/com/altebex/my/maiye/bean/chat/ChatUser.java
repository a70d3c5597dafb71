/*
 * Implements the imui IUser interface over three string fields. Library and app code reach the
 * same values by two names each: the avatar path is headPic and the display name is name.
 */
package com.altebex.my.maiye.bean.chat;

import cn.jiguang.imui.commons.models.IUser;

public class ChatUser implements IUser {
    private String headPic;
    /**
     * Returned as is by getId, and null until setId is called.
     */
    private String id;
    private String name;

    @Override
    public String getAvatarFilePath() {
        return headPic;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    public String getHeadPic() {
        return headPic;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
