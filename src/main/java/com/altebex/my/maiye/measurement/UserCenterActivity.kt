/*
 * Opens a user's home page through the ARouter route declared below, receiving the user id from
 * the route's "userId" parameter. Its layout hosts a UserCenterFragment at R.id.user_center.
 * loadData turns on that fragment's back button and passes it the user id. The status bar is made
 * transparent on every resume.
 */
package com.altebex.my.maiye.measurement

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.main.UserCenterFragment
import kotlin.jvm.JvmField

@Route(path = "/qmyx/main/user/userHome")
class UserCenterActivity : BaseActivity() {
    /**
     * Filled by ARouter injection from the "userId" parameter; it stays empty if none is given.
     */
    @Autowired(name = "userId")
    @JvmField
    var userId = ""

    override fun initListener() {

    }

    // its own layout: activity_user_center is the other user centre's (user/UserCenterActivity)
    override fun getContentLayoutId() :Int{
        return R.layout.activity_user_home
    }

    override fun initView() {

    }

    /**
     * Casts the fragment found at R.id.user_center, so the layout must contain a
     * UserCenterFragment there or the cast fails.
     */
    override fun loadData() {
        //设置返回按钮。
        (supportFragmentManager.findFragmentById(R.id.user_center) as UserCenterFragment).setBackShow(true)
        (supportFragmentManager.findFragmentById(R.id.user_center) as UserCenterFragment).setUserId(
            userId
        )

    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so the transparent status bar holds after returning to this
        // screen.
        StatusBarUtil.setTransparentForWindow(this)
    }
}
