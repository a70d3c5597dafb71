package com.altebex.my.maiye.active

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.product.UserIconBean
import com.alibaba.android.arouter.launcher.ARouter
import java.util.ArrayList

// Fills Active99DetailActivity's fields from the route extras; the router finds this class by its name.
class `Active99DetailActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(o: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Throws ClassCastException if injected into anything other than Active99DetailActivity.
        val target = o as Active99DetailActivity

        target.mallBean = target.getIntent().getParcelableExtra<MallGoodsBean>("mallBean")

        // Senders put the list as Parcelables; a missing extra leaves userIcons null.
        target.userIcons = target.getIntent().getParcelableArrayListExtra<UserIconBean>("userIcons")

        target.userCount = if (target.getIntent().getExtras() == null) target.userCount else target.getIntent().getExtras()?.getString("userCount", target.userCount) ?: target.userCount

    }
}
