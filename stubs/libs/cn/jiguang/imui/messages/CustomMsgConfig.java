// Stand-in for cn.jiguang.imui.messages.CustomMsgConfig (Aurora IMUI messagelist 0.8): a view type drawn by an app holder.
package cn.jiguang.imui.messages;

public class CustomMsgConfig {
    final int viewType;
    final int resourceId;
    final boolean isSender;
    @SuppressWarnings("rawtypes")
    final Class<? extends BaseMessageViewHolder> clazz;

    @SuppressWarnings("rawtypes")
    public CustomMsgConfig(int viewType, int resourceId, boolean isSender, Class<? extends BaseMessageViewHolder> clazz) {
        this.viewType = viewType;
        this.resourceId = resourceId;
        this.isSender = isSender;
        this.clazz = clazz;
    }
}
