/*
 * Renders one promotional product card: price, a square product image, an HTML title with an
 * optional label image, a shaking button and a stack of participant avatars. Tapping the card
 * opens a detail route or a login or auth flow. bindData resets per-product state when a different
 * bean arrives, then either reuses avatar groups cached on the bean or fetches them through
 * loadUserIconData, whose callback stores them on the bean and calls refreshUserIcons.
 * refreshUserIcons, also reached from handler messages through onTick, builds urls from groupIndex
 * and the newUser mode, and the click handler sends urls and userCount to the detail route.
 * userListIconGroups must be set before refreshUserIcons runs.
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
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.imagegetter.EasyImageGetter
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.utils.shared.MySharedPrences
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.layout.PileAvertView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import api.ApiEndpoints
import app.route.AdTracker
import router.RouterHelper
import app.mall.callback.MallGoodsUserIconsListener

class ProductVView22: LinearLayout {
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Side length in pixels of the square product image; computed in initView and read by
     * bindData, so a new value set through thWidth only takes effect on the next bindData.
     */
    private var itemWidth = 0
    var thWidth: Int
        get() = itemWidth
        set(width) {itemWidth = width}

    /**
     * Views found by id, kept for the life of this instance, since the inflated layout is added
     * once and never replaced.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Chooses between the counter mode (up to 9 avatars and a remaining-slot count) and the plain
     * mode (up to 3 distinct avatars and a random total); set on every bindData.
     */
    private var newUser = false
    private var mallGoods: MallGoodsBean? = null
    private var onItemClickListener: MallGoodsUserIconsListener? = null
    /**
     * Groups of entries, each entry holding a list of users; newUser mode consumes entries one at
     * a time within the group at groupIndex.
     */
    private var userListIconGroups: MutableList<MutableList<UserListIconBean>>? = null
    /**
     * Index of the group being consumed; in newUser mode it advances after the group's last entry
     * is marked, and once it passes the list size refreshUserIcons leaves the views as they are.
     */
    private var groupIndex = 0
    /**
     * When true, the next refresh empties urls entirely instead of only dropping its last element;
     * set after a group is finished and by setNext.
     */
    private var next = false
    /**
     * Runs on the Looper of the thread that built the view and turns each message into one refresh
     * through onTick.
     */
    private val handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            onTick(msg.what)
        }
    }

    fun setNext(next: Boolean) {
        this.next = next
    }

    private fun refreshUserIcons(){
        // Trims urls before refilling: after a finished group it is emptied; otherwise a list
        // longer than 9 is emptied and the last element is dropped, so the new avatar takes the
        // tail slot.
        if(next){
            urls.clear()
            next = false
        }else{
            if(urls.size>9){
                urls.clear()
            }
            if(urls.isNotEmpty() && urls.size>0){
                urls.removeAt(urls.size -1)
            }
        }

        // Plain mode rebuilds from scratch on every refresh, so only newUser mode accumulates
        // avatars across calls.
        if(!newUser){
            urls.clear()
        }

        // Nothing is redrawn once groupIndex has run past the groups, which in newUser mode leaves
        // the last counters on screen.
        if(userListIconGroups!!.isNotEmpty() && userListIconGroups!!.size > groupIndex){
            val userIcons = userListIconGroups!![groupIndex]
            label@for(i in 0 until userIcons.size){
                val listIconBean = userIcons[i]
                // Entries already consumed are skipped; plain mode never marks any, so it always
                // starts from the group's first entry.
                if(!listIconBean.isCalculation){
                    val iconBeans = listIconBean.userIconBeans
                    for(t in 0 until iconBeans.size){
                        val bean = iconBeans[t]
                        if(newUser){
                            // newUser mode caps the list at 9, one below the 10 slots used by the
                            // counter.
                            if (urls.size < 9) {
                                urls.add(bean)
                            }
                        }else{
                            // Plain mode collects at most 3 avatars and skips any whose headImg is
                            // already present, so a user listed in several entries shows once.
                            if (urls.size < 3) {
                                LogUtil.d("==productName0:${mallGoods!!.productName} $i $t headImg:${bean.headImg}")
                                var boolean = false
                                for (i in urls){
                                    if(i.headImg == bean.headImg){
                                        boolean = true
                                    }
                                }
                                if(!boolean){
                                    urls.add(bean)
                                }
                            }
                        }
                    }
                    // newUser mode consumes one entry per refresh. The entry is marked, and if it
                    // was the group's last entry the next refresh moves to the following group
                    // with an emptied list. Example: a group of 3 entries takes three refreshes,
                    // after which groupIndex is 1 and next is true.
                    if(newUser){
                        listIconBean.isCalculation = true // 已经循环则默认为true
                        if(i ==userIcons.size-1){
                            groupIndex++
                            next = true
                        }
                        break@label
                    }
                }
            }
            if(newUser){
                (findCachedView(R.id.z_num) as TextView?)?.text = "10中1"
                (findCachedView(R.id.num1) as TextView?)?.text = urls.size.toString()+"人参与，还差"
                (findCachedView(R.id.num2) as TextView?)?.text = (10 - urls.size).toString()

                val result2 = mutableListOf<Any>()
                // At most three images are drawn: the first participant, a "more" placeholder once
                // there are two or more, and a default placeholder; when urls is empty an empty
                // list is passed.
                if(urls.size in 1..9){
                    result2.add(urls[0])
                    if(urls.size>=2){
                        result2.add(R.drawable.icon_user_default_more)
                    }
                    result2.add(R.drawable.icon_user_default_img)
                }
                (findCachedView(R.id.user_icons) as PileAvertView).setImages(result2, -1)
            }else{
                // Math.random() lies in [0, 1), so the shown total ranges from 7800 to 9262 and
                // changes on every refresh; the same value is later passed to the detail route.
                userCount = ((7800+ Math.random() * 1463).toInt()).toString()
                (findCachedView(R.id.num1) as TextView?)?.text = ""
                (findCachedView(R.id.num2) as TextView).text = userCount
                (findCachedView(R.id.num3) as TextView?)?.text = "人已参与"

                val result = mutableListOf<Any>()
                for (item in urls){
                    LogUtil.d("==productName:${mallGoods!!.productName} headImg:${item.headImg}")
                    result.add(item.headImg)
                }
                (findCachedView(R.id.user_icons) as PileAvertView).setImages(result, -1)
            }
        }
    }

    /**
     * Empty until a plain-mode refresh sets it; newUser refreshes leave it unchanged.
     */
    private var userCount:String = "";
    /**
     * The avatars currently drawn, refilled by refreshUserIcons and read by the click handler.
     */
    var urls = mutableListOf<UserIconBean>()
    private fun loadUserIconData(){

        LogUtil.d("##initUserIconData")

        // A new list replaces the old one before the request, so a response to an earlier call
        // holds a different list and skips the refresh below.
        userListIconGroups = mutableListOf()
        val groups = userListIconGroups
        val goods = mallGoods

        val params = LHttpParams()
        params.put("groupCount",30) // 组数
        params.put("type",0)
        RequestClient.getInstance(context as Activity).get(ApiEndpoints.SECKILL_PARTICIPANT_LIST, params, object : HttpCallback{
            override fun onFail(msg: String?) {}
            override fun onSuccess(data: JSONObject?) {
                // The payload's data field is a three-level array: groups, then entries, then user
                // objects parsed into UserIconBean. A missing data field or a failed request
                // leaves the views unchanged.
                if(data?.getString("data")!=null){
                    val outerJson = data.getJSONArray("data")
                    for(outerIndex in 0 until outerJson.size){
                        val midJson = outerJson.getJSONArray(outerIndex)
                        val midList: MutableList<UserListIconBean> = mutableListOf()
                        for(midIndex in 0 until midJson.size){
                            val innerJson = midJson.getJSONArray(midIndex)
                            val midBean = UserListIconBean()
                            val innerList = mutableListOf<UserIconBean>()
                            for(index in 0 until innerJson.size){
                                innerList.add(JSON.parseObject(innerJson.getString(index),UserIconBean::class.java))
                            }
                            midBean.isCalculation = false
                            midBean.userIconBeans = innerList
                            midList.add(midBean)
                        }
                        groups?.add(midList)
                    }

                    // 更新userIconListIcon最终展示数据
                    goods?.userListIconBeans = groups
                    // The groups are stored on the captured bean even if the view has been
                    // rebound, so a later bindData of that bean reuses them. The refresh runs only
                    // while this view still shows the same bean and this call's list, because a
                    // recycled view may be rebound while the request is in flight.
                    if(mallGoods === goods && userListIconGroups === groups){
                        refreshUserIcons()
                    }
                }
            }
            override fun onFinish() {}
        })
    }

    /**
     * 初始化
     */
    private fun initView() {
        // Half the screen width after 28 dp, plus 2 dp: on a 1080 px screen where 28 dp is 84 px
        // and 2 dp is 6 px, the side is (1080 - 84) / 2 + 6 = 504.
        itemWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context,28f))/2 + ScreenUtil.dp2px(context,2f)

        val  view = LayoutInflater.from(context).inflate(R.layout.item_mall_active99_goods, null)

        // Logged-in users without an openId or unionId get the listener callback and, on their
        // first tap only, a WeChat auth request instead of navigation. The flag is saved before
        // the request, so later taps go straight to the detail route. Users who are not logged in
        // are sent to WeChat login.
        setOnClickListener {
            AdTracker.track(2,19)
            if(UserInfoCache.isLogin(context)){
                val goods = mallGoods
                // Copied so that later refreshes cannot change the list handed to the listener and
                // the route.
                val userIcons = ArrayList(urls)
                if(UserInfoCache.getOpenId(context).isNullOrEmpty()
                    && UserInfoCache.getUnionId(context).isNullOrEmpty()){
                    onItemClickListener?.onGoodsUserIconsReady(goods!!,userIcons)
                    // 跳转绑定接口
                    val authRequested = MySharedPrences.getBoolean(context,"key_auth_name",false)
                    LogUtil.d("userIcons","==userIcons2:$authRequested")
                    if(!authRequested){
                        MySharedPrences.putBoolean(context,"key_auth_name",true)
                        WeChatShareHelper.sendAuthRequest(context as Activity,"diandi_wx_bind")
                        return@setOnClickListener
                    }
                }
                RouterHelper.getInstance()
                    .build("/qmyx/activity99Detail/activity")
                    .withString("userCount",userCount)
                    .withParcelable("mallBean",goods!!)
                    .withParcelableArrayList("userIcons",userIcons)
                    .navigation()
            }else{
                JumpUtil.onlyWeChatLogin(context as Activity)
            }
        }

        addView(view)
    }

    /**
     * Found views are cached by id; an id with no view returns null without being cached, so its
     * lookup repeats on each call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    /**
     * Each handler message triggers one refresh step, which in newUser mode consumes the next
     * entry.
     */
    private fun onTick(index:Int){
        refreshUserIcons()
        Math.random()
    }

    fun bindData(mallGoodsBean: MallGoodsBean,boolean: Boolean){
        newUser = boolean

        // Identity, not equality, decides whether the product is new: a recycled view bound to
        // another bean drops the previous avatars and group progress, while rebinding the same
        // bean keeps them.
        if(mallGoods !== mallGoodsBean){
            urls.clear()
            groupIndex = 0
            next = false
        }
        mallGoods = mallGoodsBean

        // newUser mode shows a fixed price and the tag row; otherwise the shelf price is used when
        // shelvesId is non-empty, falling back to price.
        if(newUser){
            (findCachedView(R.id.price) as TextView?)?.text = "9.9"
            (findCachedView(R.id.tags_view) as LinearLayout?)?.visible()
        }else{
            if(!mallGoodsBean.shelvesId.isNullOrEmpty()){
                (findCachedView(R.id.price) as TextView?)?.text = MoneyUtil.moneyPrice(mallGoodsBean.shelvesPrice).toString()
            }else{
                (findCachedView(R.id.price) as TextView?)?.text = MoneyUtil.moneyPrice(mallGoodsBean.price).toString()
            }

            (findCachedView(R.id.tags_view) as LinearLayout?)?.gone()
        }

        //设置图片样式
        if(!TextUtils.isEmpty(mallGoodsBean.productImg)){
            // The image box is forced square at itemWidth, and a resize query is appended to the
            // URL before loading.
            val codeParams = RelativeLayout.LayoutParams(itemWidth,itemWidth)
            (findCachedView(R.id.discover_thumb) as CustomImageView).layoutParams = codeParams
            (findCachedView(R.id.discover_thumb) as CustomImageView?)?.setImage(mallGoodsBean.productImg?.resize("?x-oss-process=image/resize,h_600,m_lfit"))
        }

        // 查看是否有预设的userIcon
        if(mallGoodsBean.userListIconBeans?.isEmpty() == false){
            // Groups cached on the bean by an earlier load are reused without a request; their
            // isCalculation flags stay set, so entries consumed before are skipped.
            userListIconGroups = mallGoodsBean.userListIconBeans
            refreshUserIcons()
        }else{
            loadUserIconData()
        }

        //设置动画
        (findCachedView(R.id.btn) as TextView?)?.clearAnimation()
        // The button animation is cleared and restarted on every bind, so a recycled view starts a
        // fresh run.
        val shakeAnimation= AnimationUtils.loadAnimation(context, R.anim.active_99_btn)

        (findCachedView(R.id.btn) as TextView).startAnimation(shakeAnimation)

        //设置标题名称
        var productName = ""
        // A label picture is prepended as an HTML img tag, loaded by EasyImageGetter at 18 dp high
        // with an error drawable, and the title is held to one line.
        if(!TextUtils.isEmpty(mallGoodsBean.labelPicture)){
            productName = "<img src=\"${mallGoodsBean.labelPicture}\"> "
        }
        if(!TextUtils.isEmpty(mallGoodsBean.productName)){
            (findCachedView(R.id.discover_title) as MediumBoldTextView).maxLines = 1
            EasyImageGetter.create(context as Activity).setScale(0f).setHeight(
                ScreenUtil.dp2px(context,18f)).setError(R.drawable.icon_red_error).loadHtml(productName+mallGoodsBean.productName, (findCachedView(R.id.discover_title) as MediumBoldTextView))
            (findCachedView(R.id.discover_title) as MediumBoldTextView).visibility = View.VISIBLE
        }else{
            (findCachedView(R.id.discover_title) as MediumBoldTextView).visibility = View.GONE
        }
    }

    /**
     * The listener is stored before binding so the click handler can call it for this product.
     */
    fun bindDataWithListener(
        mallGoodsBean: MallGoodsBean,
        boolean: Boolean,
        onItemClickListener: MallGoodsUserIconsListener
    ){
        this.onItemClickListener = onItemClickListener
        bindData(mallGoodsBean,boolean)
    }

    /**
     * Pending handler messages are dropped when the window goes GONE, and the shake animation
     * restarts when it becomes VISIBLE; INVISIBLE changes nothing.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when(visibility){
            GONE->{
                handler.removeCallbacksAndMessages(null)
            }
            VISIBLE->{
                (findCachedView(R.id.btn) as TextView?)?.clearAnimation()
                val shakeAnimation= AnimationUtils.loadAnimation(context, R.anim.active_99_btn)

                (findCachedView(R.id.btn) as TextView).startAnimation(shakeAnimation)
            }
        }
    }
}
