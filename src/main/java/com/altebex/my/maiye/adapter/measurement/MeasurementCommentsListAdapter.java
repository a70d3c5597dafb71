/*
 * Shows a list of comments, each row with its own nested list of replies, and handles like
 * toggles, reply taps and loading more replies for the row. bindItem fills the row from a
 * MeasurementCommentBean and builds a fresh MeasurementReplyListAdapter for the replies already on
 * the bean. It wires three click handlers that capture that row's bean and nested adapter. Reply
 * taps go out through replyListener, which is also handed to every nested adapter. Likes and
 * further replies go through MeasurementRequests, and their callbacks change the bean and the
 * row's views in place.
 */
package com.altebex.my.maiye.adapter.measurement;

import comment.ReplyLoadCallback;

import android.app.Activity;
import android.content.Context;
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
import com.evsazo.lwblibrary.utils.date.DateUtils;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.altebex.my.maiye.bean.measurement.MeasurementCommentBean;
import com.altebex.my.maiye.view.frag.main.MeasurementRequests;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import callback.LikeCallback;

import org.jetbrains.annotations.NotNull;

public class MeasurementCommentsListAdapter extends ListBaseAdapter<MeasurementCommentBean> {
    /**
     * Empty until setDynamicId is called; loadReplies passes it as the second id argument of
     * loadCommentReplies, next to the comment's own dynamic id.
     */
    private String dynamicId = "";
    /**
     * Shared with every nested reply adapter created in bindItem; while it is null, tapping a
     * comment's text does nothing.
     */
    public MeasurementReplyListAdapter.OnReplyClickListener replyListener;

    public MeasurementCommentsListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_dynamic_comment;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        CircleImageView headImgView = holder.getView(R.id.imgHeader);
        TextView tvNickName = holder.getView(R.id.user_name);
        TextView tvAuthor = holder.getView(R.id.text_author);
        TextView contentText = holder.getView(R.id.text_content);
        TextView tvTime = holder.getView(R.id.text_time);
        TextView btnReply = holder.getView(R.id.btn_reply);
        LinearLayout layoutLike = holder.getView(R.id.layout_like);
        AppCompatImageView likeImg = holder.getView(R.id.img_like);
        TextView likeNums = holder.getView(R.id.likeNums);
        LRecyclerView recyclerView = holder.getView(R.id.recyclerView);

        MeasurementCommentBean commentBean = getItems().get(position);
        // INVISIBLE rather than GONE keeps the avatar's space, so rows without an image stay
        // aligned with the others.
        if (!TextUtils.isEmpty(commentBean.getHeadImg())) {
            BitmapUtil.displayImage(commentBean.getHeadImg(), headImgView, context);
            headImgView.setVisibility(View.VISIBLE);
        } else {
            headImgView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(commentBean.getNickname())) {
            tvNickName.setText(commentBean.getNickname());
        } else {
            tvNickName.setText("");
        }
        // A null like count shows as blank, not as "0".
        if (commentBean.getLikeNum() != null) {
            likeNums.setText(commentBean.getLikeNum().toString());
        } else {
            likeNums.setText("");
        }
        if (!TextUtils.isEmpty(commentBean.getContent())) {
            contentText.setText(commentBean.getContent());
        } else {
            contentText.setText("");
        }
        // The author badge shows only when isAuthor is exactly 1; null or any other value hides
        // it.
        if (commentBean.getIsAuthor() != null && commentBean.getIsAuthor() == 1) {
            tvAuthor.setVisibility(View.VISIBLE);
        } else {
            tvAuthor.setVisibility(View.GONE);
        }
        if (commentBean.getIsLikeComment() != null && commentBean.getIsLikeComment() == 1) {
            likeImg.setSelected(true);
        } else {
            likeImg.setSelected(false);
        }
        // The server's create time is formatted by DateUtils into the label shown in the row.
        tvTime.setText(DateUtils.getCommentTime(commentBean.getCreateTime()));
        List<MeasurementCommentBean.DynamicCommentReplyResponsesBean> items = commentBean.getDynamicCommentReplyResponses();
        // A new reply adapter is built on every bind, so replies loaded earlier survive a rebind
        // only because loadReplies appended them to the bean's own list.
        MeasurementReplyListAdapter adapter = new MeasurementReplyListAdapter(context);
        adapter.setDynamicId(commentBean.getDynamicId());
        if (items != null && !items.isEmpty()) {
            // The label offers at most 10 more replies. For example, replyTotal 25 with 3 loaded
            // leaves 22 and shows the 10 label, while replyTotal 7 with 3 loaded shows 4.
            btnReply.setText(commentBean.getReplyTotal() - items.size() >= 10 ? "展开10条回复" : "展开" + (commentBean.getReplyTotal() - items.size()) + "条回复");
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
            // Pull refresh, scrolling and load more are turned off so the nested list only lays
            // out its items inside the outer row and never scrolls or pages by itself.
            recyclerView.setPullRefreshEnabled(false);
            layoutManager.setScrollable(false);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setReplyListener(replyListener);
            recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
            adapter.replaceItems(items);
            recyclerView.setLoadMoreEnabled(false);
            recyclerView.setVisibility(View.VISIBLE);
            // The expand button appears only while the server's total is above the number of
            // replies already held.
            if (commentBean.getReplyTotal() - items.size() > 0) {
                btnReply.setVisibility(View.VISIBLE);
            } else {
                btnReply.setVisibility(View.GONE);
            }
            // The lambda captures this row's bean, adapter and button, so loaded replies land in
            // the right nested list even if the list is scrolled.
            btnReply.setOnClickListener(view -> onMoreRepliesClick(commentBean, adapter, btnReply, view));
        } else {
            recyclerView.setVisibility(View.GONE);
            btnReply.setVisibility(View.GONE);
        }

