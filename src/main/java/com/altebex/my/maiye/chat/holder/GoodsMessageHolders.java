/*
 * Binds one row of the chat message list by parsing the message text as a JSON object and filling
 * a thumbnail, a name and a price from its fields. A click on the row passes the parsed
 * shoppingType and shoppingId to JumpUtil.startShopDetail. The three views are looked up once in
 * the constructor and reused on every onBind, because the adapter reuses the holder for other
 * messages.
 */
package com.altebex.my.maiye.chat.holder;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.BaseMessageViewHolder;
import cn.jiguang.imui.messages.MessageListStyle;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.JumpUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView;

public class GoodsMessageHolders<ChatMessage extends IMessage>
        extends BaseMessageViewHolder<ChatMessage> implements MsgListAdapter.DefaultMessageViewHolder  {

    private AppCompatImageView thumb;
    private MediumBoldTextView titleTV;
    private MediumBoldTextView priceTV;


    public GoodsMessageHolders(View itemView, boolean isSender) {
        super(itemView);
        thumb = itemView.findViewById(R.id.thumb);
        titleTV = itemView.findViewById(com.moor.imkf.R.id.title);
        priceTV = itemView.findViewById(R.id.price);
    }

    @Override
    public void applyStyle(MessageListStyle style) {
        // Only logs the style's date format; no style value is applied to the views.
        LogUtil.Companion.getInstance().d("##applyStyle:"+style.getDateFormat());
    }

    @Override
    public void onBind(ChatMessage message) {
        LogUtil.Companion.getInstance().d("##GoodsMessageHolders:"+message.getText());
        JSONObject jsonObject = JSON.parseObject(message.getText());
        int type = jsonObject.getIntValue("type");
        String shoppingType = jsonObject.getString("shoppingType");
        String shoppingId = jsonObject.getString("shoppingId");

        // Only type 1 fills the views; any other value, including 0 when the key is absent, clears
        // all three so a reused row does not keep the previous message's content.
        if (type==1){
            BitmapUtil.displayImage(jsonObject.getString("shoppingThumb"),thumb,mContext);
            titleTV.setText(jsonObject.getString("shoppingName"));
            priceTV.setText(jsonObject.getString("shoppingPrice"));
        } else {
            thumb.setImageDrawable(null);
            titleTV.setText("");
            priceTV.setText("");
        }
        // The listener is set on every bind whatever the type, and it casts mContext to Activity,
        // so the holder has to be created with an Activity context.
        itemView.setOnClickListener(v -> JumpUtil.INSTANCE.startShopDetail((Activity) mContext,itemView,shoppingType,shoppingId,"","",null));
    }
}
