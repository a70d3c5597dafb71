/*
 * Shows a centred dialog that outside taps cannot close, with a price and a live countdown to the
 * next local midnight. setPrice fills the price, draws the countdown once and posts the first
 * tick. Each tick redraws and posts the next, so the handler keeps a self-renewing chain of
 * messages until dismiss clears it. The use button calls the confirm listener and then dismisses.
 */
package com.altebex.my.maiye.dialog

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.altebex.my.maiye.R
import java.util.Calendar

class CountdownDialog(context: Context?, private var callback: BaseDialog.ConfirmListener) :
    BaseDialog(context) {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so ticks
     * run there and can touch views.
     */
    private var handler: Handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            handleHandlerMsg(msg.what)
        }
    }

    // Refreshes the countdown and schedules the next tick
    private fun handleHandlerMsg(what: Int){
        updateCountdown()
        handler.sendEmptyMessageDelayed(1, 100)
    }

    // Shows the time left until midnight
    private fun updateCountdown(){
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 0)
        // Setting the hour to 24 on a lenient Calendar rolls over to 00:00 of the next day; at
        // 23:00 the difference below is 3,600,000 ms.
        calendar.set(Calendar.HOUR_OF_DAY, 24)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND,0)
        calendar.set(Calendar.MILLISECOND,0)
        val systemTime = DateUtils.getServiceSystemTime()
        val dateFilter = calendar.timeInMillis
        findViewById<TextView>(R.id.timeView)?.text = DateUtils.getHMSmTime(dateFilter-systemTime)
    }

    override fun shouldCancelOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun dismiss() {
        // A null token removes every pending message, which ends the tick chain; otherwise updates
        // would go on after the dialog closes.
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_countdown
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun prepareContent() {

    }

    override fun bindListeners() {
        findViewById<MediumBoldTextView?>(R.id.use_btn)?.setOnClickListener {  onConfirmClick(it) }
    }

    override fun bindViews() {

    }

    fun setPrice(price:String?){
        findViewById<TextView?>(R.id.priceView)?.let {
            it.text = MoneyUtil.doubleTomoney(price!!.toFloat(),"#.##").toString()
        }
        updateCountdown()
        // Each call starts its own chain of tick messages, and only dismiss stops them.
        handler.sendEmptyMessageDelayed(1, 100)
    }

    private fun onConfirmClick(v: View){
        callback.confrim()
        dismiss()
    }

}
