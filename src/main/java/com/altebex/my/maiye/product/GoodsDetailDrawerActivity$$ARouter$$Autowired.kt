/*
 * Fills a GoodsDetailDrawerActivity's autowired fields from the launching intent, keeping each
 * field's current value when its key is absent. It reads the same keys as the full-screen activity
 * plus "drawerMarginTop".
 */
package com.altebex.my.maiye.product

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GoodsDetailDrawerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as GoodsDetailDrawerActivity
        // Bundle.getString falls back to the current field value when "id" is missing, so an empty
        // route leaves goodsId "".
        target.goodsId = if (target.intent.extras == null) target.goodsId else target.intent.extras!!.getString("id", target.goodsId)
        target.shelvesId = if (target.intent.extras == null) target.shelvesId else target.intent.extras!!.getString("shelvesId", target.shelvesId)
        target.goodsType = if (target.intent.extras == null) target.goodsType else target.intent.extras!!.getString("type", target.goodsType)
        target.thumb = if (target.intent.extras == null) target.thumb else target.intent.extras!!.getString("thumb", target.thumb)
        target.fromVideoId = if (target.intent.extras == null) target.fromVideoId else target.intent.extras!!.getString("fromVideoId", target.fromVideoId)
        target.subjectId = target.intent.getIntExtra("subjectId", target.subjectId)
        // Without this extra the margin stays 0, so the detail view sits at the top of the drawer.
        target.drawerMarginTop = target.intent.getIntExtra("drawerMarginTop", target.drawerMarginTop)
    }
}
