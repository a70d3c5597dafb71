/*
 * Shows a mall banner from a MallBannerBean: a title image, a cover image scaled to the screen
 * width, and a grid of six product thumbnails that open their product through BaseJumpUtil when
 * tapped. setMallBannerBean binds everything. It increments bindGeneration, cancels any pending
 * flip, binds the two header images, and then lays out the products in the mode chosen by
 * specialEffects: static, flip or paged. In flip mode each front slot has a back slot.
 * flipRunnable fires 5000 ms after scheduleFlip, flipThumbPairs animates all six pairs, and the
 * sixth pair's callback calls cycleProducts, which refills the hidden side and schedules the next
 * flip. In paged mode the products are split into pages of six inside a ViewFlipper that rotates
 * by itself. Slot products, currentIndex, isFlipping and bindGeneration are shared across these
 * steps and are only touched from view callbacks and posted runnables on the view's thread.
 */
package com.evsazo.lwblibrary.banner.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.CommonBannerBean
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.bean.banner.ProductImgListBean
import com.evsazo.lwblibrary.bean.banner.ScenesImgListBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.anim.AnimShowUtil
import com.bumptech.glide.request.target.BitmapImageViewTarget
import net.soulwolf.widget.ratiolayout.widget.RatioImageView

/**
 * A LinearLayout whose single child is the inflated banner_sixteen_view layout; every other view
 * is looked up inside that child.
 */
class BannerSixteenView :LinearLayout {
    /**
     * Grid rows that hold the twelve slot views; shown in static and flip mode, hidden in paged
     * mode.
     */
    private var firstChildLayout: LinearLayout ?=null
    private var secondChildLayout: LinearLayout ?=null
    /**
     * Holds the inflated product pages in paged mode; hidden in the other two modes.
     */
    private var viewFlipper: ViewFlipper?=null

    private var titleThumb: AppCompatImageView ?=null
    private var coverThumb: AppCompatImageView ?=null
    /**
     * Front slots 1 to 6, visible in static mode and on the front side in flip mode.
     */
    private var function1Thumb1: RatioImageView?=null
    private var function1Thumb2: RatioImageView?=null
    private var function1Thumb3: RatioImageView?=null
    private var function1Thumb4: RatioImageView?=null
    private var function1Thumb5: RatioImageView?=null
    private var function1Thumb6: RatioImageView?=null

    /**
     * Back slots, each paired with the front slot of the same digit (11 with 1, 22 with 2 and so
     * on); used only by flip mode.
     */
    private var function1Thumb11: RatioImageView?=null
    private var function1Thumb22: RatioImageView?=null
    private var function1Thumb33: RatioImageView?=null
    private var function1Thumb44: RatioImageView?=null
    private var function1Thumb55: RatioImageView?=null
    private var function1Thumb66: RatioImageView?=null

    /**
     * Product currently shown in each front slot; click listeners read these at tap time, so they
     * open whatever the slot shows now, not what it showed when the listener was set.
     */
    private var thumb1Product:ProductImgListBean?=null;
    private var thumb2Product:ProductImgListBean?=null;
    private var thumb3Product:ProductImgListBean?=null;
    private var thumb4Product:ProductImgListBean?=null;
    private var thumb5Product:ProductImgListBean?=null;
    private var thumb6Product:ProductImgListBean?=null;

    /**
     * Product currently shown in each back slot, read at tap time in the same way.
     */
    private var thumb11Product:ProductImgListBean?=null;
    private var thumb22Product:ProductImgListBean?=null;
    private var thumb33Product:ProductImgListBean?=null;
    private var thumb44Product:ProductImgListBean?=null;
    private var thumb55Product:ProductImgListBean?=null;
    private var thumb66Product:ProductImgListBean?=null;

    /**
     * Products of the last bound bean; read by all three layout modes and by cycleProducts.
     */
    private var productList:List<ProductImgListBean>?=null;
    /**
     * Index into productList of the product most recently placed by cycleProducts; each slot fill
     * first advances it, wrapping to 0 after the last product.
     */
    private var currentIndex=0;
    /**
     * Created once in initView, so the same instance is posted by scheduleFlip and removed by
     * cancelScheduledFlip.
     */
    private var flipRunnable: Runnable?=null;
    private var mallBannerBean: MallBannerBean?=null;
    /**
     * True from the start of a flip animation until the sixth pair's callback runs; while set,
     * cancelScheduledFlip does nothing.
     */
    private var isFlipping=false;
    /**
     * Incremented on every bind, so an animation callback started under an older bind can tell it
     * is stale and skip its refill.
     */
    private var bindGeneration=0;

