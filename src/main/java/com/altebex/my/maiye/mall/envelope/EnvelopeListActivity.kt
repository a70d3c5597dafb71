/*
 * Shows a two-column staggered list of products, fetched page by page from the welfare-products
 * endpoint and filtered by subjectId when one is set; the first entry of the first page is kept
 * apart as the featured product. Once that first page request ends, the featured product's detail
 * is fetched. It fills the banner, prices and stock, and builds a spec picker from the detail's
 * attributeJson and specMap. Picking one value per spec row rebuilds a dash-joined specKey, which
 * is looked up in specMap to set selectedSpec, and the quantity buttons keep goodsCount between 1
 * and the smaller of 99 and stock. Submitting needs a login token, a loaded address and, when
 * specMap has entries, a selected spec; it then creates an order and routes to payment with the
 * returned id.
 */
package com.altebex.my.maiye.mall.envelope

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBannerOneBean
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.product.MallLikeGoodsAdapter
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.utils.setCornerImage
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.coordinator.CustomAppbarLayout
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.evsazo.lwblibrary.widget.dialog.DialogUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.evsazo.lwblibrary.widget.layout.UnevenLayout
import com.soltalia.loginmodule.bean.AddressBean
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.view.LoadingFooter
import com.google.android.material.appbar.AppBarLayout
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.product.GoodsBannerBean
import com.altebex.my.maiye.bean.product.SpecAttriBean
import com.altebex.my.maiye.bean.product.SpecBean
import com.altebex.my.maiye.bean.product.SpecImgBean
import com.altebex.my.maiye.bean.product.SpecLabelAttriBean
import com.altebex.my.maiye.dialog.EnvelopeDialog
import com.altebex.my.maiye.view.frag.mall.MallGoodsLoader
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import api.ApiEndpoints
import router.RouterHelper
import app.route.AdTracker

@Route(path = "/qmyx/main/envelopeList/Activity")
class EnvelopeListActivity : BaseActivity() {
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    private var likeGoodsAdapter: MallLikeGoodsAdapter? = null
    /**
     * Mirrors the adapter's rows so item clicks can look up a bean by position; loadData replaces
     * it and loadMoreGoods appends to it, and the featured item from page 1 is never placed in it.
     */
    private var goodsList: MutableList<BaseMallGoodsBean>? = null
    private var layoutManager: CustomStaggerGridLayoutManager? = null
    /**
     * Colour string from the detail's template style; when non-null it tints the next button and
     * the checked spec tags, otherwise checked tags use a fixed red.
     */
    private var rightModuleColor: String? = null
    private var virtualStock = 0
    private var skuDialog: EnvelopeDialog? = null
    private var address: AddressBean? = null
    /**
     * One entry per spec row, each holding that row's values and their check flags, in the order
     * the rows were added; null until the detail response arrives.
     */
    private var specLabels: MutableList<SpecLabelAttriBean>? = null
    /**
     * Keyed by the dash-joined values of one option per row in row order, for example "Red-L" for
     * a colour row and a size row; filled from the detail's specMap object.
     */
    private var specMap: MutableMap<String, SpecBean>? = null
    /**
     * Spec matching the current specKey, or null when no key matches; submitOrder refuses to
     * continue while this is null and specMap has entries.
     */
    private var selectedSpec: SpecBean? = null
    /**
     * First entry of the first page; the banner taps, the header link, the detail request and
     * order creation all read it.
     */
    private var topGoodsBean: MallGoodsBean? = null
    /**
     * Stock from the detail response, 0 when the field is missing; together with the cap of 99 it
     * bounds goodsCount, so at stock 0 or 1 the add button starts unselected.
     */
    private var stock = 0

    private var itemDecoration: CustomGridItemDecoration? = null
    @JvmField
    @Autowired(name = "subjectId")
    var subjectId: String = ""
    /**
     * Order quantity sent as productSum; showSpecDialog resets it to 1 each time the panel opens.
     */
    private var goodsCount = 1

    /**
     * Next page to request. loadData resets it to 1 and moves it to 2 only after a non-empty first
     * page, and loadMoreGoods will not request anything until then.
     */
    private var pageNum = 1

    /**
     * Banner entries appended from each detail response; nothing here clears it, so the total
     * shown counts every entry added so far.
     */
    private var bannerList = mutableListOf<GoodsBannerBean>()
    /**
     * Dash-joined values of the current selection. It starts empty, grows as addSpecLabel appends
     * each row's first value, and is rebuilt from the check flags by updateSpecSelection.
     */
    private var specKey: String? = ""

    override fun getContentLayoutId(): Int {
        return R.layout.activity_envelope_list
    }

