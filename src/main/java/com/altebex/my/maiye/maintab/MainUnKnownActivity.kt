/*
 * Extends BaseActivity with layout id 0 and empty data, view and listener hooks.
 */
package com.altebex.my.maiye.maintab

import com.evsazo.lwblibrary.base.BaseActivity

class MainUnKnownActivity:BaseActivity() {
    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun loadData() {

    }

    override fun initView() {

    }

    override fun initListener() {

    }
}
