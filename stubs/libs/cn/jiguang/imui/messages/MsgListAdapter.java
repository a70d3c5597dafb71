// Stand-in for cn.jiguang.imui.messages.MsgListAdapter (Aurora IMUI messagelist 0.8): lists chat messages, text and image bubbles plus app-defined types.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import java.util.ArrayList;
import java.util.List;

public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int DEFAULT_TYPE_BASE = 1000;

    public interface DefaultMessageViewHolder {
        void applyStyle(MessageListStyle style);
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public static class HoldersConfig {
    }

    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private final SparseArray<CustomMsgConfig> customMsgs = new SparseArray<>();
    private MessageListStyle style = new MessageListStyle();
    private OnMsgClickListener<MESSAGE> msgClickListener;
    private RecyclerView recyclerView;

    /**
     * holders is ignored here. In Aurora IMUI, HoldersConfig supplies the holder classes and
     * layouts for the built-in message types.
     */
    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    void setStyle(MessageListStyle style) {
        this.style = style;
    }

    public void addCustomMsgType(int viewType, CustomMsgConfig config) {
        customMsgs.put(viewType, config);
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        msgClickListener = listener;
    }

    public List<MESSAGE> getMessageList() {
        return items;
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) recyclerView.scrollToPosition(0);
    }

    public void addToEnd(List<MESSAGE> messages) {
        int start = items.size();
        items.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = items.get(position).getType();
        if (customMsgs.get(type) != null) return type;
        return DEFAULT_TYPE_BASE + type;
    }

    private static boolean isSend(int type) {
        return type > 0 && type % 2 == 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CustomMsgConfig config = customMsgs.get(viewType);
        if (config != null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(config.resourceId, parent, false);
            try {
                return config.clazz.getConstructor(View.class, boolean.class).newInstance(view, config.isSender);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + config.clazz, e);
            }
        }
        return new DefaultHolder<MESSAGE>(parent.getContext(), viewType - DEFAULT_TYPE_BASE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MESSAGE message = items.get(position);
        if (holder instanceof BaseMessageViewHolder) {
            BaseMessageViewHolder<MESSAGE> h = (BaseMessageViewHolder<MESSAGE>) holder;
            h.mImageLoader = imageLoader;
            h.mPosition = position;
            if (h instanceof DefaultMessageViewHolder) ((DefaultMessageViewHolder) h).applyStyle(style);
            h.onBind(message);
        }
        if (msgClickListener != null && !holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(v -> msgClickListener.onMessageClick(items.get(holder.getBindingAdapterPosition())));
        }
    }

    private static class DefaultHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> implements DefaultMessageViewHolder {
        private final boolean send;
        private final ImageView avatar;
        private final TextView name;
        private final TextView text;
        private final ImageView image;
        private MessageListStyle style;

        /**
         * Every type that is not custom gets this row built in code, showing either text or one
         * image. The library has its own holders and layouts for voice, video and event messages,
         * which here show only their text.
         */
        DefaultHolder(Context context, int type) {
            super(new LinearLayout(context));
            send = isSend(type);
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(send ? Gravity.END : Gravity.START);
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            avatar = new ImageView(context);
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(context);
            text = new TextView(context);
            image = new ImageView(context);
            body.addView(name);
            body.addView(text);
            body.addView(image, new LinearLayout.LayoutParams(size * 3, size * 3));
            if (send) {
                row.addView(body);
                row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            } else {
                row.addView(avatar, new LinearLayout.LayoutParams(size, size));
                row.addView(body);
            }
        }

        @Override
        public void applyStyle(MessageListStyle style) {
            this.style = style;
        }

        @Override
        public void onBind(MESSAGE message) {
            boolean isImage = message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()
                    || message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal();
            text.setVisibility(isImage ? View.GONE : View.VISIBLE);
            image.setVisibility(isImage ? View.VISIBLE : View.GONE);
            if (isImage) {
                if (mImageLoader != null) mImageLoader.loadImage(image, message.getMediaFilePath());
            } else {
                text.setText(message.getText());
            }
            boolean showName = style == null || (send ? style.showSenderDisplayName : style.showReceiverDisplayName);
            name.setVisibility(showName && message.getFromUser() != null ? View.VISIBLE : View.GONE);
            if (message.getFromUser() != null) {
                name.setText(message.getFromUser().getDisplayName());
                if (mImageLoader != null) mImageLoader.loadAvatarImage(avatar, message.getFromUser().getAvatarFilePath());
            }
        }
    }
}
