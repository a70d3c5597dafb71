/*
 * Feeds a ViewPager of short-video and image-slide posts from a shared list of MeasurementBean
 * items. instantiateItem reuses a pooled page view or inflates one, binds the item's author, like,
 * product, income and review-status parts, and queues the video for preloading; destroyItem
 * cancels that preload and returns the view to the pool. Click handlers re-read the item at their
 * position, send follow or like requests, then update the bean, the host list, the listener and an
 * EventBus VideoUserStatusEvent. onUserStatusChanged applies such events to the list and
 * refreshes, and getItemPosition forces a rebind of items flagged for update.
 */
package com.altebex.my.maiye.adapter.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.evsazo.lwblibrary.bean.video.MeasurementBean;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.utils.JumpUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.MoneyUtil;
import com.evsazo.lwblibrary.utils.ViewExtKt;
import com.evsazo.lwblibrary.utils.cache.PreloadManager;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.video.view.TikTokView;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView;
import com.evsazo.lwblibrary.widget.xbanner.CustomXBanner;
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.measurement.MeasuPicBean;
import com.altebex.my.maiye.view.frag.main.MeasurementRequests;

import de.hdodenhof.circleimageview.CircleImageView;

import dialogs.ShareDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.Glide;

import listener.AppPlayListener;
import listener.VideoTaskListener;

import callback.LikeCallback;
import report.WatchReporter;
import router.RouterHelper;

/**
 * 视频数据适配器
 */
public class EntertainmentAdapter extends PagerAdapter {

    /**
     * Caches the lookups for one inflated page so a pooled view can be rebound without searching
     * its tree again; the constructor stores the holder as the view's plain tag, which
     * instantiateItem reads back when it takes a view from the pool.
     */
    public static class VideoViewHolder {
        public FrameLayout containerView;
        public TextView titleView;
        public TextView headerTitle;
        public CircleImageView avatarView;
        public AppCompatImageView followIcon;
        public MediumBoldTextView nameView;
        public AppCompatImageView likeIcon;
        public AppCompatImageView messageIcon;
        public TikTokView videoView;
        public CustomImageView thumbView;
        public CustomXBanner picBanner;
        public LottieAnimationView likeAnimation;
        public FrameLayout playerContainer;
        public TextView likeCountText;
        public TextView privateMsgText;
        public TextView incomeText;
        /**
         * Index of the item this view was last bound to, written at the end of instantiateItem.
         */
        public int position;
        public RelativeLayout bottomLayout;
        public View progressView;
        public TextView heatText;
        public TextView productName;
        public TextView productPrice;
        public TextView originalPriceText;
        public TextView statusText;
        public TextView statusButton;
        public AppCompatImageView statusIcon;
        public LinearLayout rightView;
        public LinearLayout statusLayout;
        public RelativeLayout likeLayout;
        public LinearLayout praiseLayout;
        public LinearLayout shopLayout;
        public CustomImageView productImage;
        public LRecyclerView recyclerView;

        /**
         * The title and thumbnail are searched inside the player view rather than the whole page,
         * so the layout must nest them under video_view or findViewById leaves those fields null.
         */
        VideoViewHolder(View view) {
            videoView = view.findViewById(R.id.video_view);
            titleView = videoView.findViewById(R.id.tv_title);
            titleView = videoView.findViewById(R.id.tv_title);
            thumbView = videoView.findViewById(R.id.iv_thumb);
            statusLayout = view.findViewById(R.id.statusLayout);
            statusIcon = view.findViewById(R.id.statusIcon);
            statusText = view.findViewById(R.id.statusText);
            statusButton = view.findViewById(R.id.status_btn);
            picBanner = view.findViewById(R.id.pic_banner);
            rightView = view.findViewById(R.id.right_view);
            containerView = view.findViewById(R.id.container);
            recyclerView = view.findViewById(R.id.recyclerView);
            headerTitle = view.findViewById(R.id.title);
            nameView = view.findViewById(R.id.name);
            bottomLayout = view.findViewById(R.id.bottomLayout);
            productImage = view.findViewById(R.id.productImage);
            productName = view.findViewById(R.id.productName);
            productPrice = view.findViewById(R.id.productPrice);
            heatText = view.findViewById(R.id.heat);
            progressView = view.findViewById(R.id.progress);
            originalPriceText = view.findViewById(R.id.o_price);
            shopLayout = view.findViewById(R.id.shopLayout);
            incomeText = view.findViewById(R.id.incomeText);
            praiseLayout = view.findViewById(R.id.praiseLayout);
            privateMsgText = view.findViewById(R.id.privateMsgText);
            messageIcon = view.findViewById(R.id.messageIcon);
            likeLayout = view.findViewById(R.id.likeLayout);
            likeIcon = view.findViewById(R.id.likeIcon);
            likeAnimation = view.findViewById(R.id.likeAnimation);
            likeCountText = view.findViewById(R.id.likeCountText);
            playerContainer = view.findViewById(R.id.playerContainer);
            avatarView = view.findViewById(R.id.user_pic);
            followIcon = view.findViewById(R.id.followIcon);
            view.setTag(this);
        }
    }

