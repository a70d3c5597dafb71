/*
 * Binds each InterestsZeroItemBean to one banner page: product name, three preview images and a
 * price, plus two click targets. One check, UserInfoCache.getIsQuality(context) == 1, picks the
 * mode in three places. In onBindView it shows incomeAmount and hides the old price, instead of
 * showing costPrice. The button shares a mini program page instead of opening the shop detail, and
 * the page click opens the measure page instead of the shop detail. Both click handlers cast
 * context to Activity, so the adapter needs an Activity context. Banner pages are recycled, so
 * each bind sets visibility, text size and listeners again.
 */
package com.altebex.my.maiye.adapter.lssue

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.moor.imkf.R
import com.altebex.my.maiye.bean.lssue.InterestsZeroItemBean
import com.altebex.my.maiye.view.frag.lssue.MyInterestsFragment
import com.youth.banner.adapter.BannerAdapter

/**
 * datas goes straight to BannerAdapter, which holds the list. context is kept for image loading,
 * dp conversion, the quality check and the Activity casts.
 */
class InterestsSubsidiesAdapter(
    private var context: Context?,
    datas: List<InterestsZeroItemBean>?
) :
    BannerAdapter<InterestsZeroItemBean, InterestsSubsidiesAdapter.BannerViewHolder>(datas) {
    private var listener: MyInterestsFragment.InterestsBannerListener? = null

    class BannerViewHolder(private var view: View) : RecyclerView.ViewHolder(view)

    override fun onBindView(
        holder: BannerViewHolder?,
        itemBean: InterestsZeroItemBean?,
        position: Int,
        size: Int
    ) {
        /**
         * Views are looked up by id on every bind. The !! on holder here and on itemBean below
         * makes a null argument throw.
         */
        val iv1 = holder!!.itemView.findViewById<CustomImageView>(R.id.ivHead2)
        val iv2 = holder.itemView.findViewById<CustomImageView>(R.id.ivHead3)
        val iv3 = holder.itemView.findViewById<CustomImageView>(R.id.ivHead4)
        val title = holder.itemView.findViewById<MediumBoldTextView>(R.id.title)
        val oldtPrice = holder.itemView.findViewById<TextView>(R.id.tvOldPrice)
        /**
         * This id comes from a different R class than the other views, so the banner layout must
         * contain a view with that id.
         */
        val tvTitle = holder.itemView.findViewById<TextView>(cn.jiguang.imui.R.id.price_label)
        val price = holder.itemView.findViewById<MediumBoldTextView>(R.id.tvPrice1)

        val btnShare = holder.itemView.findViewById<MediumBoldTextView>(R.id.btnShare)
        if (!TextUtils.isEmpty(itemBean!!.productName)) {
            title.text = itemBean.productName
        }
        //展示前三张图
        if (itemBean.imgs.size > 2) {
            // Images load only when imgs has at least three entries. With fewer, the three image
            // views are hidden.
            iv1.visibility = View.VISIBLE
            iv2.visibility = View.VISIBLE
            iv3.visibility = View.VISIBLE
            BitmapUtil.displayImage(itemBean.imgs[0], iv1, context)
            BitmapUtil.displayImage(itemBean.imgs[1], iv2, context)
            BitmapUtil.displayImage(itemBean.imgs[2], iv3, context)
        } else {
            // INVISIBLE rather than GONE keeps the space of the three images, so the page layout
            // does not shift between items with and without images.
            iv1.visibility = View.INVISIBLE
            iv2.visibility = View.INVISIBLE
            iv3.visibility = View.INVISIBLE
        }

        if (UserInfoCache.getIsQuality(context) == 1) {
            btnShare.text = "立即分享"
            oldtPrice.visibility = View.GONE
            if (!TextUtils.isEmpty(itemBean.incomeAmount)) {
                price.text = itemBean.incomeAmount
            }
            // The cast assumes tvTitle sits in a RelativeLayout; any other parent makes this line
            // throw ClassCastException.
            val params = tvTitle.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = ScreenUtil.dp2px(context, 0F)
            tvTitle.layoutParams = params
            tvTitle.setPadding(0, 0, 0, ScreenUtil.dp2px(context, 2f))
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        } else {
            // costPrice is shown through toString, so the text takes whatever format its type
            // produces.
            if (itemBean.costPrice != null) {
                price.text = itemBean.costPrice.toString()
            }
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            oldtPrice.visibility = View.VISIBLE
            btnShare.text = "立即享有"
        }

        //分享或进入商品详情
        btnShare.setOnClickListener {
            onPriceClick(itemBean, holder, it)
        }

        //条目点击
        holder.itemView.setOnClickListener {
            onItemClick(itemBean, holder, it)
        }
    }

    /**
     * context must be an Activity here. An empty imgs shares without an image.
     */
    private fun onPriceClick(itemBean: InterestsZeroItemBean, holder: BannerViewHolder, view: View) {
        val isQuality = UserInfoCache.getIsQuality(context)
        if (isQuality == 1) {
            // The mini program path carries the item id as dynamicId. The image is the first entry
            // of imgs, passed through resize with an OSS parameter for a 200 px height.
            WeChatShareHelper.shareMiniProgramWithImage(
                context as Activity,
                "/packageA/pages/appraisalProduct/appraisalProduct?dynamicId=${itemBean.id}",
                itemBean.productName,
                itemBean.imgs.getOrNull(0)?.resize("?x-oss-process=image/resize,h_200,m_lfit"),
                -1
            )
        } else {
            JumpUtil.startShopDetail(context as Activity, holder.itemView, itemBean.activityType, itemBean.id.toString(), "", "", null)
        }
    }

    private fun onItemClick(itemBean: InterestsZeroItemBean, holder: BannerViewHolder, view: View) {
        val isQuality = UserInfoCache.getIsQuality(context)
        if (isQuality == 1) {
            // Only this branch is gated by BtnClickUtil.isFastClick; startMeasure runs only when
            // that call returns true.
            if (BtnClickUtil.isFastClick(context, view)) {
                JumpUtil.startMeasure(context as Activity, itemBean.dynamicType, itemBean.dynamicId, "")
            }
        } else {
            JumpUtil.startShopDetail(context as Activity, holder.itemView, itemBean.activityType, itemBean.id.toString(), "", "", null)
        }
    }

    /**
     * attachToRoot is false, so the inflated view gets layout params from parent while the
     * RecyclerView does the attaching itself.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_issue_subsidies_banner, parent, false)
        )
    }


    fun setListener(listener: MyInterestsFragment.InterestsBannerListener?) {
        this.listener = listener
    }
}
