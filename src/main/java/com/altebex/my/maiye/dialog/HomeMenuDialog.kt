/*
 * Shows a full-screen menu overlay with five entries that forward taps to a HomeMenuCallback, over
 * a background that closes the dialog. setMenuType needs the content view to exist already. It
 * moves the pointer arrow to line up with a height the caller passes. It also switches the icons,
 * text selection, divider colours and tints between two styles. Item taps only notify the callback
 * and leave closing the dialog to the caller.
 */
package com.altebex.my.maiye.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import cn.jiguang.imui.R as ImuiR
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.altebex.my.maiye.R

class HomeMenuDialog(context: Context?, callback: HomeMenuCallback?) : BaseDialog(context) {
    /**
     * Stored by setMenuType, but the styling reads the type argument directly.
     */
    private var menuType: Int? = 0
    /**
     * Nullable, so item taps do nothing when no callback was given.
     */
    private var callback: HomeMenuCallback? = callback

    override fun shouldCancelOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogHeight(): Int {
        // Both sizes match the parent, so the background view fills the window and catches taps
        // around the menu.
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_home_menu_view
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun prepareContent() {

    }

    override fun bindListeners() {
        // Tapping this background dismisses the dialog without notifying the callback; the item
        // handlers below never dismiss.
        findViewById<LinearLayout>(R.id.prent_view)?.setOnClickListener { onBackgroundClick(it) }
        findViewById<LinearLayout>(R.id.cpzn_view)?.setOnClickListener { onAiClick(it) }
        findViewById<LinearLayout>(R.id.fbcp_view)?.setOnClickListener { onPublishClick(it) }
        findViewById<LinearLayout>(R.id.flxp_view)?.setOnClickListener { onFlashSaleClick(it) }
        findViewById<LinearLayout>(R.id.wdqb_view)?.setOnClickListener { onWalletClick(it) }
        findViewById<LinearLayout>(R.id.wddd_view)?.setOnClickListener { onOrdersClick(it) }
    }

    override fun bindViews() {

    }

    fun setMenuType(type: Int,height: Int){
        menuType = type
        // Before the layout is inflated this view is missing and the whole call does nothing; the
        // arrow position and colours are not applied later.
        if(findViewById<LinearLayout>(R.id.prent_view) != null){
            LogUtil.d("===h:"+ScreenUtil.getStatusBarHeight(context)+" "+context.resources.getDimensionPixelSize(ImuiR.dimen.dp_30)+" "+ScreenUtil.dp2px(context, 30F))
            // Align the arrow with the anchor position passed in
            var layoutParams = findViewById<View>(R.id.up_icon).layoutParams as LinearLayout.LayoutParams
            // The margin adds the pixel size of dp_33, the offset of height from 99 and the gap
            // between 72 and the status bar height. With height 150 and a status bar of 72 it is
            // dp_33 + 51 + 0.
            layoutParams.topMargin = context.resources.getDimensionPixelSize(ImuiR.dimen.dp_33) + (height-99) + (72-ScreenUtil.getStatusBarHeight(context))
            findViewById<View>(R.id.up_icon).layoutParams = layoutParams
            // Type 0 gets the _ny icon set, selected texts and the darker colours. Every other
            // value gets the default icons, unselected texts and the light colours.
            if(type == 0){
                findViewById<CustomImageView>(R.id.cpzn_icon)?.setImageResource(R.drawable.cpzn_icon_ny)
                findViewById<CustomImageView>(R.id.fbcp_icon)?.setImageResource(R.drawable.fbcp_icon_ny)
                findViewById<CustomImageView>(R.id.flxp_icon)?.setImageResource(R.drawable.flxp_icon_ny)
                findViewById<CustomImageView>(R.id.wdqb_icon)?.setImageResource(R.drawable.wdqb_icon_ny)
                findViewById<CustomImageView>(R.id.wddd_icon)?.setImageResource(R.drawable.wddd_icon_ny)
                findViewById<TextView>(R.id.cpzn_text).isSelected = true
                findViewById<TextView>(R.id.fbcp_text).isSelected = true
                findViewById<TextView>(R.id.flxp_text).isSelected = true
                findViewById<TextView>(R.id.wdqb_text).isSelected = true
                findViewById<TextView>(R.id.wddd_text).isSelected = true
                findViewById<View>(R.id.line1).setBackgroundColor(Color.parseColor("#545454"))
                findViewById<View>(R.id.line2).setBackgroundColor(Color.parseColor("#545454"))
                findViewById<View>(R.id.line3).setBackgroundColor(Color.parseColor("#545454"))
                findViewById<View>(R.id.line4).setBackgroundColor(Color.parseColor("#545454"))
                // In each style the arrow and the menu body get the same tint.
                findViewById<View?>(R.id.up_icon)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#434343"))
                findViewById<LinearLayout?>(R.id.item_prent_view)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#434343"))
            }else{
                findViewById<CustomImageView>(R.id.cpzn_icon)?.setImageResource(R.drawable.cpzn_icon)
                findViewById<CustomImageView>(R.id.fbcp_icon)?.setImageResource(R.drawable.fbcp_icon)
                findViewById<CustomImageView>(R.id.flxp_icon)?.setImageResource(R.drawable.flxp_icon)
                findViewById<CustomImageView>(R.id.wdqb_icon)?.setImageResource(R.drawable.wdqb_icon)
                findViewById<CustomImageView>(R.id.wddd_icon)?.setImageResource(R.drawable.wddd_icon)
                findViewById<TextView>(R.id.cpzn_text).isSelected = false
                findViewById<TextView>(R.id.fbcp_text).isSelected = false
                findViewById<TextView>(R.id.flxp_text).isSelected = false
                findViewById<TextView>(R.id.wdqb_text).isSelected = false
                findViewById<TextView>(R.id.wddd_text).isSelected = false
                findViewById<View>(R.id.line1).setBackgroundColor(Color.parseColor("#eeeeee"))
                findViewById<View>(R.id.line2).setBackgroundColor(Color.parseColor("#eeeeee"))
                findViewById<View>(R.id.line3).setBackgroundColor(Color.parseColor("#eeeeee"))
                findViewById<View>(R.id.line4).setBackgroundColor(Color.parseColor("#eeeeee"))
                findViewById<View?>(R.id.up_icon)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                findViewById<LinearLayout?>(R.id.item_prent_view)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
            }
        }
    }


    private fun onBackgroundClick(v: View?){
        dismiss()
    }
    private fun onAiClick(v: View?){
        callback?.onAiClick()
    }
    private fun onPublishClick(v: View?){
        callback?.onPublishClick()
    }
    private fun onFlashSaleClick(v: View?){
        callback?.onFlashSaleClick()
    }
    private fun onWalletClick(v: View?){
        callback?.onWalletClick()
    }
    private fun onOrdersClick(v: View?){
        callback?.onOrdersClick()
    }

    interface HomeMenuCallback{
        fun onAiClick()
        fun onPublishClick()
        fun onFlashSaleClick()
        fun onWalletClick()
        fun onOrdersClick()
    }

}