    /**
     * The play and task listeners are handed to each page's player only while that page is bound
     * in instantiateItem, so pages already on screen keep whatever was set before they were bound.
     */
    public void setAppPlayListener(AppPlayListener listener) {
        mAppPlayListener = listener;
    }

    private AppPlayListener mAppPlayListener;

    /**
     * Read at click time, so it can be set or replaced at any point; while it is null, clicks that
     * need it stop after their own work.
     */
    public void setVideoActionListener(VideoActionListener listener) {
        mListener = listener;
    }

    public void setTaskListener(VideoTaskListener listener) {
        mTaskListener = listener;
    }

    /**
     * Receives the updated bean after a successful follow or like; while unset, those updates
     * reach only the bean and the EventBus event.
     */
    public void setFragment(BeanHost fragment) {
        this.mFragment = fragment;
    }

    /**
     * The page host whose list takes a liked or followed item's new state (both feed fragments).
     */
    public interface BeanHost {
        void updateBean(MeasurementBean bean);
    }

    /**
     * 视频详情外部事件监听
     */
    public interface VideoActionListener {

        /**
         * Called after a follow request succeeds, with the followed author's user id.
         */
        void onFollowed(String id);

        /**
         * Called when the praise area is tapped on an item that carries a non-empty product id.
         */
        void onShopClick();

        /**
         * Called on a tap on the page container.
         */
        void play();

        /**
         * Called after a like or unlike result has been written to the bean.
         */
        void update();

        /**
         * Called with the author's user id on a tap on the player container.
         */
        void onAvatarClick(String id);
    }

    private BeanHost mFragment;
    private VideoActionListener mListener;
    private VideoTaskListener mTaskListener;
    /**
     * Page views removed by destroyItem and waiting for reuse; instantiateItem takes the first
     * one.
     */
    private List<View> mRecycledViews = new ArrayList<>();
    /**
     * Held by reference, not copied, so the owner's changes show up in getCount and in every
     * position lookup; PagerAdapter expects notifyDataSetChanged after such changes.
     */
    private List<MeasurementBean> mMeasurements;
    /**
     * Bound holders keyed by item id: added in instantiateItem and removed in destroyItem.
     */
    private HashMap<Integer, VideoViewHolder> mHolders = new HashMap<>();
    private ShareDialog mPreloader = null;

    public EntertainmentAdapter(Context context, List<MeasurementBean> measurements) {
        this.mMeasurements = measurements;
        mPreloader = new ShareDialog(context);
    }

