/*
 * Shows advert images from a list of beans in one of three modes chosen by setMallFiveBean: a
 * fixed row of three, a row of three front/back pairs that flip on a timer, or a ViewFlipper
 * paging through groups of three. In the flipping mode, showSixStaticImages loads the first three
 * beans onto the front views, and setImageSixData fills the hidden side and posts
 * scheduledFlipper. That runnable calls showFlipAnim, and the end of each flip calls
 * setImageSixData again, so the loop keeps going. threeCurrentPos is the cursor into dataList
 * shared across these calls, and the six bean fields hold what each image view links to. A touch
 * pauses the loop through isStopTransform.
 */
package com.evsazo.lwblibrary.banner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ViewFlipper
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.banner.MallOperationBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.anim.AnimShowUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView

/**
 * All content is inflated in init and added as a single child, so the flipper and the six image
 * views are set only after a constructor has run.
 */
class BannerFifView : LinearLayout {
    /**
     * Used only by the paging mode; the other two modes hide it.
     */
    private var viewfinderView: ViewFlipper? = null
    /**
     * Holds the six fixed image views; shown by the two static modes and hidden by the paging
     * mode.
     */
    private var layout1: LinearLayout? = null
    /**
     * Each front view pairs with the back view that repeats its digit (thumb1 with thumb11, and so
     * on), and showFlipAnim flips each pair together.
     */
    private var function1_thumb1: CustomImageView? = null
    private var function1_thumb11: CustomImageView? = null
    private var function1_thumb2: CustomImageView? = null
    private var function1_thumb22: CustomImageView? = null
    private var function1_thumb3: CustomImageView? = null
    private var function1_thumb33: CustomImageView? = null

    /**
     * Replaced on every setMallFiveBean call; when it is null or empty, setMallFiveBean returns
     * before any show method can use it.
     */
    private var dataList: List<AdvertHomePageRelationResponseBean>? = null
    /**
     * Index of the last bean loaded by setImageSixData; each slot advances it by one and wraps to
     * 0 after the last index.
     */
    private var threeCurrentPos = 0
    /**
     * first, third and fifth feed the front views thumb1, thumb2 and thumb3; second, fourth and
     * sixth feed the back views. The click listeners read these fields when tapped, so a reload by
     * setImageSixData changes the link target without new listeners.
     */
    private var firstBean: AdvertHomePageRelationResponseBean? = null
    private var secondBean: AdvertHomePageRelationResponseBean? = null
    private var thirdBean: AdvertHomePageRelationResponseBean? = null
    private var fourthBean: AdvertHomePageRelationResponseBean? = null
    private var fifthBean: AdvertHomePageRelationResponseBean? = null
    private var sixthBean: AdvertHomePageRelationResponseBean? = null


    constructor(context: Context?) : super(context) {
        init(context)
    }

    private fun showThreeStaticImages() {
        layout1!!.visibility = View.VISIBLE
        viewfinderView!!.visibility = View.GONE
        val listSize = dataList!!.size
        // Only indices 0 to 2 are handled and the rest skip ahead, so extra beans are ignored;
        // with fewer than three beans the remaining front views are left untouched.
        for (index in 0 until listSize) {
            var imageView: CustomImageView? = null
            when (index) {
                0 -> {
                    firstBean = dataList!![index]
                    BitmapUtil.displayImageGifSTL(
                        firstBean!!.img,
                        function1_thumb1,
                        -1,
                        context
                    )
                    imageView = function1_thumb1
                }

                1 -> {
                    thirdBean = dataList!![index]
                    BitmapUtil.displayImageGifSTL(
                        thirdBean!!.img,
                        function1_thumb2,
                        -1,
                        context
                    )
                    imageView = function1_thumb2
                }

                2 -> {
                    fifthBean = dataList!![index]
                    BitmapUtil.displayImageGifSTL(
                        fifthBean!!.img,
                        function1_thumb3,
                        -1,
                        context
                    )
                    imageView = function1_thumb3
                }

                else -> continue
            }
            // Never null here, because only the three handled indices reach this line.
            imageView!!.visibility = View.VISIBLE
        }
        // The null checks matter when the list is shorter than three, which leaves the later beans
        // unset.
        function1_thumb1!!.setOnClickListener { v ->
            if (null != firstBean) {
                BaseJumpUtil.openUrl(context, v, firstBean!!)
            }
        }
        function1_thumb2!!.setOnClickListener { v ->
            if (null != thirdBean) {
                BaseJumpUtil.openUrl(context, v, thirdBean!!)
            }
        }
        function1_thumb3!!.setOnClickListener { v ->
            if (null != fifthBean) {
                BaseJumpUtil.openUrl(context, v, fifthBean!!)
            }
        }
    }


