/*
 * Shows the message screen, whose list lives in a MessageFragment placed in the layout under the
 * shopping_cart id. The activity only sets the back button, the title and a white status bar, and
 * on each resume it asks the fragment to refresh and logs a page view.
 */
package com.altebex.my.maiye.main.message

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.altebex.my.maiye.R
import com.altebex.my.maiye.view.frag.MessageFragment
import app.route.AdTracker

@Route(path = "/qmyx/message/info/activity")
class MessageInfoActivity : BaseActivity(){

    override fun getContentLayoutId(): Int = R.layout.activity_message_info

    override fun loadData() {

    }

    override fun initView() {
        showTitleLeftBack()
        setTitleText("消息")
        StatusBarUtil.setColor(this, Color.WHITE)
    }

    override fun onClick(v: View) {

    }

    override fun initListener() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /** {@inheritDoc}  */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // The cast requires the layout to hold a MessageFragment under this id; if the lookup
        // returns null or another fragment type, the cast throws and the resume fails.
        val messageFragment:MessageFragment = (supportFragmentManager.findFragmentById(R.id.shopping_cart) as MessageFragment)
        // This runs on every resume, including the first one after creation, so the fragment
        // refreshes each time the user comes back to this screen.
        messageFragment.refresh(false)
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "消息页", "")
    }

    companion object

}
