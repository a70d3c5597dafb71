/*
 * Builds a mall screen with category tabs, a banner carousel of products, three flash-sale slots
 * with a countdown to the next sale hour, and a product list that loads page by page, plus a title
 * bar that fades in as the app bar collapses. loadData starts three independent requests that can
 * finish in any order. The category response feeds setupTabs, the banner response fills bannerList
 * and the dot row, and the flash-sale response fills secondKillBean1 to secondKillBean3. Click
 * listeners read these fields later, so each checks or assumes that its request has already
 * succeeded. The goods list fills only through the list's load-more callback, which keeps
 * goodsList and pageNum in step with the adapter.
 */
package com.altebex.my.maiye.mall.mall99

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.TCTextUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.indictors.ScaleTransitionPagerTitleView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.mall.SecondsKillGoodsBean
import com.altebex.my.maiye.bean.mall.SubjectPlateBean
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer

import api.ApiEndpoints
import app.glide.ServerConfig
import app.route.AdTracker

import java.util.Calendar

import kotlin.math.abs

import kotlinx.android.synthetic.main.activity_mall_99.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/****
 *  生活九块九
 * */
@Route(path = "/qmyx/main/mall99/Activity")
class MallNew99ChargeActivity : BaseActivity() {

    /**
     * Last vertical offset seen by the app bar listener, so repeated callbacks with the same
     * offset do no work.
     */
    private var lastOffset = 0

    /**
     * Null until loadSubjectPlates runs. After that it holds the parsed category plates, and both
     * setupTabs and the navigator adapter index into it by tab position.
     */
    private var subjectPlateBeans: MutableList<SubjectPlateBean>? = null

    private var commonNavigator: CommonNavigator? = null
    private var fragments: MutableList<CoreKotFragment>? = null
    private var adapter: LTPagerAdapter?=null

    /**
     * Replaced by a fresh list on each non-empty banner response. The banner click handler indexes
     * it with !!, so it must be set before any banner page can be clicked.
     */
    private var bannerList: MutableList<SecondsKillGoodsBean> ?= null//秒杀商品list
    /**
     * Holds the first three flash-sale items in response order. Each stays null until the request
     * succeeds, and the matching click handler does nothing while it is null.
     */
    private var secondKillBean1: SecondsKillGoodsBean ?= null
    private var secondKillBean2: SecondsKillGoodsBean ?= null
    private var secondKillBean3: SecondsKillGoodsBean ?= null

    /**
     * Wraps goodsAdapter. initView creates it, and initListener attaches the item click through a
     * safe call, so initView has to run first for that listener to be set.
     */
    private var recyclerViewAdapter : LRecyclerViewAdapter?=null
    private var goodsAdapter: MallNew99Adapter? = null
    /**
     * Accumulates every item appended to goodsAdapter across pages in the same order, so click
     * positions from the wrapping adapter can index straight into it.
     */
    private var goodsList: MutableList<SecondsKillGoodsBean> ?= mutableListOf()//商品list
    /**
     * The next page to request. It rises only after a non-empty page, so a failed or empty request
     * asks for the same page again.
     */
    private var pageNum= 1 //第几页

    override fun getContentLayoutId(): Int {
        return R.layout.activity_mall_99
    }

    /**
     * The three requests do not depend on each other, and each callback updates only its own part
     * of the screen.
     */
    override fun loadData() {
        loadSubjectPlates()//分类
        initBanner()
        loadSecondKillGoods()
    }

