/*
 * Provides an abstract activity base that inflates a data-binding layout, optionally nests it
 * inside a shared container with a title bar, and then runs the subclass hooks in the order
 * initView, initListener, initData. onCreate registers the activity with RouterHelper and
 * registers a receiver that finishes it on an exit broadcast, and onDestroy dismisses the loading
 * dialog and unregisters that receiver. The title helpers find their views through a per-activity
 * id cache. The class also holds font scale at 1, hides the soft keyboard when a touch starts
 * outside the focused EditText, and turns exceptions thrown during touch dispatch into a toast.
 */
package com.evsazo.lwblibrary.base

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView

import router.RouterHelper

import app.glide.AppActions

/**
 * Activity基类
 */
abstract class BaseDataBindingActivity<T : ViewDataBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before init(), so the subclass hooks can read it; reading it before
     * then throws.
     */
    protected lateinit var binding : T
    private var parentView  : LinearLayout? = null
    protected var titleLayout : RelativeLayout? = null
        private set
    private var loadingDialog : Dialog? = null

    /**
     * Maps view ids to views already found; entries are never removed, so a view later replaced
     * under the same id is still served from here.
     */
    private val viewCache = mutableMapOf<Int, View>()

    fun <T : View> findViewCached(@IdRes id: Int): T? {
        // A cache hit is returned directly; on a miss findViewById runs and only a non-null result
        // is stored, so an absent id is looked up again on every call.
        return viewCache[id] as? T ?: findViewById<T>(id)?.also {
            viewCache[id] = it
        }
    }

    //子类实现
    abstract fun getLayoutId() : Int
    abstract fun initView()
    abstract fun initData()
    abstract fun initListener()

    open fun useBaseLayout() : Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced on every API level except 26 (O), where the requested orientation is
        // left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        LogUtil.getInstance().d("==onCreate:$this")
        RouterHelper.getInstance().addActivity(this)
        // 注册广播接收器
        registerFinishReceiver()
        //设置布局
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // setContentView replaces the content set by DataBindingUtil, which detaches the binding
        // root, and the root is then appended as the last child of prent_view after the title
        // layout.
        if(useBaseLayout()) {
            setContentView(R.layout.activity_base_data_binding)
            parentView = findViewById(R.id.prent_view)
            titleLayout = parentView?.findViewById(R.id.title_layout)
            parentView?.addView(binding.root)
        }else{
            // Without the base layout, titleLayout stays null and the status bar is made
            // transparent instead.
            setTransparentStatusBar()
        }
        // Runs after the content view is final, so the hooks can find views in either layout.
        init()
    }

    override fun onDestroy() {
        LogUtil.getInstance().d("==onDestroy:$this")
        // Wrapped so that a failed dismiss does not stop the receiver from being unregistered or
        // super.onDestroy from running.
        try {
            loadingDialog?.dismiss()
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
        try {
            // Throws if the receiver was never registered, for example when a subclass overrides
            // registerFinishReceiver without registering; the catch lets destruction continue.
            unregisterReceiver(finishReceiver)
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        LogUtil.getInstance().d("==onPause:$this")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.getInstance().d("==onResume:$this")
    }

    private val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // toString turns a null action into the text "null", which never matches the exit
            // action.
            val action: String = intent.action.toString()
            if (AppActions.EXIT_APP_ACTION == action) {
                finish()
            }
        }
    }

    //注册全局广播
    protected open fun registerFinishReceiver() {
        // 注册广播接收器
        val intentFilter = IntentFilter()
        // Only the exit action passes the filter, and RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from within this app.
        intentFilter.addAction(AppActions.EXIT_APP_ACTION) // 添加意图过滤器

        // 注册广播接收器
        ContextCompat.registerReceiver(this, finishReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
    private fun init(){
        // Created before the hooks run, so showLoading already works from initView or initData.
        loadingDialog = DialogUtils.createLoadingDialog(this,"数据加载中...")
        initView()
        initListener()
        initData()
    }

    //返回顶部导航按钮
    open fun showBackButton(){
        // Returns when no title_layout exists in the content, which is the case when useBaseLayout
        // is false and the subclass layout lacks that id.
        if(findViewCached<RelativeLayout>(R.id.title_layout) == null) return
        findViewCached<CustomImageView>(R.id.title_left_image)?.apply {
            visibility = View.VISIBLE
        }
        findViewCached<CustomImageView>(R.id.title_left_image)?.setOnClickListener {
            onBackImageClicked(this, it)
        }
    }

    open fun setTitle(title:String){
        if(findViewCached<RelativeLayout>(R.id.title_layout) == null) return
        findViewCached<TextView>(R.id.title_title)?.apply {
            text = title
        }
        findViewCached<TextView>(R.id.title_title)?.apply {
            visibility = View.VISIBLE
        }
    }

    //自定义顶部导航按钮
    open fun setTitleLeftImage(res:Int){
        if(findViewCached<RelativeLayout>(R.id.title_layout) == null) return
        findViewCached<CustomImageView>(R.id.title_left_image)?.setImageResource(res)
        findViewCached<CustomImageView>(R.id.title_left_image)?.visibility = View.VISIBLE
        //设置布局参数：宽高 wrap_content，垂直居中
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Replacing layoutParams drops any rules set in XML, leaving the image vertically centred
        // at the parent's start edge.
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        findViewCached<CustomImageView>(R.id.title_left_image)?.layoutParams = params
        // Both back handlers call finishActivity, so overriding finishActivity changes what either
        // back image does.
        findViewCached<CustomImageView>(R.id.title_left_image)?.setOnClickListener {
            onCustomBackImageClicked(this,it)
        }
    }

    //默认关闭当前Activity
    private fun onBackImageClicked(activity: BaseDataBindingActivity<T>, it: View?) {
        activity.finishActivity()
    }

    private fun onCustomBackImageClicked(activity: BaseDataBindingActivity<T>, it: View?) {
        activity.finishActivity()
    }

    open fun showLoading(){
        // Skips showing the dialog while the activity is finishing, so it is not attached to a
        // window that is being torn down.
        if (!this.isFinishing){
            loadingDialog?.show()
        }
    }

    open fun dismissLoading(){
        try {
            if (!this.isFinishing){
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun setTransparentStatusBar(){
        StatusBarUtil.setTransparentForWindow(this)
    }
    /**
     * Turns on dark mode, then uses the colour of a ColorDrawable background; white, any other
     * drawable type and any exception all lead to opaque white, so the white check gives the same
     * result either way.
     */
    protected open fun setStatusBarColor(view: View){
        StatusBarUtil.setDarkMode(this)
        try {
            if(view.background is ColorDrawable){
                val backgroundColor = view.background as ColorDrawable
                val color = backgroundColor.color
                if(color!= Color.parseColor("#FFFFFF")){
                    StatusBarUtil.setColor(this, color)
                }else{
                    StatusBarUtil.setColor(this, 0xffffffff.toInt())
                }
            }else{
                StatusBarUtil.setColor(this, 0xffffffff.toInt())
            }
        }catch (e : Exception){
            e.printStackTrace()
            StatusBarUtil.setColor(this, 0xffffffff.toInt())
        }
    }

    /**
     * Forces a font scale of 1 on every configuration context created from this activity.
     */
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context? {
        // 将用户的字体设置为默认值
        overrideConfiguration.fontScale = 1f
        return super.createConfigurationContext(overrideConfiguration)
    }

    override fun getResources(): Resources {
        try {
            val res = super.getResources()
            // setToDefaults clears every field of the new configuration, not only fontScale, and
            // updateConfiguration applies it in place to the Resources that is then returned.
            if (res.configuration.fontScale != 1f) { //非默认值
                val newConfig = Configuration()
                newConfig.setToDefaults() //设置默认
                res.updateConfiguration(newConfig, res.displayMetrics)
            }
            return res
        }catch (e : Exception){
            e.printStackTrace()
            return super.getResources()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at the start of a gesture and
        // moves or releases are ignored.
        if (ev.action === MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isTouchOutside(v, ev)) {
                // The default isTouchOutside returns true only for a non-null EditText, so the
                // non-null assertion holds unless an override returns true for null.
                hideKeyboard(v!!.windowToken)
            }
        }
        // Any exception from normal dispatch is shown as a toast and the event is reported as
        // consumed.
        return try {
            super.dispatchTouchEvent(ev)
        }catch (e : java.lang.Exception){
            TCToastUtils.showToast(this,e.message)
            true
        }
    }

    /**
     * Example: an EditText at window position (100,200) sized 300x50 spans x 100 to 400 and y 200
     * to 250; a touch at (150,220) is inside, while one at (100,220) counts as outside because the
     * bounds are strict. Any focus that is not an EditText returns false.
     */
    open fun isTouchOutside(v: View?, ev: MotionEvent): Boolean {
        var isOutside = false
        if (v != null && v is EditText) {
            val location = intArrayOf(0, 0)
            val edittext = v
            edittext.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + edittext.getHeight()
            val right = left + edittext.getWidth()
            isOutside = !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }
        return isOutside
    }

    protected open fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    protected open fun finishActivity() {
        finish()
    }

    /**
     * 禁止改变字体大小
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources calls the getResources override, which resets the scale before the new
        // configuration is passed on.
        if(newConfig.fontScale != 1f)//非默认值
            resources
        super.onConfigurationChanged(newConfig)
    }

}
