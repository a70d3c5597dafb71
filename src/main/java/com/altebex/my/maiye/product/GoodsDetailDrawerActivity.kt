/*
 * Shows product detail in a bottom sheet over a window with a transparent status bar. setupViews
 * waits until the activity is resumed, sets the sheet's peek translation and pauses 100 ms. It
 * then inflates the drawer layout into the sheet and binds the detail view with isDrawer true and
 * an empty type and thumb. Back presses dismiss the sheet first, and the dismiss listener then
 * finishes the activity, so the screen closes only once the sheet is gone.
 */
package com.altebex.my.maiye.product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.event.GoodsDetailResult
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.widget.bottomsheet.BottomSheetLayout
import com.altebex.my.maiye.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus

/**
 * 商品详情页
 */
@Route(path = "/qmyx/productDetail/drawerActivity")
class GoodsDetailDrawerActivity : BaseActivity() {
    /**
     * Id-to-view cache with the same lifetime and lookup rules as in the full-screen activity.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    @JvmField
    @Autowired(name = "id")
    var goodsId = ""

    @JvmField
    @Autowired(name = "shelvesId")
    var shelvesId = ""

    @JvmField
    @Autowired(name = "type")
    var goodsType = ""

    @JvmField
    @Autowired(name = "thumb")
    var thumb = ""

    @JvmField
    @Autowired(name = "fromVideoId")
    var fromVideoId = ""

    @JvmField
    @Autowired(name = "subjectId")
    var subjectId = 0

    /**
     * Applied as the detail view's top margin in pixels, but only when that view sits in a
     * RelativeLayout.
     */
    @JvmField
    @Autowired(name = "drawerMarginTop")
    var drawerMarginTop = 0

    override fun getLayoutId(): Int = R.layout.activity_goods_detail_drawer
    override fun loadData() {

    }

    private fun <T : View> findViewCached(@IdRes id: Int): T? {
        return viewCache.getOrPut(id) { findViewById<T>(id) } as? T
    }

    override fun initView() {
        setupViews()
    }

    /**
     * Dismissing the sheet by any path, such as a swipe or a back press, ends the activity.
     */
    override fun initListener() {
        (findViewCached<BottomSheetLayout>(R.id.bottom_sheet))!!
            .addOnSheetDismissedListener {
                finish()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        EventBus.getDefault().post(GoodsDetailResult(requestCode, resultCode))
    }

    private fun setupViews() {
        // The block runs only while the activity is resumed and is cancelled when it is destroyed.
        // The translation is screen height plus status bar height, for example 2000 + 80 = 2080.
        lifecycleScope.launchWhenResumed {
            (findViewCached<BottomSheetLayout>(R.id.bottom_sheet))!!
                .setPeekSheetTranslation(ScreenUtil.getScreenHeight(this@GoodsDetailDrawerActivity) + StatusBarUtil.getStatusBarHeight(this@GoodsDetailDrawerActivity).toFloat())

            //短暂延迟后再填充抽屉布局
            withContext(Dispatchers.IO) {
                // delay only suspends here. After withContext returns, the rest runs back on the
                // lifecycle scope's main dispatcher, where views may be touched.
                delay(100)
            }


            // With a null parent, the root's layout_* attributes are not applied when the drawer
            // layout is inflated.
            val drawerView = LayoutInflater.from(this@GoodsDetailDrawerActivity).inflate(R.layout.view_goods_detail_drawer, null)
            (findViewCached<BottomSheetLayout>(R.id.bottom_sheet))!!.showWithSheetView(drawerView)
            //drawerView顶部高度
            (drawerView.findViewById<GoodsDetailView>(R.id.goods_detail_view))!!
                .apply {
                    layoutParams?.apply {
                        // Any other parent type leaves drawerMarginTop unused.
                        if (this is RelativeLayout.LayoutParams) {
                            topMargin = drawerMarginTop
                            LogUtil.d("drawerMarginTop get=$drawerMarginTop")
                            // Setting layoutParams again makes the view lay out anew with the new
                            // margin.
                            layoutParams = this
                        }
                    }
                }
                .bindFragment(goodsId, shelvesId, "", "", fromVideoId, subjectId, true, object : GoodsDetailView.BackPressListener {
                    // Back from the fragment goes through this activity's onBackPressed, so the
                    // sheet is dismissed before the activity finishes.
                    override fun onBackPressed() {
                        this@GoodsDetailDrawerActivity.onBackPressed()
                    }
                })

        }

    }

    /**
     * The first press hides a showing sheet, and only a press with no sheet showing falls through
     * to the default.
     */
    override fun onBackPressed() {
        if ((findViewCached<BottomSheetLayout>(R.id.bottom_sheet))!!.isSheetShowing()) {
            (findViewCached<BottomSheetLayout>(R.id.bottom_sheet))!!.dismissSheet()
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Makes the status bar transparent for this window, which fits a peek translation that
        // includes the status bar height.
        StatusBarUtil.setTransparentForWindow(this)
    }
}
