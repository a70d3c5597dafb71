/*
 * Drives a brand-discount mall screen: three HTTP requests fill a six-slot brand-sale grid, three
 * recommendation cards, four clearance tiles and a list of subject plates, and the click listeners
 * open web pages built from the loaded items' ids. Each request's callback parses its JSON array
 * with fastjson, stores the parsed beans in the activity's fields, and writes images and text into
 * views found through findCachedView. The click listeners read those same fields, so a tile whose
 * slot was never filled stays null and ignores taps. A scroll listener fades the white title bar
 * in over the first 220dp of scroll and swaps the icon, title and status-bar text colours at an
 * alpha of 200. Pause and destroy mark the subject plate adapter's time limit as reached, and
 * resume clears the flag.
 */
package com.altebex.my.maiye.mall.brand

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import api.ApiEndpoints
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceScrollView
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.mall.BrandSellBean
import com.altebex.my.maiye.bean.mall.ClearanceGoodsBean
import com.altebex.my.maiye.bean.mall.RecommendBrandBean
import com.altebex.my.maiye.bean.mall.SubjectPlateBean
import app.glide.ServerConfig
import kotlin.math.abs
import router.RouterHelper
import app.route.AdTracker

/**
 * Holds one nullable field per fixed tile, so each click listener can check whether a response has
 * filled its tile before building a link from it.
 */
class MallBrandHomeActivity : BaseActivity() {
    /**
     * Beans for the six brand-sale slots, taken from positions 0 to 5 of the BRAND_SALE_1 config
     * array; each stays null until a response includes that position.
     */
    private var brandSellItem1: BrandSellBean? = null
    private var brandSellItem2: BrandSellBean? = null
    private var brandSellItem3: BrandSellBean? = null
    private var brandSellItem4: BrandSellBean? = null
    private var brandSellItem5: BrandSellBean? = null
    private var brandSellItem6: BrandSellBean? = null
    /**
     * Beans for the three recommendation cards, taken from positions 0 to 2 of the
     * APP_SUBJECTS_BRAND_BUY_C array.
     */
    private var recommendBrand1: RecommendBrandBean? = null
    private var recommendBrand2: RecommendBrandBean? = null
    private var recommendBrand3: RecommendBrandBean? = null
    /**
     * Beans for the four clearance tiles, taken from positions 0 to 3 of the
     * APP_SUBJECTS_BRAND_BUY_A array; their ids build the tiles' link targets.
     */
    private var clearanceGoods1: ClearanceGoodsBean? = null
    private var clearanceGoods2: ClearanceGoodsBean? = null
    private var clearanceGoods3: ClearanceGoodsBean? = null
    private var clearanceGoods4: ClearanceGoodsBean? = null
    /**
     * Subject plates in server order. Each loadSubjectPlates call replaces this with a fresh empty
     * list, and the recycler item click listener reads it by position.
     */
    var subjectPlates: MutableList<SubjectPlateBean>? = null
        private set
    /**
     * Wrapper around subjectPlateAdapter; the item click listener is attached to this wrapper, not
     * to the inner adapter.
     */
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    private var subjectPlateAdapter: MallSubjectPlateAdapter? = null
    /**
     * Views looked up by resource id, filled lazily by findCachedView and kept for the activity's
     * lifetime.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutId(): Int {
        return R.layout.layout_mall_brand_home_list
    }

    /**
     * Starts the three requests back to back without waiting on each other; each callback writes
     * only its own fields and views, so they can complete in any order.
     */
    override fun loadData() {
        loadBrandSales()
        loadRecommendBrands()
        loadSubjectPlates()
    }

