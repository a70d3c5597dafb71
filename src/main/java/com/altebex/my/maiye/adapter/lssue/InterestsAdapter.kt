/*
 * Renders the interests screen as a list with several view types. Each BaseInterests item's
 * viewType picks a layout, and bindItem casts the item to the bean class that matches that type.
 * Type 1 fills a vertical scroll layout, type 2 fills a banner whose height depends on a quality
 * flag, and type 3 builds a row of product cards by hand. Any other type becomes a section title,
 * and tapping it opens a web page chosen by the title's type and logs a tracking event. The
 * lifecycle owner and banner listener are read at bind time, so their setters must run before
 * banner rows bind.
 */
package com.altebex.my.maiye.adapter.lssue

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.layout.VerticalScrollLayout
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.lssue.BaseInterests
import com.altebex.my.maiye.bean.lssue.InterestsStrictBean
import com.altebex.my.maiye.bean.lssue.InterestsSubsidiesBean
import com.altebex.my.maiye.bean.lssue.InterestsTitleBean
import com.altebex.my.maiye.bean.lssue.InterestsZeroBean
import com.altebex.my.maiye.bean.lssue.InterestsZeroItemBean
import com.altebex.my.maiye.view.frag.lssue.MyInterestsFragment
import com.youth.banner.Banner
import de.hdodenhof.circleimageview.CircleImageView
import app.glide.ServerConfig
import app.route.AdTracker
import router.RouterHelper
import interests.StrictBeanAdapter

class InterestsAdapter(context: Context?) : ListBaseAdapter<BaseInterests>(context) {

    /**
     * These values must match BaseInterests.viewType values; getItemViewType maps every unknown
     * value to titleViewType.
     */
    private val strictType = 1
    private val subsidiesType = 2
    private val zeroType = 3
    private val titleViewType = 0

    /**
     * Passed to the banner's lifecycle observer in bindItem; if it is still null there, null is
     * passed.
     */
    private var lifecycleOwner : LifecycleOwner?=null
    private var bannerListener: MyInterestsFragment.InterestsBannerListener?=null
    private var itemClickListener: View.OnClickListener?=null
    /**
     * Holds the card count of the zero row being bound. createZeroItemView reads it to spot the
     * last card.
     */
    private var zeroRowSize = 0

    /**
     * Any view type other than 1, 2 or 3 falls through to the title layout, in step with the else
     * branch of getItemViewType.
     */
    override fun getLayoutId(viewType: Int): Int {
        when (viewType) {
            strictType -> {
                return R.layout.list_item_my_interests_strict
            }
            subsidiesType -> {
                return R.layout.item_interests
            }
            zeroType -> {
                return R.layout.item_interests_zero
            }
        }
        return R.layout.item_interests_title
    }

    override fun bindItem(holder: SuperViewHolder, position: Int) {
        // A null entry in items throws here.
        val baseInterests = items[position]!!
        when (baseInterests.viewType) {
            strictType -> {
                val strictBean = baseInterests as InterestsStrictBean
                val rvInterests = holder.getView<VerticalScrollLayout>(R.id.rv_interests)
                // A fresh StrictBeanAdapter is built on every bind, replacing the previous one on
                // the reused view.
                val adapter = StrictBeanAdapter(context,strictBean.itemBeans)
                rvInterests.setAdapter(adapter)
            }
            subsidiesType -> {
                val subsidiesBean = baseInterests as InterestsSubsidiesBean
                val banner = holder.getView<Banner<InterestsZeroItemBean, InterestsSubsidiesAdapter>>(R.id.banner_view)

                // A quality flag of 1 gives a 325dp banner; any other value gives 345dp. Both are
                // converted to pixels for this screen.
                val isQuality = UserInfoCache.getIsQuality(context)
                var dp345 = 345f
                if (isQuality == 1) {
                    dp345 = 325f
                }

                // Changes the params object already attached to the banner rather than creating a
                // new one.
                val bannerParams = banner.layoutParams
                bannerParams.height = ScreenUtil.dp2px(context, dp345)

                val listAdapter = InterestsSubsidiesAdapter(context,subsidiesBean.itemBeans)
                listAdapter.setListener(bannerListener)
                banner.setAdapter(listAdapter).addBannerLifecycleObserver(lifecycleOwner)
            }
            zeroType -> {
                val zeroBean = baseInterests as InterestsZeroBean
                val container = holder.getView<LinearLayout>(R.id.container)
                // Holders are reused, so old cards must be cleared; without this, each rebind
                // would append another full set.
                container.removeAllViews()
                // Set before the loop so that createZeroItemView sees the count for this row.
                zeroRowSize = zeroBean.itemBeans.size
                for (i in zeroBean.itemBeans.indices) {
                    val child = createZeroItemView(zeroBean.itemBeans[i],i)
                    container.addView(child)
                }
            }
            else -> {
                // An item with an unknown viewType that is not an InterestsTitleBean throws a
                // ClassCastException here.
                val titleBean = baseInterests as InterestsTitleBean
                val container = holder.getView<RelativeLayout>(R.id.rl_title)
                val iv_title = holder.getView<AppCompatImageView>(R.id.iv_title)
                val iv_name = holder.getView<MediumBoldTextView>(R.id.label)
                val tv_introduce = holder.getView<MediumBoldTextView>(R.id.content)
                val tv_more = holder.getView<MediumBoldTextView>(R.id.btn)
                // Empty title or content leaves the view's current text unchanged.
                if (!TextUtils.isEmpty(titleBean.title)) {
                    iv_name.text = titleBean.title
                }
                if (!TextUtils.isEmpty(titleBean.content)) {
                    tv_introduce.text = titleBean.content
                }

                // A null or empty button text hides the button; otherwise the button shows that
                // text.
                if (TextUtils.isEmpty(titleBean.btnTxt) || titleBean.btnTxt == "") {
                    tv_more.visibility = View.GONE
                } else {
                    tv_more.text = titleBean.btnTxt
                    tv_more.visibility = View.VISIBLE
                }

                // Taps are handled only when BtnClickUtil.isFastClick returns true. Types 1 and 2
                // open the same hot-goods page and type 3 opens the zero-evaluation page. Any
                // other type returns early, so no event is tracked.
                container?.setOnClickListener { v ->
                    if (BtnClickUtil.isFastClick(context, v)) {
                        var eventName = ""
                        if (titleBean.type==1) {
                            eventName = "严选官"
                            RouterHelper.getInstance().build("/qmyx/webview/activity").withString("url", ServerConfig.getBaseUrl()+"discover/hotGoodsList").navigation()
                        } else if (titleBean.type==2) {
                            //现金补贴
                            eventName = "现金补贴"
                            RouterHelper.getInstance().build("/qmyx/webview/activity").withString("url", ServerConfig.getBaseUrl()+"discover/hotGoodsList").navigation()
                        } else if (titleBean.type==3) {
                            //0元测评
                            eventName = "0元测评"
                            RouterHelper.getInstance().build("/qmyx/webview/activity").withString("url", ServerConfig.getBaseUrl()+"zeroEvaluation/index").navigation()
                        } else {
                            return@setOnClickListener
                        }
                        val params = JSONObject()
                        params["eventName"] = eventName
                        // The context must be an Activity, or this cast throws. The event name
                        // records which section was opened.
                        AdTracker.trackModuleEvent(context as Activity, AdTracker.eventSource, "model_main_page", "main_recommend", params)
                    }
                }
            }
        }
    }