    /**
     * Static switching mode: it fills the front row like showThreeStaticImages, wires all six
     * views, and starts the flip loop when the list allows it.
     */
    private fun showSixStaticImages() {
        layout1!!.visibility = View.VISIBLE
        viewfinderView!!.visibility = View.GONE
        // The back views are hidden so the front trio is on screen and the first flip goes from
        // front to back.
        function1_thumb11?.visibility = View.GONE
        function1_thumb22?.visibility = View.GONE
        function1_thumb33?.visibility = View.GONE
        for (index in 0 until dataList!!.size) {
            var imageView: CustomImageView? = null
            when (index) {
                0 -> {
                    firstBean = dataList!![index]
                    BitmapUtil.displayImageGifSTL(
                        firstBean!!.img,
                        function1_thumb1,
                        -1,
                        context
                    )
                    imageView = function1_thumb1
                }

                1 -> {
                    thirdBean = dataList!![index]
                    BitmapUtil.displayImageGifSTL(
                        thirdBean!!.img,
                        function1_thumb2,
                        -1,
                        context
                    )
                    imageView = function1_thumb2
                }

                2 -> {
                    fifthBean = dataList!![index]
                    BitmapUtil.displayImageGifSTL(
                        fifthBean!!.img,
                        function1_thumb3,
                        -1,
                        context
                    )
                    imageView = function1_thumb3
                }

                else -> continue
            }
            imageView!!.visibility = View.VISIBLE
        }
        function1_thumb1!!.setOnClickListener { v ->
            if (null != firstBean) {
                BaseJumpUtil.openUrl(context, v, firstBean!!)
            }
        }
        function1_thumb11!!.setOnClickListener { v ->
            if (null != secondBean) {
                BaseJumpUtil.openUrl(context, v, secondBean!!)
            }
        }
        function1_thumb2!!.setOnClickListener { v ->
            if (null != thirdBean) {
                BaseJumpUtil.openUrl(context, v, thirdBean!!)
            }
        }
        function1_thumb22!!.setOnClickListener { v ->
            if (null != fourthBean) {
                BaseJumpUtil.openUrl(context, v, fourthBean!!)
            }
        }
        function1_thumb3!!.setOnClickListener { v ->
            if (null != fifthBean) {
                BaseJumpUtil.openUrl(context, v, fifthBean!!)
            }
        }
        function1_thumb33!!.setOnClickListener { v ->
            if (null != sixthBean) {
                BaseJumpUtil.openUrl(context, v, sixthBean!!)
            }
        }

        // Rotation runs only for more than three beans in a multiple of three. Setting the cursor
        // to 2 makes setImageSixData(1) step to 3, 4 and 5 for the back views. With 6 beans the
        // next front load wraps to 0, 1, 2; with 9 it loads 6, 7, 8, then 0, 1, 2.
        if (dataList!!.size > 3) {
            if (dataList!!.size % 3 == 0) {
                threeCurrentPos = 2
                setImageSixData(1)
            }
        }
    }
    /**
     * True from touch down to touch up or cancel; while set, it blocks both scheduleNextFlip and
     * showFlipAnim.
     */
    private var isStopTransform = false
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Called from each constructor body, which runs after the property initializers such as
     * scheduledFlipper = null, so the runnable assigned here is not overwritten.
     */
    private fun init(context: Context?) {
        // Inflated without a parent, so the root's layout_ attributes are not applied; addView
        // then gives it default LinearLayout params.
        val rootView = LayoutInflater.from(context).inflate(R.layout.banner_five_view, null)
        viewfinderView = rootView.findViewById(R.id.viewfinder_view)
        layout1 = rootView.findViewById(R.id.layout1)
        function1_thumb1 = rootView.findViewById(R.id.function1_thumb1)
        function1_thumb11 = rootView.findViewById(R.id.function1_thumb11)
        function1_thumb2 = rootView.findViewById(R.id.function1_thumb2)
        function1_thumb22 = rootView.findViewById(R.id.function1_thumb22)
        function1_thumb3 = rootView.findViewById(R.id.function1_thumb3)
        function1_thumb33 = rootView.findViewById(R.id.function1_thumb33)
        // A single runnable instance is kept so that removeCallbacks in cancelScheduledFlip
        // matches the one passed to postDelayed.
        scheduledFlipper = Runnable {
            showFlipAnim(false)
        }
        addView(rootView)
    }

