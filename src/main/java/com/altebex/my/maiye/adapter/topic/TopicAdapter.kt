/*
 * Binds topic rows: a title that may carry an inline label image, a view count, a background
 * picked by the item's colour mark, and a thumbnail.
 */
package com.altebex.my.maiye.adapter.topic

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.utils.imagegetter.EasyImageGetter
import com.evsazo.lwblibrary.widget.textview.CustomTextView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.altebex.my.maiye.bean.topic.TopicBean

/**
 * 话题
 */
class TopicAdapter(context: Context?) : ListBaseAdapter<TopicBean>(context) {

    override fun getLayoutId(viewType:Int) = R.layout.item_topic

    override fun bindItem(holder: SuperViewHolder, position:Int) {
        val bean = mDataList.get(position) as TopicBean

        val prent_view: RelativeLayout = holder.getView(R.id.prent_view)
        val title: CustomTextView = holder.getView(com.moor.imkf.R.id.title)
        val browseNum: TextView = holder.getView(R.id.browse_num)
        val thumb: ImageView   = holder.getView(R.id.thumb)
        val tv_tag  = LayoutInflater.from(context).inflate(R.layout.item_topic_tag,null).findViewById<MediumBoldTextView>(R.id.tv_tag)

        tv_tag.text ="有奖"
        // For example, a totalPv of 120 shows as "120次浏览".
        browseNum.text="${bean.totalPv}次浏览"
        // With a label URL the title is rendered as HTML: an img tag for the label, requested at
        // height 48 through OSS image-processing parameters, followed by "# " and the title.
        // EasyImageGetter draws it into the view at the activity's scaled density divided by 3 and
        // uses an error drawable if the image fails. Both Activity casts throw if the adapter was
        // built with any other kind of context.
        if(!TextUtils.isEmpty(bean.labelUrl)){
            val finalStr = "<img src=\"${bean.labelUrl?.resize("?x-oss-process=image/resize,h_48,m_lfit")}\"> # ${bean.title}"
            EasyImageGetter.create(context as Activity)
                    .setScale(TCSystemUtil.getScaleDensity(context as Activity)/ 3)
                    .setError(R.drawable.icon_red_error)
                    .loadHtml(finalStr, title)

        }else{
            // Without a label the title is plain text with the same "# " prefix.
            title.text="# ${bean.title}"
        }
        // Only marks 1 to 6 set a background; any other value leaves whatever background the
        // reused row already had.
        when(bean.colorMark){
            1->{
                prent_view.setBackgroundResource(R.drawable.drawable_topic_adapter)
            }
            2->{
                prent_view.setBackgroundResource(R.drawable.drawable_topic_adapter_2)
            }
            3->{
                prent_view.setBackgroundResource(R.drawable.drawable_topic_adapter_3)
            }
            4->{
                prent_view.setBackgroundResource(R.drawable.drawable_topic_adapter_4)
            }
            5->{
                prent_view.setBackgroundResource(R.drawable.drawable_topic_adapter_5)
            }
            6->{
                prent_view.setBackgroundResource(R.drawable.drawable_topic_adapter_6)
            }
        }
        BitmapUtil.displayImageGifSTL(bean.topicShrinkImgUrl, thumb, -1, context)
    }
}