    /**
     * All three constructors go through initView, so the child views exist whether the banner is
     * built in code or inflated from XML.
     */
    constructor(context: Context?) : super(context){
        initView(context)
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        initView(context)
    }
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr){
        initView(context)
    }

    /**
     * Fills all six slots of one side with the next six products in rotation: type 1 fills the
     * back slots (11 to 66), any other value fills the front slots. It then schedules the next
     * flip, which keeps the rotation loop running.
     */
    private fun cycleProducts(type:Int){
        // No list means nothing to rotate, and no new flip is scheduled either.
        if (productList==null){
            return;
        }
        // The first when advances currentIndex and records the product in the slot field; the
        // second when loads that product's image into the matching view.
        for (i in 0 until 6) {
            val rotatedProduct = when (i) {
                0 -> {
                    // Wrap rule: with 12 products, an index of 11 (size - 1) goes back to 0;
                    // otherwise it moves forward by one.
                    if (currentIndex >= productList!!.size-1) {
                        currentIndex = 0
                    } else {
                        currentIndex++
                    }
                    if (type==1){
                        thumb11Product=productList!![currentIndex]
                        thumb11Product!!
                    }else{
                        thumb1Product=productList!![currentIndex]
                        thumb1Product!!
                    }

                }

                1 -> {
                    if (currentIndex >= productList!!.size-1) {
                        currentIndex = 0
                    } else {
                        currentIndex++
                    }
                    if (type==1){
                        thumb22Product=productList!![currentIndex]
                        thumb22Product!!
                    }else{
                        thumb2Product=productList!![currentIndex]
                        thumb2Product!!
                    }
                }
                2 -> {
                    if (currentIndex >= productList!!.size-1) {
                        currentIndex = 0
                    } else {
                        currentIndex++
                    }
                    if (type==1){
                        thumb33Product=productList!![currentIndex]
                        thumb33Product!!
                    }else{
                        thumb3Product=productList!![currentIndex]
                        thumb3Product!!
                    }
                }
                3 -> {
                    if (currentIndex >= productList!!.size-1) {
                        currentIndex = 0
                    } else {
                        currentIndex++
                    }
                    if (type==1){
                        thumb44Product=productList!![currentIndex]
                        thumb44Product!!
                    }else{
                        thumb4Product=productList!![currentIndex]
                        thumb4Product!!
                    }
                }
                4 -> {
                    if (currentIndex >= productList!!.size-1) {
                        currentIndex = 0
                    } else {
                        currentIndex++
                    }
                    if (type==1){
                        thumb55Product=productList!![currentIndex]
                        thumb55Product!!
                    }else{
                        thumb5Product=productList!![currentIndex]
                        thumb5Product!!
                    }
                }
                5 ->{
                    if (currentIndex >= productList!!.size-1) {
                        currentIndex = 0
                    } else {
                        currentIndex++
                    }
                    if (type==1){
                        thumb66Product=productList!![currentIndex]
                        thumb66Product!!
                    }else{
                        thumb6Product=productList!![currentIndex]
                        thumb6Product!!
                    }
                }
                else -> {
                    continue
                }
            }
                // The view is picked with the same i, so the product field and the image stay
                // matched slot by slot.
                when (i) {
                    0 -> {
                        if (type==1){
                            BitmapUtil.displayImageGifSTL(rotatedProduct.img,function1Thumb11,-1,context)
                        }else{
                            BitmapUtil.displayImageGifSTL(rotatedProduct.img,function1Thumb1,-1,context)
                        }
                    }
                    1 -> {
                        if (type==1){
                            BitmapUtil.displayImageGifSTL(rotatedProduct.img,function1Thumb22,-1,context)
                        }else{
                            BitmapUtil.displayImageGifSTL(rotatedProduct.img,function1Thumb2,-1,context)
                        }
                    }
                    2 -> {
                        if (type==1){
                            BitmapUtil.displayImageGifSTL(rotatedProduct.img,function1Thumb33,-1,context)
                        }else{
                            BitmapUtil.displayImageGifSTL(rotatedProduct.img,function1Thumb3,-1,context)
                        }
                    }
                    3 -> {
                        if (type==1){
                            BitmapUtil.displayImageGifSTL(rotatedProduct.img,function1Thumb44,-1,context)
                        }else{
                            BitmapUtil.displayImageGifSTL(rotatedProduct.img,function1Thumb4,-1,context)
                        }
                    }
                    4 -> {
                        if (type==1){
                            BitmapUtil.displayImageGifSTL(rotatedProduct.img,function1Thumb55,-1,context)
                        }else{
                            BitmapUtil.displayImageGifSTL(rotatedProduct.img,function1Thumb5,-1,context)
                        }
                    }
                    5 -> {
                        if (type==1){
                            BitmapUtil.displayImageGifSTL(rotatedProduct.img,function1Thumb66,-1,context)
                        }else{
                            BitmapUtil.displayImageGifSTL(rotatedProduct.img,function1Thumb6,-1,context)
                        }
                    }
                }
        }
        // Rescheduling here makes every refill, including the first one from layoutFlipProducts,
        // start a new 5000 ms wait.
        scheduleFlip()
    }

    private fun initView(context: Context?) {
        // Inflated with a null parent, so the XML root's layout_ attributes are dropped and
        // addView gives it LinearLayout's default params.
        val rootView = LayoutInflater.from(context).inflate(R.layout.banner_sixteen_view, null)
        firstChildLayout=rootView.findViewById(R.id.child_view1)
        secondChildLayout=rootView.findViewById(R.id.child_view2)
        viewFlipper=rootView.findViewById(R.id.viewfinder11)
        titleThumb=rootView.findViewById(R.id.title_thumb)
        coverThumb=rootView.findViewById(R.id.cover_thumb)
        function1Thumb1=rootView.findViewById(R.id.function1_thumb1)
        function1Thumb11=rootView.findViewById(R.id.function1_thumb11)
        function1Thumb2=rootView.findViewById(R.id.function1_thumb2)
        function1Thumb22=rootView.findViewById(R.id.function1_thumb22)
        function1Thumb3=rootView.findViewById(R.id.function1_thumb3)
        function1Thumb33=rootView.findViewById(R.id.function1_thumb33)
        function1Thumb4=rootView.findViewById(R.id.function1_thumb4)
        function1Thumb44=rootView.findViewById(R.id.function1_thumb44)
        function1Thumb5=rootView.findViewById(R.id.function1_thumb5)
        function1Thumb55=rootView.findViewById(R.id.function1_thumb55)
        function1Thumb6=rootView.findViewById(R.id.function1_thumb6)
        function1Thumb66=rootView.findViewById(R.id.function1_thumb66)

        // The timer always calls flipThumbPairs; which direction it flips depends on which side is
        // on screen when it fires.
        flipRunnable= Runnable {
            flipThumbPairs(false)
        }
        addView(rootView)
    }

    /**
     * Empties the front slots, so a slot the new list does not fill shows and opens nothing.
     */
    private fun clearFrontSlots(){
        thumb1Product=null
        thumb2Product=null
        thumb3Product=null
        thumb4Product=null
        thumb5Product=null
        thumb6Product=null
        function1Thumb1?.visibility= GONE
        function1Thumb2?.visibility= GONE
        function1Thumb3?.visibility= GONE
        function1Thumb4?.visibility= GONE
        function1Thumb5?.visibility= GONE
        function1Thumb6?.visibility= GONE
    }

    /**
     *  布局静态商品
     */
    private fun layoutStaticProducts(){
        // Static mode shows only the first six products and never rotates. Slots with no product
        // are cleared and hidden.
        clearFrontSlots()
        firstChildLayout?.visibility= VISIBLE
        secondChildLayout?.visibility= VISIBLE
        viewFlipper?.visibility= GONE

        // Indices past 5 match no branch, so a list longer than six fills the six slots and skips
        // the rest.
        for (index in productList!!.indices){
            when (index) {
                0->{
                    thumb1Product=productList!![index]
                    BitmapUtil.displayImageGifSTL(thumb1Product!!.img,function1Thumb1,-1,context)
                    function1Thumb1?.visibility= VISIBLE
                }
                1->{
                    thumb2Product=productList!![index]
                    BitmapUtil.displayImageGifSTL(thumb2Product!!.img,function1Thumb2,-1,context)
                    function1Thumb2?.visibility= VISIBLE
                }
                2->{
                    thumb3Product=productList!![index]
                    BitmapUtil.displayImageGifSTL(thumb3Product!!.img,function1Thumb3,-1,context)
                    function1Thumb3?.visibility= VISIBLE
                }
                3->{
                    thumb4Product=productList!![index]
                    BitmapUtil.displayImageGifSTL(thumb4Product!!.img,function1Thumb4,-1,context)
                    function1Thumb4?.visibility= VISIBLE
                }
                4->{
                    thumb5Product=productList!![index]
                    BitmapUtil.displayImageGifSTL(thumb5Product!!.img,function1Thumb5,-1,context)
                    function1Thumb5?.visibility= VISIBLE
                }
                5->{
                    thumb6Product=productList!![index]
                    BitmapUtil.displayImageGifSTL(thumb6Product!!.img,function1Thumb6,-1,context)
                    function1Thumb6?.visibility= VISIBLE
                }
            }
        }
        // These listeners are set again on every bind, replacing the earlier ones; each reads its
        // slot field when tapped, so a slot cleared by clearFrontSlots opens nothing.
        function1Thumb1?.setOnClickListener {
            thumb1Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb2?.setOnClickListener {
            thumb2Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb3?.setOnClickListener {
            thumb3Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb4?.setOnClickListener {
            thumb4Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb5?.setOnClickListener {
            thumb5Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb6?.setOnClickListener {
            thumb6Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
    }


    /**
     * Flip mode: shows the first six products on the front and, when rotation applies, preloads
     * the next six onto the hidden back slots and starts the timer.
     */
    private fun layoutFlipProducts(){
        firstChildLayout?.visibility= VISIBLE
        secondChildLayout?.visibility= VISIBLE
        // Back slots start hidden so only the front side is on screen before the first flip.
        function1Thumb11?.visibility= GONE
        function1Thumb22?.visibility= GONE
        function1Thumb33?.visibility= GONE
        function1Thumb44?.visibility= GONE
        function1Thumb55?.visibility= GONE
        function1Thumb66?.visibility= GONE
        viewFlipper?.visibility= GONE
        // Drops any flip still queued from the previous bind before the slots are refilled.
        cancelScheduledFlip()
        clearFrontSlots()
        // Same fill as static mode: products 0 to 5 go to front slots 1 to 6, and empty slots stay
        // hidden.
        for (index in productList!!.indices){
            when (index) {
                0->{
                    thumb1Product=productList!![index]
                    BitmapUtil.displayImageGifSTL(thumb1Product!!.img,function1Thumb1,-1,context)
                    function1Thumb1?.visibility= VISIBLE
                }
                1->{
                    thumb2Product=productList!![index]
                    BitmapUtil.displayImageGifSTL(thumb2Product!!.img,function1Thumb2,-1,context)
                    function1Thumb2?.visibility= VISIBLE
                }
                2->{
                    thumb3Product=productList!![index]
                    BitmapUtil.displayImageGifSTL(thumb3Product!!.img,function1Thumb3,-1,context)
                    function1Thumb3?.visibility= VISIBLE
                }
                3->{
                    thumb4Product=productList!![index]
                    BitmapUtil.displayImageGifSTL(thumb4Product!!.img,function1Thumb4,-1,context)
                    function1Thumb4?.visibility= VISIBLE
                }
                4->{
                    thumb5Product=productList!![index]
                    BitmapUtil.displayImageGifSTL(thumb5Product!!.img,function1Thumb5,-1,context)
                    function1Thumb5?.visibility= VISIBLE
                }
                5->{
                    thumb6Product=productList!![index]
                    BitmapUtil.displayImageGifSTL(thumb6Product!!.img,function1Thumb6,-1,context)
                    function1Thumb6?.visibility= VISIBLE
                }
            }
        }
        // Rotation only runs for more than six products in an exact multiple of six. With 12 or 18
        // products it runs. With 6 or 10 it does not, and with 10 the last four are never shown.
        if (productList!!.size>6&&productList!!.size%6==0){
            //产品数量大于6且是6的倍数
            currentIndex=5
            cycleProducts(1)
        }
        // All twelve slots get listeners, so a tap opens whichever product that face currently
        // shows, front or back.
        function1Thumb1?.setOnClickListener {
            thumb1Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb11?.setOnClickListener {
            thumb11Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb2?.setOnClickListener {
            thumb2Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb22?.setOnClickListener {
            thumb22Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb3?.setOnClickListener {
            thumb3Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb33?.setOnClickListener {
            thumb33Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb4?.setOnClickListener {
            thumb4Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb44?.setOnClickListener {
            thumb44Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb5?.setOnClickListener {
            thumb5Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb55?.setOnClickListener {
            thumb55Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb6?.setOnClickListener {
            thumb6Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
        function1Thumb66?.setOnClickListener {
            thumb66Product?.let { it1 -> BaseJumpUtil.openUrl(context, it, it1) }
        };
    }

    /**
     * Paged mode: each page is a separate inflated six-product grid inside the ViewFlipper, and
     * each product is bound once, with no slot fields involved.
     */
    private fun layoutPagedProducts(){
        // Pages from a previous bind are removed first so pages are not appended twice.
        viewFlipper?.removeAllViews()
        val chunkList = mutableListOf<MutableList<ProductImgListBean>>()
        var imgList= mutableListOf<ProductImgListBean>()
        // Products are grouped six at a time, and a group is added only when it reaches six. With
        // 14 products there are two pages (0 to 5 and 6 to 11), and products 12 and 13 are not
        // added.
        for (index in 0 until productList!!.size) {
            imgList.add(productList!![index])
            if (imgList.size == 6) {
                chunkList.add(imgList)
                imgList = mutableListOf()
            }
        }
        // 添加View到ViewFlipper
        for ((index,_) in chunkList.withIndex()){
            // Each page gets its own inflated grid, so its views are separate from the twelve slot
            // fields.
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_banner_six_product_childe, null)
            // 绑定数据

            val elevenThumb1 = inflate.findViewById<View>(R.id.function1_thumb1)
            // These four are cast to RatioImageView at lookup; elevenThumb1 stays a View and is
            // cast to ImageView when its image is loaded.
            val elevenThumb2 = inflate.findViewById<View>(R.id.function1_thumb2) as RatioImageView
            val elevenThumb3 = inflate.findViewById<View>(R.id.function1_thumb3) as RatioImageView
            val elevenThumb4 = inflate.findViewById<View>(R.id.function1_thumb4) as RatioImageView
            val elevenThumb5 = inflate.findViewById<View>(R.id.function1_thumb5) as RatioImageView
            val elevenThumb6 = inflate.findViewById<View>(R.id.function1_thumb6) as RatioImageView

            val imgListBeans = chunkList[index]
            for ((index1, _) in imgListBeans.withIndex()) {
                val data = imgListBeans[index1]
                when (index1) {
                    0->{
                        // The cast is needed because elevenThumb1 was looked up as a plain View.
                        BitmapUtil.displayImageGifSTL(data.img,elevenThumb1 as ImageView,-1,context)
                        elevenThumb1.visibility= VISIBLE
                        // This listener captures data directly, so the page always opens the
                        // product it was built with, unlike the slot listeners that read fields
                        // when tapped.
                        elevenThumb1.setOnClickListener {
                            BaseJumpUtil.openUrl(context, it, data);
                        };
                        // Logs the first thumbnail's measured height one second later, after
                        // layout has had time to run.
                        elevenThumb1.postDelayed(Runnable {
                            LogUtil.instance.d("==elevenThumb1:"+elevenThumb1.getMeasuredHeight())
                        },1000)
                    }
                    1->{
                        BitmapUtil.displayImageGifSTL(data.img,elevenThumb2,-1,context)
                        elevenThumb2.visibility= VISIBLE
                        elevenThumb2.setOnClickListener {
                            BaseJumpUtil.openUrl(context, it, data);
                        };
                    }
                    2->{
                        BitmapUtil.displayImageGifSTL(data.img,elevenThumb3,-1,context)
                        elevenThumb3.visibility= VISIBLE
                        elevenThumb3.setOnClickListener {
                            BaseJumpUtil.openUrl(context, it, data);
                        };
                    }
                    3->{
                        BitmapUtil.displayImageGifSTL(data.img,elevenThumb4,-1,context)
                        elevenThumb4.visibility= VISIBLE
                        elevenThumb4.setOnClickListener {
                            BaseJumpUtil.openUrl(context, it, data);
                        };
                    }
                    4->{
                        BitmapUtil.displayImageGifSTL(data.img,elevenThumb5,-1,context)
                        elevenThumb5.visibility= VISIBLE
                        elevenThumb5.setOnClickListener {
                            BaseJumpUtil.openUrl(context, it, data);
                        };
                    }
                    5->{
                        BitmapUtil.displayImageGifSTL(data.img,elevenThumb6,-1,context)
                        elevenThumb6.visibility= VISIBLE
                        elevenThumb6.setOnClickListener {
                            BaseJumpUtil.openUrl(context, it, data);
                        };
                    }
                }
            }
            // Pages are added in list order, so the flipper shows them in the order of
            // productList.
            viewFlipper?.addView(inflate)

        }

        // Auto-flipping uses the same rule as flip mode. With 12 products the two pages rotate
        // every 5000 ms; with 6, or with 7 (which gives one page), the flipper stays still.
        if (productList!!.size>6&&productList!!.size%6==0){
            //产品数量大于6且是6的倍数
            viewFlipper?.flipInterval = 5000
            viewFlipper?.startFlipping()
        }
        // The grid rows are hidden so that only the flipper is on screen.
        firstChildLayout?.visibility= GONE
        secondChildLayout?.visibility= GONE
        viewFlipper?.visibility= VISIBLE

    }

    /**
     * Runs one flip of all six pairs over 600 ms. The direction is chosen by whether front slot 1
     * is on screen, and that one view stands for the whole front side.
     */
    private fun flipThumbPairs(isFirst:Boolean){
        // The layout has not produced the slot views, so there is nothing to animate and
        // isFlipping stays false.
        if (function1Thumb1==null){
            return;
        }
        //图片切换效果
        val generation=bindGeneration
        if (function1Thumb1!!.isShown){
            isFlipping=true
            // Only the sixth pair's lambda carries work, so each flip triggers exactly one refill
            // and one reschedule.
            AnimShowUtil.FlipAnimatorYViewShow(function1Thumb1,function1Thumb11,600){
            };
            AnimShowUtil.FlipAnimatorYViewShow(function1Thumb2,function1Thumb22,600){
            };
            AnimShowUtil.FlipAnimatorYViewShow(function1Thumb3,function1Thumb33,600){
            };
            AnimShowUtil.FlipAnimatorYViewShow(function1Thumb4,function1Thumb44,600){
            };
            AnimShowUtil.FlipAnimatorYViewShow(function1Thumb5,function1Thumb55,600){
            };
            AnimShowUtil.FlipAnimatorYViewShow(function1Thumb6,function1Thumb66,600){
                isFlipping=false
                // The front side has just been turned away, so the hidden front slots get the next
                // six products. Skipped if a new bean was bound during the animation.
                if (generation==bindGeneration) cycleProducts(0);
            };
        }else{
            isFlipping=true
            AnimShowUtil.FlipAnimatorYViewShow(function1Thumb11,function1Thumb1,600){
            };
            AnimShowUtil.FlipAnimatorYViewShow(function1Thumb22,function1Thumb2,600){
            };
            AnimShowUtil.FlipAnimatorYViewShow(function1Thumb33,function1Thumb3,600){
            };
            AnimShowUtil.FlipAnimatorYViewShow(function1Thumb44,function1Thumb4,600){
            };
            AnimShowUtil.FlipAnimatorYViewShow(function1Thumb55,function1Thumb5,600){
            };
            AnimShowUtil.FlipAnimatorYViewShow(function1Thumb66,function1Thumb6,600){
                isFlipping=false
                // The back side has just been turned away, so the hidden back slots get the next
                // six products. The generation check works the same as in the other branch.
                if (generation==bindGeneration) cycleProducts(1);
            };
        }
    }


    /**
     * Leaving the window removes a pending flip so the timer does not run for a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelScheduledFlip()
    }

    /**
     * Binds a new bean; it can be called again on the same view, and each call replaces the header
     * images and product layout.
     */
    fun setMallBannerBean(mallBannerBean: MallBannerBean){
        this.mallBannerBean=mallBannerBean
        // Incremented before anything else, so an animation still running from the earlier bind
        // will not refill slots with the old rotation.
        bindGeneration++
        cancelScheduledFlip()
        val advertBackImgVOS = this.mallBannerBean?.advertBackImgVOS
        if (advertBackImgVOS!=null&&!advertBackImgVOS.isEmpty()){
            // The first element is cast to CommonBannerBean, and the cast throws if the element is
            // of another type. If the list is empty or the image is blank, titleThumb is left as
            // it was.
            val banner0 = this.mallBannerBean?.advertBackImgVOS!![0] as CommonBannerBean
            if (!TextUtils.isEmpty(banner0.backgroundImg)){
                BitmapUtil.displayImageDrawable(banner0.backgroundImg,titleThumb,context)
                titleThumb?.setOnClickListener {
                    BaseJumpUtil.openUrl(context,it,banner0)
                }
                titleThumb?.visibility= VISIBLE
            }
        }
        val scenesImgList = this.mallBannerBean?.scenesImgList
        if (scenesImgList!=null&&!scenesImgList.isEmpty()){
            val banner1 = this.mallBannerBean?.scenesImgList!![0] as ScenesImgListBean
            if (!TextUtils.isEmpty(banner1.img)){
                // The cover is loaded as a Bitmap so its size is known in onResourceReady, where
                // the view is given the image's aspect ratio.
                BitmapUtil.displayBitmapImage(banner1.img, context,
                    object : BitmapImageViewTarget(coverThumb) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                        ) {
                            super.onResourceReady(resource, transition)
                            // Height equals the available width times the image height divided by
                            // its width, in integer arithmetic. For example, a width of 1080 minus
                            // 60 for 20dp gives 1020; an image of 500 by 250 then gives 1020 * 250
                            // / 500 = 510.
                            val i = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 20.0f)) * resource.height / resource.width
                            // Built as RelativeLayout params, so they apply as intended only while
                            // coverThumb's parent is a RelativeLayout; the 50dp top margin is set
                            // here too.
                            val layoutParams = RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 20.0f), i)
                            layoutParams.topMargin= ScreenUtil.dp2px(context,50.0f);
                            coverThumb?.layoutParams = layoutParams
                        }
                    })
                coverThumb?.setOnClickListener {
                    BaseJumpUtil.openUrl(context,it,banner1)
                }
                coverThumb?.visibility= VISIBLE
            }
        }

        // Replaced on every bind; all three layout modes and cycleProducts read this new list.
        productList=this.mallBannerBean?.productImgList
        val specialEffects= this.mallBannerBean?.specialEffects
        LogUtil.instance.d("==specialEffects:"+specialEffects)
        // Only 0, 1 and 2 select a mode. Null or any other value runs no product layout, and the
        // product views keep what the previous bind left.
        when{
            specialEffects==0-> {
                layoutStaticProducts()
            }
            specialEffects==1-> {
                layoutFlipProducts()
            }
            specialEffects==2 -> {
                layoutPagedProducts()
            }
        }
    }



    /**
     * Removes the pending flip only when no animation is running. While a flip runs, the runnable
     * has already fired, and the bindGeneration check guards the animation's callback instead.
     */
    fun cancelScheduledFlip(){
        if (flipRunnable!=null&&!isFlipping){
            removeCallbacks(flipRunnable)
        }
    }

    /**
     * Cancelling first keeps at most one flip queued when called outside an animation, because
     * posting the same runnable twice would queue it twice.
     */
    fun scheduleFlip(){
        cancelScheduledFlip()
        postDelayed(flipRunnable, 5000)
    }
}