    /**
     * Resets paging and the list, starts the address load, and requests page 1 with pageSize 20,
     * adding subjectId only when it is non-empty. The featured item's detail is requested from
     * onFinish, so it follows the page request, and loadGoodsDetail returns early when no featured
     * item was parsed.
     */
    override fun loadData() {
        loadAddress()
        pageNum = 1
        goodsList = ArrayList<BaseMallGoodsBean>()
        val jsonObject: JSONObject = JSONObject()
        if (subjectId != "") {
            jsonObject.put("subjectId", subjectId)
        }
        jsonObject.put("pageNum", pageNum)
        jsonObject.put("pageSize", 20)
        RequestClient.getInstance(this@EnvelopeListActivity).postJson(ApiEndpoints.WELFARE_PRODUCTS, jsonObject, object : HttpCallback {
            override fun onFail(error: String?) { }
            override fun onFinish() {
                loadGoodsDetail()
            }
            override fun onSuccess(dataObj: JSONObject?) {
                // Entry 0 only sets topGoodsBean; every later entry becomes a row with its id
                // copied from productId and pageCode 1. For example, a page of 20 entries gives 1
                // featured item and 19 rows.
                val jsonArray = if (dataObj != null)dataObj.getJSONArray("data") else null
                LogUtil.getInstance().d("==")
                if(jsonArray!=null && jsonArray.size>0){
                    for(i in 0 until jsonArray.size){
                        if(i==0){
                            // 第一条作为顶部商品
                            topGoodsBean = JSON.parseObject(jsonArray.getString(i), MallGoodsBean::class.java)

                        }else{
                            var goods = JSON.parseObject(jsonArray.getString(i), MallGoodsBean::class.java)
                            goods.id = goods.productId
                            goods.pageCode = 1
                            MallGoodsLoader.applyViewType(goods)
                            goodsList!!.add(goods)
                        }

                    }
                    // The adapter receives the same list object that item clicks index, so
                    // positions line up.
                    likeGoodsAdapter?.replaceItems(goodsList)
                    // The check counts the raw array including the featured entry, so a first page
                    // of exactly 20 entries leaves loading enabled. Fewer than 20 means the server
                    // had no more, so the footer shows its no-more hint and load-more is switched
                    // off.
                    if (jsonArray!!.size  < 20) {
                        val recyclerview: LRecyclerView? = findViewById<LRecyclerView?>(R.id.recyclerview)
                        recyclerview?.setNoMore(true)
                        val recyclerview1: LRecyclerView? = findViewById<LRecyclerView?>(R.id.recyclerview)
                        recyclerview1?.setLoadMoreEnabled(false)
                    }else{
                        val recyclerview: LRecyclerView? = findViewById<LRecyclerView?>(R.id.recyclerview)
                        recyclerview?.setNoMore(false)
                    }

                    // Advances only when the page had data, so an empty first page leaves pageNum
                    // at 1 and loadMoreGoods then refuses to fetch.
                    pageNum++

                }
            }
        })
    }

