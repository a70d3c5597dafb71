/*
 * Test screen at route /maintest/activity whose only behaviour is a button that opens the member
 * center order route.
 */
package com.soltalia.mainmodule

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_main_test.*

@Route(path = "/maintest/activity")
class MianTestActivity: BaseActivity() {
    override fun getContentLayoutId(): Int {
         return R.layout.activity_main_test
    }

    override fun loadData() {
    }

    override fun initListener() {
    }

    override fun initView() {
        // If the synthetic button lookup yields null, no click listener is set.
        button?.setOnClickListener {
            ARouter.getInstance().build("/memberCenter/order/Activity").navigation()
        }
    }

    override fun onClick(v: View?) {
    }

}
