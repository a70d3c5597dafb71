/*
 * Renders a mall banner made of image tiles and an optional clickable background image, and each
 * tap opens the tile's target through BaseJumpUtil. setMallElevenBean binds the background, stores
 * the item list and picks a layout from specialEffects: 0 fills a still grid of up to eight tiles,
 * 1 runs a flip carousel over sixteen paired image views, and 2 builds full eight-item pages into
 * a ViewFlipper. In the carousel, scheduleAutoPlay posts autoPlayRunnable and startFlipAnimation
 * turns every pair over. The end callback of the last pair calls advanceCarousel, which loads the
 * next eight items into the face now hidden and schedules the next turn. The touching and
 * animating flags are shared by the touch handler and the scheduling methods, and they decide when
 * a flip is skipped or a pending one is removed.
 */
package com.evsazo.lwblibrary.banner.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ViewFlipper
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.banner.CommonBannerBean
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.anim.AnimShowUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import kotlin.jvm.internal.Ref
import net.soulwolf.widget.ratiolayout.widget.RatioImageView

class BannerFifteenView : LinearLayout {
    /**
     * Beans bound to the tiles, which the click handlers read when a tile is tapped. Front tiles
     * A, C, E, G, I, K, P and R hold frontBean1, frontBean3 and altBeanB, D, F, H, J and L. Back
     * tiles B, D, F, H, J, L, Q and S hold frontBean2 and altBeanA, C, E, G, I, K and M.
     * advanceCarousel overwrites one face's set per turn, and a field stays null until an item has
     * been bound to its slot.
     */
    private var frontBean1: AdvertHomePageRelationResponseBean? = null
    private var altBeanA: AdvertHomePageRelationResponseBean? = null
    private var frontBean2: AdvertHomePageRelationResponseBean? = null
    private var altBeanB: AdvertHomePageRelationResponseBean? = null
    private var frontBean3: AdvertHomePageRelationResponseBean? = null
    private var altBeanC: AdvertHomePageRelationResponseBean? = null
    private var altBeanD: AdvertHomePageRelationResponseBean? = null
    private var altBeanE: AdvertHomePageRelationResponseBean? = null
    private var altBeanF: AdvertHomePageRelationResponseBean? = null
    private var altBeanG: AdvertHomePageRelationResponseBean? = null
    private var altBeanH: AdvertHomePageRelationResponseBean? = null
    private var altBeanI: AdvertHomePageRelationResponseBean? = null
    private var altBeanJ: AdvertHomePageRelationResponseBean? = null
    private var altBeanK: AdvertHomePageRelationResponseBean? = null
    private var altBeanL: AdvertHomePageRelationResponseBean? = null
    private var altBeanM: AdvertHomePageRelationResponseBean? = null
    /**
     * Items from the last setMallElevenBean call, read by all three modes. The mode methods
     * dereference it with !!, so it must be set before any of them runs.
     */
    private var beanList: List<AdvertHomePageRelationResponseBean>? = null

    /**
     * Position in beanList of the item the carousel bound last. showLayoutMode1 sets it to 7 after
     * binding items 0 to 7, and advanceCarousel moves it forward one step per slot, wrapping to 0
     * after the last item.
     */
    private var currentIndex = 0
    /**
     * Built once and kept, so removeCallbacks in cancelAutoPlay can find the same instance that
     * postDelayed queued.
     */
    private var autoPlayRunnable: Runnable? = null
    /**
     * Set by startFlipAnimation and cleared in onFrontFlipEnd or onBackFlipEnd after the 600 ms
     * flip of the R/S pair. While it is true, cancelAutoPlay removes nothing.
     */
    private var animating = false  // 翻页动画中标记
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL. While it is true,
     * scheduleAutoPlay posts nothing and startFlipAnimation does nothing.
     */
    private var touching = false  // 是否手指触摸

    /**
     * Sixteen tiles that flip together in eight front/back pairs: A/B, C/D, E/F, G/H, I/J, K/L,
     * P/Q and R/S, with the first view of each pair on the front face. Modes 0 and 1 use them,
     * while mode 2 uses views inflated per page.
     */
    private var thumbViewA: RatioImageView?= null
    private var thumbViewB: RatioImageView?= null
    private var thumbViewC: RatioImageView?= null
    private var thumbViewD: RatioImageView?= null
    private var thumbViewE: RatioImageView?= null
    private var thumbViewF: RatioImageView?= null
    private var thumbViewG: RatioImageView?= null
    private var thumbViewH: RatioImageView?= null
    private var thumbViewI: RatioImageView?= null
    private var thumbViewJ: RatioImageView?= null
    private var thumbViewK: RatioImageView?= null
    private var thumbViewL: RatioImageView?= null
    private var thumbViewP: RatioImageView?= null
    private var thumbViewQ: RatioImageView?= null
    private var thumbViewR: RatioImageView?= null
    private var thumbViewS: RatioImageView?= null

