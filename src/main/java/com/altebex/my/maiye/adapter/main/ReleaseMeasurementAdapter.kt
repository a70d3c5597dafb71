/*
 * Shows BaseMeasurementBean items. Only items whose viewType is 1 get the product-card binding,
 * which covers thumbnail, title, author, price, share button and like icon. Tapping the like icon
 * on an unliked item calls MeasurementRequests.toggleLike with a MeasurementLikeCallback. That
 * callback marks the bean liked, posts a VideoUserStatusEvent on EventBus and refreshes the whole
 * list. Every item, whatever its type, inflates the same item_super_smart_video layout.
 */
package com.altebex.my.maiye.adapter.main

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import callback.LikeCallback
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.TCLayoutParamsUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus

class ReleaseMeasurementAdapter(context: Context?) : ListBaseAdapter<BaseMeasurementBean>(context) {
    /**
     * getItemViewType maps a bean viewType of 1 to measurementViewType and anything else to
     * normalViewType; bindItem does nothing for normal items.
     */
    private val normalViewType = 0
    private val measurementViewType = 1

    /**
     * Keeps the bean and the adapter so that the request result can update that exact item and
     * then redraw the list.
     */
    private class MeasurementLikeCallback(
        private val bean: MeasurementBean,
        private val adapter: ReleaseMeasurementAdapter
    ) : LikeCallback {
        override fun onResult(isAttention: Boolean, status: Boolean) {
            // Marks the item as liked and adds one to the count when the request succeeded (the
            // first flag; the second is always false for a like). praiseNum must be non-null here.
            if (!isAttention) {
                return
            }
            bean.isLike = 1
            bean.praiseNum = bean.praiseNum!! + 1
            // Posted after the bean has changed, so any subscriber already sees isLike as 1.
            EventBus.getDefault().post(VideoUserStatusEvent(bean.userId.toString(), bean.id, null, bean.isLike))
            adapter.notifyDataSetChanged()
        }

        override fun finish() {

        }

    }

    override fun getLayoutId(viewType: Int): Int {
        return com.altebex.my.maiye.R.layout.item_super_smart_video
    }

    override fun bindItem(holder: SuperViewHolder, position: Int) {
        val bean = items[position]!!
        when (getItemViewType(position)) {
            measurementViewType -> {
                // The cast assumes that items with viewType 1 are MeasurementBean instances; any
                // other class throws ClassCastException here.
                bean as MeasurementBean
                val thumb = holder.getView<ImageView>(R.id.thumb)
                val titleTv = holder.getView<TextView>(com.moor.imkf.R.id.title)
                val avatarIv = holder.getView<CircleImageView>(com.altebex.my.maiye.R.id.avatar)
                val userNameTv = holder.getView<TextView>(R.id.user_name)
                val likeIv = holder.getView<AppCompatImageView>(com.altebex.my.maiye.R.id.like_iv)
                val likeNumTv = holder.getView<TextView>(com.altebex.my.maiye.R.id.like_num)
                val desTv = holder.getView<TextView>(R.id.des)
                val playIv = holder.getView<AppCompatImageView>(com.altebex.my.maiye.R.id.play_iv)
                val shareTv = holder.getView<TextView>(com.altebex.my.maiye.R.id.share)

                // TCTextUtil wraps the income amount as coloured HTML after a fixed prefix, and
                // Html.fromHtml then parses the result for the TextView.
                val phHtmlVal = "分享最高可获得收益" + TCTextUtil.getHtmlTextString("¥" + bean.incomeAmount, "#FF0036")


                desTv.text = Html.fromHtml(phHtmlVal)

                shareTv.setOnClickListener {
                    // context must be an Activity here. The mini-program path embeds the item id,
                    // and the shared image uses a smaller resize query than the thumbnail.
                    context.run {
                        WeChatShareHelper.shareMiniProgramWithImage(
                            this as Activity,
                            "/packageA/pages/appraisalProduct/appraisalProduct?dynamicId=${bean.id}",
                            bean.title,
                            bean.img?.resize("?x-oss-process=image/resize,h_200,m_lfit"),
                            -1
                        )
                    }
                }
                // 头像
                if (!TextUtils.isEmpty(bean.headImg)) {
                    BitmapUtil.displayImage(bean.headImg, avatarIv, context)
                } else {
                    avatarIv.setImageDrawable(null)
                }
                // Width is half of the screen width minus 16dp. For example, a 1080px screen where
                // 16dp is 48px gives (1080 - 48) / 2 = 516px.
                val params = TCLayoutParamsUtil.getInstance().getRLLayoutParams(
                    (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(
                        context,
                        16f
                    )) / 2, 1f, 1f
                )
                thumb.layoutParams = params
                if (!TextUtils.isEmpty(bean.img)) {
                    BitmapUtil.displayImage(bean.img?.resize("?x-oss-process=image/resize,h_600,m_lfit"), thumb, context)
                } else {
                    thumb.setImageDrawable(null)
                }
                if (!TextUtils.isEmpty(bean.title)) {
                    titleTv.text = bean.title
                } else {
                    titleTv.text = ""
                }
                // The author line prefers userName, falls back to name, and is cleared when both
                // are empty.
                if (!TextUtils.isEmpty(bean.userName)) {
                    userNameTv.text = bean.userName
                } else if (!TextUtils.isEmpty(bean.name)) {
                    userNameTv.text = bean.name
                } else {
                    userNameTv.text = ""
                }
                // The like_num view shows the product price with a currency sign, not a like
                // count.
                likeNumTv.text = " ¥" + bean.prodcutPrice
                // The video badge appears only when dynamicType is exactly "video".
                playIv.setImageResource(if ("video" == bean.dynamicType) R.drawable.icon_video2 else com.altebex.my.maiye.R.drawable.circle_bg)
                likeIv.setImageResource(if (bean.isLike == 1) com.altebex.my.maiye.R.drawable.ic_favour else com.altebex.my.maiye.R.drawable.ic_unfavour)
                likeIv.setOnClickListener { toggleLike(bean) }
            }
        }
    }

    private fun toggleLike(bean: MeasurementBean) {
        // Taps on already-liked items are ignored, so this path only ever likes and the flag
        // passed below is false.
        if (bean.isLike == 1) {
            return
        }
        MeasurementRequests.toggleLike(
            context as Activity,
            bean.id.toString(),
            bean.isLike == 1,
            MeasurementLikeCallback(bean, this)
        )

    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Reads the bean's own viewType; a null entry at this position throws.
        return if (items[position]!!.viewType == 1) measurementViewType else normalViewType
    }
}