        // Tapping the comment text starts a reply. It passes the nested adapter and list so the
        // receiver can add the new reply to this row.
        contentText.setOnClickListener(view -> onReplyClick(commentBean, adapter, items, view));
        layoutLike.setOnClickListener(view -> toggleLike(commentBean, likeImg, likeNums, view));
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setReplyListener(MeasurementReplyListAdapter.OnReplyClickListener listener) {
        replyListener = listener;
    }

    /**
     * 加载更多回复首评论
     */
    private void onMoreRepliesClick(MeasurementCommentBean commentBean, MeasurementReplyListAdapter adapter, TextView btnReply, View view) {
        loadReplies(commentBean, adapter, btnReply);
    }

    /**
     * 回复评论
     */
    private void onReplyClick(MeasurementCommentBean commentBean, MeasurementReplyListAdapter adapter, List<MeasurementCommentBean.DynamicCommentReplyResponsesBean> items, View view) {
        // Without a listener the tap is ignored. Comparing the comment's user id with the cached
        // logged-in user id blocks replying to your own comment, and shows a toast instead.
        if (replyListener != null) {
            if (commentBean.getUserId() != UserInfoCache.getUserId(context)) {
                // The comment's own id is passed in the commentId slot, so the reply is made to
                // the top-level comment.
                replyListener.onReply(adapter, items, commentBean.getNickname(), commentBean.getUserId().toString(), commentBean.getId().toString(), commentBean.getType().toString());
            } else {
                TCToastUtils.showToast(context, "不能回复自己！");
            }
        }
    }

    /**
     * toggle点赞状态
     */
    private void toggleLike(MeasurementCommentBean commentBean, AppCompatImageView likeImg, TextView likeNums, View view) {
        // The request is sent only when BtnClickUtil.isFastClick returns true for this view.
        if (BtnClickUtil.isFastClick(context, view)) {
            MeasurementRequests.instance.submitDynamicAction((Activity) context, commentBean.getType().toString(), commentBean.getId().toString(), commentBean.getDynamicId().toString(), UserInfoCache.getUserId(context)+"", new LikeCallback() {
                @Override
                public void onResult(boolean success, boolean isLike) {
                    if (success) {
                        // The new state comes from the heart image's current selected state, not
                        // from the isLike argument. A successful call flips whatever the row
                        // shows.
                        if (!likeImg.isSelected()) {
                            commentBean.setIsLikeComment(1);
                            // A null count counts as 0, so a first like turns null into 1; a count
                            // of 4 becomes 5.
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

    private void loadReplies(MeasurementCommentBean commentBean, MeasurementReplyListAdapter adapter, TextView btnReply) {
        // Without the comment's dynamic id no request is built, and the button stays as it is.
        if (commentBean.getDynamicId() == null) {
            return;
        }

        // The first held reply's id goes with the request, or an empty string when the list is
        // empty.
        String replyId = "";
        if (commentBean.getDynamicCommentReplyResponses().size() > 0) {
            replyId = commentBean.getDynamicCommentReplyResponses().get(0).getId().toString();
        }
        // The page number is kept on the bean, so each comment tracks its own paging across binds.
        MeasurementRequests.instance.loadCommentReplies((Activity) context, commentBean.getDynamicId().toString(), dynamicId, commentBean.getId().toString(), UserInfoCache.getUserId(context)+"", replyId, commentBean.getPage(), new ReplyLoadCallback() {
            @Override
            public void onRepliesLoaded(@NotNull List<? extends MeasurementCommentBean.DynamicCommentReplyResponsesBean> replies) {
                // The page moves forward only when replies arrive, so a failed load asks for the
                // same page again on the next tap.
                commentBean.setPage(commentBean.getPage()+1);
                commentBean.getDynamicCommentReplyResponses().addAll(replies);
                // The whole accumulated list is passed again, not just the new page, so the nested
                // adapter shows old and new replies together.
                adapter.replaceItems(commentBean.getDynamicCommentReplyResponses());
                // a page smaller than 10 means no more replies are left
                if (replies.size() < 10) {
                    btnReply.setVisibility(View.GONE);
                } else {
                    btnReply.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
