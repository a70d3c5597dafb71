/*
 * Binds each CommentBean in the adapter's items list to a row of the item_pl layout, filling the
 * avatar, the commenter's name, the creation time and the comment text. CommentListActivity
 * supplies the list through replaceItems and wraps this adapter in an LRecyclerViewAdapter. Each
 * field is handled on its own, so an empty value in one does not affect the others.
 */
package com.altebex.my.maiye.main.lssue;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.altebex.my.maiye.bean.lssue.CommentBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter extends ListBaseAdapter<CommentBean> {
    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        // One layout for every view type.
        return R.layout.item_pl;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        CommentBean item = items.get(position);
        CircleImageView avatar = holder.getView(R.id.avatar);
        TextView name = holder.getView(R.id.name);
        // The content TextView's id is taken from another library's R class; the other ids come
        // from the imported one.
        TextView content = holder.getView(com.moor.imkf.R.id.content);
        TextView time = holder.getView(R.id.time);
        AppCompatImageView dz = holder.getView(R.id.dz);

        // Each field is set when non-empty and cleared otherwise, so a recycled row does not keep
        // the previous comment's value.
        if (!TextUtils.isEmpty(item.getUserPhoto())) {
            // The photo value goes directly to BitmapUtil.displayImage, along with this adapter's
            // context.
            BitmapUtil.displayImage(item.getUserPhoto(), avatar, context);
        } else {
            avatar.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getUserName())) {
            name.setText(item.getUserName());
        } else {
            name.setText("");
        }
        if (!TextUtils.isEmpty(item.getCreatetime())) {
            time.setText(item.getCreatetime());
        } else {
            time.setText("");
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            content.setText(item.getContent());
        } else {
            content.setText("");
        }
    }
}
