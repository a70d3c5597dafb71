// Stand-in for cn.jiguang.imui.commons.models.IUser (Aurora IMUI messagelist 0.8).
package cn.jiguang.imui.commons.models;

public interface IUser {
    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