    // Flips each front image to its back image (or back again), then loads the next beans onto the hidden side
    private fun showFlipAnim(isFirst: Boolean) {
        // When skipped because of a touch, nothing reposts the runnable until touch up calls
        // scheduleNextFlip.
        if (function1_thumb1 != null && !isStopTransform) {
            // The direction depends on whether thumb1 is currently shown: front to back if it is,
            // back to front otherwise.
            val thumbShown = function1_thumb1!!.isShown
            // While true, cancelScheduledFlip leaves the runnable alone; the third pair's block
            // clears it.
            isAnimNow = true
            if (thumbShown) {
                AnimShowUtil.FlipAnimatorYViewShow(
                    function1_thumb1,
                    function1_thumb11,
                    600
                ) { }
                AnimShowUtil.FlipAnimatorYViewShow(
                    function1_thumb2,
                    function1_thumb22,
                    600
                ) { }
                AnimShowUtil.FlipAnimatorYViewShow(
                    function1_thumb3,
                    function1_thumb33,
                    600
                ) {
                    // Only the third pair's block ends the step. It loads the next three beans
                    // into the front views, which are now the hidden side, with type 0, and that
                    // call reschedules.
                    isAnimNow = false
                    setImageSixData(0)
                }
            } else {
                AnimShowUtil.FlipAnimatorYViewShow(
                    function1_thumb11,
                    function1_thumb1,
                    600
                ) { }
                AnimShowUtil.FlipAnimatorYViewShow(
                    function1_thumb22,
                    function1_thumb2,
                    600
                ) { }
                AnimShowUtil.FlipAnimatorYViewShow(
                    function1_thumb33,
                    function1_thumb3,
                    600
                ) {
                    isAnimNow = false
                    // The mirror case: after flipping back to the front, the next three beans go
                    // onto the hidden back views with type 1.
                    setImageSixData(1)
                }
            }
        }
    }

    private var scheduledFlipper: Runnable? = null
    /**
     * Cancels first so repeated calls, from touch up or from the end of a load, leave one pending
     * post with a 5000 ms delay.
     */
    fun scheduleNextFlip() {
        if (isStopTransform) {
            return
        }
        cancelScheduledFlip()
        postDelayed(scheduledFlipper, 5000)
    }

    fun cancelScheduledFlip() {
        // During an animation any pending post is left in place.
        scheduledFlipper?.let { if (!isAnimNow) removeCallbacks(it) }
    }

    private var isAnimNow = false