    /**
     * Applies a follow or like change to the first item whose id matches the event's video id. A
     * null field in the event means unchanged, which is how follow posts only attention and
     * toggleLike posts only like; the pager refreshes only when at least one field was applied,
     * and an event with no matching item changes nothing.
     */
    public void onUserStatusChanged(VideoUserStatusEvent event) {
        List<MeasurementBean> timeLineBeans = mMeasurements;
        // Calls to this method run one at a time because they lock on the adapter itself.
        synchronized (this) {
            if (event.getVideoId() == null || timeLineBeans == null) {
                return;
            }

            boolean updatePosition = false;

            for (int i = 0; i < timeLineBeans.size(); i++) {

                MeasurementBean measurement = timeLineBeans.get(i);
                if (event.getVideoId().equals(measurement.getId())) {
                    if (event.isAttention() != null) {
                        measurement.setIsAttention(event.isAttention());
                        updatePosition = true;
                    }

                    if (event.isLike() != null) {
                        measurement.setIsLike(event.isLike());
                        updatePosition = true;
                    }
                    // Stops at the first match, so any later item with the same id keeps its old
                    // state.
                    break;
                }
            }
            if (updatePosition) {
                // This makes the ViewPager ask getItemPosition about each page; only pages whose
                // bean reports isUpdate are rebuilt, and the others keep their current views.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 销毁预加载的item
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Runs when the ViewPager drops a page: the view leaves the container, its video leaves
        // the preload queue and the view goes to the pool. Any exception, for example from a
        // position past the end of a list that has shrunk, is printed and skips the remaining
        // steps, so that view is not pooled.
        try {
            View itemView = (View) object;
            container.removeView(itemView);
            MeasurementBean videoBean = mMeasurements.get(position);
            PreloadManager preloadManager = PreloadManager.getInstance(container.getContext());
            preloadManager.removePreloadTask(videoBean.getVideo());
            // 回收到池子里
            mRecycledViews.add(itemView);
            mHolders.remove(videoBean.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reads the position stored under the R.id.mines tag by instantiateItem. POSITION_NONE
        // makes the ViewPager destroy and re-instantiate that page on the next
        // notifyDataSetChanged; a missing tag or stale position throws, is printed, and falls back
        // to the default, which keeps the page.
        if (object != null && object instanceof View) {
            try {
                int position = (int) ((View) object).getTag(R.id.mines);
                MeasurementBean bean = mMeasurements.get(position);
                if (bean.isUpdate()) {
                    return POSITION_NONE;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages.
        return mMeasurements == null ? 0 : mMeasurements.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so a page matches only its own
        // view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final Context context = container.getContext();
        // Takes the first pooled view if there is one; otherwise a new page is inflated and given
        // a new holder.
        View itemView = mRecycledViews.size() > 0 ? mRecycledViews.get(0) : null;
        VideoViewHolder holder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.activity_entertainment_video, container, false);
            holder = new VideoViewHolder(itemView);
        } else {
            mRecycledViews.remove(0);
            holder = (VideoViewHolder) itemView.getTag();
        }

        final VideoViewHolder finalHolder = holder;
        // Stored under its own key, apart from the holder tag, so getItemPosition can map the view
        // back to its list index.
        itemView.setTag(R.id.mines, position);
        final MeasurementBean bean = mMeasurements.get(position);
        mHolders.put(bean.getId(), finalHolder);

        finalHolder.headerTitle.setText(bean.getTitle());

        // Most views below get their text, listener or visibility set on every bind because a
        // pooled view still carries the previous item's state.
        finalHolder.likeCountText.setText("" + bean.getPraiseNum());
        finalHolder.privateMsgText.setText("私信");

        // 加载头像
        BitmapUtil.displayImage(bean.getHeadImg(), finalHolder.avatarView, context);

        // Each handler captures position and the bean at bind time, then re-reads the list through
        // getMeasurement so it acts on whatever item now sits at that position.
        finalHolder.playerContainer.setOnClickListener(v -> onAvatarClick(context, position, bean, v));
        finalHolder.followIcon.setOnClickListener(v -> follow(context, position, bean, finalHolder, v));

        // The follow button shows unless isAttention is exactly "1"; null or any other value
        // counts as not followed.
        if (bean.getIsAttention() == null || !bean.getIsAttention().equals("1")) {
            finalHolder.followIcon.setVisibility(View.VISIBLE);
        } else {
            finalHolder.followIcon.setVisibility(View.INVISIBLE);
        }

        // A double tap on the player only ever likes: triggerLike ignores items already liked.
        finalHolder.videoView.setOnDoubleClickListener(() -> triggerLike(context, position, bean, finalHolder));
        finalHolder.likeLayout.setOnClickListener(v -> toggleLike(context, position, bean, finalHolder, v));
        finalHolder.shopLayout.setOnClickListener(v -> openVideoPage(context, position, bean, v));

        // A missing or unparsable income string leaves income at 0, which hides the label; a value
        // such as "5" parses to 5.0 and is shown with that decimal.
        double income = 0;
        try {
            if (bean.getIncomeAmount() != null) {
                income = Double.valueOf(bean.getIncomeAmount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (income > 0) {
            finalHolder.incomeText.setText("赚￥" + income);
            finalHolder.incomeText.setVisibility(View.VISIBLE);
        } else {
            finalHolder.incomeText.setVisibility(View.GONE);
        }

        // An item with no product id, or one whose text is empty, is shown as a personal post:
        // author name visible, product bar hidden, private-message label dimmed to 60% opacity.
        if (bean.getProductId() == null || bean.getProductId().toString().equals("")) {
            finalHolder.nameView.setText("@" + bean.getUserName());
            finalHolder.nameView.setVisibility(View.VISIBLE);
            finalHolder.bottomLayout.setVisibility(View.GONE);
            // A no-op listener makes the name view clickable so it takes taps without acting on
            // them.
            finalHolder.nameView.setOnClickListener(EntertainmentAdapter::doNothing);
            finalHolder.privateMsgText.setAlpha(0.6f);
            finalHolder.messageIcon.setImageResource(R.drawable.icon_mession);
        } else {
            String productImg = bean.getProductImg();
            // 加载商品封面
            productImg = ViewExtKt.resize(productImg, "?x-oss-process=image/resize,h_400,m_lfit");
            BitmapUtil.displayImage(productImg, finalHolder.productImage, context);
            finalHolder.productName.setText(bean.getProductName());
            finalHolder.productPrice.setText(MoneyUtil.moneyPrice(("" + bean.getProdcutPrice())));
            if (bean.getOriginalPrice() != null) {
                finalHolder.originalPriceText.setText("¥" +
                        MoneyUtil.moneyPrice(("" + bean.getOriginalPrice())));
                // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the view's other paint flags and draws a
                // line through the original price.
                finalHolder.originalPriceText.setPaintFlags(
                        finalHolder.originalPriceText.getPaintFlags() |
                                Paint.STRIKE_THRU_TEXT_FLAG);
                finalHolder.originalPriceText.setVisibility(View.VISIBLE);
            } else {
                finalHolder.originalPriceText.setVisibility(View.GONE);
            }
            // Sales volume is shown only when it is non-empty, not "0", and the item has a virtual
            // stock value; otherwise only the label is shown.
            if (!TextUtils.isEmpty(bean.getVolumeStr()) && !bean.getVolumeStr().equals("0")
                    && bean.getVirtualStock() != null) {
                String volume = bean.getVolumeStr();
                try {
                    double d = Double.valueOf(volume);
                    // Counts above 10000 are shown in units of ten thousand with one decimal,
                    // rounded half up: "123456" becomes 12.3456, then 12.3, then "12.3w"; exactly
                    // "10000" stays as is, and a non-numeric string is shown unchanged.
                    if (d > 10000) {
                        d = d / 10000d;
                        BigDecimal bigDecimal = new BigDecimal(d);
                        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                        volume = bigDecimal.doubleValue() + "w";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finalHolder.heatText.setText("跟买热度" + volume);
            } else {
                finalHolder.heatText.setText("跟买热度");
            }

            finalHolder.bottomLayout.setVisibility(View.VISIBLE);
            finalHolder.progressView.setVisibility(View.GONE);
            finalHolder.nameView.setVisibility(View.GONE);
            // Review status decides what openShopDetail does with a tap here.
            finalHolder.bottomLayout.setOnClickListener(v -> openShopDetail(position, bean, context, v));
            finalHolder.messageIcon.setImageResource(R.drawable.icon_new_message);
            finalHolder.privateMsgText.setAlpha(1f);
        }

        // The praise area forwards to onShopClick only for items with a product.
        finalHolder.praiseLayout.setOnClickListener(v -> onProductClick(position, bean, v));
        // Only an isLike of exactly 1 counts as liked; null or 0 show the plain icon. The Lottie
        // view is hidden on each bind so a pooled view doesn't show the previous item's animation.
        if (bean.getIsLike() != null && bean.getIsLike() == 1) {
            finalHolder.likeIcon.setImageResource(R.drawable.icon_praise_2);
        } else {
            finalHolder.likeIcon.setImageResource(R.drawable.icon_praise);
        }
        finalHolder.likeIcon.setVisibility(View.VISIBLE);
        finalHolder.likeAnimation.setVisibility(View.INVISIBLE);

        finalHolder.containerView.setOnClickListener(v -> onPlayerClick(v));
        finalHolder.videoView.setTaskListener(mTaskListener);
        finalHolder.videoView.setAppPlayListener(mAppPlayListener);

        // The player gets the like state plus a callback; updateLikeState copies the player's flag
        // back into the bean when that callback runs.
        finalHolder.videoView.setLike(bean.getIsLike() != null && bean.getIsLike() == 1, () -> updateLikeState(bean, finalHolder));

        LogUtil.Companion.d("videoStatus=" + bean.getStatus());
        // Status 2 and 3 replace the side action column with a review notice; 1 and any other
        // value show the column. Only status 3 makes the notice tappable, leading to the edit
        // page; status 2 clears any listener a pooled view still holds.
        switch (bean.getStatus()) {
            case 1:
                finalHolder.statusLayout.setVisibility(View.GONE);
                finalHolder.rightView.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Image posts get a different pending-review message from video posts.
                if ("img".equals(bean.getDynamicType())) {
                    finalHolder.statusText.setText("待审核成功后，自动合成视频");
                } else {
                    finalHolder.statusText.setText("审核中");
                }
                finalHolder.statusIcon.setImageResource(R.drawable.icon_video_2);
                finalHolder.statusLayout.setVisibility(View.VISIBLE);
                finalHolder.statusLayout.setOnClickListener(null);
                finalHolder.statusButton.setVisibility(View.GONE);
                finalHolder.rightView.setVisibility(View.GONE);
                break;
            case 3:
                String statusText = "审核失败";
                if (!TextUtils.isEmpty(bean.getReason())) {
                    statusText += "，" + bean.getReason();
                }
                finalHolder.statusText.setText(statusText);
                finalHolder.statusIcon.setImageResource(R.drawable.icon_video_3);
                finalHolder.statusLayout.setVisibility(View.VISIBLE);
                finalHolder.statusButton.setVisibility(View.VISIBLE);
                finalHolder.rightView.setVisibility(View.GONE);
                finalHolder.statusLayout.setOnClickListener(v -> openEditPage(context, bean, v));
                break;
            default:
                finalHolder.statusLayout.setVisibility(View.GONE);
                finalHolder.rightView.setVisibility(View.VISIBLE);
                break;
        }

        PreloadManager preloadManager = PreloadManager.getInstance(context);
        // Queued with its position; the matching removal happens in destroyItem.
        preloadManager.addPreloadTask(bean.getVideo(), position);

        // For image posts the video field holds comma-separated image URLs: "a.jpg,b.jpg" becomes
        // two banner entries, and the player is hidden in favour of the banner.
        if ("img".equals(bean.getDynamicType())) {
            finalHolder.picBanner.setAutoPalyTime(1500);
            finalHolder.picBanner.setLoader((banner, model, view, position1) -> bindBannerItem(context, banner, model, view, position1));
            String[] pics = bean.getVideo().split(",");
            List<MeasuPicBean> beans = new ArrayList<>();
            for (int i = 0; i < pics.length; i++) {
                MeasuPicBean picBean = new MeasuPicBean();
                picBean.setImg(pics[i]);
                beans.add(picBean);
            }
            finalHolder.picBanner.setBannerData(R.layout.item_img_view, beans);
            finalHolder.videoView.setVisibility(View.GONE);
            finalHolder.picBanner.setVisibility(View.VISIBLE);
        } else {
            // Glide's frame(0L) requests the frame at time zero, so the thumbnail is the video's
            // first frame, loaded from the URL the preload manager gives for this video.
            finalHolder.titleView.setText("");
            // 取视频首帧作为封面
            Glide.with(itemView)
                    .applyDefaultRequestOptions(new RequestOptions().frame(0L))
                    .load(preloadManager.getPlayUrl(bean.getVideo()))
                    .into(finalHolder.thumbView);
            finalHolder.videoView.setVisibility(View.VISIBLE);
            finalHolder.picBanner.setVisibility(View.GONE);
        }

        finalHolder.position = position;
        // The ViewPager expects instantiateItem to attach the page to the container itself before
        // returning its key.
        container.addView(itemView);
        return itemView;
    }

    /**
     * Runs when the player reports a like change and maps its boolean onto the bean's 1/0 flag.
     */
    private static void updateLikeState(MeasurementBean bean, VideoViewHolder holder) {
        bean.setIsLike(holder.videoView.getLike() ? 1 : 0);
    }

    /**
     * Looks up the item now at the position a handler was bound to, so clicks see changes made to
     * the list since binding; if the index is out of range the lookup throws and the bean captured
     * at bind time is used instead.
     */
    private MeasurementBean getMeasurement(int position, MeasurementBean bean) {
        try {
            return mMeasurements.get(position);
        } catch (Exception e) {
            return bean;
        }
    }

    private void onAvatarClick(Context context, int position, MeasurementBean bean, View view) {
        // The click goes through only when BtnClickUtil.isFastClick returns true for this view.
        if (BtnClickUtil.isFastClick(context, view)) {
            if (mListener != null) {
                mListener.onAvatarClick(getMeasurement(position, bean).getUserId() + "");
            }
        }
    }

    /**
     * Follows the item's author; a signed-out user goes to JumpUtil's onlyWeChatLogin instead. On
     * success the cached follow count grows by one, the bean is marked followed, the button is
     * removed from layout, and the listener, host and an EventBus event carrying attention with a
     * null like are told, in that order.
     */
    private void follow(Context context, int position, MeasurementBean bean, VideoViewHolder finalHolder, View v) {
        if (BtnClickUtil.isFastClick(context, v)) {
            if (!UserInfoCache.isLogin(context)) {
                // The context is cast to Activity here and in the other navigation handlers, so a
                // non-Activity container context would throw ClassCastException.
                JumpUtil.INSTANCE.onlyWeChatLogin((Activity) context);
                return;
            }
            MeasurementBean onLineBean = getMeasurement(position, bean);
            MeasurementRequests.instance.follow((Activity) context, onLineBean.getUserId() + "", new LikeCallback() {
                @Override
                public void onResult(boolean toLike, boolean fromFollow) {
                    int follow = UserInfoCache.getFollow(context) + 1;
                    UserInfoCache.saveFollow(context, follow);
                    onLineBean.setIsAttention("1");
                    finalHolder.followIcon.setVisibility(View.GONE);
                    if (mListener != null) {
                        mListener.onFollowed(onLineBean.getUserId() + "");
                    }
                    if (mFragment != null) {
                        mFragment.updateBean(onLineBean);
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                            new VideoUserStatusEvent(onLineBean.getUserId().toString(),
                                    onLineBean.getId(), onLineBean.getIsAttention(),
                                    null));
                }

                @Override
                public void finish() {
                }
            });
        }
    }

    /**
     * Opens the edit route for this post with isEdit set, passing request code 1 along with the
     * navigation.
     */
    private static void openEditPage(Context context, MeasurementBean bean, View v) {
        if (BtnClickUtil.isFastClick(context, v)) {
            RouterHelper.getInstance().build("/qmyx/issue/newEdit/Activity")
                    .withString("dynamicId", bean.getId() + "")
                    .withBoolean("isEdit", true)
                    .navigation((Activity) context, 1);
        }

    }

    /**
     * Loader the banner calls for each page; it expects the item_img_view layout to hold a thumb
     * view and each model to be a MeasuPicBean, as built in instantiateItem.
     */
    private static void bindBannerItem(Context context, CustomXBanner banner, Object model, View view, int position) {
        AppCompatImageView thumb = view.findViewById(R.id.thumb);
        BitmapUtil.displayImage(((MeasuPicBean) model).getImg(), thumb, context);
    }

    /**
     * Reached from a double tap on the player. An empty token sends the user to login; otherwise,
     * if the current item is not liked, it simulates a tap on the like button so the same
     * toggleLike path runs.
     */
    private void triggerLike(Context context, int position, MeasurementBean bean, VideoViewHolder holder) {
        if (UserInfoCache.getToken(context).equals("")) {
            JumpUtil.INSTANCE.startLogin((Activity) context);
        } else {
            MeasurementBean onLineBean = getMeasurement(position, bean);
            if (onLineBean.getIsLike() == null || onLineBean.getIsLike() == 0) {
                holder.likeLayout.performClick();
            }
        }
    }

    /**
     * Sends a like or unlike for the current item, chosen by its state at tap time. Liking starts
     * the Lottie animation at once, before any result; the bean, count, icon, host, listener and
     * an EventBus event carrying only the like state are updated in onResult.
     */
    private void toggleLike(Context context, int position, MeasurementBean bean, VideoViewHolder finalHolder, View v) {
        if (UserInfoCache.getToken(context).equals("")) {
            JumpUtil.INSTANCE.startLogin((Activity) context);
            return;
        }
        MeasurementBean onLineBean = getMeasurement(position, bean);
        final boolean wasLiked = onLineBean.getIsLike() != null && onLineBean.getIsLike() == 1;
        if (!wasLiked) {
            finalHolder.likeAnimation.playAnimation();
            finalHolder.likeAnimation.setVisibility(View.VISIBLE);
            finalHolder.likeIcon.setVisibility(View.INVISIBLE);
        }

        // wasLiked is captured before the request, so the callback's direction follows the tap:
        // with 10 praises and not liked, a result that finds the bean still unliked sets 11 and
        // liked; if an event already marked it liked meanwhile, the count stays 10.
        MeasurementRequests.instance.toggleLike((Activity) context, onLineBean.getId().toString(), wasLiked,
                new LikeCallback() {
                    @Override
                    public void onResult(boolean toLike, boolean fromFollow) {
                        // The flag is set to the state this request asked for, and the count only
                        // changes when the bean does not already hold that state.
                        boolean nowLiked = onLineBean.getIsLike() != null && onLineBean.getIsLike() == 1;
                        if (wasLiked) {
                            if (nowLiked) {
                                onLineBean.setPraiseNum(onLineBean.getPraiseNum() - 1);
                            }
                            onLineBean.setIsLike(0);
                            // The like icon's visibility isn't touched here because the unlike
                            // path never hid it.
                            finalHolder.likeAnimation.setVisibility(View.INVISIBLE);
                            finalHolder.likeIcon.setImageResource(R.drawable.icon_praise);
                        } else {
                            finalHolder.likeIcon.setVisibility(View.VISIBLE);
                            finalHolder.likeIcon.setImageResource(R.drawable.icon_praise_2);
                            if (!nowLiked) {
                                onLineBean.setPraiseNum(onLineBean.getPraiseNum() + 1);
                            }
                            onLineBean.setIsLike(1);
                        }
                        if (mFragment != null) {
                            mFragment.updateBean(onLineBean);
                        }
                        if (mListener != null) {
                            mListener.update();
                        }

                        org.greenrobot.eventbus.EventBus.getDefault().post(
                                new VideoUserStatusEvent(onLineBean.getUserId().toString(),
                                        onLineBean.getId(), null, onLineBean.getIsLike()));

                        // The count label is written last, from the bean, so it shows the adjusted
                        // number.
                        finalHolder.likeCountText.setText(onLineBean.getPraiseNum() + "");
                    }

                    @Override
                    public void finish() {
                    }
                });
    }

    /**
     * Handler for the shop area: records a watch report for the current item and shares it to
     * WeChat as a mini-program page with the item id in the path, using the item's title and
     * image.
     */
    private void openVideoPage(Context context, int position, MeasurementBean bean, View v) {
        if (BtnClickUtil.isFastClick(context, v)) {
            MeasurementBean onLineBean = getMeasurement(position, bean);
            WatchReporter.report((Activity) context, onLineBean.getId() + "",
                    "4", "0");
            WeChatShareHelper.shareMiniProgramWithImage((Activity) context,
                    "packageA/pages/videoPage/index?id=" + onLineBean.getId(),
                    onLineBean.getTitle(), onLineBean.getImg(),
                    -1);
        }
    }

    /**
     * Status 3 or 2 only shows a toast; any other status opens product detail with the product id,
     * the shelves id as video id and the item id as the destination product id, using empty
     * strings where those are null.
     */
    private void openShopDetail(int position, MeasurementBean bean, Context context, View v) {
        MeasurementBean onLineBean = getMeasurement(position, bean);

        switch (onLineBean.getStatus()) {
            case 3:
                TCToastUtils.showToast("视频审核失败");
                break;
            case 2:
                TCToastUtils.showToast("视频审核中");
                break;
            default:
                Integer vId = onLineBean.getId();
                String productId = onLineBean.getProductId() == null ? "" : onLineBean.getProductId().toString();
                String dstProductId = vId == null ? "" : vId.toString();
                String videoId = onLineBean.getShelvesId() == null ? "" : onLineBean.getShelvesId();
                JumpUtil.INSTANCE.startShopDetail((Activity) context, v,
                        "", productId, "", videoId, null, dstProductId, true, null);
                break;
        }
    }

    /**
     * Target for the name view's method-reference listener.
     */
    private static void doNothing(View v) {

    }

    /**
     * Checks the item now at this position, not the one captured at bind time.
     */
    private void onProductClick(int position, MeasurementBean bean, View v) {
        MeasurementBean onLineBean = getMeasurement(position, bean);
        if (mListener != null && onLineBean.getProductId() != null && !onLineBean.getProductId().toString().equals("")) {
            mListener.onShopClick();
        }
    }


    /**
     * Tap on the page container, forwarded to the listener's play callback.
     */
    private void onPlayerClick(View v) {
        LogUtil.Companion.d("==mPlayerContainer");
        if (mListener != null) {
            mListener.play();
        }
    }

}
