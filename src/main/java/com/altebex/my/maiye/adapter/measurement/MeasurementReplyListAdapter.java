/*
 * Binds the replies under one comment into rows that show the avatar, name, author badge, text,
 * time and likes. A tap on a reply's text goes to OnReplyClickListener. A tap on the like area
 * sends a request through MeasurementRequests and, on success, flips the like state on the bean
 * and the row's views. The dynamic id used in like requests must be set with setDynamicId; until
 * then it is 0.
 */
package com.altebex.my.maiye.adapter.measurement;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.utils.TCTextUtil;
import com.evsazo.lwblibrary.utils.date.DateUtils;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.altebex.my.maiye.bean.measurement.MeasurementCommentBean;
import com.altebex.my.maiye.view.frag.main.MeasurementRequests;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import callback.LikeCallback;

public class MeasurementReplyListAdapter extends ListBaseAdapter<MeasurementCommentBean.DynamicCommentReplyResponsesBean> {
    /**
     * While null, taps on reply text do nothing; the comments adapter sets it to its own listener.
     */
    public OnReplyClickListener replyListener;
    /**
     * Sent as the dynamic id argument of the like request; it stays 0 if setDynamicId is never
     * called.
     */
    private int dynamicId = 0;

    public interface OnReplyClickListener {
        /**
         * Receives the adapter and its item list so the caller can add the new reply and refresh
         * this nested list. The replyId argument carries the target user's id.
         */
        void onReply(MeasurementReplyListAdapter adapter, List<MeasurementCommentBean.DynamicCommentReplyResponsesBean> items, String name, String replyId, String commentId, String type);
    }

    public MeasurementReplyListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_dynamic_reply;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        CircleImageView headImgView = holder.getView(R.id.imgHeader);
        TextView tvNickName = holder.getView(R.id.user_name);
        TextView tvAuthor = holder.getView(R.id.text_author);
        TextView contentText = holder.getView(R.id.text_content);
        TextView tvTime = holder.getView(R.id.text_time);
        LinearLayout layoutLike = holder.getView(R.id.layout_like);
        AppCompatImageView likeImg = holder.getView(R.id.img_like);
        TextView likeNums = holder.getView(R.id.likeNums);

        MeasurementCommentBean.DynamicCommentReplyResponsesBean replyResponsesBean = getItems().get(position);
        if (!TextUtils.isEmpty(replyResponsesBean.getHeadImg())) {
            BitmapUtil.displayImage(replyResponsesBean.getHeadImg(), headImgView, context);
        } else {
            // Clearing the drawable stops a recycled row from keeping the previous reply's avatar.
            headImgView.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(replyResponsesBean.getNickname())) {
            tvNickName.setText(replyResponsesBean.getNickname());
        } else {
            tvNickName.setText("");
        }
        if (replyResponsesBean.getIsAuthor() != null && replyResponsesBean.getIsAuthor() == 1) {
            tvAuthor.setVisibility(View.VISIBLE);
        } else {
            tvAuthor.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(replyResponsesBean.getContent())) {
            CharSequence contentStr;
            // When isReplyForComment is 1, the text is prefixed with the replied-to user's name in
            // grey (#9B9B9B). The prefix is parsed as HTML, so the content must survive
            // Html.fromHtml.
            if (replyResponsesBean.getIsReplyForComment() != null && replyResponsesBean.getIsReplyForComment() == 1) {
                contentStr = Html.fromHtml("回复 " + TCTextUtil.getHtmlTextString(replyResponsesBean.getReplyUserName(), "#9B9B9B") + " " + replyResponsesBean.getContent());
            } else {
                contentStr = replyResponsesBean.getContent();
            }

            contentText.setText(contentStr);
        } else {
            contentText.setText("");
        }
        // A null like count shows as blank.
        likeNums.setText(replyResponsesBean.getLikeNum()!=null?replyResponsesBean.getLikeNum().toString():"");
        if (replyResponsesBean.getIsLikeComment() != null && replyResponsesBean.getIsLikeComment() == 1) {
            likeImg.setSelected(true);
        } else {
            likeImg.setSelected(false);
        }
        tvTime.setText(DateUtils.getCommentTime(replyResponsesBean.getCreateTime()));

        contentText.setOnClickListener(view -> onReplyClick(replyResponsesBean, view));
        layoutLike.setOnClickListener(view -> toggleLike(replyResponsesBean, likeImg, likeNums, view));
    }

    /**
     * 回复评论
     */
    private void onReplyClick(MeasurementCommentBean.DynamicCommentReplyResponsesBean commentBean, View view) {
        // Replies without a nickname cannot be answered; the same self-check as on comments shows
        // a toast instead of calling the listener.
        if (replyListener != null && !TextUtils.isEmpty(commentBean.getNickname())) {
            if (commentBean.getUserId()!= UserInfoCache.getUserId(context)) {
                // The parent comment's id is passed, not this reply's id, so every answer in this
                // list is attached to the same top-level comment.
                replyListener.onReply(this, items, commentBean.getNickname(), commentBean.getUserId().toString(), commentBean.getCommentId().toString(), commentBean.getType().toString());
            } else {
                TCToastUtils.showToast(context, "不能回复自己！");
            }
        }
    }


    /**
     * toggle点赞状态
     */
    private void toggleLike(MeasurementCommentBean.DynamicCommentReplyResponsesBean commentBean, AppCompatImageView likeImg, TextView likeNums, View view) {
        if (BtnClickUtil.isFastClick(context, view)) {
            // The request is sent only when isFastClick returns true. It uses this reply's type
            // and id together with the adapter-wide dynamicId field.
            MeasurementRequests.instance.submitDynamicAction((Activity) context, commentBean.getType().toString(), commentBean.getId().toString(), dynamicId+"", UserInfoCache.getUserId(context)+"", new LikeCallback() {
                @Override
                public void onResult(boolean success, boolean isLike) {
                    if (success) {
                        // The direction follows the heart's current selected state, not the isLike
                        // argument. For example, a selected heart with count 3 becomes unselected
                        // with 2.
                        if (!likeImg.isSelected()) {
                            commentBean.setIsLikeComment(1);
                            // A null count counts as 0, so the first like shows 1.
                            commentBean.setLikeNum((commentBean.getLikeNum() == null ? 0 : commentBean.getLikeNum())+1);
                            likeNums.setText(commentBean.getLikeNum().toString());
                            likeImg.setSelected(true);
                            likeNums.setSelected(true);
                        } else {
                            commentBean.setIsLikeComment(0);
                            commentBean.setLikeNum(commentBean.getLikeNum()-1);
                            likeNums.setText(commentBean.getLikeNum().toString());
                            likeImg.setSelected(false);
                            likeNums.setSelected(false);
                        }
                    }
                }

                @Override
                public void finish() {
                }
            });
        }
    }

    /**
     * Must be set before the first like tap; the comments adapter sets it in bindItem from the
     * parent comment's dynamic id.
     */
    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setReplyListener(OnReplyClickListener listener) {
        replyListener = listener;
    }
}
