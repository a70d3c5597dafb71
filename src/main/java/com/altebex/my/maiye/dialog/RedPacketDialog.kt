/*
 * Shows a centred dialog that outside taps cannot close, with a random percentage line, a price,
 * the time left until the next local midnight and a use button. bindViews builds the random line.
 * setPriceAndCountdown fills the price and a one-off countdown that does not refresh. The use
 * button opens the redpackShopping.html web page through the router and finishes the host activity
 * if the context is one.
 */
package com.altebex.my.maiye.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.glide.ServerConfig
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.altebex.my.maiye.R
import router.RouterHelper
import java.util.Calendar

class RedPacketDialog(context: Context?) : BaseDialog(context) {

    override fun shouldCancelOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_get_red_packet;
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun prepareContent() {

    }

    override fun bindListeners() {
        findViewById<View>(R.id.use_btn)?.setOnClickListener { onUseClick(it) }
    }

    override fun bindViews() {
        // Random percentage between 95.0 and 99.8
        var price = 95.0
        // Math.random() is below 1, so the integer part runs from 0 to 48 and the sum from 950 to
        // 998. For example, 0.5 gives 24 + 950 = 974, shown as 97.4.
        var prices = (Math.random() * 49).toInt() + 950
        if(prices != 0){
            price = MoneyUtil.double1Tomoney(prices*0.1,"#.##")
        }
        findViewById<TextView>(R.id.confirm)?.text = Html.fromHtml("您的手速打败${TCTextUtil.getHtmlTextString(price.toString()+"%", Color.parseColor("#FFE6A0"))}的人")
    }

    fun setPriceAndCountdown(price:String?){
        findViewById<TextView>(R.id.priceView)?.text = "${price}"
        // Seconds left until midnight
        var calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 0)
        calendar.set(Calendar.HOUR_OF_DAY, 24)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND,0)
        calendar.set(Calendar.MILLISECOND,0)
        // Dividing by 1000 gives whole seconds; at 23:00 this is 3600.
        val times = (calendar.timeInMillis-DateUtils.getServiceSystemTime())/1000
        findViewById<TextView>(R.id.timeView)?.text = "${DateUtils.getHMSTime(times)} 后失效"
    }

    private fun onUseClick(v: View){
        // Navigation runs only when BtnClickUtil.isFastClick returns true for this view.
        if(BtnClickUtil.isFastClick(context,v)){
            var toPackUrl = ServerConfig.getWebBaseUrl()+"integralCenter/redpackShopping.html"
            RouterHelper.getInstance().build("/qmyx/webview/activity")
                .withString("url",toPackUrl).
                navigation()
            // After the web page is launched, the activity that showed the dialog is finished as
            // well.
            if (context is Activity) {
                (context as Activity).finish()
            }
        }
    }


}