    /**
     * Type 1 writes the back views and any other value writes the front views. Each call steps the
     * cursor three times and ends with scheduleNextFlip, so every load starts the next wait. If
     * dataList is null, nothing loads and nothing is rescheduled.
     */
    private fun setImageSixData(type: Int) {
        if (null != dataList) {
            for (index in 0..2) {
                when (index) {
                    0 -> {
                        // Wraps after the last index: with 6 beans and the cursor at 5, this slot
                        // gets index 0.
                        if (threeCurrentPos >= dataList!!.size - 1) {
                            threeCurrentPos = 0
                        } else {
                            threeCurrentPos++
                        }
                        if (type == 1) {
                            secondBean = dataList!![threeCurrentPos]
                            BitmapUtil.displayImageGifSTL(
                                secondBean!!.img,
                                function1_thumb11,
                                -1,
                                context
                            )
                        } else {
                            firstBean = dataList!![threeCurrentPos]
                            BitmapUtil.displayImageGifSTL(
                                firstBean!!.img,
                                function1_thumb1,
                                -1,
                                context
                            )
                        }
                    }

                    1 -> {
                        if (threeCurrentPos >= dataList!!.size - 1) {
                            threeCurrentPos = 0
                        } else {
                            threeCurrentPos++
                        }
                        if (type == 1) {
                            fourthBean = dataList!![threeCurrentPos]
                            BitmapUtil.displayImageGifSTL(
                                fourthBean!!.img,
                                function1_thumb22,
                                -1,
                                context
                            )
                        } else {
                            thirdBean = dataList!![threeCurrentPos]
                            BitmapUtil.displayImageGifSTL(
                                thirdBean!!.img,
                                function1_thumb2,
                                -1,
                                context
                            )
                        }
                    }

                    2 -> {
                        if (threeCurrentPos >= dataList!!.size - 1) {
                            threeCurrentPos = 0
                        } else {
                            threeCurrentPos++
                        }
                        if (type == 1){
                            sixthBean = dataList!![threeCurrentPos]
                            BitmapUtil.displayImageGifSTL(
                                sixthBean!!.img,
                                function1_thumb33,
                                -1,
                                context
                            )
                        } else {
                            fifthBean = dataList!![threeCurrentPos]
                            BitmapUtil.displayImageGifSTL(
                                fifthBean!!.img,
                                function1_thumb3,
                                -1,
                                context
                            )
                        }
                    }
                }
            }
            scheduleNextFlip()
        }
    }
    /**
     * A touch pauses the flip loop for the length of the gesture and resumes it on release.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //触摸时停滚
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                isStopTransform = true
                cancelScheduledFlip()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isStopTransform = false
                scheduleNextFlip()
            }
            else -> {

            }
        }
        // Returning true on ACTION_DOWN keeps this view receiving the rest of the gesture,
        // including the ACTION_UP or ACTION_CANCEL that resumes the loop.
        return super.onTouchEvent(event) || event.action == MotionEvent.ACTION_DOWN

    }


    /**
     * Paging mode: it builds one flipper page for each full group of three beans.
     */
    private fun showImageSix() {
        var i = 0
        // Integer division drops leftover beans: with 7 beans, k is 2, so beans 0 to 5 are shown
        // on pages and bean 6 is not.
        val k = dataList!!.size / 3
        var m = 0
        // Clears earlier pages so a repeated call does not append to them.
        viewfinderView!!.removeAllViews()
        while (m < k) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_mall_bottom_child_view,
                null
            )
            val viewFlipperListOneIv1 =
                view.findViewById<CustomImageView>(R.id.function1_thumb1)
            val viewFlipperListOneIv2 =
                view.findViewById<CustomImageView>(R.id.function1_thumb2)
            val viewFlipperListOneIv3 =
                view.findViewById<CustomImageView>(R.id.function1_thumb3)
            // The range stays inside the list because m < k means i + 3 <= 3k <= size.
            val dataListChat = dataList!!
                .subList(i, i + 3)
            i += 3
            for (n in dataListChat.indices) {
                // Each listener captures its own bean, so a tap opens that page's advert.
                val bean = dataListChat[n]
                when (n) {
                    0 -> {
                        BitmapUtil.displayImageGifSTL(
                            bean.img,
                            viewFlipperListOneIv1,
                            -1,
                            context
                        )
                        viewFlipperListOneIv1.visibility = View.VISIBLE
                        viewFlipperListOneIv1.setOnClickListener { view ->
                            BaseJumpUtil.openUrl(
                                context, view, bean
                            )
                        }
                    }

                    1 -> {
                        BitmapUtil.displayImageGifSTL(
                            bean.img,
                            viewFlipperListOneIv2,
                            -1,
                            context
                        )
                        viewFlipperListOneIv2.visibility = View.VISIBLE
                        viewFlipperListOneIv2.setOnClickListener { view ->
                            BaseJumpUtil.openUrl(
                                context, view, bean
                            )
                        }
                    }

                    2 -> {
                        BitmapUtil.displayImageGifSTL(
                            bean.img,
                            viewFlipperListOneIv3,
                            -1,
                            context
                        )
                        viewFlipperListOneIv3.visibility = View.VISIBLE
                        viewFlipperListOneIv3.setOnClickListener { view ->
                            BaseJumpUtil.openUrl(
                                context, view, bean
                            )
                        }
                    }
                }
            }
            viewfinderView!!.addView(view)
            m++
        }
        // Flipping starts only for more than three beans in a multiple of three; exactly three
        // beans give one static page.
        if (dataList!!.size > 3) {
            if (dataList!!.size % 3 == 0) {
                //根据设置的滚动时间每隔3s轮播
                viewfinderView!!.flipInterval = 3000
                viewfinderView!!.startFlipping()
            }
        }
        layout1!!.visibility = View.GONE
        viewfinderView!!.visibility = View.VISIBLE
    }



    /**
     * Chooses the mode from specialEffects; any value other than 0, 1 or 2 stores the list but
     * shows nothing new.
     */
    fun setMallFiveBean(mallElevenBean: MallOperationBean) {
        this.dataList = mallElevenBean.advertHomePageRelationResponse
        // An empty or missing list returns early, which leaves the views from the previous call as
        // they were.
        if (dataList.isNullOrEmpty()) return
        when (mallElevenBean.specialEffects) {
            0 // 静态 全部显示
            -> showThreeStaticImages()
            1 // 静态切换
            -> {
                showSixStaticImages()
            }
            2 // 动态 切换
                -> showImageSix()
        }
    }
}
