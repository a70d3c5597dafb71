// Stand-in for cn.jiguang.imui.messages.BaseMessageViewHolder (Aurora IMUI messagelist 0.8): binds one message.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;

public abstract class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
    protected Context mContext;
    protected ImageLoader mImageLoader;
    protected int mPosition;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public abstract void onBind(MESSAGE message);
}