    /**
     * 计算距离下一场（8点、12点、20点）开抢的倒计时
     */
    private fun updateCountdown() {
        // 当前时间
        val currentHour = DateUtils.getCurrentHour(DateUtils.getServiceSystemTime())

        //定义结束日历
        val endCalendar = Calendar.getInstance()
        //设置结束时间
        if(currentHour in 0..7){//<8
            // Hours 0 to 7 target 08:00 today. Adding 0 days leaves the date unchanged, and only
            // the time fields are reset to the hour.
            endCalendar.add(Calendar.DAY_OF_YEAR,0)
            endCalendar.set(Calendar.HOUR_OF_DAY, 8)
            endCalendar.set(Calendar.MINUTE, 0);
            endCalendar.set(Calendar.SECOND, 0);
            endCalendar.set(Calendar.MILLISECOND, 0);
        }else if(currentHour in 8..11){
            // Hours 8 to 11 target 12:00 today.
            endCalendar.add(Calendar.DAY_OF_YEAR,0)
            endCalendar.set(Calendar.HOUR_OF_DAY, 12)
            endCalendar.set(Calendar.MINUTE, 0);
            endCalendar.set(Calendar.SECOND, 0);
            endCalendar.set(Calendar.MILLISECOND, 0);
        }else if(currentHour in 12..19){
            // Hours 12 to 19 target 20:00 today. For example, at 13:30 the gap is 6.5 hours, which
            // is 23400 seconds.
            endCalendar.add(Calendar.DAY_OF_YEAR,0)
            endCalendar.set(Calendar.HOUR_OF_DAY, 20)
            endCalendar.set(Calendar.MINUTE, 0);
            endCalendar.set(Calendar.SECOND, 0);
            endCalendar.set(Calendar.MILLISECOND, 0);
        }else if(currentHour in 20..23){
            // Hours 20 to 23 move the calendar one day ahead and target 08:00 on that day. At
            // 21:00 the gap is 11 hours.
            endCalendar.add(Calendar.DAY_OF_YEAR,1)
            endCalendar.set(Calendar.HOUR_OF_DAY, 8)
            endCalendar.set(Calendar.MINUTE, 0);
            endCalendar.set(Calendar.SECOND, 0);
            endCalendar.set(Calendar.MILLISECOND, 0);
        }

        //结束时间毫秒数
        val endTime: Long = endCalendar.timeInMillis
        //时差，当前时间与结束时间毫秒数的差值 ms
        val shijiancha = endTime - DateUtils.getServiceSystemTime()

        //时差的秒钟总数
        val cha_total_seconds = shijiancha / 1000

        // Reading index 2 of the split requires getHMSTime to return at least three
        // colon-separated parts, or the lookup throws. In this class only initView calls this
        // method, so the digits are set once and not re-run here.
        val HMSTime = DateUtils.getHMSTime(cha_total_seconds)
        val h_m_s = HMSTime.split(":")

        time_hour?.text = h_m_s[0]
        time_hour2?.text = h_m_s[1]
        time_hour3?.text = h_m_s[2]
    }
    /*tab样式*/
    private fun setupTabs(){

        // Rebuilt on every call with one fragment per plate. Fragments and titles are added in the
        // same loop, so pager page j, tab j and plate j always match.
        fragments = mutableListOf()

        var titles: MutableList<CharSequence> = mutableListOf()
        // Requires subjectPlateBeans to be non-null, which loadSubjectPlates sets before its
        // request. An empty list gives the range 0..-1, so no pages and no tabs are created.
        for(j in 0..subjectPlateBeans!!.size-1){

            val newsFragment: CoreKotFragment = Mall99GoodsListFragment.newInstance(subjectPlateBeans!![j])

            val title = subjectPlateBeans!![j].title


            titles.add(title)
            fragments!!.add(newsFragment)
        }

        adapter = LTPagerAdapter(supportFragmentManager, fragments, titles)
        // Keeps every tab's fragment alive beside the visible one, so switching tabs does not
        // recreate them.
        viewpager.offscreenPageLimit=titles.size
        viewpager.adapter = adapter
        commonNavigator = CommonNavigator(this)
        commonNavigator?.let {
            it.setAdapter(object : CommonNavigatorAdapter() {

                override fun getCount(): Int {
                    // Read live from the plate list, so the tab count always matches the number of
                    // pager fragments built above.
                    return subjectPlateBeans?.size ?: 0
                }


                override fun getIndicator(context: Context): IPagerIndicator {
                    val title = LinePagerIndicator(context)
                    // MODE_EXACTLY together with lineWidth gives a fixed 20dp underline whatever
                    // the title's width.
                    title.mode = LinePagerIndicator.MODE_EXACTLY
                    // 颜色
                    title.setColors(Color.parseColor("#FF0036"))
                    // 线条的高度
                    title.lineHeight = ScreenUtil.dp2px(this@MallNew99ChargeActivity, 3f).toFloat()
                    // 圆角程度
                    title.roundRadius = ScreenUtil.dp2px(this@MallNew99ChargeActivity, 2f).toFloat()
                    title.lineWidth = ScreenUtil.dp2px(this@MallNew99ChargeActivity, 20f).toFloat()
                    title.startInterpolator = AccelerateInterpolator()
                    return title
                }

                override fun getTitleView(
                    context: Context,
                    index: Int
                ): IPagerTitleView {
                    val simplePagerTitleView =
                        ScaleTransitionPagerTitleView(context)
                    // The index comes from the same list that getCount reads, so it is always
                    // within range.
                    simplePagerTitleView.text = subjectPlateBeans!![index].title
                    simplePagerTitleView.minScale = 0.85f
                    simplePagerTitleView.setBold(true)
                    simplePagerTitleView.textSize = 16f
                    simplePagerTitleView.setPadding(ScreenUtil.dp2px(this@MallNew99ChargeActivity, 1f), 0, ScreenUtil.dp2px(this@MallNew99ChargeActivity, 1f), 0)
                    // Each title takes one fifth of the screen width, so about five tabs fill one
                    // screen width.
                    simplePagerTitleView.width = ScreenUtil.getScreenWidth(this@MallNew99ChargeActivity) / 5
                    simplePagerTitleView.height = ScreenUtil.dp2px(this@MallNew99ChargeActivity, 32f)
                    simplePagerTitleView.normalColor = Color.parseColor("#333333")
                    simplePagerTitleView.selectedColor = Color.parseColor("#E51C30")
                    // A tap only moves the pager. The indicator follows through the
                    // ViewPagerHelper binding set up below.
                    simplePagerTitleView.setOnClickListener {
                        this@MallNew99ChargeActivity.viewpager.setVisibility(View.VISIBLE)
                        this@MallNew99ChargeActivity.viewpager.setCurrentItem(index)

                    }
                    return simplePagerTitleView
                }
            })
            magicIndicator.setNavigator(it)
            val titleContainer = it.titleContainer
            // Draws dividers only between titles, inset by 15dp.
            titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)//padding值
        }