    /**
     * Containers of the sixteen tiles. Modes 0 and 1 show them and hide flipper, and mode 2 hides
     * them and shows flipper.
     */
    private var childLayout1: LinearLayout?= null
    private var childLayout2: LinearLayout?= null
    /**
     * In mode 2 this holds one inflated page per eight items. It flips itself every 5000 ms only
     * when there are at least two pages and no item is left over.
     */
    private var flipper: ViewFlipper?= null
    /**
     * Shows the first background entry. It is set VISIBLE only when that entry has a non-empty
     * backgroundImg; otherwise its visibility stays as the layout declares it.
     */
    private var bgCoverView: CustomImageView?= null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * All three constructors run this, so every view field is looked up before setMallElevenBean
     * can be called.
     */
    private fun initView(context: Context?) {
        // With a null parent, the root tag's layout_ attributes are not applied. addView below
        // gives the child this LinearLayout's default layout params instead.
        val childView: View = LayoutInflater.from(context).inflate(R.layout.banner_fifteen_view, null)
        childLayout1 = childView.findViewById(R.id.child_view1)
        childLayout2 = childView.findViewById(R.id.child_view2)
        flipper = childView.findViewById(R.id.viewfinder11)
        bgCoverView = childView.findViewById(R.id.bg_cover)
        thumbViewA = childView.findViewById(R.id.function1_thumb1)
        thumbViewB = childView.findViewById(R.id.function1_thumb11)
        thumbViewC = childView.findViewById(R.id.function1_thumb2)
        thumbViewD = childView.findViewById(R.id.function1_thumb22)
        thumbViewE = childView.findViewById(R.id.function1_thumb3)
        thumbViewF = childView.findViewById(R.id.function1_thumb33)
        thumbViewG =  childView.findViewById(R.id.function1_thumb4)
        thumbViewH = childView.findViewById(R.id.function1_thumb44)
        thumbViewI = childView.findViewById(R.id.function1_thumb5)
        thumbViewJ = childView.findViewById(R.id.function1_thumb55)
        thumbViewK = childView.findViewById(R.id.function1_thumb6)
        thumbViewL = childView.findViewById(R.id.function1_thumb66)
        thumbViewP = childView.findViewById(R.id.function1_thumb7)
        thumbViewQ = childView.findViewById(R.id.function1_thumb77)
        thumbViewR = childView.findViewById(R.id.function1_thumb8)
        thumbViewS = childView.findViewById(R.id.function1_thumb88)

        // Created once and reused by every schedule. Each run starts one turn of the carousel.
        autoPlayRunnable = Runnable {
            startFlipAnimation() // 每5秒翻页
        }
        // The child is added only after every view has been looked up in it.
        addView(childView)
    }

    /**
     * Entry point that binds a MallBannerBean. Only the first advertBackImgVOS entry is used for
     * the background. For a specialEffects value other than 0, 1 or 2, no tiles are bound, but
     * beanList is still replaced. A second call reuses the same views.
     */
    fun setMallElevenBean(mallBannerBean: MallBannerBean){
        if(mallBannerBean.advertBackImgVOS != null && mallBannerBean.advertBackImgVOS.isNotEmpty()){
            // Holds the first background entry so the click listener, which runs later, reads the
            // entry bound here.
            val backImgVOBean: Ref.ObjectRef<CommonBannerBean> = Ref.ObjectRef()
            backImgVOBean.element = mallBannerBean.advertBackImgVOS[0]
            // TextUtils.isEmpty treats null as empty. A missing image therefore skips the load,
            // the listener and the visibility change together.
            if(!TextUtils.isEmpty(backImgVOBean.element.backgroundImg)){
                LogUtil.instance.d("==backgroundImg:${backImgVOBean.element.backgroundImg}")
                BitmapUtil.displayImage(backImgVOBean.element.backgroundImg, bgCoverView, context)
                bgCoverView?.setOnClickListener {
                    // The click goes on only when BtnClickUtil.isFastClick returns true for this
                    // view.
                    if (BtnClickUtil.isFastClick(context, it)) {
                        //处理登录
                        if(backImgVOBean.element.isLogin != null && backImgVOBean.element.isLogin == 2){
                            // With isLogin 2, an empty cached token sends the user to login and
                            // ends this click without opening the target. Any other isLogin value,
                            // including null, opens the target directly.
                            if(UserInfoCache.getToken(context) == ""){
                                BaseJumpUtil.login(context)
                                return@setOnClickListener
                            }
                        }
                        //开始跳转
                        BaseJumpUtil.openUrl(context, backImgVOBean.element.type,
                            backImgVOBean.element.htmlPath, backImgVOBean.element.productId, backImgVOBean.element.shelvesId, backImgVOBean.element.androidPath)
                    }
                }
                // The cover is shown only after its image load has started and its listener is
                // set.
                bgCoverView?.visibility = View.VISIBLE
            }
        }
        // Stored before the mode switch because every mode reads the items through beanList.
        beanList = mallBannerBean.advertHomePageRelationResponse
        //先根据不同的值显示不同的页面
        when (mallBannerBean.specialEffects) {
            0 -> {
                showLayoutMode0()
            }
            1 -> {
                showLayoutMode1()
            }
            2 -> {
                buildProductPages()
            }
        }
    }

