// Stand-in for cn.jiguang.imui.messages.MessageList (Aurora IMUI messagelist 0.8): the message RecyclerView, newest at the bottom.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.jiguang.imui.commons.models.IMessage;

public class MessageList extends RecyclerView {
    /**
     * The style keeps its defaults: the XML attributes go only to RecyclerView, unlike the
     * library, which parses its style from them.
     */
    private final MessageListStyle style = new MessageListStyle();

    public MessageList(Context context) {
        this(context, null);
    }

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <MESSAGE extends IMessage> void setAdapter(MsgListAdapter<MESSAGE> adapter) {
        adapter.setStyle(style);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        super.setAdapter(adapter);
    }

    public void setShowSenderDisplayName(boolean show) {
        style.showSenderDisplayName = show;
    }

    public void setShowReceiverDisplayName(boolean show) {
        style.showReceiverDisplayName = show;
    }
}