        // Binding after setNavigator lets pager scrolls and page changes drive the indicator. Page
        // 0 is then selected explicitly.
        ViewPagerHelper.bind(magicIndicator, viewpager)
        viewpager.setCurrentItem(0)
    }

    /**
     * 加载秒杀商品
     */
    private fun loadSecondKillGoods(){
        // Requests flash-sale goods for a fixed activity type and id. Only the first three records
        // fill the three slots, and any further ones are ignored. With fewer than three records,
        // the remaining slots keep their layout content and their beans stay null.
        val params2 = LHttpParams()
        params2.put("activeType","SECKILL")
        params2.put("id","53")
        RequestClient.getInstance(this).get(
            ApiEndpoints.ACTIVITIES_GOODS, params2, object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    // Assumes a non-null response object. An empty or missing "data" array leaves
                    // all three slots untouched.
                    val recordArray = dataObj!!.getJSONArray("data")
                    if (recordArray != null && recordArray.size > 0) {
                        for (i in 0 until recordArray.size) {
                            val secondsKillGoodsBean: SecondsKillGoodsBean =
                                JSON.parseObject(recordArray.getString(i), SecondsKillGoodsBean::class.java)
                            if(i==0){
                                secondKillBean1 = secondsKillGoodsBean
                                BitmapUtil.displayImage(secondsKillGoodsBean.productImg,thumb1,this@MallNew99ChargeActivity)
                                title1?.text = secondsKillGoodsBean.productName.toString()
                                price1?.text = secondsKillGoodsBean.price.toString()
                            }
                            if(i==1){
                                secondKillBean2 = secondsKillGoodsBean
                                BitmapUtil.displayImage(secondsKillGoodsBean.productImg,thumb2,this@MallNew99ChargeActivity)
                                title2?.text = secondsKillGoodsBean.productName.toString()
                                price2?.text = secondsKillGoodsBean.price.toString()

                            }
                            if(i==2){
                                secondKillBean3 = secondsKillGoodsBean
                                BitmapUtil.displayImage(secondsKillGoodsBean.productImg,thumb3,this@MallNew99ChargeActivity)
                                title3?.text = secondsKillGoodsBean.productName.toString()
                                price3?.text = secondsKillGoodsBean.price.toString()
                            }
                        }
                    }
                }

                // Failures are ignored, so the slots keep whatever they showed before.
                override fun onFail(error: String?) {

                }

                override fun onFinish() {

                }
            })
    }
    /**
     * 初始化秒杀轮播banner
     */
    private fun initBanner(){

        // The page binder and click listener are set before the data request, so they are in place
        // by the time setBannerData is called in the response.
        hot_active?.setPageTransformer(Transformer.Default);
        // Binds each carousel page built from custom_hot_active to its SecondsKillGoodsBean. The
        // model is the item from the list passed to setBannerData.
        hot_active?.loadImage { banner, model, view, position ->
            //为view设置数据
            val secondKillBean = model as SecondsKillGoodsBean
            BitmapUtil.displayImage(secondKillBean.productImg, view.findViewById<ImageView>(R.id.thumb),this)
            val parentView = view.findViewById<RelativeLayout>(R.id.prent_view)
            val textView  = view.findViewById<TextView>(R.id.title)
            val stockText  = view.findViewById<TextView>(R.id.stock_text)//库存
            val o_price  = view.findViewById<TextView>(R.id.o_price)//原价
            val price  = view.findViewById<TextView>(R.id.price)//价格
            val num  = view.findViewById<TextView>(R.id.num)//销售热度
            textView.text = secondKillBean.productName
            // Wraps the stock number in a colored HTML span, which Html.fromHtml turns into styled
            // text.
            stockText.text = Html.fromHtml("库存仅剩"+TCTextUtil.getHtmlTextString(secondKillBean.virtualstock,"#E51C30")+"件")
            // Drops a trailing ".0" from whole prices, so "9.0" shows as "¥9", while "9.9" stays
            // as it is.
            price.text = "¥"+ if(secondKillBean.price.endsWith(".0")){
                secondKillBean.price.replace(".0","")
            }else secondKillBean.price
            o_price.text ="¥"+secondKillBean.originalPrice
            // Assigning the flags replaces all existing paint flags with strike-through plus
            // anti-aliasing.
            o_price.paint.flags= Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG// 设置中划线
            num.text = "销售热度${secondKillBean.volume}"
        }
        //Banner的点击事件
        hot_active?.setOnItemClickListener(XBanner.OnItemClickListener { banner, model, view, position ->
            val list: List<SecondsKillGoodsBean> = bannerList!!
            val adBean = list[position]
            // A null or empty shelvesId is passed on as an empty string.
            val shelvesId = if(!TextUtils.isEmpty(adBean.shelvesId)){
                adBean.shelvesId.toString()
            }else{
                ""
            }
            JumpUtil.startShopDetail(this, view,"",adBean.productId.toString(),"",shelvesId,null)
        })
        // Banner source: the first page of 10 items from subject 207.
        val params2 = LHttpParams()
        params2.put("pageNum", 1)
        params2.put("pageSize", 10)
        params2.put("id","207")//banner 的id
        RequestClient.getInstance(this).get(
            ApiEndpoints.SUBJECTS_PRODUCTS, params2, object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    val recordArray = dataObj!!.getJSONArray("list")
                    if (recordArray != null && recordArray.size > 0) {
                        // A new list and a cleared dot row on each non-empty response keep the
                        // number of dots equal to the number of pages. An empty response leaves
                        // the earlier banner and dots in place.
                        bannerList = arrayListOf()
                        dot_view?.removeAllViews()//移除所有点
                        for (i in 0 until recordArray.size) {
                            val secondsKillGoodsBean: SecondsKillGoodsBean =
                                JSON.parseObject(recordArray.getString(i), SecondsKillGoodsBean::class.java)
                            bannerList!!.add(secondsKillGoodsBean)
                            //添加点
                            val imageView = ImageView(this@MallNew99ChargeActivity)
                            val layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // The first dot starts highlighted to match the first page. Every
                            // later dot gets a 4dp start margin and the unselected image.
                            if (i == 0) {
                                imageView.setImageResource(R.drawable.icon_dot_white)
                            } else {
                                //横向之间的距离
                                layoutParams.marginStart = ScreenUtil.dp2px(this@MallNew99ChargeActivity, 4F)
                                imageView.setImageResource(R.drawable.icon_dot_0000)
                            }
                            imageView.layoutParams = layoutParams
                            dot_view?.addView(imageView)
                        }
                        // Called after all items are parsed, so the carousel gets the full list in
                        // one call and binds each page through loadImage.
                        hot_active?.setBannerData(
                            R.layout.custom_hot_active,
                            bannerList!!
                        )
                    }
                }

                override fun onFail(error: String?) {
                }

                override fun onFinish() {
                }
            })

        hot_active?.setOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Highlights the dot whose index equals the page position and resets all others. The
            // loop runs to size inclusive, and the null check skips the final index because no
            // child sits there.
            override fun onPageSelected(position: Int) {
                val size = dot_view.childCount
                for (i in 0..size) {
                    if (dot_view.getChildAt(i) != null) {
                        val imageView: ImageView = dot_view.getChildAt(i) as ImageView
                        if (i == position) {
                            imageView.setImageResource(R.drawable.icon_dot_white)
                        } else {
                            imageView.setImageResource(R.drawable.icon_dot_0000)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
    /**
     * 加载生活9块9分类
     */
    private fun loadSubjectPlates(){
        // The list is reset before the request, and setupTabs runs only after a successful
        // response has been fully parsed.
        subjectPlateBeans = mutableListOf()
        RequestClient.getInstance(this).getWithoutParams(
            ApiEndpoints.SUBJECTS_INFO+"/1",
            object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    // Plates are added in response order, and that order sets the tab and page
                    // order.
                    val plates = dataObj!!.getJSONArray("subjectPlateDtos")
                    for (i in plates.indices) {
                        val subjectPlateBean: SubjectPlateBean = JSON.parseObject(plates.getString(i), SubjectPlateBean::class.java)
                        subjectPlateBeans?.add(subjectPlateBean)
                    }
                    // Builds the tabs only after every plate has been added, so the adapters see
                    // the full list.
                    setupTabs()
                }
                override fun onFail(error: String?) {
                }
                override fun onFinish() {
                }
            })
    }
    override fun initView() {

        // Fills the countdown digits once when the view is set up.
        updateCountdown()
        title_view?.setBackgroundColor(Color.WHITE)
        // The title bar starts white but fully transparent. The offset listener raises its alpha
        // as the app bar collapses.
        title_view?.background!!.alpha = 0

        // The cast requires appbar_layout to sit in a CoordinatorLayout and use
        // AppBarLayout.Behavior, otherwise it throws here.
        val params: ViewGroup.LayoutParams? = appbar_layout?.layoutParams
        val behavior: AppBarLayout.Behavior = (params as CoordinatorLayout.LayoutParams)
            .behavior as AppBarLayout.Behavior
        // Lets the app bar be dragged directly, not only through scrolling of the nested list.
        behavior.setDragCallback(AllowDragCallback())


        // Pull-to-refresh is off, so the list only grows through load-more.
        mall_99_list?.setPullRefreshEnabled(false)
        val linearLayoutManager = LinearLayoutManager(this)
        mall_99_list?.layoutManager = linearLayoutManager
        goodsAdapter = MallNew99Adapter(this)

        // Item clicks are attached to this wrapper in initListener, and their positions are
        // checked against goodsList.
        recyclerViewAdapter = LRecyclerViewAdapter(goodsAdapter)

        mall_99_list?.adapter = recyclerViewAdapter

        StatusBarUtil.setTransparentForWindow(this)//状态栏透明

    }

    /**
     * Returning true from canDrag allows dragging of the app bar in every state.
     */
    class AllowDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Sends a page-view event each time the screen resumes, not only when it first opens.
        AdTracker.trackItemEvent(this, AdTracker.PAGE_VIEW, "生活馆列表页", "")
    }

    override fun initListener() {
        /**
         * 监听滚动
         */

        mall_99_list?.setOnLoadMoreListener {
            // templist holds only this response's items for appendItems, while goodsList keeps
            // every page so that click positions line up.
            val templist = ArrayList<SecondsKillGoodsBean>()
            val pageParams = LHttpParams()
            // Nothing else in this class requests goods, so page 1 also arrives through this
            // callback, with pageNum starting at 1.
            pageParams.put("pageNum", pageNum)
            pageParams.put("pageSize", 20)
            pageParams.put("id","90")
            RequestClient.getInstance(this).get(
                ApiEndpoints.SUBJECTS_PRODUCTS, pageParams, object : HttpCallback {
                    override fun onSuccess(dataObj: JSONObject?) {
                        val recordArray = dataObj?.getJSONArray("list")
                        if (recordArray != null && recordArray.size > 0) {
                            for (i in 0 until recordArray.size) {
                                val secondsKillGoodsBean: SecondsKillGoodsBean =
                                    JSON.parseObject(recordArray.getString(i), SecondsKillGoodsBean::class.java)
                                templist.add(secondsKillGoodsBean)
                                goodsList?.add(secondsKillGoodsBean)
                            }
                            goodsAdapter!!.appendItems(templist)
                            // A page with fewer than 20 items is treated as the last page and
                            // turns load-more off. A full page resets the no-more state and keeps
                            // load-more on. For example, 20 items move pageNum to 2, and a
                            // following page of 13 items ends paging.
                            if(recordArray.size<20){
                                mall_99_list?.setLoadMoreEnabled(false)
                            }else{
                                mall_99_list?.setNoMore(false) //重置状态，加载更多可用
                                mall_99_list?.setLoadMoreEnabled(true)//打开加载更多功能
                            }
                            // Advances only after items arrived. An empty list turns load-more off
                            // and leaves pageNum unchanged.
                            pageNum++
                        }else{
                            mall_99_list?.setLoadMoreEnabled(false)
                        }
                    }

                    // Failures are ignored, and pageNum stays the same, so the next load-more asks
                    // for the same page again.
                    override fun onFail(error: String?) {

                    }

                    override fun onFinish() {

                    }
                }
            )
        }


        back?.setOnClickListener {
            // The screen closes only when BtnClickUtil.isFastClick returns true for this view.
            if(BtnClickUtil.isFastClick(this,it)){
                finish()
            }
        }

        //根据AppBar偏移调整标题栏

        appbar_layout?.addOnOffsetChangedListener(OnOffsetChangedListener { _, verticalOffset: Int ->
            if (lastOffset == verticalOffset) {
                // Skips repeated callbacks for an unchanged offset, so the title bar and status
                // bar are not updated again.
                return@OnOffsetChangedListener
            }
            // verticalOffset值（<0），向上移动，逐渐增大
            val d = abs(verticalOffset).toFloat()
            // d is the distance the app bar has collapsed. The floatTomoney result for d and 240dp
            // is multiplied by 255, and the next line caps it at 255.
            var alpha = MoneyUtil.floatTomoney(
                d,
                ScreenUtil.dp2px(this@MallNew99ChargeActivity, 240f)
                    .toFloat(), "#.##"
            ) * 255
            // 根据d导致alpha 有些时候会大于255
            alpha = if (alpha >= 255) 255f else alpha
            // alphaInt is the title bar background opacity, from 0 (transparent) to 255.
            var alphaInt = alpha.toInt()
            // At alpha 200 or above the bar is mostly white, so the back arrow, title and status
            // bar text switch to dark. Below 200 they switch back to white.
            if(alphaInt>=200){

                back?.setImageResource(R.drawable.ic_toolbar_arrow_left_black)
                title_text?.setTextColor(Color.parseColor("#333333"))
                StatusBarUtil.setTextDark(this,true)
            }else{

                title_text?.setTextColor(Color.parseColor("#ffffff"))
                back?.setImageResource(R.drawable.ic_toolbar_arrow_left_white)
                StatusBarUtil.setTextDark(this,false)
            }
            title_view?.background!!.alpha = (alphaInt)
            // With T the toolbar height and V the title_view height, this works out to |offset| -
            // (T - V), the distance scrolled past T - V. For example, T=300, V=100 and offset -250
            // give h=50.
            val h = (title_view.measuredHeight * ((-verticalOffset - (toolbar.measuredHeight - title_view.measuredHeight)) / (toolbar.measuredHeight - (toolbar.measuredHeight - title_view.measuredHeight)).toDouble()))
            // Once the collapse reaches T - V, the spacer layout takes the height h. The zero
            // checks keep it from growing before the views are measured or while the bar is fully
            // open.
            if (toolbar.measuredHeight != 0 && verticalOffset != 0 && abs(verticalOffset) >= toolbar.measuredHeight - title_view.measuredHeight) {
                layout.layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h.toInt())
            } else if (h > 0 || layout.measuredHeight > 0) {
                // Otherwise the spacer is set to zero height, but only when h is positive or the
                // spacer currently has height, which avoids needless layout passes.
                layout.layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
            }

            // Stored only after all updates, so the early return above compares against the last
            // offset actually handled.
            lastOffset = verticalOffset


        })
        // Positions at or beyond goodsList's size are ignored.
        recyclerViewAdapter?.setOnItemClickListener { view: View?, position: Int ->
            if(position<goodsList!!.size){
                val goods = goodsList!![position]
                val shelvesId = if(!TextUtils.isEmpty(goods.shelvesId)){
                    goods.shelvesId.toString()
                }else{
                    ""
                }
                // Unlike the banner click, this also passes the product image and an empty first
                // argument.
                JumpUtil.startShopDetail(this, view,"",goods.productId.toString(),goods.productImg.toString(),shelvesId,null)
            }
        }
        function_99_view?.setOnClickListener {
            if(BtnClickUtil.isFastClick(this,it)){
                // Opens the shared web view route at a path under the static H5 base URL.
                ARouter.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getStaticH5BaseUrl()+"lifeHouse/lifeNine.html")
                    .navigation()
            }
        }
        function_hot_view?.setOnClickListener {
            if(BtnClickUtil.isFastClick(this,it)){
                ARouter.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getH5BaseUrl()+"nineLifeHall/freeShipping")
                    .navigation()
            }
        }
        function_hot_view?.setOnClickListener {
            if(BtnClickUtil.isFastClick(this,it)){
                ARouter.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getStaticH5BaseUrl()+"lifeHouse/lifeHot.html")
                    .navigation()
            }
        }
        // Opens the screen through JumpUtil.startBuTie, behind the same click gate.
        function_bt_view?.setOnClickListener {
            if(BtnClickUtil.isFastClick(this,it)){
                JumpUtil.startBuTie(this)
            }
        }
        function_de_view?.setOnClickListener {
            if(BtnClickUtil.isFastClick(this,it)){
                // Uses the dynamic H5 base URL, not the static one.
                ARouter.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getH5BaseUrl()+"coupon/index")
                    .navigation()
            }
        }
        second_kill_more?.setOnClickListener {
            if(BtnClickUtil.isFastClick(this,it)){
                ARouter.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getStaticH5BaseUrl()+"lifeHouse/lifeSeckill.html")
                    .navigation()
            }
        }
        // Does nothing until the flash-sale response has filled slot 1. A null or empty shelvesId
        // is sent as an empty string, and the activityType is passed as the first argument.
        second_view1?.setOnClickListener {
            if(secondKillBean1!=null){
                if(!TextUtils.isEmpty(secondKillBean1!!.shelvesId)){
                    JumpUtil.startShopDetail(this, it,secondKillBean1!!.activityType.toString(),secondKillBean1!!.productId.toString(), secondKillBean1!!.productImg.toString(),secondKillBean1!!.shelvesId.toString(),null)
                }else{
                    JumpUtil.startShopDetail(this, it,secondKillBean1!!.activityType.toString(),secondKillBean1!!.productId.toString(), secondKillBean1!!.productImg.toString(),"",null)
                }
            }

        }
        // Same as slot 1, for the second flash-sale record.
        second_view2?.setOnClickListener {
            if(secondKillBean2!=null){

                if(!TextUtils.isEmpty(secondKillBean2!!.shelvesId)){
                    JumpUtil.startShopDetail(this, it,secondKillBean2!!.activityType.toString(),secondKillBean2!!.productId.toString(), secondKillBean2!!.productImg.toString(),secondKillBean2!!.shelvesId.toString(),null)
                }else{
                    JumpUtil.startShopDetail(this, it,secondKillBean2!!.activityType.toString(),secondKillBean2!!.productId.toString(), secondKillBean2!!.productImg.toString(),"",null)
                }
            }
        }
        // Same as slot 1, for the third flash-sale record.
        second_view3?.setOnClickListener {
            if(secondKillBean3!=null){
                if(!TextUtils.isEmpty(secondKillBean3!!.shelvesId)){
                    JumpUtil.startShopDetail(this, it,secondKillBean3!!.activityType.toString(),secondKillBean3!!.productId.toString(), secondKillBean3!!.productImg.toString(),secondKillBean3!!.shelvesId.toString(),null)
                }else{
                    JumpUtil.startShopDetail(this, it,secondKillBean3!!.activityType.toString(),secondKillBean3!!.productId.toString(), secondKillBean3!!.productImg.toString(),"",null)
                }
            }
        }
    }
}