    // 提前创建页面视图，播放动画
    private fun buildProductPages() {
        // Splits beanList into full pages of eight. Items after the last full page are not shown.
        // For example, 20 items give 2 pages, and the last 4 are dropped. Fewer than 8 items give
        // no pages. A rebind replaces the pages built before instead of adding to them.
        flipper?.removeAllViews()
        val pages: MutableList<List<AdvertHomePageRelationResponseBean>> = mutableListOf()
        var currentList = mutableListOf<AdvertHomePageRelationResponseBean>()
        for (i in 0 until beanList!!.size) {
            currentList.add(beanList!![i])
            // A new list is started after each full page, so a page already stored is never
            // changed by later adds.
            if (currentList.size == 8) {
                pages.add(currentList)
                currentList = mutableListOf()
            }
        }

        // 创建页面
        for (index in pages.indices.withIndex()) {
            // Each page inflates its own eight-slot layout, so no two pages share tile views.
            val childView: View = LayoutInflater.from(context).inflate(R.layout.item_banner_fifteen_product_childe, null)
            val thumbViewN1: RatioImageView = childView.findViewById(R.id.function1_thumb1)
            val thumbViewN2: RatioImageView = childView.findViewById(R.id.function1_thumb2)
            val thumbViewN3: RatioImageView = childView.findViewById(R.id.function1_thumb3)
            val thumbViewN4: RatioImageView = childView.findViewById(R.id.function1_thumb4)

            val thumbViewN5: RatioImageView = childView.findViewById(R.id.function1_thumb5)
            val thumbViewN6: RatioImageView = childView.findViewById(R.id.function1_thumb6)
            val thumbViewN7: RatioImageView = childView.findViewById(R.id.function1_thumb7)
            val thumbViewN8: RatioImageView = childView.findViewById(R.id.function1_thumb8)
            // 绑定数据到实际视图
            val currentData = pages[index.index]
            for (idx in currentData.indices) {
                val responseBean = currentData[idx]
                when (idx) {
                    0 -> {
                        BitmapUtil.displayImageGifSTL(responseBean.img, thumbViewN1, -1, context)
                        thumbViewN1.visibility = View.VISIBLE
                        // The bean is captured by the listener when the page is built. In modes 0
                        // and 1, by contrast, the handlers read the fields at click time.
                        thumbViewN1.setOnClickListener { view -> onProductThumb1Click(this@BannerFifteenView, responseBean, view) }
                    }
                    1 -> {
                        BitmapUtil.displayImageGifSTL(responseBean.img, thumbViewN2, -1, context)
                        thumbViewN2.visibility = View.VISIBLE
                        thumbViewN2.setOnClickListener { view -> onProductThumb2Click(this@BannerFifteenView, responseBean, view) }
                    }
                    2 -> {
                        BitmapUtil.displayImageGifSTL(responseBean.img, thumbViewN3, -1, context)
                        thumbViewN3.visibility = View.VISIBLE
                        thumbViewN3.setOnClickListener { view -> onProductThumb3Click(this@BannerFifteenView, responseBean, view) }
                    }
                    3 -> {
                        BitmapUtil.displayImageGifSTL(responseBean.img, thumbViewN4, -1, context)
                        thumbViewN4.visibility = View.VISIBLE
                        thumbViewN4.setOnClickListener { view -> onProductThumb4Click(this@BannerFifteenView, responseBean, view) }
                    }
                    4 -> {
                        BitmapUtil.displayImageGifSTL(responseBean.img, thumbViewN5, -1, context)
                        thumbViewN5.visibility = View.VISIBLE
                        thumbViewN5.setOnClickListener { view -> onProductThumb5Click(this@BannerFifteenView, responseBean, view) }
                    }
                    5 -> {
                        BitmapUtil.displayImageGifSTL(responseBean.img, thumbViewN6, -1, context)
                        thumbViewN6.visibility = View.VISIBLE
                        thumbViewN6.setOnClickListener { view -> onProductThumb6Click(this@BannerFifteenView, responseBean, view) }
                    }
                    6 -> {
                        BitmapUtil.displayImageGifSTL(responseBean.img, thumbViewN7, -1, context)
                        thumbViewN7.visibility = View.VISIBLE
                        thumbViewN7.setOnClickListener { view -> onProductThumb7Click(this@BannerFifteenView, responseBean, view) }
                    }
                    7 -> {
                        BitmapUtil.displayImageGifSTL(responseBean.img, thumbViewN8, -1, context)
                        thumbViewN8.visibility = View.VISIBLE
                        thumbViewN8.setOnClickListener { view -> onProductThumb8Click(this@BannerFifteenView, responseBean, view) }
                    }
                }
            }
            // Pages are added in list order, so flipper shows items in beanList order.
            flipper?.addView(childView)
        }

        // Auto flipping needs more than one full page and no leftover items. With 16 or 24 items
        // the pages flip. With 8 items there is one still page. With 12 items there is one still
        // page and 4 items are dropped.
        if(beanList!!.size > 8 && beanList!!.size % 8 == 0){
            flipper?.setFlipInterval(5000)
            flipper?.startFlipping()// 开始自动滚动
        }
        // Hides the mode 0 and 1 containers so that only the pages show.
        childLayout1?.visibility = View.GONE
        childLayout2?.visibility = View.GONE
        flipper?.visibility = View.VISIBLE
    }