    override fun initView() {
        // The top background takes the full screen width and a height at a 130:375 ratio with
        // integer division, e.g. 1080 * 130 / 375 = 374 px on a 1080 px wide screen.
        val mImageLayoutParams = RelativeLayout.LayoutParams(
            ScreenUtil.getScreenWidth(this),
            ScreenUtil.getScreenWidth(this) * 130 / 375
        )
        findViewById<CustomImageView>(R.id.top_bg)!!.setLayoutParams(mImageLayoutParams)
        // Pull-to-refresh is off; the only way this list reloads is load-more at the bottom.
        findViewById<LRecyclerView>(R.id.recyclerview)?.setPullRefreshEnabled(false)
        itemDecoration = CustomGridItemDecoration(
            ScreenUtil.dp2px(this, 0f),
            2, ScreenUtil.dp2px(this, 10f), ScreenUtil.dp2px(this, 10f)
        )
        BitmapUtil.displayImageGifSTL(R.drawable.icon_envelope_join, findViewById<CustomImageView>(R.id.envelope_lj),this)
        //使用交错网格布局管理器（StaggeredGridLayoutManager）
        layoutManager = CustomStaggerGridLayoutManager(
            this@EnvelopeListActivity,
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        findViewById<LRecyclerView>(R.id.recyclerview)?.setLayoutManager(layoutManager)
        findViewById<LRecyclerView>(R.id.recyclerview)?.addItemDecoration(itemDecoration!!)
        likeGoodsAdapter = MallLikeGoodsAdapter(this@EnvelopeListActivity,"0")
        // initListener dereferences recyclerAdapter with !!, so it depends on this assignment
        // having happened first.
        recyclerAdapter = LRecyclerViewAdapter(likeGoodsAdapter!!)
        findViewById<LRecyclerView>(R.id.recyclerview)?.setAdapter(recyclerAdapter)

        val footer = LoadingFooter(this@EnvelopeListActivity)
        footer.setLoadingHint("加载中...")
        footer.setHintTextColor(R.color.color_99)
        footer.setNoMoreHint("已到底部")
        footer.setNoNetWorkHint("加载失败")
        // The footer is what setNoMore and setLoadMoreEnabled act on in loadData and
        // loadMoreGoods, showing the no-more hint once paging stops.
        findViewById<LRecyclerView?>(R.id.recyclerview)?.setLoadMoreFooter(footer, true)
        skuDialog = EnvelopeDialog(this@EnvelopeListActivity)
        //添加切换特效
        findViewById<XBanner>(R.id.xbanner)?.setPageTransformer(Transformer.Default)
        //加载轮播图片
        findViewById<XBanner>(R.id.xbanner)?.loadImage { banner, model, view, position ->
            val img: ImageView? = view.findViewById<ImageView>(R.id.thumb)
            // Each banner image URL is passed through resize with an OSS resize query before
            // display. A tap on any image opens the featured product's detail rather than a
            // per-image target, and does nothing until topGoodsBean is set.
            BitmapUtil.displayImage((model as GoodsBannerBean).imgUrl?.let { it.resize("?x-oss-process=image/resize,h_600,m_lfit") }, img, this)
            img?.setOnClickListener {
                if (BtnClickUtil.isFastClick(this, img)) {
                    topGoodsBean?.let {
                        val productImg = it.productImg
                        JumpUtil.startShopDetail("",""+it.productId,productImg, "" + it.shelvesId,it.subjectId)
                    }
                }
            }
        }
        val bt_appbar_layout: CustomAppbarLayout? = findViewById<CustomAppbarLayout?>(R.id.bt_appbar_layout)
        // The casts assume bt_appbar_layout sits in a CoordinatorLayout with an
        // AppBarLayout.Behavior; any other parent or behavior throws here.
        val params: CoordinatorLayout.LayoutParams = bt_appbar_layout!!.getLayoutParams() as CoordinatorLayout.LayoutParams
        val behavior: AppBarLayout.Behavior = params.getBehavior() as AppBarLayout.Behavior
        // With this callback canDrag always answers true, so the header can be dragged by touch
        // whatever the list holds.
        behavior.setDragCallback(AlwaysDragCallback())
        StatusBarUtil.setTransparentForWindow(this@EnvelopeListActivity)
    }

    // 始终允许拖动 AppBarLayout
    class AlwaysDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the address screen and the pay screen are started with request code 1, and only
        // resultCode 2 is checked, so the address is reloaded whichever of them returns 2.
        if(resultCode == 2){
            loadAddress()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends a count event with this page's label on every resume, including returns from child
        // screens.
        AdTracker.trackItemEvent(this, AdTracker.eventCount,"红包列表", "");
    }

    override fun initListener() {
        // The back image opens skuDialog instead of finishing the activity.
        findViewById<CustomImageView>(R.id.back)?.setOnClickListener {
            skuDialog?.show()
        }
        findViewById<LinearLayout>(R.id.open_detail)?.setOnClickListener {
            topGoodsBean?.let {
                // Unlike the banner tap, this passes an empty string as the product image.
                JumpUtil.startShopDetail("",""+it.productId,"", "" + it.shelvesId,it.subjectId)
            }
        }

        recyclerAdapter!!.setOnItemClickListener { view, position ->
            val goodsBean = goodsList!![position]
            // Rows of viewType 1 or 2 are not products. Type 1 opens the first advert in its
            // banner bean and does nothing when that list is null or empty; type 2 does nothing.
            // All other rows are cast to MallGoodsBean and open product detail.
            if (goodsBean.viewType == 1 || goodsBean.viewType == 2) {
                if (goodsBean.viewType == 1) {
                    val responseBeans = (goodsBean as MallGoodsBannerOneBean).advertHomePageRelationResponse
                    if (responseBeans == null || responseBeans.isEmpty()) {
                        return@setOnItemClickListener
                    }
                    BaseJumpUtil.openUrl(this,view, responseBeans[0] as AdvertHomePageRelationResponseBean)
                } else  if (goodsBean.viewType == 2) {

                }
                return@setOnItemClickListener
            }
            goodsBean as MallGoodsBean

            val activityType: String = goodsBean.activityType
            val productId: String = "" + goodsBean.productId
            val productUrl: String = goodsBean.productImg
            val subjectId: Int? = goodsBean.subjectId
            // A shelvesId of "0" is sent as an empty string, the same rule submitOrder and
            // loadGoodsDetail use when leaving the field out.
            val shelvesId: String =
                if (goodsBean.shelvesId != "0") "" + goodsBean.shelvesId else ""
            JumpUtil.startShopDetail(this,view,activityType,productId,productUrl,
                shelvesId,
                subjectId
            )
        }

            // Load-more fires only while it is enabled; loadData and loadMoreGoods switch it off
            // once a short, empty or failed page arrives.
            findViewById<LRecyclerView?>(R.id.recyclerview)?.setOnLoadMoreListener {
                loadMoreGoods()
            }
        // These empty handlers make the panel and its backdrop clickable, so taps on them are
        // consumed and do not reach views beneath.
        findViewById<RelativeLayout>(R.id.dialog_child_view)?.setOnClickListener {
            return@setOnClickListener
        }
        findViewById<RelativeLayout>(R.id.dialog_view)?.setOnClickListener {
            return@setOnClickListener
        }
        findViewById<CustomImageView?>(R.id.dialog_close)?.setOnClickListener{
            // hideSpecDialog returns without animating when no spec rows exist, but the next line
            // still hides the panel.
            hideSpecDialog()
            findViewById<RelativeLayout?>(R.id.dialog_view)!!.setVisibility(View.GONE)
        }
        findViewById<CustomImageView?>(R.id.reduction)?.setOnClickListener{
            // The minus button acts only while selected, which the code sets when goodsCount > 1;
            // the toast below is reached only if that state and the count disagree.
            if(!findViewById<CustomImageView?>(R.id.reduction)!!.isSelected){
                return@setOnClickListener
            }
            if (goodsCount <= 1) {
                TCToastUtils.showToast(
                    this@EnvelopeListActivity,
                    "最低购买1件商品"
                )
                return@setOnClickListener
            }

            goodsCount -= 1
            findViewById<TextView?>(R.id.go_num)?.setText("" + goodsCount)
            // Both buttons' states are recomputed after each change; e.g. with stock 3, going from
            // 3 down to 2 makes add selectable again.
            findViewById<CustomImageView?>(R.id.reduction)?.isSelected = goodsCount > 1
            findViewById<CustomImageView?>(R.id.add)?.isSelected = !(goodsCount >= 99 || goodsCount >= stock)

        }
        findViewById<CustomImageView?>(R.id.add)?.setOnClickListener {
            // Add is selected only while goodsCount < 99 and goodsCount < stock. With stock 3,
            // taps go 1 to 2 to 3; at 3 add is deselected and the next tap shows this toast.
            if (!findViewById<CustomImageView?>(R.id.add)!!.isSelected) {
                TCToastUtils.showToast(
                    this@EnvelopeListActivity,
                    "超出购买件数！"
                )
                return@setOnClickListener
            }
            if (goodsCount < 99 && goodsCount < stock) {
                goodsCount += 1
                findViewById<TextView?>(R.id.go_num)?.setText("" + goodsCount)
                findViewById<CustomImageView?>(R.id.add)?.isSelected = goodsCount < 99 && goodsCount < stock
                findViewById<CustomImageView?>(R.id.reduction)?.isSelected = goodsCount > 1
            } else {
                TCToastUtils.showToast(
                    this@EnvelopeListActivity,
                    "最高可购买" + goodsCount + "件商品"
                )
            }
        }
        findViewById<FrameLayout?>(R.id.next)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(
                    this,
                    it
                )
            ) {
                // An empty token sends the user to login. Otherwise submitOrder checks the
                // address, the gift limit and the spec before posting.
                if (UserInfoCache.getToken(this) == "") {
                    JumpUtil.startLogin(this)
                } else{
                    submitOrder()
                }
            }
        }
        findViewById<XBanner?>(R.id.xbanner)?.setOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // photo_num shows the 1-based page index, so page 0 shows "1"; the total is set in
                // loadGoodsDetail.
                findViewById<TextView?>(R.id.photo_num)?.setText("" + (position + 1))
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })

        findViewById<CustomImageView?>(R.id.envelope_lj)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(
                    this,
                    findViewById<CustomImageView?>(R.id.envelope_lj)
                )
            ) {
                // The spec panel opens only through this image; showSpecDialog then checks login
                // and address first.
                showSpecDialog()
            }
        }
    }

    /**
     * Inflates one spec row from labelData's spanName and spanValue array, checks the row's first
     * value and appends it to specKey. Once all rows are added, specKey names the default
     * combination: rows Colour [Red, Blue] and Size [S, L] give "Red-S". The row is appended to
     * specLabels and the panel in call order, so specMap lookups match only keys whose segments
     * follow that row order. When index is length - 1, refreshSelectedSpec shows the default spec.
     */
    private fun addSpecLabel(index: Int, length: Int, labelData: JSONObject, list: List<SpecImgBean?>?, isEnd: Boolean) {
        var _item: SpecLabelAttriBean = SpecLabelAttriBean()
        val inflater: LayoutInflater = LayoutInflater.from(this@EnvelopeListActivity)
        val mView: View = inflater.inflate(R.layout.normal_label_view, null)
        val skuLabel: TextView = mView.findViewById<TextView>(R.id.sku_label)
        val viewGroup: UnevenLayout = mView.findViewById<UnevenLayout>(R.id.sku_ly)
        val bottom_line: View = mView.findViewById<View>(R.id.bottom_line)
        if (isEnd) {
            bottom_line.gone()
        }
        val label: String? = labelData.getString("spanName")
        _item.setSpanName(label)
        skuLabel.setText("" + label)
        val curArray: JSONArray = labelData.getJSONArray("spanValue")
        var spanValues: MutableList<SpecAttriBean> = ArrayList<SpecAttriBean>()
        for (j in 0 until curArray.size) {
            val _specAttri: SpecAttriBean = SpecAttriBean()
            _specAttri.value = curArray.getString(j)
            _specAttri.setCheck(j == 0)
            if (j == 0) {
                specKey =
                    if (specKey == "") _specAttri.value else "$specKey-${_specAttri.value}"
            }
            _specAttri.label = label
            spanValues.add(_specAttri)
            var img : SpecImgBean?=null
            try {
                // Images are matched to values by position j; a list shorter than the row makes
                // list[j] throw, and the catch leaves img null so that value shows no image.
                img = if(list!=null&&list.isNotEmpty()) list[j] else null
            }catch (e:Exception){}
            // spanValues is passed while still growing, so by the time a tag is clicked it holds
            // every value of the row, in the same order as the tags in viewGroup.
            addSpecValueView(spanValues, _specAttri, viewGroup, img)
        }
        _item.setSpanValue(spanValues)
        // loadGoodsDetail creates specLabels before the first call, so each row is recorded;
        // updateSpecSelection later reads the rows back in this order.
        specLabels?.add(_item)
        val skuSpecView = findViewById<LinearLayout>(R.id.dialog_skuSpec_view)
        skuSpecView?.addView(mView)
        if (index == length - 1) {
            refreshSelectedSpec()
        }
    }

    @SuppressLint("CutPasteId")
    private fun addSpecValueView(list: MutableList<SpecAttriBean>, specBean: SpecAttriBean, uneven: UnevenLayout, specImg: SpecImgBean?) {
        val inflater = LayoutInflater.from(this@EnvelopeListActivity)
        val view = inflater.inflate(R.layout.uneven_layout_tag, null)
        val sku_img = view.findViewById<ImageView>(R.id.iv)
        val name = view.findViewById<TextView>(R.id.tag)
        if(specImg==null){
            sku_img.gone()
        }else{
            sku_img.visible()
            sku_img.setCornerImage(specImg?.proImg,2.5F)
        }
        name.text = "" + specBean.getValue()
        if (specBean.isCheck()) {
            val background = GradientDrawable()
            background.cornerRadii = floatArrayOf(
                ScreenUtil.dp2px(this, 2f).toFloat(),
                ScreenUtil.dp2px(this, 2f).toFloat(),
                ScreenUtil.dp2px(this, 2f).toFloat(),
                ScreenUtil.dp2px(this, 2f).toFloat(),
                ScreenUtil.dp2px(this, 2f).toFloat(),
                ScreenUtil.dp2px(this, 2f).toFloat(),
                ScreenUtil.dp2px(this, 2f).toFloat(),
                ScreenUtil.dp2px(this, 2f).toFloat()
            )
            background.orientation = GradientDrawable.Orientation.LEFT_RIGHT //设置颜色渐变的方向
            background.setColor(
                ColorStateList.valueOf(
                    Color.parseColor("#ffffff")
                )
            )

            // Color.parseColor accepts only colour strings it can parse and throws on anything
            // else, so rightModuleColor must hold such a string.
            if (rightModuleColor != null) {
                background.setStroke(
                    ScreenUtil.dp2px(this, 1f),
                    Color.parseColor(rightModuleColor)
                )
                name.setTextColor(Color.parseColor(rightModuleColor))
            } else {
                background.setStroke(
                    ScreenUtil.dp2px(this, 1f),
                    Color.parseColor("#D0021B")
                )
                name.setTextColor(Color.parseColor("#D0021B"))
            }
            view.background = background
        } else {
            name.setTextColor(Color.parseColor("#282828"))
            view.setBackgroundResource(R.drawable.close_tag)
        }
        view.setOnClickListener {
            if (BtnClickUtil.isFastClick(
                    this,
                    view
                )
            ) {
                for (i in list.indices) {
                    val _specBean: SpecAttriBean = list[i]
                    val childAt = uneven.getChildAt(i)
                    // Marks only the clicked value in this row, like a radio group; other rows
                    // keep their choices.
                    _specBean.setCheck(specBean.value == _specBean.value)
                    if (_specBean.isCheck()) {
                        val background = GradientDrawable()
                        background.cornerRadii = floatArrayOf(
                            ScreenUtil.dp2px(this, 2f).toFloat(),
                            ScreenUtil.dp2px(this, 2f).toFloat(),
                            ScreenUtil.dp2px(this, 2f).toFloat(),
                            ScreenUtil.dp2px(this, 2f).toFloat(),
                            ScreenUtil.dp2px(this, 2f).toFloat(),
                            ScreenUtil.dp2px(this, 2f).toFloat(),
                            ScreenUtil.dp2px(this, 2f).toFloat(),
                            ScreenUtil.dp2px(this, 2f).toFloat()
                        )
                        background.orientation = GradientDrawable.Orientation.LEFT_RIGHT //设置颜色渐变的方向
                        background.setColor(
                            ColorStateList.valueOf(
                                Color.parseColor("#ffffff")
                            )
                        )
                        val textview_child: TextView? =
                            childAt.findViewById<TextView>(R.id.tag)
                        if (rightModuleColor != null) {
                            background.setStroke(
                                ScreenUtil.dp2px(this, 1f),
                                Color.parseColor(rightModuleColor)
                            )
                            textview_child?.setTextColor(Color.parseColor(rightModuleColor))
                        } else {
                            background.setStroke(
                                ScreenUtil.dp2px(this, 1f),
                                Color.parseColor("#D0021B")
                            )
                            textview_child?.setTextColor(Color.parseColor("#D0021B"))
                        }
                        childAt?.background = background
                    } else {
                        val textview_child: TextView? =
                            childAt.findViewById<TextView>(R.id.tag)
                        textview_child?.setTextColor(Color.parseColor("#282828"))
                        childAt.setBackgroundResource(R.drawable.close_tag)
                    }
                }
                // Runs after the flags change so the rebuilt specKey reflects this click.
                updateSpecSelection()
            }
        }
        uneven.addView(view)
    }

    private fun submitOrder() {
        // The checks run in this order. A missing address opens the address screen with request
        // code 1. No featured item returns silently. For moduleType 19, a quantity above 1 is
        // refused. A missing spec is refused only when specMap has entries.
        if (address == null) {
            RouterHelper.getInstance().build(
                "/memberCenter/meAddress/Activity"
            ).navigation(this, 1)
            TCToastUtils.showToast(this@EnvelopeListActivity, "请添加收货地址!")
            return
        }
        var goodsBean = topGoodsBean?:return
        // Checked before the spec, so a gift with a quantity of 2 gets this toast even when no
        // spec is chosen.
        if (goodsBean.moduleType == 19 && goodsCount > 1) {
            TCToastUtils.showToast(this@EnvelopeListActivity, "只能选择一件赠品")
            return
        }

        val postData = JSONObject()
        postData.put("channel", TCSystemUtil.getChannel(this@EnvelopeListActivity))
        postData.put("createType", "NORMAL")
        postData.put("productId", goodsBean.productId)
        postData.put("productSum", goodsCount)
        postData.put("pageSourceV2", "")
        postData.put("isMemberPrice", 0)
        val spec = selectedSpec
        if (spec == null && !specMap.isNullOrEmpty()) {
            TCToastUtils.showToast(this@EnvelopeListActivity, "请选择商品规格")
            return
        }
        // spec is null only for products without specs, since the check above returns otherwise,
        // so productSpecId is sent as null for those.
        postData.put("productSpecId", spec?.id)
        if (goodsBean.shelvesId != "0") {
            postData.put("shelvesId", goodsBean.shelvesId)
        }
        RequestClient.getInstance(this@EnvelopeListActivity).postJson(
            ApiEndpoints.CREATE_ORDER,
            postData,
            object : HttpCallback {
                override fun onFinish() {}

                override fun onSuccess(result: JSONObject) {
                    // The data field is taken as the order id and handed to the pay screen,
                    // started with request code 1, so its result passes through onActivityResult.
                    val orderId = result.getString("data")
                    RouterHelper.getInstance().build(
                        "/qmyx/order/pay/Activity"
                    ).withString("orderId", orderId).navigation(
                        this@EnvelopeListActivity, 1
                    )
                }

                override fun onFail(error: String) {
                    TCToastUtils.showToast(this@EnvelopeListActivity, error)
                }

            })
    }

    private fun hideSpecDialog() {
        // Returns without animating when no spec rows were loaded. It only plays the slide-out and
        // clears the animation afterwards; hiding dialog_view is left to the caller.
        if (specLabels == null || specLabels!!.isEmpty()) {
            return
        }
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                val scrollView: RelativeLayout? = findViewById<RelativeLayout>(R.id.dialog_view)
                scrollView?.setAnimation(null)
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        val scrollView: RelativeLayout? = findViewById<RelativeLayout>(R.id.dialog_view)
        scrollView?.startAnimation(animation)
    }

    private fun loadAddress() {
        // With no token the request is skipped and address stays null, so showSpecDialog and
        // submitOrder route to the address screen.
        if (UserInfoCache.getToken(this@EnvelopeListActivity).equals("")) {

        } else {
            RequestClient.getInstance(this@EnvelopeListActivity).getWithoutParams(
                ApiEndpoints.SHOW_ADDRESS,
                object : HttpCallback {
                    override fun onFinish() {
                        DialogUtils.dismissSafely(loadingDialog)
                    }

                    override fun onSuccess(result: JSONObject?) {
                        // Takes entry 0, then overwrites it with every entry whose status is 1.
                        // Statuses [0, 1, 0] pick index 1, [1, 0, 1] pick index 2, and [0, 0] pick
                        // index 0. An empty array leaves address as it was.
                        val array = result!!.getJSONArray("data")
                        for (i in 0 until array.size) {
                            val addressObj = array.getJSONObject(i)
                            if (i == 0 || addressObj.getIntValue("status") == 1) {
                                address = JSON.parseObject(
                                    array.getString(i),
                                    AddressBean::class.java
                                )
                            }
                        }
                    }

                    override fun onFail(error: String?) {
                        TCToastUtils.showToast(this@EnvelopeListActivity, error)
                    }
                })
        }
    }

    private fun loadGoodsDetail() {
        LogUtil.getInstance().d("==initGoodsDetail 0:" + goodsList!!.size)
        // Returns without a request when there is no featured item or its productId is null; the
        // elvis return inside the put argument covers the second case.
        val goodsBean:MallGoodsBean = topGoodsBean?: return

        val lHttpParams = LHttpParams()
        lHttpParams.put("productId", goodsBean.productId?:return)


        lHttpParams.put("pageSourceV2", "")
        // shelvesId is sent only when it is neither null nor "0".
        if (goodsBean.shelvesId != null && goodsBean.shelvesId != "0") {
            lHttpParams.put("shelvesId", goodsBean.shelvesId)
        }
        LogUtil.getInstance().d("==initGoodsDetail:")
        RequestClient.getInstance(this).get(ApiEndpoints.PRODUCT_INFO_BY_ID, lHttpParams, object : HttpCallback {
            override fun onFinish() {
                DialogUtils.dismissSafely(loadingDialog)
            }

            override fun onSuccess(result: JSONObject) {
                val productName: TextView? = findViewById<TextView>(R.id.dialog_productName)
                productName?.let {
                    it?.text = "" + result?.getString("productName")
                }
                val productName1: TextView? = findViewById<TextView>(R.id.product_name)
                productName1?.let {
                    it?.text = "" + result?.getString("productName")
                }

                // virtualStock keeps its previous value when the field is absent, whereas stock
                // falls back to 0 below.
                if (result.getInteger("virtualStock") !== null) {
                    virtualStock = result.getInteger("virtualStock").toInt()
                }

                if (result.getInteger("stock") !== null) {
                    stock = result.getInteger("stock").toInt()
                } else {
                    stock = 0
                }

                findViewById<TextView?>(R.id.go_num)?.setText("" + goodsCount)
                // Only the add button is updated here; minus stays as it was until showSpecDialog
                // recomputes both.
                findViewById<CustomImageView?>(R.id.add)?.isSelected = goodsCount < 99 && goodsCount<stock
                val imgMapList: JSONObject? = result.getJSONObject("imgMapList")
                if (imgMapList != null) {

                    // Banner entries are appended to bannerList, so the total shown is its full
                    // size, and the counter restarts at "1".
                    val jsonArray = imgMapList.getJSONArray("banner")
                    for (i in 0 until jsonArray.size) {
                        bannerList.add(JSON.parseObject(jsonArray.getString(i), GoodsBannerBean::class.java))
                    }
                    findViewById<XBanner?>(R.id.xbanner)?.let {
                        it.setBannerData(
                            R.layout.banner_item,
                            bannerList
                        )
                    }


                    findViewById<TextView?>(R.id.photo_num)?.setText("1")
                    findViewById<TextView?>(R.id.photo_total_num)?.setText("" + bannerList.size)
                }
                val templateStyle: JSONObject = result.getJSONObject("productTemplateStyleResponse")
                // Read before the spec rows are built, so addSpecValueView styles checked tags
                // with this colour.
                rightModuleColor = templateStyle.getString("rightModuleColor")
                LogUtil.getInstance().d("==rightModuleColor:$rightModuleColor")
                if (rightModuleColor != null) {
                    val next_btn: FrameLayout? = findViewById<FrameLayout>(R.id.next)
                    next_btn?.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(rightModuleColor)))

                    val next_btn1: TextView? = findViewById<TextView>(R.id.next_tx)
                    next_btn1?.setTextColor(Color.parseColor(rightModuleColor))

                }

                LogUtil.getInstance().d("==modulePrice:" + templateStyle.getString("modulePrice"))
                val envelope_zk: TextView? = findViewById<TextView>(R.id.envelope_zk)
                // The discount text uses modulePrice from the list entry in topGoodsBean, not a
                // field of this detail response.
                envelope_zk?.setText("已优惠"+MoneyUtil.moneyPrice(""+topGoodsBean!!.modulePrice)+"元")

                val dialog_productPrice: TextView? = findViewById<TextView>(R.id.num)
                dialog_productPrice?.setText("销售热度" + result.getString("volume"))

                val price_value: TextView? = findViewById<TextView>(R.id.price_value)
                price_value?.setText("" + MoneyUtil.moneyPrice(result.getString("shelvesPrice")))

                val o_price_value: TextView? = findViewById<TextView?>(R.id.o_price_value)
                if (o_price_value != null) {
                    o_price_value.text = MoneyUtil.moneyPrice(result.getString("originalPrice")) + "元"
                }

                // 删除线 + 抗锯齿
                findViewById<TextView?>(R.id.o_price_value)!!.paint.flags = 17

                val specMapObject = result.getJSONObject("specMap")

                // A fresh map each response; it stays empty when specMap is absent, which makes
                // refreshSelectedSpec do nothing and lets submitOrder go ahead without a spec.
                specMap = HashMap<String, SpecBean>()
                if (specMapObject != null) {
                    for (key in specMapObject.keys) {
                        specMap!![key] =
                            JSON.parseObject(specMapObject.getString(key), SpecBean::class.java)
                    }
                }
                // Images are built for the first row only. Each value v there takes the proImg of
                // the first specMap key starting with "v-", or with "v" alone when there is a
                // single row. With rows [Red, Blue] and [S, L], Red takes the image of whichever
                // of Red-S and Red-L the HashMap yields first.
                val specImgList: MutableList<SpecImgBean> = ArrayList<SpecImgBean>()
                val specLabelArray: JSONArray? =
                    JSON.parseArray(result.getString("attributeJson"))
                if (specLabelArray != null) {
                    if(specLabelArray.size>0){
                        val curArray: JSONArray = (specLabelArray[0] as JSONObject).getJSONArray("spanValue")
                        for (j in 0 until curArray.size) {
                            val specImg: SpecImgBean = SpecImgBean()
                            specImg.setSpanValue(curArray.getString(j))
                            for ((key,value) in specMap!!){
                                val keyPrefix = if(specLabelArray.size>1) specImg.spanValue+"-" else "" + specImg.spanValue
                                if(key.startsWith(keyPrefix)){
                                    specImg.proImg=value.proImg
                                    break
                                }
                            }
                            specImgList.add(specImg)
                        }
                    }
                    // specLabels is created before any addSpecLabel call. Row 0 gets the image
                    // list and later rows get none, the last row loses its bottom line, and the
                    // call for the last index refreshes the selected spec.
                    specLabels = ArrayList<SpecLabelAttriBean>()
                    for (l in 0 until specLabelArray.size) {

                        if (l == 0) {
                            addSpecLabel(
                                l,
                                specLabelArray.size,
                                specLabelArray.getJSONObject(l),
                                specImgList,
                                l == specLabelArray.size - 1
                            )
                        } else {
                            addSpecLabel(
                                l,
                                specLabelArray.size,
                                specLabelArray.getJSONObject(l),
                                null,
                                l == specLabelArray.size - 1
                            )
                        }
                    }
                }
            }

            override fun onFail(error: String?) {
                TCToastUtils.showToast(this@EnvelopeListActivity, error)
            }
        })
    }

    private fun refreshSelectedSpec() {
        // Returns without touching selectedSpec when specMap is null or empty. When specKey has no
        // match, selectedSpec becomes null and the panel keeps the previous spec's texts and
        // image.
        if (specMap == null || specMap!!.isEmpty()) {
            return
        }
        selectedSpec = specMap!![specKey]
        if (selectedSpec != null) {
            // The shelves price is shown when present, otherwise the plain price, with no money
            // formatting applied, unlike the original price below.
            val price = if (selectedSpec!!.getShelvesPrice() != null) {
                selectedSpec!!.getShelvesPrice()
            } else {
                selectedSpec!!.getPrice()
            }
            findViewById<TextView?>(R.id.dialog_productPrice)?.text = "" + price
            findViewById<TextView?>(R.id.dialog_productPrice_label)?.visibility = View.VISIBLE
            findViewById<TextView?>(R.id.dialog_skuSpec)?.text = "" + selectedSpec!!.getSkuSpec()
            findViewById<TextView?>(R.id.dialog_o_productPrice)?.text =
                "￥" + MoneyUtil.moneyPrice("" + selectedSpec!!.getOriginalPrice())
            findViewById<TextView?>(R.id.dialog_o_productPrice)?.paint?.flags =
                Paint.STRIKE_THRU_TEXT_FLAG
            findViewById<CustomImageView?>(R.id.goods_img)?.let{it.setCornerImage(selectedSpec!!.proImg,4F)}
        }
    }

    private fun loadMoreGoods() {
        LogUtil.getInstance().d("==page:$pageNum")
        // pageNum stays 1 until a non-empty first page, so no second page is requested before
        // then.
        if (pageNum == 1) {
            return
        }
        val jsonObject: JSONObject = JSONObject()
        if (subjectId != "") {
            jsonObject.put("subjectId", subjectId)
        }
        jsonObject.put("pageNum", pageNum)
        jsonObject.put("pageSize", 20)
        RequestClient.getInstance(this@EnvelopeListActivity).postJson(
            ApiEndpoints.WELFARE_PRODUCTS,
            jsonObject,
            object : HttpCallback {
                override fun onSuccess(dataObj: JSONObject?) {
                    val jsonArray = dataObj?.getJSONArray("data")
                    if (jsonArray != null && jsonArray!!.size > 0) {
                        var loadGoodsList: MutableList<BaseMallGoodsBean> = ArrayList<BaseMallGoodsBean>()
                        // Unlike page 1, every entry here becomes a row; no featured item is taken
                        // out.
                        for (i in 0 until jsonArray!!.size) {
                            var goods = JSON.parseObject(jsonArray.getString(i), MallGoodsBean::class.java)
                            goods.id = goods.productId
                            goods.pageCode = 1
                            MallGoodsLoader.applyViewType(goods)
                            loadGoodsList!!.add(goods)
                        }
                        pageNum++
                        goodsList?.addAll(loadGoodsList)
                        likeGoodsAdapter!!.appendItems(loadGoodsList)
                        if (loadGoodsList!!.size < 20) {
                            val recyclerview: LRecyclerView? = findViewById<LRecyclerView?>(R.id.recyclerview)
                            recyclerview?.setNoMore(true)
                            val recyclerview1: LRecyclerView? = findViewById<LRecyclerView?>(R.id.recyclerview)
                            recyclerview1?.setLoadMoreEnabled(false)
                        } else {
                            val recyclerview: LRecyclerView? = findViewById<LRecyclerView?>(R.id.recyclerview)
                            recyclerview?.setNoMore(false)
                        }

                    } else {
                        // An empty page or a failed request also ends paging; nothing here
                        // re-enables load-more.
                        val recyclerview: LRecyclerView? = findViewById<LRecyclerView?>(R.id.recyclerview)
                        recyclerview?.setNoMore(true)
                        recyclerview?.setLoadMoreEnabled(false)
                    }
                }

                override fun onFinish() {

                }

                override fun onFail(error: String?) {
                    val recyclerview: LRecyclerView? = findViewById<LRecyclerView?>(R.id.recyclerview)
                    recyclerview?.setNoMore(true)
                    val recyclerview1: LRecyclerView? = findViewById<LRecyclerView?>(R.id.recyclerview)
                    recyclerview1?.setLoadMoreEnabled(false)
                    likeGoodsAdapter?.notifyDataSetChanged()
                    recyclerAdapter?.notifyDataSetChanged()
                }
            });
    }

    private fun updateSpecSelection() {
        // Rebuilds specKey from scratch by walking the rows in specLabels order and joining each
        // checked value with "-"; Blue checked in row 0 and S in row 1 give "Blue-S".
        specKey = ""
        for (i in specLabels!!.indices) {
            val specAttriList: MutableList<SpecAttriBean> = specLabels!![i].spanValue!!
            for (j in specAttriList.indices) {
                if (specAttriList[j].isCheck) {
                    specKey =
                        if (specKey == "") specAttriList[j].value else "$specKey-${specAttriList[j].value}"
                }
            }
        }
        refreshSelectedSpec()
    }

    private fun showSpecDialog() {
        // Login is required first, then an address; either gap routes away without opening the
        // panel.
        if (UserInfoCache.getToken(this@EnvelopeListActivity).equals("")) {
            JumpUtil.startLogin(this@EnvelopeListActivity)
            return
        }
        if (address == null) {
            RouterHelper.getInstance().build(
                "/memberCenter/meAddress/Activity"
            ).navigation(this, 1)
            TCToastUtils.showToast(this@EnvelopeListActivity, "请添加收货地址!");
            return
        }

        // Refreshed on each open so the panel shows the spec for the current specKey.
        refreshSelectedSpec()


        findViewById<TextView?>(R.id.next_btn)!!.setText("下一步")
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_in)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                val scrollView: RelativeLayout? = findViewById<RelativeLayout>(R.id.dialog_view)
                scrollView?.setAnimation(null)
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        val scrollView: RelativeLayout? = findViewById<RelativeLayout>(R.id.dialog_view)
        scrollView?.startAnimation(animation)
        // Quantity restarts at 1 on every open, and both buttons are recomputed; with stock 0 or 1
        // add starts unselected and minus is unselected at 1.
        goodsCount = 1
        findViewById<TextView?>(R.id.go_num)?.setText(""+goodsCount)
        findViewById<CustomImageView?>(R.id.add)?.isSelected = goodsCount < 99 && goodsCount < stock
        findViewById<CustomImageView?>(R.id.reduction)?.isSelected = goodsCount > 1
        findViewById<RelativeLayout?>(R.id.dialog_view)?.setVisibility(View.VISIBLE)
        findViewById<FrameLayout?>(R.id.next)?.setVisibility(View.VISIBLE)
        findViewById<LinearLayout?>(R.id.go_view)?.setVisibility(View.GONE)
    }
}
