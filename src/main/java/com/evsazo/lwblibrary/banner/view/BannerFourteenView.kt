/*
 * Shows a home-page advert banner in one of three modes, chosen by the bean passed to
 * setMallFourteenBean: a static grid of up to six images, a grid whose six slots flip between
 * front and back images, or a ViewFlipper of six-image pages. In flip mode each slot has a front
 * and a back RatioImageView. loadNextImages fills one face from beanList and then startFlipping
 * posts flipRunnable. flipAnimate turns all six pairs and, when the sixth finishes, reloads a face
 * and schedules the next flip. beanIndex is the cursor into beanList shared by these calls, and
 * the frontBean and backBean fields hold the bean behind each face so click listeners open the
 * current one. onDetachedFromWindow cancels a pending flip.
 */
package com.evsazo.lwblibrary.banner.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ViewFlipper
import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.anim.AnimShowUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import net.soulwolf.widget.ratiolayout.widget.RatioImageView

/**
 * 商城首页轮播图 14
 */
class BannerFourteenView : LinearLayout {

    /**
     * Holds the product pages built by showProductPages; hidden in both grid modes and shown in
     * page mode.
     */
    private var flipper: ViewFlipper? = null

    /**
     * Containers made visible by both grid modes and hidden in page mode.
     */
    private var layout1: LinearLayout? = null
    private var layout2: LinearLayout? = null

    private var flipStep = 0
    /**
     * Cursor into beanList for the bean last assigned to a slot. loadNextImages advances it before
     * each read and wraps it to 0 past the end; showGridLayout resets it to 5.
     */
    private var beanIndex = 0
    /**
     * Adverts for the slots and pages. It must be non-null before any show mode runs, because
     * those methods dereference it with !!.
     */
    private var beanList: List<AdvertHomePageRelationResponseBean>? = null

    /**
     * Front face of slot 1. Each slot N pairs a thumbImageN front with a thumbBackImageN back, and
     * the flip cycle turns between them.
     */
    private var thumbImage1: RatioImageView? = null
    private var thumbBackImage1: RatioImageView? = null
    private var thumbImage2: RatioImageView? = null
    private var thumbBackImage2: RatioImageView? = null
    private var thumbImage3: RatioImageView? = null
    private var thumbBackImage3: RatioImageView? = null
    private var thumbImage4: RatioImageView? = null
    private var thumbBackImage4: RatioImageView? = null
    private var thumbImage5: RatioImageView? = null
    private var thumbBackImage5: RatioImageView? = null
    private var thumbImage6: RatioImageView? = null
    private var thumbBackImage6: RatioImageView? = null

    /**
     * Bean currently loaded in each face. Click listeners read these at click time, so they follow
     * every reload without being registered again.
     */
    private var frontBean1: AdvertHomePageRelationResponseBean? = null
    private var backBean1: AdvertHomePageRelationResponseBean? = null
    private var frontBean2: AdvertHomePageRelationResponseBean? = null
    private var backBean2: AdvertHomePageRelationResponseBean? = null
    private var frontBean3: AdvertHomePageRelationResponseBean? = null
    private var backBean3: AdvertHomePageRelationResponseBean? = null
    private var frontBean4: AdvertHomePageRelationResponseBean? = null
    private var backBean4: AdvertHomePageRelationResponseBean? = null
    private var frontBean5: AdvertHomePageRelationResponseBean? = null
    private var backBean5: AdvertHomePageRelationResponseBean? = null
    private var frontBean6: AdvertHomePageRelationResponseBean? = null
    private var backBean6: AdvertHomePageRelationResponseBean? = null

    /**
     * Posted by startFlipping to run the next flip five seconds later; it is assigned once, in
     * initViews.
     */
    private var flipRunnable: Runnable? = null
    /**
     * True from the start of a flip until the sixth pair's callback runs. While it is set,
     * stopFlipping leaves posted callbacks in place.
     */
    private var flipInProgress = false

