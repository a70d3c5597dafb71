package com.altebex.my.maiye.chat;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.alibaba.fastjson.JSON;
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.utils.date.DateUtils;
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView;
import com.altebex.my.maiye.bean.chat.ChatSession;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Backs the chat session list. Each row shows avatar, name, last-message preview, time, unread
 * count, and pin/delete buttons. Clicks reach the SessionActionListener only if one is set.
 */
public class ChatSessionAdapter extends ListBaseAdapter<ChatSession> {
    private SessionActionListener sessionListener;

    public interface SessionActionListener {
        void onSessionClick(ChatSession chatSession);
        void onTopClick(ChatSession chatSession);
        void onDeleteClick(ChatSession chatSession);
    }

    protected ChatSessionAdapter() {
        super(null);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_chat_session;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        ChatSession item = mDataList.get(position);
        CircleImageView ivHeader = holder.getView(R.id.user_pic);
        MediumBoldTextView tvName = holder.getView(R.id.user_name);
        TextView tvMsg = holder.getView(com.moor.imkf.R.id.content);
        TextView tvTime = holder.getView(R.id.date);
        TextView tvCount = holder.getView(R.id.unread_count);
        Button topVIew=holder.getView(R.id.btn_top);
        Button deleteVIew=holder.getView(R.id.btn_delete);
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            BitmapUtil.displayImage(item.getHeadImg(), ivHeader, context);
        }
        if (!TextUtils.isEmpty(item.getNickname())) {
            tvName.setText(item.getNickname());
        }

        // The preview defaults to the placeholder text for any type other than 0 (plain text) or 1
        // (the shoppingName field of a JSON payload).
        if (!TextUtils.isEmpty(item.getContent())) {
            String content = "未知消息类型";
            if (item.getType() == 1) {
                // goods messages carry a JSON payload
                content = JSON.parseObject(item.getContent()).getString("shoppingName");
            }else if (item.getType() == 0){
                content = item.getContent();
            }
            tvMsg.setText(content);
        }

        // latestTime is in seconds: it is compared with currentTimeMillis()/1000 and multiplied by
        // 1000 before formatting. Anything over 86400 s old shows month-day-hour-minute; for
        // example, 3600 s ago shows hour-minute only.
        if (item.getLatestTime()>0L){
            String showTime="";
            long currentTS = System.currentTimeMillis()/1000L;
            if ((currentTS - item.getLatestTime())>24*60*60){
                showTime= DateUtils.getTimeMDHM(item.getLatestTime()*1000L);
            }else {
                showTime= DateUtils.getTimeHM(item.getLatestTime()*1000L);
            }
            tvTime.setText(showTime);
        }


        // INVISIBLE rather than GONE keeps the badge's space reserved, so the row layout does not
        // shift.
        if (item.getUnread()>0){
            tvCount.setText(""+item.getUnread());
            tvCount.setVisibility(View.VISIBLE);
        }else {
            tvCount.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rlRoot = holder.getView(R.id.session_view);
        // Sort "0" means unpinned: the button offers pinning and the row is white. Any other value
        // offers unpinning on #FAFAFA. The sort value must not be null here.
        if (item.getSort().equals("0")){
            topVIew.setText("置顶");
            rlRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else {
            topVIew.setText("取消置顶");
            rlRoot.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }

        // Listeners are reassigned on every bind, so a recycled row always acts on its current
        // item.
        rlRoot.setOnClickListener(v -> onLayoutClick(rlRoot,item,v));
        topVIew.setOnClickListener(v -> onTopButtonClick(item,v));
        deleteVIew.setOnClickListener(v -> onDeleteButtonClick(item,v));
    }

    /**
     * The id is the position, so it does not stay with a session when rows are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each handler forwards only when isFastClick returns true. Row clicks are gated on rlRoot,
     * the buttons on the clicked view.
     */
    private void onLayoutClick(RelativeLayout rlRoot, ChatSession chatSession, View v){
        if (BtnClickUtil.isFastClick(context, rlRoot)) {
            if (sessionListener!=null){
                sessionListener.onSessionClick(chatSession);
            }
        }
    }

    private void onTopButtonClick(ChatSession chatSession, View v){
        if (BtnClickUtil.isFastClick(context, v)) {
            if (sessionListener!=null){
                sessionListener.onTopClick(chatSession);
            }
        }
    }

    private void onDeleteButtonClick(ChatSession chatSession, View v){
        if (BtnClickUtil.isFastClick(context, v)) {
            if (sessionListener!=null){
                sessionListener.onDeleteClick(chatSession);
            }
        }
    }
}
