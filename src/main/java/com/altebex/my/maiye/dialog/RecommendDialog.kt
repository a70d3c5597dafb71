/*
 * Shows a full-width dialog at the bottom of the screen that lists recommended evaluations in a
 * two-column grid, where tapping an item opens its shop detail and a close icon dismisses the
 * dialog. bindViews builds the grid and wraps RecommendListAdapter in an LRecyclerViewAdapter, and
 * bindListeners hooks item clicks onto that wrapper. updateData fills the beans list that both the
 * adapter and the click handler read. Pull-to-refresh and load-more are switched off, so the grid
 * shows only what updateData supplies.
 */
package com.altebex.my.maiye.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.widget.CustomGridLayoutManager
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R.id
import com.altebex.my.maiye.adapter.RecommendListAdapter
import com.altebex.my.maiye.bean.common.RecommendEvaluationBean

class RecommendDialog(context: Context?, private val callback: BeanCallback) : BaseDialog(context) {
    private var beans: MutableList<RecommendEvaluationBean>? = mutableListOf()
    private var adapter: RecommendListAdapter? = null
    private var recyclerAdapter: LRecyclerViewAdapter? = null

    interface BeanCallback {
    }

    override fun shouldCancelOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_recommend;
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowAnimations(): Int {
        return R.style.BottomDialogAnim
    }

    override fun prepareContent() {

    }

    /**
     * recyclerAdapter is only created in bindViews, and the safe call skips the item-click
     * registration while it is still null, so item taps work only if bindViews has already run.
     */
    override fun bindListeners() {
        findViewById<CustomImageView>(id.icon_clean)?.setOnClickListener { onCloseClick(it) }
        recyclerAdapter?.setOnItemClickListener { view, position -> onItemClick(view, position) }

    }

    override fun bindViews() {

        // Six dp of spacing with a span count of 2, which matches the two columns of the grid
        // layout manager created below.
        val itemDecoration = GridItemDecoration(
            ScreenUtil.dp2px(context, 6f),
            2,
            ScreenUtil.dp2px(context, 6f),
            ScreenUtil.dp2px(context, 6f)
        )
        val gridLayoutManager = CustomGridLayoutManager(context, 2)
        findViewById<LRecyclerView>(id.recyclerview)?.setPullRefreshEnabled(false)

        findViewById<LRecyclerView>(id.recyclerview)?.addItemDecoration(itemDecoration)
        findViewById<LRecyclerView>(id.recyclerview)?.setLayoutManager(gridLayoutManager)
        adapter = RecommendListAdapter(context)
        recyclerAdapter = LRecyclerViewAdapter(adapter)
        findViewById<LRecyclerView>(id.recyclerview)?.adapter = recyclerAdapter
        findViewById<LRecyclerView>(id.recyclerview)?.setNoMore(true);
        findViewById<LRecyclerView>(id.recyclerview)?.setLoadMoreEnabled(false);
    }

    private fun onCloseClick(view: View) {

        dismiss()
    }

    private fun onItemClick(view: View, position: Int) {
        beans?.let {
            // The size check keeps an empty list from being indexed; the clicked bean's id becomes
            // the shop-detail id, and the clicked view is passed along with it.
            if (it.size > 0) {
                JumpUtil.startShopDetail(context as Activity?, view, "", it[position].id.toString(), "", "", null)
            }
        }

    }

    /**
     * Clearing before adding replaces the contents instead of appending, so two calls with three
     * beans each leave three beans, not six; the adapter then gets the dialog's own list, the same
     * one onItemClick indexes.
     */
    fun updateData(messageBeans: MutableList<RecommendEvaluationBean>) {
        beans?.clear()
        beans?.addAll(messageBeans)
        LogUtil.instance.d("==messageBeans:${beans?.size}")
        adapter?.replaceItems(beans)

    }
}
