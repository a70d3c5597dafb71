/*
 * Minimal row holder for the chat message list: both applyStyle and onBind are empty, so every
 * message it binds shows the inflated item layout unchanged.
 */
package com.altebex.my.maiye.chat.holder;

import android.view.View;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.BaseMessageViewHolder;
import cn.jiguang.imui.messages.MessageListStyle;
import cn.jiguang.imui.messages.MsgListAdapter;

public class MessageHolders<ChatMessage extends IMessage>
        extends BaseMessageViewHolder<ChatMessage> implements MsgListAdapter.DefaultMessageViewHolder {


    public MessageHolders(View itemView, boolean isSender) {
        super(itemView);
    }

    @Override
    public void applyStyle(MessageListStyle style) {

    }

    @Override
    public void onBind(ChatMessage message) {

    }
}