    // 触摸暂停/恢复
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A DOWN stops the pending flip and an UP or CANCEL schedules a new one. Other actions
        // leave touching unchanged. The DOWN is kept so the rest of the gesture arrives here.
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                cancelAutoPlay()  // 手指按下取消自动翻页
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                scheduleAutoPlay() // 手指抬起重新排定定时
            }
        }
        return super.onTouchEvent(event) || event.action == MotionEvent.ACTION_DOWN
    }

    // 安排下一次自动翻页
    fun scheduleAutoPlay() {
        // A flip is scheduled only when no finger is down. ACTION_UP and ACTION_CANCEL call this
        // again after touching is cleared.
        if (!touching) {   // 只有不在触摸中
            // This removes any pending runnable first, so at most one flip waits at a time. While
            // animating is true, though, cancelAutoPlay removes nothing.
            cancelAutoPlay() // 保证不要多重定时
            // From advanceCarousel, this wait starts after the 600 ms flip has ended. Carousel
            // turns therefore start about 5600 ms apart.
            postDelayed(autoPlayRunnable, 5000) // 5秒后自动翻页
        }
    }

    // 取消自动翻页定时
    fun cancelAutoPlay() {
        // While animating is true this returns without removing anything. advanceCarousel runs
        // only after the flip callbacks have cleared the flag.
        if (autoPlayRunnable != null && !animating) {
            removeCallbacks(autoPlayRunnable)
        }
    }

    /**
     * Removes the pending flip when the view leaves the window, under the same animating rule as
     * any other cancel.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 页面销毁时确保取消自动翻页定时
        cancelAutoPlay()
    }

    /**
     * Binds items 0 to 7 in order to the front tiles A, C, E, G, I, K, P and R. Items past index 7
     * are ignored, and this method does not change the back tiles' visibility. Listeners go on all
     * eight front tiles even when fewer items exist, and a tile whose field is null opens nothing.
     */
    private fun showLayoutMode0(){
        childLayout1?.visibility = View.VISIBLE
        childLayout2?.visibility = View.VISIBLE
        flipper?.visibility = View.GONE
        // The loop walks the whole list but matches only indexes 0 to 7. A list of 20 items binds
        // 8 tiles and skips the other 12.
        for(index in 0 until beanList!!.size){
            when (index) {
                0 -> {
                    frontBean1 = beanList!![index]
                    LogUtil.instance.d("==img:${frontBean1!!.img}")
                    BitmapUtil.displayImageGifSTL(frontBean1!!.img, thumbViewA, -1, context)
                    thumbViewA?.visibility = View.VISIBLE
                }
                1 -> {
                    frontBean3 = beanList!![index]
                    BitmapUtil.displayImageGifSTL(frontBean3!!.img, thumbViewC, -1, context)
                    thumbViewC?.visibility = View.VISIBLE
                }
                2 -> {
                    altBeanB = beanList!![index]
                    BitmapUtil.displayImageGifSTL(altBeanB!!.img, thumbViewE, -1, context)
                    thumbViewE?.visibility = View.VISIBLE
                }
                3 -> {
                    altBeanD = beanList!![index]
                    BitmapUtil.displayImageGifSTL(altBeanD!!.img, thumbViewG, -1, context)
                    thumbViewG?.visibility = View.VISIBLE
                }
                4 -> {
                    altBeanF = beanList!![index]
                    BitmapUtil.displayImageGifSTL(altBeanF!!.img, thumbViewI, -1, context)
                    thumbViewI?.visibility = View.VISIBLE
                }
                5 -> {
                    altBeanH = beanList!![index]
                    BitmapUtil.displayImageGifSTL(altBeanH!!.img, thumbViewK, -1, context)
                    thumbViewK?.visibility = View.VISIBLE
                }
                6 -> {
                    altBeanJ = beanList!![index]
                    BitmapUtil.displayImageGifSTL(altBeanJ!!.img, thumbViewP, -1, context)
                    thumbViewP?.visibility = View.VISIBLE
                }
                7 -> {
                    altBeanL = beanList!![index]
                    BitmapUtil.displayImageGifSTL(altBeanL!!.img, thumbViewR, -1, context)
                    thumbViewR?.visibility = View.VISIBLE
                }
            }
        }
        // These handlers read the bean fields when clicked, not the values captured at this point.
        thumbViewA?.setOnClickListener { view -> openFrontBean1(this@BannerFifteenView, view) }
        thumbViewC?.setOnClickListener { view -> openFrontBean3(this@BannerFifteenView, view) }
        thumbViewE?.setOnClickListener { view -> openFrontBeanB(this@BannerFifteenView, view) }
        thumbViewG?.setOnClickListener { view -> openFrontBeanD(this@BannerFifteenView, view) }
        thumbViewI?.setOnClickListener { view -> openFrontBeanF(this@BannerFifteenView, view) }
        thumbViewK?.setOnClickListener { view -> openFrontBeanH(this@BannerFifteenView, view) }
        thumbViewP?.setOnClickListener { view -> openFrontBeanJ(this@BannerFifteenView, view) }
        thumbViewR?.setOnClickListener { view -> openFrontBeanL(this@BannerFifteenView, view) }
    }

    /**
     * Same front binding as showLayoutMode0, but the back tiles are hidden first so only the front
     * face shows. All sixteen tiles get listeners, so whichever face is up after a flip stays
     * clickable.
     */
    private fun showLayoutMode1(){
        childLayout1?.visibility = View.VISIBLE
        childLayout2?.visibility = View.VISIBLE
        flipper?.visibility = View.GONE
        thumbViewB?.visibility = View.GONE
        thumbViewD?.visibility = View.GONE
        thumbViewF?.visibility = View.GONE
        thumbViewH?.visibility = View.GONE
        thumbViewJ?.visibility = View.GONE
        thumbViewL?.visibility = View.GONE
        thumbViewQ?.visibility = View.GONE
        thumbViewS?.visibility = View.GONE

        // Same index-to-tile mapping as showLayoutMode0. Items past index 7 reach the tiles only
        // through advanceCarousel.
        for(index in 0 until beanList!!.size){
            when (index) {
                0 -> {
                    frontBean1 = beanList!![index]
                    BitmapUtil.displayImageGifSTL(frontBean1!!.img, thumbViewA, -1, context)
                    thumbViewA?.visibility = View.VISIBLE
                }
                1 -> {
                    frontBean3 = beanList!![index]
                    BitmapUtil.displayImageGifSTL(frontBean3!!.img, thumbViewC, -1, context)
                    thumbViewC?.visibility = View.VISIBLE
                }
                2 -> {
                    altBeanB = beanList!![index]
                    BitmapUtil.displayImageGifSTL(altBeanB!!.img, thumbViewE, -1, context)
                    thumbViewE?.visibility = View.VISIBLE
                }
                3 -> {
                    altBeanD = beanList!![index]
                    BitmapUtil.displayImageGifSTL(altBeanD!!.img, thumbViewG, -1, context)
                    thumbViewG?.visibility = View.VISIBLE
                }
                4 -> {
                    altBeanF = beanList!![index]
                    BitmapUtil.displayImageGifSTL(altBeanF!!.img, thumbViewI, -1, context)
                    thumbViewI?.visibility = View.VISIBLE
                }
                5 -> {
                    altBeanH = beanList!![index]
                    BitmapUtil.displayImageGifSTL(altBeanH!!.img, thumbViewK, -1, context)
                    thumbViewK?.visibility = View.VISIBLE
                }
                6 -> {
                    altBeanJ = beanList!![index]
                    BitmapUtil.displayImageGifSTL(altBeanJ!!.img, thumbViewP, -1, context)
                    thumbViewP?.visibility = View.VISIBLE
                }
                7 -> {
                    altBeanL = beanList!![index]
                    BitmapUtil.displayImageGifSTL(altBeanL!!.img, thumbViewR, -1, context)
                    thumbViewR?.visibility = View.VISIBLE
                }
            }
        }
        // The carousel starts here only when there are more than eight items and the count is a
        // multiple of eight. With 8 or 12 items, the front face stays still and nothing is
        // scheduled.
        if(beanList!!.size > 8 && beanList!!.size % 8 == 0) {
            // Marks items 0 to 7 as already bound. advanceCarousel(1) then fills the hidden back
            // face with items 8 to 15 and schedules the first flip.
            currentIndex = 7
            advanceCarousel(1)
        }
        // Tile A opens frontBean1 and B opens frontBean2, matching the fields advanceCarousel
        // writes for each face.
        thumbViewA?.setOnClickListener { view -> openFlipBeanX(this@BannerFifteenView, view) }
        thumbViewB?.setOnClickListener { view -> openFlipBeanY(this@BannerFifteenView, view) }
        thumbViewC?.setOnClickListener { view -> openFlipBeanZ(this@BannerFifteenView, view) }
        thumbViewD?.setOnClickListener { view -> openFlipBeanA(this@BannerFifteenView, view) }
        thumbViewE?.setOnClickListener { view -> openFlipBeanB(this@BannerFifteenView, view) }
        thumbViewF?.setOnClickListener { view -> openFlipBeanC(this@BannerFifteenView, view) }
        thumbViewG?.setOnClickListener { view -> openFlipBeanD(this@BannerFifteenView, view) }
        thumbViewH?.setOnClickListener { view -> openFlipBeanE(this@BannerFifteenView, view) }
        thumbViewI?.setOnClickListener { view -> openFlipBeanF(this@BannerFifteenView, view) }
        thumbViewJ?.setOnClickListener { view -> openFlipBeanG(this@BannerFifteenView, view) }
        thumbViewK?.setOnClickListener { view -> openFlipBeanH(this@BannerFifteenView, view) }
        thumbViewL?.setOnClickListener { view -> openFlipBeanI(this@BannerFifteenView, view) }
        thumbViewP?.setOnClickListener { view -> openFlipBeanJ(this@BannerFifteenView, view) }
        thumbViewQ?.setOnClickListener { view -> openFlipBeanK(this@BannerFifteenView, view) }
        // R and S read altBeanL and altBeanM, which are the fields advanceCarousel fills for those
        // two tiles.
        thumbViewR?.setOnClickListener { view -> onSlotLClick(this@BannerFifteenView, view) }
        thumbViewS?.setOnClickListener { view -> onSlotMClick(this@BannerFifteenView, view) }
    }

    private fun startFlipAnimation() {
        // While a finger is down, the flip is skipped and nothing is rescheduled. The chain
        // resumes only from ACTION_UP or ACTION_CANCEL.
        if (thumbViewA != null && !touching) {
            // Set before any animation starts, so a cancel during the flip removes nothing. Only
            // the end callback of the R/S pair clears it.
            animating = true
            // The front face counts as up when thumbViewA is shown. In Android, isShown also
            // requires the view to be attached and every ancestor to be visible. Tile A decides
            // the direction for all eight pairs.
            if(thumbViewA?.isShown == true){
                thumbViewB?.visibility = View.GONE
                thumbViewD?.visibility = View.GONE
                thumbViewF?.visibility = View.GONE
                thumbViewH?.visibility = View.GONE
                thumbViewJ?.visibility = View.GONE
                thumbViewL?.visibility = View.GONE
                thumbViewQ?.visibility = View.GONE
                thumbViewS?.visibility = View.GONE
                // Each pair turns over in 600 ms, from its front tile to its back tile. Only the
                // R/S call has an end action, which loads the next items into the now hidden front
                // face and restarts the timer.
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewA, thumbViewB, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewC, thumbViewD, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewE, thumbViewF, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewG, thumbViewH, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewI, thumbViewJ, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewK, thumbViewL, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewP, thumbViewQ, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewR, thumbViewS, 600){ onFrontFlipEnd(this) }
            } else {
                // Mirror of the branch above. The front tiles are set GONE, each pair turns from
                // back to front, and the R/S end action calls onBackFlipEnd.
                thumbViewA?.visibility = View.GONE
                thumbViewC?.visibility = View.GONE
                thumbViewE?.visibility = View.GONE
                thumbViewG?.visibility = View.GONE
                thumbViewI?.visibility = View.GONE
                thumbViewK?.visibility = View.GONE
                thumbViewP?.visibility = View.GONE
                thumbViewR?.visibility = View.GONE
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewB, thumbViewA, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewD, thumbViewC, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewF, thumbViewE, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewH, thumbViewG, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewJ, thumbViewI, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewL, thumbViewK, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewQ, thumbViewP, 600){  }
                AnimShowUtil.FlipAnimatorYViewShow(thumbViewS, thumbViewR, 600){ onBackFlipEnd(this) }
            }
        }
    }

    /**
     * After a front-to-back turn, the front face is hidden. flipState 0 therefore loads the next
     * eight items into the front tiles, ready for the turn back.
     */
    private fun onFrontFlipEnd(view: BannerFifteenView?) {
        view?.animating = false
        view?.advanceCarousel(0)
    }

    /**
     * After a back-to-front turn, flipState 1 loads the next eight items into the hidden back
     * tiles.
     */
    private fun onBackFlipEnd(view: BannerFifteenView?) {
        view?.animating = false
        view?.advanceCarousel(1)
    }

    /**
     * Loads the next eight items into one face, in beanList order with wrap-around. flipState 1
     * fills back tiles B, D, F, H, J, L, Q and S; any other value fills front tiles A, C, E, G, I,
     * K, P and R. The matching bean fields are updated too, and scheduleAutoPlay runs last.
     * Example with 16 items and currentIndex 7: flipState 1 binds items 8 to 15 to the back tiles
     * and leaves currentIndex at 15, and the next call wraps on its first slot and binds items 0
     * to 7.
     */
    private fun advanceCarousel(flipState: Int) {
        if (beanList == null) return
        for (i in 0 until 8) {
            // Each slot steps one item past currentIndex. With 24 items and currentIndex 15, the
            // eight slots take items 16 to 23.
            var nextIndex = currentIndex+1
            var nextAdvertBean: AdvertHomePageRelationResponseBean?= null
            var imageUrl: String?= null
            var imageView :RatioImageView?= null
            when (i) {
                0 -> {
                    // The wrap check runs in every slot, so a list whose size is not a multiple of
                    // eight wraps partway through a face. With 12 items and currentIndex 7, the
                    // slots take items 8 to 11 and then 0 to 3.
                    if(currentIndex >= beanList!!.size-1)
                        nextIndex = 0
                    currentIndex = nextIndex
                    // flipState 1 puts this item on back tile B and in frontBean2; other values
                    // put it on front tile A and in frontBean1. The other seven slots follow the
                    // same front/back split.
                    if(flipState == 1) {
                        nextAdvertBean = beanList!![nextIndex]
                        frontBean2 = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewB
                    } else {
                        nextAdvertBean = beanList!![nextIndex]
                        frontBean1 = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewA
                    }
                }
                1 -> {
                    if(currentIndex >= beanList!!.size-1)
                        nextIndex = 0
                    currentIndex = nextIndex
                    if(flipState == 1) {
                        nextAdvertBean = beanList!![nextIndex]
                        altBeanA = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewD
                    } else {
                        nextAdvertBean = beanList!![nextIndex]
                        frontBean3 = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewC
                    }
                }
                2 -> {
                    if(currentIndex >= beanList!!.size-1)
                        nextIndex = 0
                    currentIndex = nextIndex
                    if(flipState == 1) {
                        nextAdvertBean = beanList!![nextIndex]
                        altBeanC = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewF
                    } else {
                        nextAdvertBean = beanList!![nextIndex]
                        altBeanB = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewE
                    }
                }
                3 -> {
                    if(currentIndex >= beanList!!.size-1)
                        nextIndex = 0
                    currentIndex = nextIndex
                    if(flipState == 1) {
                        nextAdvertBean = beanList!![nextIndex]
                        altBeanE = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewH
                    } else {
                        nextAdvertBean = beanList!![nextIndex]
                        altBeanD = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewG
                    }
                }
                4 -> {
                    if(currentIndex >= beanList!!.size-1)
                        nextIndex = 0
                    currentIndex = nextIndex
                    if(flipState == 1) {
                        nextAdvertBean = beanList!![nextIndex]
                        altBeanG = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewJ
                    } else {
                        nextAdvertBean = beanList!![nextIndex]
                        altBeanF = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewI
                    }
                }
                5 -> {
                    if(currentIndex >= beanList!!.size-1)
                        nextIndex = 0
                    currentIndex = nextIndex
                    if(flipState == 1) {
                        nextAdvertBean = beanList!![nextIndex]
                        altBeanI = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewL
                    } else {
                        nextAdvertBean = beanList!![nextIndex]
                        altBeanH = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewK
                    }
                }
                6 -> {
                    if(currentIndex >= beanList!!.size-1)
                        nextIndex = 0
                    currentIndex = nextIndex
                    if(flipState == 1) {
                        nextAdvertBean = beanList!![nextIndex]
                        altBeanK = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewQ
                    } else {
                        nextAdvertBean = beanList!![nextIndex]
                        altBeanJ = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewP
                    }
                }
                7 -> {
                    if(currentIndex >= beanList!!.size-1)
                        nextIndex = 0
                    currentIndex = nextIndex
                    if(flipState == 1) {
                        nextAdvertBean = beanList!![nextIndex]
                        altBeanM = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewS
                    } else {
                        nextAdvertBean = beanList!![nextIndex]
                        altBeanL = nextAdvertBean
                        imageUrl = nextAdvertBean.img
                        imageView = thumbViewR
                    }
                }
            }
            // The image and view chosen for the slot above are loaded here, once per slot for each
            // of the eight slots.
            BitmapUtil.displayImageGifSTL(imageUrl, imageView, -1, context)
        }
        // Rescheduling after the flip callbacks have cleared animating lets the cancel inside
        // scheduleAutoPlay remove any earlier post.
        scheduleAutoPlay()
    }

    /**
     * Carousel click handler. It takes the banner explicitly and reads its field when the click
     * happens, so after a turn the tile opens the item now bound to it. A null field means no item
     * has been bound to that slot, and the click does nothing.
     */
    private fun openFlipBeanX(view: BannerFifteenView, v: View) {
        val responseBean = view.frontBean1
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFlipBeanY(view: BannerFifteenView, v: View) {
        val responseBean = view.frontBean2
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFlipBeanZ(view: BannerFifteenView, v: View) {
        val responseBean = view.frontBean3
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFlipBeanA(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanA
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFlipBeanB(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanB
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFlipBeanC(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanC
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFlipBeanD(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanD
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFlipBeanE(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanE
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFlipBeanF(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanF
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFlipBeanG(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanG
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFlipBeanH(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanH
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFlipBeanI(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanI
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFlipBeanJ(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanJ
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFlipBeanK(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanK
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    /**
     * Still-grid handler for mode 0. It reads the same field as the carousel handler of the same
     * front tile and does nothing when that field is null.
     */
    private fun openFrontBean1(view: BannerFifteenView, v: View) {
        val responseBean = view.frontBean1
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)

    }

    private fun openFrontBean3(view: BannerFifteenView, v: View) {
        val responseBean = view.frontBean3
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFrontBeanB(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanB
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFrontBeanD(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanD
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFrontBeanF(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanF
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFrontBeanH(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanH
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    private fun openFrontBeanJ(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanJ
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    /**
     * Reads altBeanM, the bean advanceCarousel binds to back tile S. The click does nothing while
     * the field is null.
     */
    private fun onSlotMClick(bannerFifteenView: BannerFifteenView, view: View) {
        val responseBean = bannerFifteenView.altBeanM
        if(responseBean != null)
            BaseJumpUtil.openUrl(bannerFifteenView.context, view, responseBean)
    }

    private fun openFrontBeanL(view: BannerFifteenView, v: View) {
        val responseBean = view.altBeanL
        if(responseBean != null)
            BaseJumpUtil.openUrl(view.context, v, responseBean)
    }

    /**
     * Reads altBeanL, the same field as openFrontBeanL, for front tile R in the carousel.
     */
    private fun onSlotLClick(bannerFifteenView: BannerFifteenView, view: View) {
        val responseBean = bannerFifteenView.altBeanL
        if(responseBean != null)
            BaseJumpUtil.openUrl(bannerFifteenView.context, view, responseBean)
    }

    /**
     * Product page handlers receive the bean captured when the page was built, so they need no
     * null check. All eight open their bean the same way.
     */
    private fun onProductThumb1Click(bannerFifteenView: BannerFifteenView, responseBean: AdvertHomePageRelationResponseBean, view: View) {
        BaseJumpUtil.openUrl(bannerFifteenView.context, view, responseBean)
    }

    private fun onProductThumb2Click(bannerFifteenView: BannerFifteenView, responseBean: AdvertHomePageRelationResponseBean, view: View) {
        BaseJumpUtil.openUrl(bannerFifteenView.context, view, responseBean)
    }

    private fun onProductThumb3Click(bannerFifteenView: BannerFifteenView, responseBean: AdvertHomePageRelationResponseBean, view: View) {
        BaseJumpUtil.openUrl(bannerFifteenView.context, view, responseBean)
    }

    private fun onProductThumb4Click(bannerFifteenView: BannerFifteenView, responseBean: AdvertHomePageRelationResponseBean, view: View) {
        BaseJumpUtil.openUrl(bannerFifteenView.context, view, responseBean)
    }

    private fun onProductThumb5Click(bannerFifteenView: BannerFifteenView, responseBean: AdvertHomePageRelationResponseBean, view: View) {
        BaseJumpUtil.openUrl(bannerFifteenView.context, view, responseBean)
    }

    private fun onProductThumb6Click(bannerFifteenView: BannerFifteenView, responseBean: AdvertHomePageRelationResponseBean, view: View) {
        BaseJumpUtil.openUrl(bannerFifteenView.context, view, responseBean)
    }

    private fun onProductThumb7Click(bannerFifteenView: BannerFifteenView, responseBean: AdvertHomePageRelationResponseBean, view: View) {
        BaseJumpUtil.openUrl(bannerFifteenView.context, view, responseBean)
    }

    private fun onProductThumb8Click(bannerFifteenView: BannerFifteenView, responseBean: AdvertHomePageRelationResponseBean, view: View) {
        BaseJumpUtil.openUrl(bannerFifteenView.context, view, responseBean)
    }

}
