/*
 * Hosts a single NewMall2Fragment for the route's position and channelId values. initView runs the
 * router injection that copies those extras into the fields. initData then builds a bundle from
 * them and adds the fragment to fragment_container. The back icon calls onBackPressed and can be
 * shown or hidden through setBackVisible.
 */
package com.altebex.my.maiye.view.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseDataBindingActivity
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.visible
import com.altebex.my.maiye.R
import com.altebex.my.maiye.databinding.ActivityNewMall2Binding
import com.altebex.my.maiye.view.frag.mall.NewMall2Fragment
import kotlin.jvm.JvmField
import router.RouterHelper

@Route(path = "/qmyx/newMall2/activity")
class NewMall2Activity : BaseDataBindingActivity<ActivityNewMall2Binding>() {
    fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_mall2
    }

    /**
     * These are the defaults kept when the route carries no such extra: position "0" and channelId
     * empty.
     */
    @Autowired(name = "position")
    @JvmField
    var position: String = "0"

    @Autowired(name = "channelId")
    @JvmField
    var channelId: String = ""

    /**
     * Hands both routed values to a single NewMall2Fragment in fragment_container, tagged with its
     * simple class name.
     */
    override fun initData() {
        val fm: FragmentManager = supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        var fragment = NewMall2Fragment()
        val bundle = Bundle()
        bundle.putString("position", position)
        bundle.putString("channelId", channelId)
        fragment.setArguments(bundle)
        ft.add(R.id.fragment_container, fragment, NewMall2Fragment::class.simpleName)
        // Commits even after the activity state has been saved instead of throwing, at the risk
        // that this add is lost on restore.
        ft.commitAllowingStateLoss()
    }

    fun setBackVisible(visible: Boolean) {
        if (visible)
            binding.ivBack.visible()
        else
            binding.ivBack.gone()
    }


    override fun initView() {
        // fills position and channelId from the route's extras before initData reads them
        RouterHelper.getInstance().inject(this)
        StatusBarUtil.setTextDark(this, true)
    }

    private fun onBackClick(activity: NewMall2Activity, it: View) {
        // Uses onBackPressed rather than finish, so standard back-press handling applies.
        activity.onBackPressed()

    }

    override fun initListener() {
        // 返回
        (binding.ivBack).let {
            val activity = this
            it.setOnClickListener { onBackClick(activity, it) }
        }
    }
}
