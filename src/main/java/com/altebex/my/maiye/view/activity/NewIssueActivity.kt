/*
 * Shows the activity_newissue screen and wires its three controls in initListener. view1 opens the
 * measure list route for a result, view2 takes clicks without acting, and close finishes the
 * activity. Views are looked up through findViewCached.
 */
package com.altebex.my.maiye.view.activity

import android.view.View
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.altebex.my.maiye.R
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/qmyx/issue/new/Activity")
class NewIssueActivity : BaseActivity() {
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Returns the view for id from viewCache, or falls back to findViewById. Only non-null results
     * are stored, so an id absent from the layout is searched again on every call.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    private fun onMeasureListClick(activity: NewIssueActivity, it: View) {
        // Navigation only happens when BtnClickUtil.isFastClick returns true for this view.
        if (BtnClickUtil.isFastClick(activity, it)) {
            // Request code 1 starts the measure list for a result, so its reply arrives in
            // onActivityResult with requestCode 1.
            ARouter.getInstance().build("/qmyx/issue/measureList/Activity").navigation(activity, 1)
        }
    }

    private fun onEmptyClick(it: View) {
    }

    private fun onCloseClick(activity: NewIssueActivity, it: View) {
        activity.finish()
    }


    override fun getContentLayoutId(): Int {
        return R.layout.activity_newissue
    }


    override fun initView() {
    }

    override fun initListener() {
        // 测量列表
        (findViewCached(R.id.view1) as RelativeLayout?)?.let {
            val activity = this
            it.setOnClickListener { onMeasureListClick(activity, it) }
        }
        // 空白
        (findViewCached(R.id.view2) as RelativeLayout?)?.let {
            // The empty handler still makes view2 clickable, so taps on it are consumed instead of
            // reaching views beneath it.
            it.setOnClickListener { onEmptyClick(it) }
        }
        // 关闭
        (findViewCached(R.id.close) as CustomImageView?)?.let {
            val activity = this
            it.setOnClickListener { onCloseClick(activity, it) }
        }
    }

    override fun loadData() {
    }


}
