/*
 * Hosts a new NewVideoListFragment as its only content. commitNow in initView attaches the
 * fragment before initView returns. The activity has no listeners and loads no data of its own.
 */
package com.altebex.my.maiye.test

import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.altebex.my.maiye.R
import com.altebex.my.maiye.measurement.NewVideoListFragment

/** 视频列表: the full-screen swipe list of recommended videos (NewVideoListFragment). */
@Route(path = "/qmyx/videoList/Activity")
class NewVideoListActivity : BaseActivity() {

    override fun getContentLayoutId(): Int = R.layout.activity_new_video_list

    override fun initView() {
        supportFragmentManager.beginTransaction().replace(R.id.video_list_container, NewVideoListFragment()).commitNow()
    }

    override fun initListener() {
    }

    override fun loadData() {
    }
}
