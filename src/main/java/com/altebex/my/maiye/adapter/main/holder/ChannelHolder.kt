/*
 * Binds one channel row: a banner background image and up to three goods cards, each card filled
 * from one entry of advertHomePageRelationResponseBeans in list order. Every click is passed to
 * BaseJumpUtil.openUrl together with the holder's activity, the clicked view and the bean behind
 * it. Cards are hidden first and only those with data are shown again, which suits recycled rows.
 */
package com.altebex.my.maiye.adapter.main.holder

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.setImage
import com.evsazo.lwblibrary.utils.visible
import com.altebex.my.maiye.bean.active.ChannelBean
import com.altebex.my.maiye.databinding.ItemChannelBinding

class ChannelHolder(private val activity: Activity,private val binding: ItemChannelBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: ChannelBean) {
        val binding = binding
        //banner
        binding.ivBg.apply {
            setImage(data.commonBannerBean?.backgroundImg)
            // The click does nothing when commonBannerBean is null, because openBannerUrl only
            // acts inside its let block.
            setOnClickListener { openBannerUrl(data,this@ChannelHolder,it) }
        }
        //dataView初始化
        binding.cvGoods1.invisible()
        binding.cvGoods2.invisible()
        binding.cvGoods3.invisible()
        //dataView赋值
        val list = data.advertHomePageRelationResponseBeans
        // A null list gives a count of 0, so the loop is skipped and all three cards stay hidden.
        val count = list?.size?:0
        for (i in 0 until count) {
            val beanSub = data.advertHomePageRelationResponseBeans!![i]
            // Indices above 2 match no branch, so entries after the third are ignored.
            when (i) {
                0 -> {
                    binding.cvGoods1.apply {
                        visible()
                        binding.imageFirst.setImage(beanSub.img)
                        setOnClickListener { onGoodsOneClick(this@ChannelHolder,beanSub,it) }
                    }

                }
                1 -> {
                    binding.cvGoods2.apply {
                        visible()
                        binding.imageSecond.setImage(beanSub.img)
                        setOnClickListener { onGoodsTwoClick(this@ChannelHolder,beanSub,it) }
                    }
                }
                2 -> {
                    binding.cvGoods3.apply {
                        visible()
                        binding.imageThird.setImage(beanSub.img)
                        setOnClickListener { onGoodsThreeClick(this@ChannelHolder,beanSub,it) }
                    }
                }
            }
        }
    }

    private fun openBannerUrl(data: ChannelBean,holder:ChannelHolder,it:View) {
        data.commonBannerBean?.let { bannerBean ->
            BaseJumpUtil.openUrl(holder.activity,it,bannerBean)
        }
    }

    /**
     * The three goods handlers do the same thing, and each forwards the bean captured for its
     * card.
     */
    private fun onGoodsOneClick(holder: ChannelHolder,data: AdvertHomePageRelationResponseBean, view: View) {
        BaseJumpUtil.openUrl(holder.activity,view,data)
    }
    private fun onGoodsTwoClick(holder: ChannelHolder,data: AdvertHomePageRelationResponseBean, view: View) {
        BaseJumpUtil.openUrl(holder.activity,view,data)
    }
    private fun onGoodsThreeClick(holder: ChannelHolder,data: AdvertHomePageRelationResponseBean, view: View) {
        BaseJumpUtil.openUrl(holder.activity,view,data)
    }
}