    /**
     * Builds one product card for a zero row. It is inflated with no parent, so its layout params
     * are set here. The last card gets a 20dp end margin and the others 8dp; for three items,
     * index 2 gets 20dp and indices 0 and 1 get 8dp.
     */
    private fun createZeroItemView(itemBean:InterestsZeroItemBean,index:Int): View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_interests_zero_item, null)

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        if (index == zeroRowSize - 1) {
            layoutParams.marginEnd = ScreenUtil.dp2px(context, 20f)
        } else {
            layoutParams.marginEnd = ScreenUtil.dp2px(context, 8f)
        }
        itemView.layoutParams = layoutParams

        val iv_good = itemView.findViewById<CustomImageView>(R.id.thumb)
        val iv_avatar = itemView.findViewById<CircleImageView>(R.id.user_pic)
        val tv_name = itemView.findViewById<MediumBoldTextView>(R.id.user_name)
        val tv_content = itemView.findViewById<TextView>(R.id.content)
        val tv_price = itemView.findViewById<TextView>(R.id.price)
        val tv_label = itemView.findViewById<TextView>(R.id.tv_label)

        // Empty image, name or description leaves that view as inflated.
        if (!TextUtils.isEmpty(itemBean.productImg)) {
            BitmapUtil.displayImage(itemBean.productImg, iv_good, context)
        }
        if (!TextUtils.isEmpty(itemBean.productName)) {
            tv_name.text = itemBean.productName
        }
        if (!TextUtils.isEmpty(itemBean.recDescr)) {
            tv_content.text = itemBean.recDescr
        }
        // Shows the original price with a strike-through. Assigning the flags replaces any earlier
        // paint flags with just these two.
        tv_price.text = "¥${itemBean.originalPrice}"
        tv_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        itemView.setOnClickListener {
            val activity = context as Activity
            // Opens shop detail using the item's activity type and id as a string, with empty
            // strings and null for the remaining arguments.
            JumpUtil.startShopDetail(activity, itemView, itemBean.activityType, itemBean.id.toString(), "", "", null)
        }
        return itemView
    }

    /**
     * Uses the position as the item id, so ids follow positions rather than the data.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Collapses every viewType into one of four values so the list creates holders from the
     * matching layouts.
     */
    override fun getItemViewType(position: Int): Int {
        val baseInterests = items[position]!!
        return when (baseInterests.viewType) {
            strictType -> strictType
            subsidiesType -> subsidiesType
            zeroType -> zeroType
            else -> titleViewType
        }
    }

    /**
     * Stored for the next banner bind; rows that are already bound keep the owner they were given.
     */
    fun setLifecycleOwner(owner : LifecycleOwner?) {
        this.lifecycleOwner = owner
    }
    fun setBannerListener(listener: MyInterestsFragment.InterestsBannerListener?) {
        this.bannerListener = listener
    }

    fun setOnItemClickListener(listener: View.OnClickListener?) {
        this.itemClickListener = listener
    }


}
