/*
 * Registers an ARouter destination that only inflates activity_demo_test; its view, listener and
 * data hooks from BaseActivity do nothing.
 */
package com.altebex.my.maiye.view

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.altebex.my.maiye.R

@Route(path = "/qmyx/demoTest/activity")
class DemoTestActivity : BaseActivity() {
    val viewCache = mutableMapOf<Int, View>()


    override fun getContentLayoutId(): Int {
        return R.layout.activity_demo_test
    }


    override fun initView() {
    }


    override fun initListener() {

    }

    override fun loadData() {
    }


}