    @SuppressLint("SetTextI18n")
    private fun loadBrandSales() {
        // Asks the system config endpoint for the value stored under the BRAND_SALE_1 key; the
        // callback reads the brand-sale objects from the response's data array.
        val params = LHttpParams()
        params.put("paramKey", "BRAND_SALE_1")

        RequestClient.getInstance(this).get(
            ApiEndpoints.MAIN_SYS_CONFIG_BY_KEY,
            params, object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    // Each array position maps to one fixed slot through the when below: position
                    // 0 fills the child_item1 views and position 5 fills the child_item6 views.
                    // Positions from 6 up match no branch and are dropped. A three-element array
                    // fills slots one to three and leaves brandSellItem4 to brandSellItem6 null.
                    val jsonArray = dataObj!!.getJSONArray("data")
                    val size = jsonArray.size
                    for (i in 0 until size) {
                        val tvDiscount: TextView?
                        when (i) {
                            0 -> {
                                brandSellItem1 = JSON.parseObject(jsonArray.getString(i), BrandSellBean::class.java)
                                // img goes to the large goods thumbnail, logo goes to the small
                                // thumb, and desc goes to the discount label; the other five slots
                                // follow the same pattern.
                                BitmapUtil.displayImage(brandSellItem1!!.img, findCachedView(R.id.child_item1_goods_thumb) as CustomImageView?, this@MallBrandHomeActivity)
                                BitmapUtil.displayImage(brandSellItem1!!.logo, findCachedView(R.id.child_item1_thumb) as CustomImageView?, this@MallBrandHomeActivity)
                                tvDiscount = findCachedView(R.id.child_item1_discount) as TextView?
                                tvDiscount?.text = brandSellItem1!!.desc.toString()
                            }

                            1 -> {
                                brandSellItem2 = JSON.parseObject(jsonArray.getString(i), BrandSellBean::class.java)
                                // Slot two loads its goods image through displayImageDrawable,
                                // while the other five slots use displayImage.
                                BitmapUtil.displayImageDrawable(brandSellItem2!!.img, findCachedView(R.id.child_item2_goods_thumb) as CustomImageView?, this@MallBrandHomeActivity)
                                BitmapUtil.displayImage(brandSellItem2!!.logo, findCachedView(R.id.child_item2_thumb) as CustomImageView?, this@MallBrandHomeActivity)
                                tvDiscount = findCachedView(R.id.child_item2_discount) as TextView?
                                tvDiscount?.text = brandSellItem2!!.desc.toString()
                            }

                            2 -> {
                                brandSellItem3 = JSON.parseObject(jsonArray.getString(i), BrandSellBean::class.java)
                                BitmapUtil.displayImage(brandSellItem3!!.img, findCachedView(R.id.child_item3_goods_thumb) as CustomImageView?, this@MallBrandHomeActivity)
                                BitmapUtil.displayImage(brandSellItem3!!.logo, findCachedView(R.id.child_item3_thumb) as CustomImageView?, this@MallBrandHomeActivity)
                                tvDiscount = findCachedView(R.id.child_item3_discount) as TextView?
                                tvDiscount?.text = brandSellItem3!!.desc.toString()
                            }

                            3 -> {
                                brandSellItem4 = JSON.parseObject(jsonArray.getString(i), BrandSellBean::class.java)
                                BitmapUtil.displayImage(brandSellItem4!!.img, findCachedView(R.id.child_item4_goods_thumb) as CustomImageView?, this@MallBrandHomeActivity)
                                BitmapUtil.displayImage(brandSellItem4!!.logo, findCachedView(R.id.child_item4_thumb) as CustomImageView?, this@MallBrandHomeActivity)
                                tvDiscount = findCachedView(R.id.child_item4_discount) as TextView?
                                tvDiscount?.text = brandSellItem4!!.desc.toString()
                            }

                            4 -> {
                                brandSellItem5 = JSON.parseObject(jsonArray.getString(i), BrandSellBean::class.java)
                                BitmapUtil.displayImage(brandSellItem5!!.img, findCachedView(R.id.child_item5_goods_thumb) as CustomImageView?, this@MallBrandHomeActivity)
                                BitmapUtil.displayImage(brandSellItem5!!.logo, findCachedView(R.id.child_item5_thumb) as CustomImageView?, this@MallBrandHomeActivity)
                                tvDiscount = findCachedView(R.id.child_item5_discount) as TextView?
                                tvDiscount?.text = brandSellItem5!!.desc.toString()
                            }

                            5 -> {
                                brandSellItem6 = JSON.parseObject(jsonArray.getString(i), BrandSellBean::class.java)
                                BitmapUtil.displayImage(brandSellItem6!!.img, findCachedView(R.id.child_item6_goods_thumb) as CustomImageView?, this@MallBrandHomeActivity)
                                BitmapUtil.displayImage(brandSellItem6!!.logo, findCachedView(R.id.child_item6_thumb) as CustomImageView?, this@MallBrandHomeActivity)
                                tvDiscount = findCachedView(R.id.child_item6_discount) as TextView?
                                tvDiscount?.text = brandSellItem6!!.desc.toString()
                            }
                        }
                    }
                }

                // A failed request changes no field or view, so the slots keep their previous
                // contents or stay empty.
                override fun onFail(error: String?) {}
                override fun onFinish() {}
            })
    }


    /**
     * Fetches the subject plates under id 2 of the subjects info endpoint and hands them to the
     * list adapter.
     */
    private fun loadSubjectPlates() {
        // Resetting the list before the request means a reload starts from empty instead of
        // appending to earlier plates. Until the response arrives, the adapter keeps the items it
        // last received.
        subjectPlates = ArrayList()
        RequestClient.getInstance(this).getWithoutParams(
            ApiEndpoints.SUBJECTS_INFO + "/2", object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    val jsonArray = dataObj?.getJSONArray("subjectPlateDtos")
                    // If the subjectPlateDtos array is missing or empty, the adapter is left
                    // untouched and the list keeps its previous contents.
                    if (jsonArray != null && jsonArray.size > 0) {
                        val size = jsonArray.size
                        for (i in 0 until size) {
                            val subjectPlateBean = JSON.parseObject(jsonArray.getString(i), SubjectPlateBean::class.java)
                            subjectPlates?.add(subjectPlateBean)
                        }
                        LogUtil.getInstance().d("==subjectPlateBeans:" + subjectPlates!!.size)
                        // The adapter receives the activity's own list object, and the item click
                        // listener later indexes that same list by the clicked position.
                        subjectPlateAdapter?.replaceItems(subjectPlates)
                    }
                }

                override fun onFail(error: String?) {}
                override fun onFinish() {}
            })
    }

    @SuppressLint("SetTextI18n")
    private fun loadRecommendBrands() {
        // One request returns both the recommendation cards, under the _C key, and the clearance
        // tiles, under the _A key, in the same response object.
        val params = LHttpParams()
        params.put("subjectPlate", "APP_SUBJECTS_BRAND_BUY")

        RequestClient.getInstance(this).get(
            ApiEndpoints.SUBJECTS_IMG, params, object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    // Positions 0 to 2 fill the recommend_thumb, recommend_name and
                    // recommend_discount views numbered 1 to 3; any further entries are ignored.
                    val jsonArray = dataObj!!.getJSONArray("APP_SUBJECTS_BRAND_BUY_C")
                    val size = jsonArray.size
                    for (i in 0 until size) {
                        when (i) {
                            0 -> {
                                recommendBrand1 = JSON.parseObject(jsonArray.getString(i), RecommendBrandBean::class.java)
                                BitmapUtil.displayImage(recommendBrand1!!.img, findCachedView(R.id.recommend_thumb1) as CustomImageView?, this@MallBrandHomeActivity)

                                val tvGoodsName = findCachedView(R.id.recommend_name1) as TextView?
                                tvGoodsName?.text = recommendBrand1!!.tips.toString()

                                // The discount is wrapped in fixed text, so a discount of 3.5
                                // shows as 低至3.5折起.
                                val tvDiscount = findCachedView(R.id.recommend_discount1) as TextView?
                                tvDiscount?.text = "低至" + recommendBrand1!!.discount + "折起"
                            }

                            1 -> {
                                recommendBrand2 = JSON.parseObject(jsonArray.getString(i), RecommendBrandBean::class.java)
                                BitmapUtil.displayImage(recommendBrand2!!.img, findCachedView(R.id.recommend_thumb2) as CustomImageView?, this@MallBrandHomeActivity)

                                val tvGoodsName = findCachedView(R.id.recommend_name2) as TextView?
                                tvGoodsName?.text = recommendBrand2!!.tips.toString()

                                val tvDiscount = findCachedView(R.id.recommend_discount2) as TextView?
                                tvDiscount?.text = "低至" + recommendBrand2!!.discount + "折起"
                            }

                            2 -> {
                                recommendBrand3 = JSON.parseObject(jsonArray.getString(i), RecommendBrandBean::class.java)
                                BitmapUtil.displayImage(recommendBrand3!!.img, findCachedView(R.id.recommend_thumb3) as CustomImageView?, this@MallBrandHomeActivity)

                                val tvGoodsName = findCachedView(R.id.recommend_name3) as TextView?
                                tvGoodsName?.text = recommendBrand3!!.tips.toString()

                                val tvDiscount = findCachedView(R.id.recommend_discount3) as TextView?
                                tvDiscount?.text = "低至" + recommendBrand3!!.discount + "折起"
                            }
                        }
                    }

                    // dataObj needs no further null check here because the earlier !! smart-casts
                    // it to non-null. Positions 0 to 3 fill the four qc tiles, and later entries
                    // are ignored.
                    val jsonArray2 = dataObj.getJSONArray("APP_SUBJECTS_BRAND_BUY_A")
                    val size2 = jsonArray2.size
                    for (i in 0 until size2) {
                        when (i) {
                            0 -> {
                                clearanceGoods1 = JSON.parseObject(jsonArray2.getString(i), ClearanceGoodsBean::class.java)
                                BitmapUtil.displayImage(clearanceGoods1!!.productImg, findCachedView(R.id.qc_thumb1) as CustomImageView?, this@MallBrandHomeActivity)
                                // The label ends with the single character 折 instead of 折起, so a
                                // discount of 2 shows as 低至2折.
                                val tvDiscount = findCachedView(R.id.qc_discount1) as MediumBoldTextView?
                                tvDiscount?.text = "低至" + clearanceGoods1!!.discount + '折'
                            }

                            1 -> {
                                clearanceGoods2 = JSON.parseObject(jsonArray2.getString(i), ClearanceGoodsBean::class.java)
                                BitmapUtil.displayImage(clearanceGoods2!!.productImg, findCachedView(R.id.qc_thumb2) as CustomImageView?, this@MallBrandHomeActivity)
                                val tvDiscount = findCachedView(R.id.qc_discount2) as MediumBoldTextView?
                                tvDiscount?.text = "低至" + clearanceGoods2!!.discount + '折'
                            }

                            2 -> {
                                clearanceGoods3 = JSON.parseObject(jsonArray2.getString(i), ClearanceGoodsBean::class.java)
                                BitmapUtil.displayImage(clearanceGoods3!!.productImg, findCachedView(R.id.qc_thumb3) as CustomImageView?, this@MallBrandHomeActivity)
                                val tvDiscount = findCachedView(R.id.qc_discount3) as MediumBoldTextView?
                                tvDiscount?.text = "低至" + clearanceGoods3!!.discount + '折'
                            }

                            3 -> {
                                clearanceGoods4 = JSON.parseObject(jsonArray2.getString(i), ClearanceGoodsBean::class.java)
                                BitmapUtil.displayImage(clearanceGoods4!!.productImg, findCachedView(R.id.qc_thumb4) as CustomImageView?, this@MallBrandHomeActivity)
                                val tvDiscount = findCachedView(R.id.qc_discount4) as MediumBoldTextView?
                                tvDiscount?.text = "低至" + clearanceGoods4!!.discount + '折'

                            }
                        }
                    }
                }

                override fun onFail(error: String?) {}
                override fun onFinish() {}
            })
    }

    /**
     * Sets up the title bar, the list and the status bar. recyclerAdapter must exist before
     * initListener runs; otherwise the safe call there skips attaching the item click listener.
     */
    override fun initView() {
        setSwipeBack(true)
        // The title bar starts with a white background at alpha 0, so it stays invisible until the
        // scroll listener raises the alpha of this same drawable.
        val titleLayout = findCachedView(R.id.title_view) as RelativeLayout?
        titleLayout?.setBackgroundColor(Color.WHITE)//初始状态透明
        val bg = (findCachedView(R.id.title_view) as RelativeLayout?)?.background
        bg!!.alpha = 0

        (findCachedView(R.id.titleTV) as TextView?)?.visibility = View.GONE
        (findCachedView(R.id.recyclerview) as LRecyclerView?)?.setPullRefreshEnabled(false)
        // Scrolling is switched off on the list's layout manager, which leaves scrolling to the
        // page's AdvanceScrollView; that view's listener drives the title fade.
        val verticalLayoutManager = CustomLinearLayoutManager(this)
        verticalLayoutManager.setScrollable(false)
        (findCachedView(R.id.recyclerview) as LRecyclerView?)?.layoutManager = verticalLayoutManager
        // The adapter starts empty here; loadSubjectPlates fills it later through replaceItems.
        subjectPlateAdapter = MallSubjectPlateAdapter(this)
        recyclerAdapter = LRecyclerViewAdapter(subjectPlateAdapter)
        (findCachedView(R.id.recyclerview) as LRecyclerView?)?.adapter = recyclerAdapter
        // Makes the window draw under the status bar, and setTextDark in the scroll listener then
        // picks a status-bar text colour to match the title bar's alpha.
        StatusBarUtil.setTransparentForWindow(this)
    }

    /**
     * Handler subclass that passes every message straight to the base implementation.
     */
    @SuppressLint("HandlerLeak")
    class MessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    private val handler: Handler = MessageHandler()

    /**
     * Flags the adapter's time limit as reached and redraws the rows before the base teardown, the
     * same as onPause does.
     */
    override fun onDestroy() {
        subjectPlateAdapter?.setTimeLimitReached(true)
        subjectPlateAdapter?.notifyDataSetChanged()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        subjectPlateAdapter?.setTimeLimitReached(true)
        subjectPlateAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Records an event labelled 品牌折扣列表 each time the screen becomes visible.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "品牌折扣列表", "")
        // Clears the flag without calling notifyDataSetChanged, so rows already bound keep the
        // state they were drawn with during pause until the adapter rebinds them.
        subjectPlateAdapter?.setTimeLimitReached(false)
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        (findCachedView(R.id.scrollView) as AdvanceScrollView?)?.setOnScrollChangeListener { scrollView: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            //滚动临界值，超过这个值标题栏显示，小于这个值标题栏隐藏
            val limitHeight = ScreenUtil.dp2px(this, 220f)
            // The fade threshold is 220dp converted to pixels for this screen's density, and the
            // alpha is recomputed from scratch on every scroll event.
            var alpha = 255
            // abs keeps the distance non-negative before it is passed on.
            val moveH = abs(scrollY).toFloat() //上下滑动的距离

            // floatTomoney combines the distance with the 220dp limit and formats the result with
            // at most two decimals. The string is parsed back as a float and treated as the
            // fraction of the fade completed.
            var v = "" + MoneyUtil.floatTomoney(moveH, limitHeight.toFloat(), "#.##")

            // Fraction times 255, truncated: 0.5 gives 127.5, which becomes 127.
            alpha = (v.toFloat() * 255).toInt() //255 * 透明度
            // Anything at or past a full fraction is capped: 1.3 gives 331.5, so alpha becomes 255
            // and the bar stays fully opaque for the rest of the page.
            if (v.toFloat() * 255 >= 255) {
                alpha = 255
            }

            //上下滑动透明度处理
            if (alpha >= 200) {
                (findCachedView(R.id.back) as CustomImageView).setImageResource(R.drawable.ic_toolbar_arrow_left_black)
                (findCachedView(R.id.titleTV) as TextView?)?.setTextColor(Color.parseColor("#333333"));
                // Past alpha 200 the mostly opaque white bar needs dark content, so the back
                // arrow, title and status-bar text turn dark and the title appears. A fraction of
                // 0.79 gives 201 and switches to dark; 0.78 gives 198 and stays light.
                StatusBarUtil.setTextDark(this, true)
                (findCachedView(R.id.titleTV) as TextView?)?.visibility = View.VISIBLE
            } else {
                // Below 200 the white variants return and the title hides again, so scrolling back
                // up reverses the switch.
                StatusBarUtil.setTextDark(this, false)
                (findCachedView(R.id.titleTV) as TextView?)?.setTextColor(Color.parseColor("#ffffff"));
                (findCachedView(R.id.titleTV) as TextView?)?.visibility = View.GONE
                (findCachedView(R.id.back) as CustomImageView?)?.setImageResource(R.drawable.ic_toolbar_arrow_left_white)
            }

            val titleLayout = findCachedView(R.id.title_view) as RelativeLayout?
            val bg = titleLayout?.background
            // The alpha is applied to the same background drawable that initView set to 0.
            bg!!.alpha = alpha //设置view的透明度，取值0-255，0为透明，255为不透明
        }

        (findCachedView(R.id.back) as CustomImageView?)?.setOnClickListener { v: View ->
            if (BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                // Closes the screen only when isFastClick returns true for this click.
                finish()
            }
        }

        // Reads the plate at the clicked position from subjectPlates, the same list
        // loadSubjectPlates passed to the adapter, and opens the brand products web page for that
        // plate's brandId.
        recyclerAdapter?.setOnItemClickListener { v, position ->
            val brandBean = subjectPlates!![position]
            if (BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                RouterHelper.getInstance()
                    .build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandClassify/brandProducts?id=" + brandBean.brandId)
                    .navigation()
            }
        }

        (findCachedView(R.id.recommend_view1) as CardView?)?.setOnClickListener { v: android.view.View? ->
            if (BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                // The three recommendation cards open fixed web pages and do not read the
                // recommendBrand fields, so they respond even before the request has completed.
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandSale/maxSale").navigation()
            }
        }

        (findCachedView(R.id.recommend_view2) as CardView?)?.setOnClickListener { v: android.view.View? ->
            if (BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandSale/hotSale").navigation()
            }
        }
        (findCachedView(R.id.recommend_view3) as CardView?)?.setOnClickListener { v: android.view.View? ->
            if (BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandSale/brandDiscount").navigation()
            }
        }

        (findCachedView(R.id.qc_banner) as CustomImageView?)?.setOnClickListener { v: android.view.View? ->
            if (BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                // The clearance banner likewise opens a fixed page that needs no loaded data.
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandSale/brandClearance").navigation()
            }
        }

        (findCachedView(R.id.qc_view1) as LinearLayout?)?.setOnClickListener { v: android.view.View? ->
            if (clearanceGoods1 != null && BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                // Each clearance tile opens the brand products page for its bean's id, and does
                // nothing while that bean is still null.
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandClassify/brandProducts?id=" + clearanceGoods1!!.id).navigation()
            }
        }

        (findCachedView(R.id.qc_view2) as LinearLayout?)?.setOnClickListener { v: android.view.View? ->
            if (clearanceGoods2 != null && BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandClassify/brandProducts?id=" + clearanceGoods2!!.id).navigation()
            }
        }

        (findCachedView(R.id.qc_view3) as LinearLayout?)?.setOnClickListener { v: android.view.View? ->
            if (clearanceGoods3 != null && BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandClassify/brandProducts?id=" + clearanceGoods3!!.id).navigation()
            }
        }

        (findCachedView(R.id.qc_view4) as LinearLayout?)?.setOnClickListener { v: android.view.View? ->
            if (clearanceGoods4 != null && BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandClassify/brandProducts?id=" + clearanceGoods4!!.id).navigation()
            }
        }

        (findCachedView(R.id.child_item_view1) as RelativeLayout?)?.setOnClickListener { v: android.view.View? ->
            if (brandSellItem1 != null && BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                // Brand-sale tiles build their link from brandId rather than id; a slot that the
                // response left unfilled stays null and ignores taps.
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandClassify/brandProducts?id=" + brandSellItem1!!.brandId).navigation()
            }
        }

        (findCachedView(R.id.child_item_view2) as RelativeLayout?)?.setOnClickListener { v: android.view.View? ->
            if (brandSellItem2 != null && BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandClassify/brandProducts?id=" + brandSellItem2!!.brandId).navigation()
            }
        }

        (findCachedView(R.id.child_item_view3) as RelativeLayout?)?.setOnClickListener { v: android.view.View? ->
            if (brandSellItem3 != null && BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandClassify/brandProducts?id=" + brandSellItem3!!.brandId).navigation()
            }
        }

        (findCachedView(R.id.child_item_view5) as RelativeLayout?)?.setOnClickListener { v: android.view.View? ->
            if (brandSellItem5 != null && BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandClassify/brandProducts?id=" + brandSellItem5!!.brandId).navigation()
            }
        }

        (findCachedView(R.id.child_item_view4) as RelativeLayout?)?.setOnClickListener { v: android.view.View? ->
            if (brandSellItem4 != null && BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandClassify/brandProducts?id=" + brandSellItem4!!.brandId).navigation()
            }
        }

        (findCachedView(R.id.child_item_view6) as RelativeLayout?)?.setOnClickListener { v: android.view.View? ->
            if (brandSellItem6 != null && BtnClickUtil.isFastClick(this@MallBrandHomeActivity, v)) {
                RouterHelper.getInstance().build("/qmyx/webview/activity")
                    .withString("url", ServerConfig.getWebBaseUrl() + "brandClassify/brandProducts?id=" + brandSellItem6!!.brandId).navigation()
            }
        }
    }

    //按id查找View并缓存
    fun findCachedView(viewId: Int): View? {
        // Returns the cached view for the id when there is one. Otherwise it calls findViewById
        // and caches a non-null result; a null result is not cached, so each later call for that
        // id calls findViewById again.
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
