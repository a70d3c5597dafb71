/*
 * Shows one goods card in a horizontal layout. It shows a price, a thumbnail and a title, and a
 * row of up to ten participant avatars that refills itself over time. bindData fills the static
 * fields and starts initUserIconData. That method requests participant groups and parses them into
 * wheels of groups of avatars, then starts the handler loop. Each handler tick calls initIconView,
 * which shows the next unshown group, updates the joined/remaining counter and mirrors the shown
 * avatars in urls. Once every wheel is used up, it fetches again. A paused flag shared by all
 * instances freezes the ticks and the animations.
 */
package com.evsazo.lwblibrary.product.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.product.UserIconBean
import com.evsazo.lwblibrary.bean.product.UserListIconBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.imagegetter.EasyImageGetter
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView

import api.ApiEndpoints
import app.glide.AppConfig
import app.route.AdTracker
import router.RouterHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductHView22 : LinearLayout {

    private var mallGoodsBean: MallGoodsBean? =null
    private var newUser = false
    private var position = 0
    /**
     * Parsed participant data: one inner list per wheel, each holding groups whose avatars are
     * shown one group per tick; it is null until the first initUserIconData call, and
     * onAttachedToWindow uses that null as a sign that no data has been requested yet.
     */
    private var userListIconBeans:ArrayList<MutableList<UserListIconBean>>? = null
    /**
     * Index of the wheel being shown; once it reaches the wheel count, initIconView fetches fresh
     * data instead of showing anything.
     */
    private var currentWheel = 0
    /**
     * When true, the next tick clears the avatar row and urls before filling it, so each wheel
     * starts on an empty row; bindData sets it, and finishing a wheel's last group sets it again.
     */
    private var next = false
    /**
     * Next avatar slot to fill, 0..9 for user_icon1..user_icon10; it is reset to 0 at every new
     * wheel and after every fetch.
     */
    private var iconIndex = 0
    /**
     * 定时刷新头像的handler
     */
     private val handler:Handler = object : Handler() {
         // Each message is one tick; the view is assumed to sit in an Activity, since context is
         // cast without a check.
         override fun handleMessage(msg: Message) {
             super.handleMessage(msg)
             run {
                 // Once the Activity is finishing, the loop stops by not sending another message.
                 if ((context as Activity).isFinishing){
                     return
                 }
                 // While the shared paused flag is set, the handler keeps polling every 30 ms
                 // without touching the avatars, so it resumes within one poll after
                 // setPaused(false).
                 if (paused) {
                     this.removeCallbacksAndMessages(null)
                     //暂停中，稍后再检查
                     this.sendEmptyMessageDelayed(1, 30)
                 } else {
                     //刷新头像，随机延时2~4秒后再次刷新
                     initIconView()
                     // rand is 0, 1 or 2, so the next tick comes after 2000, 3000 or 4000 ms;
                     // removing pending messages first keeps only one tick queued.
                     val rand = (Math.random() * 3).toInt()
                     this.removeCallbacksAndMessages(null)
                     this.sendEmptyMessageDelayed(1, (rand + 2) * 1000L)
                 }
             }
         }
    }
    /**
     * Rebinding resets the avatar state and starts a new request, so the row always reflects the
     * latest bind; onItemClick needs this to have run at least once because it reads mallGoodsBean
     * with !!.
     */
    fun bindData(
        mallGoodsBean: MallGoodsBean,
        isNewUser: Boolean,
        position: Int
    ) {
        this.mallGoodsBean = mallGoodsBean
        this.newUser = isNewUser
        this.position = position
        // Forces the first tick after the new data arrives to start from a cleared row.
        this.next = true
        urls.clear()
        initUserIconData()
        findViewById<CustomImageView>(R.id.new_tag)?.visible()
        findViewById<LinearLayout>(R.id.new_people_tag)?.visible()
        findViewById<LinearLayout>(R.id.num_view1)?.visible()
        findViewById<LinearLayout>(R.id.num_view2)?.gone()
        findViewById<LinearLayout>(R.id.old_people_tag)?.gone()
        //-----------------价格：已经下架显示原价，正常显示活动价------------------------
        LogUtil.d("==isNewer:" + isNewUser + " " + newUser)
        // New users always see the fixed 9.9 price; others see price when shelvesId is null or
        // empty and shelvesPrice otherwise.
        if (isNewUser) {
            findViewById<TextView>(R.id.price)?.text = "9.9"
        } else {
            val defaultStatus: Boolean = mallGoodsBean.shelvesId.isNullOrEmpty()
            if (defaultStatus) {
                findViewById<TextView>(R.id.price)?.text = mallGoodsBean.price.toString()
            } else {
                findViewById<TextView>(R.id.price)?.text = mallGoodsBean.shelvesPrice.toString()
            }
        }
        //-----------------图片--------------------------------------------
        if (!TextUtils.isEmpty(mallGoodsBean.productImg)) {
            findViewById<CustomImageView>(R.id.thumb).setCornerRadius(resources.getDimensionPixelOffset(R.dimen.dp_4))
            // The thumbnail is requested with a height-600 resize query string via the resize
            // extension, then loaded into the rounded 4dp-corner image view.
            var  thumbImg = mallGoodsBean.productImg
            if (!thumbImg.isNullOrEmpty())
                thumbImg = thumbImg.resize("?x-oss-process=image/resize,h_600,m_lfit")
            BitmapUtil.displayImage(
                thumbImg, findViewById(R.id.thumb),
                context
            )
        }

        //------------------标题-----------------------------------
        var html = ""
        // An optional label picture is prefixed as an inline img tag, so the title renders as
        // label image then product name; without a product name the title is hidden even if a
        // label exists.
        if (!TextUtils.isEmpty(mallGoodsBean.labelPicture)) {
            html = "<img src=\"" + mallGoodsBean.labelPicture + "\"> "
        }

        if (!TextUtils.isEmpty(mallGoodsBean.productName)) {
            findViewById<TextView>(R.id.title).maxLines = 2
            html += mallGoodsBean.productName
            // Inline images in the title HTML are drawn 18dp high, with icon_red_error shown if
            // one fails to load.
            EasyImageGetter.create(context as Activity).setScale(0f)
                .setHeight(ScreenUtil.dp2px(context, 18f))
                .setError(R.drawable.icon_red_error)
                .loadHtml(html, findViewById(R.id.title))
            findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.title).visibility = View.GONE
        }
    }

    /**================================动画========================  */
    /**
     * 更新头像，最新一个
     */
    private fun bindIconView(userIcon: CustomImageView?, userIconBean: UserIconBean) {
        // A bean with a non-empty headImg loads that image; otherwise only the id "-1" placeholder
        // loads its defaultImg, and any other bean leaves the slot's current image but still plays
        // the scale animation.
        if ((context as Activity).isFinishing) return
        userIcon?.disablePlaceholder()

        if (!userIconBean.headImg.isNullOrEmpty()) {
            if (userIcon!=null)
                userIcon.setImage(userIconBean.headImg)
        } else if (!userIconBean.id.isNullOrEmpty() && userIconBean.id == "-1") {
            if (userIcon!=null)
                userIcon.setImage( userIconBean.defaultImg)
        }
        playAnimation(userIcon,scaleAnimationLazy)
    }

    /**
     * 添加头像数据
     */
    private fun addUserIcon(userIconBean: UserIconBean) {
        // Slots past the tenth are never drawn, but iconIndex still advances, so a wheel larger
        // than ten avatars only shows its first ten.
        when (iconIndex) {
            0 -> bindIconView(findViewById(R.id.user_icon1), userIconBean)
            1 -> bindIconView( findViewById(R.id.user_icon2),userIconBean)
            2 -> bindIconView(findViewById(R.id.user_icon3), userIconBean)
            3 -> bindIconView(findViewById(R.id.user_icon4), userIconBean)
            4 -> bindIconView(findViewById(R.id.user_icon5), userIconBean)
            5 -> bindIconView(findViewById(R.id.user_icon6), userIconBean)
            6 -> bindIconView(findViewById(R.id.user_icon7), userIconBean)
            7 -> bindIconView( findViewById(R.id.user_icon8),userIconBean)
            8 -> bindIconView( findViewById(R.id.user_icon9),userIconBean)
            9 -> bindIconView( findViewById(R.id.user_icon10),userIconBean)
        }
        iconIndex++
    }

    /**
     * 重置头像为默认图片
     */
    private fun resetIconImages() {
        // Puts every slot back to the default avatar and stops its animation; it is used at each
        // new wheel and before each fetch.
        if ((context as Activity).isFinishing) return
        findViewById<CustomImageView>(R.id.user_icon1)
            ?.setImage( R.drawable.icon_user_default_img)
        findViewById<CustomImageView>(R.id.user_icon2)
            ?.setImage( R.drawable.icon_user_default_img)
        findViewById<CustomImageView>(R.id.user_icon3)
            ?.setImage( R.drawable.icon_user_default_img)
        findViewById<CustomImageView>(R.id.user_icon4)
            ?.setImage(R.drawable.icon_user_default_img)
        findViewById<CustomImageView>(R.id.user_icon5)
            ?.setImage( R.drawable.icon_user_default_img)
        findViewById<CustomImageView>(R.id.user_icon6)
            ?.setImage(R.drawable.icon_user_default_img)
        findViewById<CustomImageView>(R.id.user_icon7)
            ?.setImage( R.drawable.icon_user_default_img)
        findViewById<CustomImageView>(R.id.user_icon8)
            ?.setImage( R.drawable.icon_user_default_img)
        findViewById<CustomImageView>(R.id.user_icon9)
            ?.setImage( R.drawable.icon_user_default_img)
        findViewById<CustomImageView>(R.id.user_icon10)
            ?.setImage( R.drawable.icon_user_default_img)

        findViewById<ImageView>(R.id.user_icon1)?.clearAnimation()
        findViewById<ImageView>(R.id.user_icon2)?.clearAnimation()
        findViewById<ImageView>(R.id.user_icon3)?.clearAnimation()
        findViewById<ImageView>(R.id.user_icon4)?.clearAnimation()
        findViewById<ImageView>(R.id.user_icon5)?.clearAnimation()
        findViewById<ImageView>(R.id.user_icon6)?.clearAnimation()
        findViewById<ImageView>(R.id.user_icon7)?.clearAnimation()
        findViewById<ImageView>(R.id.user_icon8)?.clearAnimation()
        findViewById<ImageView>(R.id.user_icon9)?.clearAnimation()
        findViewById<ImageView>(R.id.user_icon10)?.clearAnimation()
    }

    /**
     * 初始化头像
     */
    private fun initIconView() {
         // Runs one tick on the main thread. It moves only the group search to Dispatchers.Default
         // and hops back to Main for every view change and every change to urls.
         MainScope().launch {
            //轮播完成之后抓取下次滚动
            if (currentWheel >= userListIconBeans!!.size) {
                // All wheels are shown, so ticking stops and initUserIconData fetches again; its
                // onSuccess restarts the handler.
                handler.removeCallbacksAndMessages(null)
                initUserIconData()
                return@launch
            }
            findViewById<CustomImageView>(R.id.user_icon4)?.visible()
            findViewById<CustomImageView>(R.id.user_icon5)?.visible()
            findViewById<CustomImageView>(R.id.user_icon6)?.visible()
            findViewById<CustomImageView>(R.id.user_icon7)?.visible()
            findViewById<CustomImageView>(R.id.user_icon8)?.visible()
            findViewById<CustomImageView>(R.id.user_icon9)?.visible()
            findViewById<CustomImageView>(R.id.user_icon10)?.visible()
            // A new wheel clears the row; otherwise the last entry of urls is dropped, which is
            // the "-1" placeholder whenever the previous tick showed fewer than ten avatars.
            if (isNext()) {//下一轮开始
                resetIconImages()
                setNext(false)
                iconIndex = 0
                urls.clear()
            } else {
                /** 用于显示最后的头像，不断变化  */
                if (!urls.isEmpty()) urls.removeAt(urls.size - 1)
            }
            // An empty result or an exhausted list leaves the row and counter as they are for this
            // tick.
            if (userListIconBeans!!.isEmpty()) return@launch
            if (userListIconBeans!!.size <= currentWheel) return@launch
            withContext(Dispatchers.Default){
                //当前滚轮item
                val userListIconBean: List<UserListIconBean> =
                    userListIconBeans!![currentWheel]
                // Groups are consumed in order: the first group whose isCalculation is still false
                // is the one shown now.
                var i = 0
                while (i < userListIconBean.size) {
                    if (!userListIconBean[i].isCalculation) {
                        break
                    }
                    i++
                }
                // Every group in the current wheel was already shown, so this tick adds nothing.
                if (i >= userListIconBean.size) return@withContext
                //计算下一个滚轮item
                val `object` = userListIconBean[i]
                val userIconBeans = `object`.userIconBeans
                var j = 0
                while (j < userIconBeans.size) {
                    val userIconBean = userIconBeans[j]
                    // Each avatar goes into the next slot and is appended to urls, so urls and the
                    // filled slots grow together.
                    withContext(Dispatchers.Main){
                        addUserIcon(    userIconBean)
                        //为下次老滚轮item赋值
                        urls.add(userIconBean)
                    }
                    j++
                }

                withContext(Dispatchers.Main){
                    // The group is marked shown; if it was the wheel's last group, the next tick
                    // moves to the next wheel and starts from a cleared row.
                    `object`.isCalculation=true
                    if (i == userListIconBean.size - 1) {
                        currentWheel++
                        setNext(true)
                    }
                }

            }
            //-----更新人数
            val num1Text = findViewById<TextView>(R.id.num1)
            // Counter example: three shown avatars give "3人已参与，还差" and 7; the placeholder is added
            // only after counting, so it is never counted.
            num1Text?.text = urls.size.toString() + "人已参与，还差"
            val num2Text = findViewById<TextView>(R.id.num2)
            // Counts over ten would make this negative; the placeholder check below keeps urls at
            // ten entries at most only when it stays under ten.
            num2Text?.text = (10 - urls.size).toString()
            val num2Animated = findViewById<MediumBoldTextView>(R.id.num2)
            playAnimation(num2Animated,activeAnimationLazy)

            //重置最后一个滚轮item
            if (urls.size < 10) {
                // Appends the placeholder that marks the row as unfilled; the next tick removes it
                // before adding more, and onItemClick filters it out by its id "-1".
                val userIconBean = UserIconBean()
                userIconBean.id ="-1"
                userIconBean.defaultImg = R.drawable.icon_user_default_img
                urls.add(userIconBean)
            }

        }
    }

    /**
     * Loaded once from the application context on first use; the same Animation object is then
     * reused for every playback.
     */
    private val  activeAnimationLazy by lazy {
        AnimationUtils.loadAnimation(
            AppConfig.getContext(), R.anim.active_99_numble)
    }
    /**
     * Nothing animates while the shared paused flag is set, so a null or paused view is simply
     * skipped.
     */
    private fun playAnimation(view: View?, animation: Animation) {
        if (view != null && !paused) {
            view.startAnimation(animation)
        }
    }

    /**
     * One scale animation shared by all avatar slots of this view, so starting it on a new slot
     * reuses the same object.
     */
    private val scaleAnimationLazy by lazy {
        AnimationUtils.loadAnimation(
            AppConfig.getContext(), R.anim.active_99_scale)
    }
    /**===============================网络============================== */
    /**
     * 获取参与用户的头像数据
     */
    private fun initUserIconData() {

        // Resets the list, wheel index, slot index and avatars before the request. A tick that
        // fires during the request therefore sees an empty list, because currentWheel 0 is not
        // past the size 0 and the empty-list check then stops it.
        userListIconBeans = ArrayList()
        currentWheel = 0
        iconIndex = 0
        resetIconImages()
        val params = LHttpParams()
        // Requests participant groups with groupCount 50 and type 0; the response's data is
        // expected as an array of wheels, each an array of groups, each an array of user JSON
        // strings.
        params.put("groupCount", 50)
        params.put("type", 0)
        RequestClient.getInstance(context as Activity)[ ApiEndpoints.SECKILL_PARTICIPANT_LIST, params, object :
            HttpCallback {
            override fun onFinish() {
            }

            override fun onSuccess(obj: JSONObject?) {
                // Parsing runs on Dispatchers.Default into a local list, and only the merge into
                // userListIconBeans happens back on Main.
                MainScope().launch {
                    /*===================增加增加动画的用户头像=================================== */
                    val parsed = ArrayList<MutableList<UserListIconBean>>()
                    withContext(Dispatchers.Default)  {

                        //--全局
                        if (obj?.getString("data") != null) {
                            // A response without data leaves parsed empty, so the list stays empty
                            // and initIconView changes nothing.
                            val data = obj.getJSONArray("data")
                            val wheelCount = data.size
                            for (i in 0 until wheelCount) {
                                val wheel = data.getJSONArray(i)
                                val wheelGroups:MutableList<UserListIconBean> = mutableListOf()
                                val groupCount = wheel.size
                                for (j in 0 until groupCount) {
                                    val group = wheel.getJSONArray(j)
                                    val userListIconBean = UserListIconBean()
                                    val iconCount = group.size
                                    val userIconBeans:MutableList<UserIconBean> = mutableListOf()
                                    for (k in 0 until iconCount) {
                                        val iconJson = group.getString(k)
                                        val userIconBean = JSON.parseObject(iconJson, UserIconBean::class.java)
                                        userIconBeans.add(userIconBean)
                                    }
                                    userListIconBean.isCalculation = false
                                    userListIconBean.userIconBeans = userIconBeans
                                    wheelGroups.add(userListIconBean)
                                }
                                parsed.add(wheelGroups)
                            }
                        }
                    }
                    // Shows the first group at once, then ticks again after 4 s, but only if the
                    // view is attached; otherwise onAttachedToWindow starts the loop later.
                    userListIconBeans?.addAll(parsed)
                    initIconView()
                    handler.removeCallbacksAndMessages(null)
                    if (isAttachedToWindow) handler.sendEmptyMessageDelayed(1, 4 * 1000L)  //收到成功消息，延时处理刷新人头机移动动画
                }

            }

            override fun onFail(error: String?) {
            }
        }]
    }


    /**==================================界面=========================================== */
    var urls:MutableList<UserIconBean> = mutableListOf<UserIconBean>()
    /**
     * Both constructors inflate the card layout and attach the click handler.
     */
    constructor(context: Context?) : super(context) {
        initView()
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }
    private fun initView() {
        // The layout is inflated without a parent and then added as this view's only child, so its
        // own layout params are not applied from this LinearLayout.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_mall_active99_h_goods, null)
        // The whole card is the click target.
        this.setOnClickListener { v -> onItemClick(v) }
        this.addView(view)
    }

    private fun onItemClick(itemVew: View) {
        // Clicks that come too soon after a previous click are dropped before anything is
        // reported.
        if (!BtnClickUtil.isFastClick(context, itemVew)) return

        AdTracker.reportActivePage(2, 19)
        // Each accepted click is reported first; logged-out users are then sent to WeChat login
        // and nothing else happens.
        if (!UserInfoCache.isLogin(context)) {
            JumpUtil.onlyWeChatLogin(context as Activity)
            return
        }
        //减去
        val shown = urls.filter { it.id != "-1" }
        // The "-1" placeholder, present whenever fewer than 10 users are shown, is left out.
        // The copy below is what gets sent as a parcelable list.
        val imgs = ArrayList<UserIconBean>()
        for (img in shown) {
            imgs.add(img)
        }
            // Opens the activity detail page with the bound goods bean and the avatars currently
            // shown.
            RouterHelper.getInstance()
            .build("/qmyx/activity99Detail/activity")
            .withParcelable("mallBean",mallGoodsBean!!)
            .withParcelableArrayList("userIcons",imgs)
            .navigation()
    }

    /**
     * Restarts ticking 4 s after reattach, but only once a request has been made, since
     * userListIconBeans is null before the first bindData.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (userListIconBeans != null) {
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(1, 4 * 1000L)
        }
    }

    /**
     * Stops ticking while detached so no updates run for an off-screen view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    fun isNext(): Boolean {
        return next
    }

    /**
     * Written by bindData, initIconView and the wheel-end step; read at the start of each tick.
     */
    fun setNext(next: Boolean) {
        this.next = next
    }

    companion object {
        /**
         * Shared by every instance, so one setPaused call freezes or resumes ticking and
         * animations for all of these cards at once.
         */
        private var paused = false

        fun setPaused(paused: Boolean) {
            this.paused = paused
        }
    }
}