    /**
     * All three constructors build the same view tree through initViews.
     */
    constructor(context: Context?) : super(context) {
        initViews(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        // Inflating with a null parent means the XML root's own layout_ attributes are not
        // applied; addView below attaches the root with this LinearLayout's default parameters.
        val view = LayoutInflater.from(context).inflate(R.layout.banner_fourteen_view, null)
        flipper = view.findViewById(R.id.viewfinder11)

        layout1 = view.findViewById(R.id.child_view1)
        layout2 = view.findViewById(R.id.child_view2)

        thumbImage1 = view.findViewById(R.id.function1_thumb1)
        thumbBackImage1 = view.findViewById(R.id.function1_thumb11)
        thumbImage2 = view.findViewById(R.id.function1_thumb2)
        thumbBackImage2 = view.findViewById(R.id.function1_thumb22)
        thumbImage3 = view.findViewById(R.id.function1_thumb3)
        thumbBackImage3 = view.findViewById(R.id.function1_thumb33)
        thumbImage4 = view.findViewById(R.id.function1_thumb4)
        thumbBackImage4 = view.findViewById(R.id.function1_thumb44)
        thumbImage5 = view.findViewById(R.id.function1_thumb5)
        thumbBackImage5 = view.findViewById(R.id.function1_thumb55)
        thumbImage6 = view.findViewById(R.id.function1_thumb6)
        thumbBackImage6 = view.findViewById(R.id.function1_thumb66)
        // Created once so that startFlipping and stopFlipping always post and remove the same
        // instance; removeCallbacks only matches that instance.
        flipRunnable = Runnable { flipAnimate(false) }
        addView(view)
    }

    /**
     * Runs one flip of all six slots, choosing the pair order from whether thumbImage1 is shown.
     * Once the sixth animation ends, it reloads the front faces (front-first branch) or the back
     * faces (back-first branch). With 12 beans, the grid start loads beans 6 to 11 into the backs.
     * The first flip then refills the fronts with 0 to 5, and the next flip refills the backs with
     * 6 to 11.
     */
    private fun flipAnimate(isFirst: Boolean) {
        // Returns when the inflated layout had no view with that id, so no flip runs and nothing
        // is rescheduled.
        thumbImage1 ?: return
        // isShown also needs every ancestor to be visible, so the else branch runs whenever this
        // view or any parent is hidden.
        if (thumbImage1?.isShown == true) {  //当前第一个图片 显示 开始翻转
            flipInProgress = true
            AnimShowUtil.FlipAnimatorYViewShow(thumbImage1, thumbBackImage1, 600) {  }
            AnimShowUtil.FlipAnimatorYViewShow(thumbImage2, thumbBackImage2, 600) {  }
            AnimShowUtil.FlipAnimatorYViewShow(thumbImage3, thumbBackImage3, 600) {  }
            AnimShowUtil.FlipAnimatorYViewShow(thumbImage4, thumbBackImage4, 600) {  }
            AnimShowUtil.FlipAnimatorYViewShow(thumbImage5, thumbBackImage5, 600) {  }
            // Only the sixth pair's callback continues the cycle. All six pairs use the same 600
            // duration and start in the same pass, so the other callbacks are empty.
            AnimShowUtil.FlipAnimatorYViewShow(thumbImage6, thumbBackImage6, 600) {
                // 继续加载新图
                flipInProgress = false
                // loadNextImages ends with startFlipping, so this call both refills the front
                // faces and schedules the next flip five seconds later.
                loadNextImages(0)
            }
        } else {  //当前第一个图片 不显示  翻转第一个显示
            flipInProgress = true
            AnimShowUtil.FlipAnimatorYViewShow(thumbBackImage1, thumbImage1, 600) {  }
            AnimShowUtil.FlipAnimatorYViewShow(thumbBackImage2, thumbImage2, 600) {  }
            AnimShowUtil.FlipAnimatorYViewShow(thumbBackImage3, thumbImage3, 600) {  }
            AnimShowUtil.FlipAnimatorYViewShow(thumbBackImage4, thumbImage4, 600) {  }
            AnimShowUtil.FlipAnimatorYViewShow(thumbBackImage5, thumbImage5, 600) {  }
            AnimShowUtil.FlipAnimatorYViewShow(thumbBackImage6, thumbImage6, 600) {
                flipInProgress = false
                loadNextImages(1)
            }
        }
    }

    /**
     * type 1 loads the six back faces and stores backBeanN; any other value loads the front faces
     * and frontBeanN. Each slot takes the bean after beanIndex, wrapping to 0 after the last
     * index. With 12 beans and beanIndex 11, slots 1 to 6 get beans 0 to 5. An empty list makes
     * the index 0 and beanList!![0] throws.
     */
    private fun loadNextImages(type: Int) {
        // Returning here skips startFlipping, so no flip is scheduled without a list.
        beanList ?: return
        // Iterations 6 and 7 match no branch of the when, so only six slots are loaded per call.
        for (i in 0 until 8) {
            val thumb: RatioImageView?
            val image: String?
            when (i) {
                0 -> {
                    // With size 8 and beanIndex 7, 7 >= 7 so the index becomes 0. An index larger
                    // than a shorter new list also resets to 0 instead of running past it.
                    beanIndex = if (beanIndex >= beanList!!.size - 1) 0 else beanIndex.inc()
                    if (type == 1) {
                        backBean1 = beanList!![beanIndex]
                        image = backBean1?.img
                        thumb = thumbBackImage1
                    } else {
                        frontBean1 = beanList!![beanIndex]
                        image = frontBean1?.img
                        thumb = thumbImage1
                    }
                    BitmapUtil.displayImageGifSTL(
                        image,
                        thumb,
                        -1,
                        context
                    )
                }

                1 -> {
                    beanIndex = if (beanIndex >= beanList!!.size - 1) 0 else beanIndex.inc()
                    if (type == 1) {
                        backBean2 = beanList!![beanIndex]
                        image = backBean2?.img
                        thumb = thumbBackImage2
                    } else {
                        frontBean2 = beanList!![beanIndex]
                        image = frontBean2?.img
                        thumb = thumbImage2
                    }
                    BitmapUtil.displayImageGifSTL(
                        image,
                        thumb,
                        -1,
                        context
                    )
                }

                2 -> {
                    beanIndex = if (beanIndex >= beanList!!.size - 1) 0 else beanIndex.inc()
                    if (type == 1) {
                        backBean3 = beanList!![beanIndex]
                        image = backBean3?.img
                        thumb = thumbBackImage3
                    } else {
                        frontBean3 = beanList!![beanIndex]
                        image = frontBean3?.img
                        thumb = thumbImage3
                    }
                    BitmapUtil.displayImageGifSTL(
                        image,
                        thumb,
                        -1,
                        context
                    )
                }

                3 -> {
                    beanIndex = if (beanIndex >= beanList!!.size - 1) 0 else beanIndex.inc()
                    if (type == 1) {
                        backBean4 = beanList!![beanIndex]
                        image = backBean4?.img
                        thumb = thumbBackImage4
                    } else {
                        frontBean4 = beanList!![beanIndex]
                        image = frontBean4?.img
                        thumb = thumbImage4
                    }
                    BitmapUtil.displayImageGifSTL(
                        image,
                        thumb,
                        -1,
                        context
                    )
                }

                4 -> {
                    beanIndex = if (beanIndex >= beanList!!.size - 1) 0 else beanIndex.inc()
                    if (type == 1) {
                        backBean5 = beanList!![beanIndex]
                        image = backBean5?.img
                        thumb = thumbBackImage5
                    } else {
                        frontBean5 = beanList!![beanIndex]
                        image = frontBean5?.img
                        thumb = thumbImage5
                    }
                    BitmapUtil.displayImageGifSTL(
                        image,
                        thumb,
                        -1,
                        context
                    )
                }

                5 -> {
                    beanIndex = if (beanIndex >= beanList!!.size - 1) 0 else beanIndex.inc()
                    if (type == 1) {
                        backBean6 = beanList!![beanIndex]
                        image = backBean6?.img
                        thumb = thumbBackImage6
                    } else {
                        frontBean6 = beanList!![beanIndex]
                        image = frontBean6?.img
                        thumb = thumbImage6
                    }
                    BitmapUtil.displayImageGifSTL(
                        image,
                        thumb,
                        -1,
                        context
                    )
                }
            }
        }
        // startFlipping first cancels any posted flip, so at most one flip stays pending after
        // each reload.
        startFlipping()
    }

    /**
     * Every click listener in the grid and page modes routes here, passing the tapped view and its
     * bean to BaseJumpUtil.openUrl.
     */
    private fun openBean(view: View, elevenResponseBean1: AdvertHomePageRelationResponseBean) {
        BaseJumpUtil.openUrl(context, view, elevenResponseBean1)
    }

    /**
     * Sets the background cover, replaces beanList, then picks the mode from getSpecialEffects: 0
     * is the static grid, 1 the flipping grid and 2 the pages. Any other value leaves the views as
     * they were, apart from the cover.
     */
    fun setMallFourteenBean(mallElevenBean: MallBannerBean) {
        // Only the first back-image entry is used. When the list is null or empty, the cover keeps
        // its previous image and listener.
        if (mallElevenBean.getAdvertBackImgVOS() != null && mallElevenBean.getAdvertBackImgVOS().size > 0) {
            val backImg = mallElevenBean.getAdvertBackImgVOS()[0]
            // An empty background URL skips loading, but the click listener below is still
            // attached.
            if (!TextUtils.isEmpty(backImg.getBackgroundImg())) {
                BitmapUtil.displayImageDrawable(
                    backImg.getBackgroundImg(),
                    findCachedView(R.id.bg_cover) as CustomImageView?,
                    context
                )
            }
            (findCachedView(R.id.bg_cover) as CustomImageView?)?.setOnClickListener { view ->
                BaseJumpUtil.openUrl(
                    context, view, backImg
                )
            }
        }

        // Replaced before the mode switch, so a flip cycle that is already scheduled reads from
        // the new list. beanIndex is kept, unless the grid restarts its cycle, and wraps if the
        // new list is shorter.
        beanList = mallElevenBean.getAdvertHomePageRelationResponse()
        val specialEffects = mallElevenBean.getSpecialEffects()
        // Logs the mode value before the switch, including values that match no branch.
        LogUtil.instance.d("==specialEffects:$specialEffects")
        when (specialEffects) {
            0 -> {
                showSingleLayout()
            }

            1 -> {
                showGridLayout()
            }

            2 -> {
                showProductPages()
            }

            else -> {}
        }
    }

    /**
     * Loads the first six beans into the front faces and makes them visible. Beans past index 5
     * are ignored, and slots past the list size keep what they held before. Back faces are not
     * touched and no flip is scheduled here.
     */
    private fun showSingleLayout() {
        layout1?.visibility = VISIBLE
        layout2?.visibility = VISIBLE
        flipper?.visibility = GONE
        // A null beanList throws here; an empty one loads nothing but still attaches the listeners
        // below.
        for (i in beanList!!.indices) {
            when (i) {
                0 -> {
                    val bean =
                        beanList!![i]
                    frontBean1 = bean
                    BitmapUtil.displayImageGifSTL(
                        bean.img,
                        thumbImage1,
                        -1,
                        context
                    )
                    thumbImage1?.visibility = VISIBLE
                }

                1 -> {
                    frontBean2 = beanList!![i]
                    BitmapUtil.displayImageGifSTL(
                        frontBean2?.img,
                        thumbImage2,
                        -1,
                        context
                    )
                    thumbImage2?.visibility = VISIBLE
                }

                2 -> {
                    frontBean3 = beanList!![i]
                    BitmapUtil.displayImageGifSTL(
                        frontBean3?.img,
                        thumbImage3,
                        -1,
                        context
                    )
                    thumbImage3!!.visibility = VISIBLE
                }

                3 -> {
                    frontBean4 = beanList!![i]
                    BitmapUtil.displayImageGifSTL(
                        frontBean4?.img,
                        thumbImage4,
                        -1,
                        context
                    )
                    thumbImage4?.visibility = VISIBLE
                }

                4 -> {
                    frontBean5 = beanList!![i]
                    BitmapUtil.displayImageGifSTL(
                        frontBean5?.img,
                        thumbImage5,
                        -1,
                        context
                    )
                    thumbImage5?.visibility = VISIBLE
                }

                5 -> {
                    frontBean6 = beanList!![i]
                    BitmapUtil.displayImageGifSTL(
                        frontBean6?.img,
                        thumbImage6,
                        -1,
                        context
                    )
                    thumbImage6?.visibility = VISIBLE
                }
            }
        }
        // Each listener does nothing while its frontBean is still null, for example when the list
        // had fewer than six beans.
        thumbImage1?.setOnClickListener { view ->
            if (frontBean1 != null) {
                openBean(view, frontBean1!!)
            }
        }

        thumbImage2?.setOnClickListener { view ->
            if (frontBean2 != null) {
                openBean(view, frontBean2!!)
            }
        }

        thumbImage3?.setOnClickListener { view ->
            if (frontBean3 != null) {
                openBean(view, frontBean3!!)
            }
        }

        thumbImage4?.setOnClickListener { view ->
            if (frontBean4 != null) {
                openBean(view, frontBean4!!)
            }
        }

        thumbImage5?.setOnClickListener { view ->
            if (frontBean5 != null) {
                openBean(view, frontBean5!!)
            }
        }

        thumbImage6?.setOnClickListener { view ->
            if (frontBean6 != null) {
                openBean(view, frontBean6!!)
            }
        }
    }

    /**
     * Loads the first six beans into the front faces like showSingleLayout, but first hides every
     * back face. It also attaches listeners to both faces of each slot, because the flip cycle
     * started below shows the backs.
     */
    private fun showGridLayout() {
        layout1?.visibility = VISIBLE
        layout2?.visibility = VISIBLE
        flipper?.visibility = GONE
        // Hiding the backs means that, with the containers visible, only the front faces are on
        // screen when the grid starts.
        thumbBackImage1?.visibility = View.GONE
        thumbBackImage2?.visibility = View.GONE
        thumbBackImage3?.visibility = View.GONE
        thumbBackImage4?.visibility = View.GONE
        thumbBackImage5?.visibility = View.GONE
        thumbBackImage6?.visibility = View.GONE
        for (i in beanList!!.indices) {
            when (i) {
                0 -> {
                    frontBean1 = beanList!![i]
                    BitmapUtil.displayImageGifSTL(
                        frontBean1?.img,
                        thumbImage1,
                        -1,
                        context
                    )
                    thumbImage1?.visibility = VISIBLE
                }

                1 -> {
                    frontBean2 = beanList!![i]
                    BitmapUtil.displayImageGifSTL(
                        frontBean2?.img,
                        thumbImage2,
                        -1,
                        context
                    )
                    thumbImage2?.visibility = VISIBLE
                }

                2 -> {
                    frontBean3 = beanList!![i]
                    BitmapUtil.displayImageGifSTL(
                        frontBean3?.img,
                        thumbImage3,
                        -1,
                        context
                    )
                    thumbImage3?.visibility = VISIBLE
                }

                3 -> {
                    frontBean4 = beanList!![i]
                    BitmapUtil.displayImageGifSTL(
                        frontBean4?.img,
                        thumbImage4,
                        -1,
                        context
                    )
                    thumbImage4?.visibility = VISIBLE
                }

                4 -> {
                    frontBean5 = beanList!![i]
                    BitmapUtil.displayImageGifSTL(
                        frontBean5?.img,
                        thumbImage5,
                        -1,
                        context
                    )
                    thumbImage5?.visibility = VISIBLE
                }

                5 -> {
                    frontBean6 = beanList!![i]
                    BitmapUtil.displayImageGifSTL(
                        frontBean6?.img,
                        thumbImage6,
                        -1,
                        context
                    )
                    thumbImage6?.visibility = VISIBLE
                }
            }
        }

        // The flip cycle starts only when there are more than six beans in an exact multiple of
        // six: 12 or 18 flip, while 6, 8 or 13 stay static. beanIndex 5 makes loadNextImages(1)
        // put beans 6 to 11 on the backs, and that call then runs startFlipping.
        if (beanList!!.size > 6) {
            if (beanList!!.size % 6 == 0) {
                flipStep = 5
                beanIndex = 5
                loadNextImages(1)
            }
        }
        // Front listeners read frontBeanN at click time, so after a reload the same listener opens
        // the new bean.
        thumbImage1?.setOnClickListener { view ->
            if (frontBean1 != null) {
                openBean(view, frontBean1!!)
            }
        }

        // Back listeners do nothing until loadNextImages(1) has stored a backBean for the slot.
        thumbBackImage1?.setOnClickListener { view ->
            if (backBean1 != null) {
                openBean(view, backBean1!!)
            }
        }

        thumbImage2?.setOnClickListener { view ->
            if (frontBean2 != null) {
                openBean(view, frontBean2!!)
            }
        }

        thumbBackImage2?.setOnClickListener { view ->
            if (backBean2 != null) {
                openBean(view, backBean2!!)
            }
        }

        thumbImage3?.setOnClickListener { view ->
            if (frontBean3 != null) {
                openBean(view, frontBean3!!)
            }
        }

        thumbBackImage3?.setOnClickListener { view ->
            if (backBean3 != null) {
                openBean(view, backBean3!!)
            }
        }

        thumbImage4?.setOnClickListener { view ->
            if (frontBean4 != null) {
                openBean(view, frontBean4!!)
            }
        }

        thumbBackImage4?.setOnClickListener { view ->
            if (backBean4 != null) {
                openBean(view, backBean4!!)
            }
        }

        thumbImage5?.setOnClickListener { view ->
            if (frontBean5 != null) {
                openBean(view, frontBean5!!)
            }
        }

        thumbBackImage5?.setOnClickListener { view ->
            if (backBean5 != null) {
                openBean(view, backBean5!!)
            }
        }

        thumbImage6?.setOnClickListener { view ->
            if (frontBean6 != null) {
                openBean(view, frontBean6!!)
            }
        }

        thumbBackImage6?.setOnClickListener { view ->
            if (backBean6 != null) {
                openBean(view, backBean6!!)
            }
        }
    }

    /**
     * Builds one inflated page per group of six beans in the ViewFlipper, then switches from the
     * grid containers to the flipper. With 14 beans there are two pages and beans 12 and 13 are
     * not shown; with fewer than six beans the flipper is empty.
     */
    private fun showProductPages() {
        // 每 6 个分为一页, 不足 6 个的剩余部分不显示
        val gridList = mutableListOf<List<AdvertHomePageRelationResponseBean>>()
        var tempList = mutableListOf<AdvertHomePageRelationResponseBean>()
        for (i in beanList!!.indices) {
            val bean = beanList!![i]
            tempList.add(bean)
            if (tempList.size == 6) {
                gridList.add(tempList)
                tempList = mutableListOf()
            }
        }

        // Clears pages from an earlier call, so repeated setMallFourteenBean calls do not stack
        // pages.
        flipper?.removeAllViews()
        for (i in gridList.indices) {
            val gridBean = gridList[i]
            val flipperView = (LayoutInflater.from(context)
                .inflate(R.layout.item_banner_fourteen_product_childe, null)) as View
            val prImageView1 = flipperView.findViewById<RatioImageView>(R.id.function1_thumb1)
            val prImageView2 = flipperView.findViewById<RatioImageView>(R.id.function1_thumb2)
            val prImageView3 = flipperView.findViewById<RatioImageView>(R.id.function1_thumb3)
            val prImageView4 = flipperView.findViewById<RatioImageView>(R.id.function1_thumb4)
            val prImageView5 = flipperView.findViewById<RatioImageView>(R.id.function1_thumb5)
            val prImageView6 = flipperView.findViewById<RatioImageView>(R.id.function1_thumb6)
            // Every group holds exactly six beans, so all six slots on a page are filled; each
            // listener captures its own prBean.
            for (j in gridBean.indices) {
                val prBean = gridBean[j]
                when (j) {
                    0 -> {
                        BitmapUtil.displayImageGifSTL(
                            prBean.img,
                            prImageView1,
                            -1,
                            context
                        )
                        prImageView1.visibility = VISIBLE
                        prImageView1.setOnClickListener { view ->
                            openBean(
                                view,
                                prBean
                            )
                        }
                    }

                    1 -> {
                        BitmapUtil.displayImageGifSTL(
                            prBean.img,
                            prImageView2,
                            -1,
                            context
                        )
                        prImageView2.visibility = VISIBLE
                        prImageView2.setOnClickListener { view ->
                            openBean(
                                view,
                                prBean
                            )
                        }
                    }

                    2 -> {
                        BitmapUtil.displayImageGifSTL(
                            prBean.img,
                            prImageView3,
                            -1,
                            context
                        )
                        prImageView3.visibility = VISIBLE
                        prImageView3.setOnClickListener { view ->
                            openBean(
                                view,
                                prBean
                            )
                        }
                    }

                    3 -> {
                        BitmapUtil.displayImageGifSTL(
                            prBean.img,
                            prImageView4,
                            -1,
                            context
                        )
                        prImageView4.visibility = VISIBLE
                        prImageView4.setOnClickListener { view ->
                            openBean(
                                view,
                                prBean
                            )
                        }
                    }

                    4 -> {
                        BitmapUtil.displayImageGifSTL(
                            prBean.img,
                            prImageView5,
                            -1,
                            context
                        )
                        prImageView5.visibility = VISIBLE
                        prImageView5.setOnClickListener { view ->
                            openBean(
                                view,
                                prBean
                            )
                        }
                    }

                    5 -> {
                        BitmapUtil.displayImageGifSTL(
                            prBean.img,
                            prImageView6,
                            -1,
                            context
                        )
                        prImageView6.visibility = VISIBLE
                        prImageView6.setOnClickListener { view ->
                            openBean(
                                view,
                                prBean
                            )
                        }
                    }
                }
            }
            flipper?.addView(flipperView)
        }
        // The ViewFlipper's own timer rotates pages every 5000 ms, separate from flipRunnable. It
        // uses the same rule as the grid: more than six beans in a multiple of six.
        if (beanList!!.size > 6) {
            if (beanList!!.size % 6 == 0) {
                flipper?.flipInterval = 5000
                flipper?.startFlipping()
            }
        }
        layout1?.visibility = GONE
        layout2?.visibility = GONE
        flipper?.visibility = VISIBLE
    }

    /**
     * Lookup cache keyed by view id, filled by findCachedView.
     */
    var viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Returns the cached view for the id, or searches this view's tree and caches a hit. Misses
     * are not cached, so a later call for the same id searches again.
     */
    fun findCachedView(i: Int): View? {
        var v = viewCache[i]
        if (v != null) {
            return v
        }

        v = this.findViewById(i)
        if (v != null) {
            viewCache[i] = v
        }
        return v
    }

    /**
     * Cancels a posted flip when the view leaves the window. During a running animation
     * stopFlipping does nothing, and if the sixth pair's callback runs it posts again through
     * loadNextImages.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopFlipping()
    }

    /**
     * Removes a pending flip only when no animation is running.
     */
    fun stopFlipping() {
        flipRunnable?.let {
            if (!flipInProgress) {
                removeCallbacks(flipRunnable)
            }
        }
    }

    /**
     * Cancelling first keeps at most one flip pending across repeated calls. flipAnimate then runs
     * five seconds later through this view's postDelayed.
     */
    fun startFlipping() {
        stopFlipping()
        postDelayed(flipRunnable, 5000)
    }
}
