/*
 * Binds one big-box entry: the main goods image, name and prices, a sold-progress bar with its
 * label, and a horizontal strip of attached goods. Tapping the row or any attachment routes to the
 * big-box detail screen with the main goods' ids and price totals. Only the row tap first reports
 * to AdTracker.
 */
package com.altebex.my.maiye.adapter.active.holder

import android.graphics.Paint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jiguang.imui.R

import com.evsazo.lwblibrary.utils.MoneyUtil
import com.altebex.my.maiye.active.BigBoxActivity
import com.altebex.my.maiye.adapter.active.BigBoxAdapter
import com.altebex.my.maiye.adapter.active.BigBoxListAttachAdapter
import com.altebex.my.maiye.bean.active.BigBoxBean
import com.altebex.my.maiye.databinding.ItemBigboxBinding

import router.RouterHelper
import app.route.AdTracker

class BigBoxItemHolder(private val adapter: BigBoxAdapter,
						private val activity: BigBoxActivity,
						private val binding: ItemBigboxBinding) : RecyclerView.ViewHolder(binding.root) {
	companion object {
		private fun routeToDetail(bean: BigBoxBean) {
			RouterHelper.getInstance().build("/qmyx/bigbox/detail/activity")
				.withString("plateId", bean.mainGoods.plateId?.toString())
				.withString("subjectId", bean.mainGoods.subjectId?.toString())
				.withString("shelvesPriceTotal", bean.mainGoods.shelvesPriceTotal)
				.withString("originalPriceTotal", bean.mainGoods.originalPriceTotal)
				.navigation()
		}
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onMainGoodsClick(bean: BigBoxBean, view: View) {
		AdTracker.reportActivePage(1, 7)
		routeToDetail(bean)
	}

	fun bind(data: BigBoxBean) {
		binding.roundImage.setImage(data.mainGoods.productImg)
		binding.statusText.text = data.mainGoods.productName
		// The ratio is volume over volume plus virtual stock, so volumeStr "30" with a virtual
		// stock of 70 gives 0.3; any parse failure, such as "30.5" failing toInt, gives 0.0.
		val ratio = try {
			data.mainGoods.volumeStr.toDouble()
				.times(1.0)
				.div((data.mainGoods.volumeStr.toInt() + data.mainGoods.virtualStock.toInt()))
		} catch (e: Exception) {
			e.printStackTrace()
			0.0
		}
		val minWidth = activity.resources.getDimensionPixelSize(R.dimen.dp_16)
		// The bar width is the dp_104 size scaled by the ratio and raised to at least dp_16, so a
		// ratio of 0.0 still shows a short bar.
		var dividerWidth = (activity.resources.getDimensionPixelSize(R.dimen.dp_104).times(ratio)).toInt()
		if (dividerWidth < minWidth) {
			dividerWidth = minWidth
		}
		binding.titleText.text = "已抢${(ratio * 100).toInt()}%"
		binding.divider.layoutParams.width = dividerWidth
		binding.timeText.text = MoneyUtil.moneyPrice(data.mainGoods.shelvesPrice)
		binding.boldTitleText.text = "￥${MoneyUtil.moneyPrice(data.mainGoods.originalPrice)}"
		// Replaces every paint flag with anti-aliasing and strike-through for the crossed-out
		// original price.
		binding.boldTitleText.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
		binding.subtitleText.text = "（${data.attaches?.size ?: 0}件）"

		// A new attachment adapter is built on each bind, and tapping an attachment routes to this
		// entry's detail.
		val attachAdapter = BigBoxListAttachAdapter(activity) { routeToDetail(data) }
		binding.recyclerView.run {
			layoutManager = LinearLayoutManager(activity).apply { orientation = RecyclerView.HORIZONTAL }
			itemAnimator = null
			adapter = attachAdapter
		}
		attachAdapter.addGoods(data.attaches)
		// Elvis binds tighter than >=, so a null attachment list counts as 0 before the comparison
		// with getViewType.
		if (data.attaches?.size ?: 0 >= attachAdapter.getViewType()) {
			adapter.addRecyclerView(binding.recyclerView)
		}

		binding.root.setOnClickListener { view -> onMainGoodsClick(data, view) }
	}
}
