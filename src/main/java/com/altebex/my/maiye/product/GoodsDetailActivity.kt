/*
 * Shows product detail full screen at route "/qmyx/productDetail/activity". The autowired fields
 * must be filled before initView runs, because bindFragment copies them into the fragment
 * arguments only once. The back press from the fragment closes the activity. Every activity result
 * is rebroadcast on EventBus as GoodsDetailResult.
 */
package com.altebex.my.maiye.product

import android.content.Intent
import android.view.View
import androidx.annotation.IdRes
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.event.GoodsDetailResult
import com.altebex.my.maiye.R
import org.greenrobot.eventbus.EventBus

/**
 * 商品详情页
 */
@Route(path = "/qmyx/productDetail/activity")
class GoodsDetailActivity : BaseActivity() {
    /**
     * Maps a view id to the view found on its first lookup. Entries are never removed, so the
     * cache assumes the content layout is not replaced.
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

    override fun getLayoutId(): Int = R.layout.activity_goods_detail

    override fun loadData() {

    }

    /**
     * The cast is checked only against View at runtime, so a wrong T fails where the caller uses
     * the result.
     */
    private fun <T : View> findViewCached(@IdRes id: Int): T? {
        return viewCache.getOrPut(id) { findViewById<T>(id) } as? T
    }

    /**
     * Throws if the layout has no goods_detail_view. isDrawer is false here, and the listener
     * finishes the activity, so back inside the fragment leaves the whole screen.
     */
    override fun initView() {
        (findViewCached<GoodsDetailView>(R.id.goods_detail_view))!!.bindFragment(goodsId, shelvesId, goodsType, thumb, fromVideoId, subjectId, false, object : GoodsDetailView.BackPressListener {
            override fun onBackPressed() {
                finish()
            }
        })
    }

    override fun initListener() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Posts every result whatever its requestCode, and the data Intent is not forwarded.
        EventBus.getDefault().post(GoodsDetailResult(requestCode, resultCode))
    }
}
