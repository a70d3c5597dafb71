/*
 * Runs a timed red-packet grab screen. loadData fetches the day's settings and counts, then either
 * tries to start a round or shows the amount already received and leaves for a web page. A round
 * is a 4-second image countdown, then a 15-second window in which each upward swipe on the bottom
 * view calls grabMoney, which adds a random amount to totalPrice and animates the envelope. When
 * the window closes, the total and grab count go to the server, the result dialog shows, and 3
 * seconds later the activity opens the red-packet web page and finishes. grabReady limits swipes
 * to that window; envelopeReady is cleared during an envelope animation and set again by
 * EnvelopeAnimationListener.
 */
package com.altebex.my.maiye.active

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BaseJumpUtil
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.dialog.CloseImageDialog
import com.altebex.my.maiye.dialog.RedPacketDialog
import app.glide.ServerConfig
import app.route.AdTracker
import api.ApiEndpoints
import sound.SoundEffectPlayer
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Random

/**
 * Registered with ARouter under this path, so other screens can open it by route string instead of
 * by class.
 */
@Route(path = "/qmyx/envelopeActive/activity")
class EnvelopeActivity : BaseActivity() {

    /**
     * Raw screen coordinates where the current swipe is measured from; moved forward after each
     * grab so one long drag can grab again.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var resultDialog: RedPacketDialog? = null
    private var rulesDialog: CloseImageDialog? = null
    /**
     * Running sum for the current round; startGrabTimer sets it to beginMoney and grabMoney adds
     * to it.
     */
    private var totalPrice = 0.0
    /**
     * Grabs made in the current round; reset by runCountdownAnimation and sent to the server as
     * "count".
     */
    private var openCount = 0
    /**
     * Holds the server's "status" flag: when true, loadData starts the countdown; when false, it
     * shows the stored money and leaves.
     */
    private var todayClaimed = false
    private var beginMoney = 0.0
    private var minMoney = 0.0
    private var maxMoney = 0.0
    private var soundCountdown: SoundEffectPlayer? = null
    private var soundGrab: SoundEffectPlayer? = null
    private var soundBig: SoundEffectPlayer? = null
    private var soundOpen: SoundEffectPlayer? = null
    private var countdownTimer: CountDownTimer? = null
    /**
     * True only from the start of the 15-second window until its last tick; swipes call grabMoney
     * only while it is set.
     */
    private var grabReady = false
    private var finishTimer: CountDownTimer? = null
    /**
     * Rounds used today (server "useNum"). runCountdownAnimation raises it before the round is
     * reported, so the counter text already includes the current round.
     */
    private var claimedCount = 0
    private var totalCount = 0
    private var dragDeltaX = 0f
    private var dragDeltaY = 0f
    /**
     * Cleared when an envelope animation starts and set again when its slide ends; grabMoney
     * checks it together with maxMoney.
     */
    private var envelopeReady = true
    private var redPacketConfigId: String = ""

    /**
     * Starts one round unless the daily limit is reached. For example, useNum 2 and totalNum 5
     * gives claimedCount 3, and the end-of-round text shows 3/5.
     */
    private fun runCountdownAnimation() {
        // With equal counts no round starts, so swipes only reach the toast branch in the touch
        // listener.
        if (claimedCount == totalCount) return
        openCount = 0
        claimedCount++
        val endTime = findViewById<TextView>(R.id.end_time)
        endTime?.text = "15s"
        val totalPriceView = findViewById<TextView>(R.id.total_price)
        totalPriceView?.text = totalPrice.toString()
        val startTime = findViewById<CustomImageView>(R.id.start_time)
        startTime?.setImageResource(R.drawable.drawable_envelope_activity_3)
        soundCountdown?.playSound()
        findViewById<CustomImageView>(R.id.start_time)?.visibility = View.VISIBLE

        // Four seconds with 1-second ticks: the first tick, near 4000 ms, matches no branch and
        // the already-set image stays; the next two ticks swap the image; the last one hides it
        // and opens the grab window.
        countdownTimer = object : CountDownTimer(4 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                when {
                    millisUntilFinished in 2001..3000 -> {
                        findViewById<CustomImageView>(R.id.start_time)?.setImageResource(R.drawable.drawable_envelope_activity_2)
                        findViewById<CustomImageView>(R.id.start_time)?.visibility = View.VISIBLE
                    }
                    millisUntilFinished in 1001..2000 -> {
                        findViewById<CustomImageView>(R.id.start_time)?.setImageResource(R.drawable.drawable_envelope_activity)
                        findViewById<CustomImageView>(R.id.start_time)?.visibility = View.VISIBLE
                    }
                    // Starting the grab timer here sets grabReady, which keeps onFinish from
                    // starting it a second time.
                    millisUntilFinished in 0..999 -> {
                        findViewById<CustomImageView>(R.id.start_time)?.visibility = View.GONE
                        startGrabTimer()
                    }
                }
            }

            override fun onFinish() {
                // Android may skip a final tick under one second, so onFinish replays the zero
                // case if the window has not opened yet.
                if (!grabReady) onTick(0L)
            }
        }.start()
    }

    /**
     * Opens the 15-second grab window: enables swipes, sets the total back to the starting amount
     * and counts down the seconds shown in end_time.
     */
    private fun startGrabTimer() {
        grabReady = true
        totalPrice = beginMoney
        val remoteSecond = 15L
        finishTimer = object : CountDownTimer(remoteSecond * 1000, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.end_time)?.text = "${millisUntilFinished / 1000}s"
                // The last second ends the round: swipes are disabled, the dialog shows the total,
                // the result is submitted and a 3-second delayed jump is queued.
                if (millisUntilFinished in 0..999) {
                    if (openCount == 0) {
                        Math.random()
                    }
                    grabReady = false
                    resultDialog?.show()
                    resultDialog?.setPriceAndCountdown(totalPrice.toString())
                    // The delayed jump is posted on a view and checks isFinishing, so it does
                    // nothing if the user has already left.
                    findViewById<TextView>(R.id.total_num)?.postDelayed({
                        if (!isFinishing) {
                            BaseJumpUtil.openUrl(this@EnvelopeActivity, 3, "", "", "",
                                    ServerConfig.getBaseUrl() + "redPacket/index.html")
                            finish()
                            resultDialog?.dismiss()
                        }
                    }, 3000L)
                    submitOpenResult()
                    soundOpen?.playSound()
                    findViewById<TextView>(R.id.total_num)?.text = "今日已抢${claimedCount}/$totalCount"
                }
            }

            override fun onFinish() {
                // Same fallback as the countdown timer; grabReady keeps the end-of-round steps
                // from running twice when the final tick did fire.
                if (grabReady) onTick(0L)
            }
        }.start()
    }

    /**
     * Reports the round total, the grab count and the config id from loadData in a GET request.
     * Success needs no handling. Failure closes the dialog and shows the error, but the jump
     * already queued by the grab timer still runs.
     */
    private fun submitOpenResult() {
        val params = LHttpParams().apply {
            put("money", totalPrice)
            put("count", openCount)
            put("redPacketConfigId", redPacketConfigId)
        }
        RequestClient.getInstance(this).get(ApiEndpoints.RED_PACKET_RECEIVE, params, object : HttpCallback {
            override fun onSuccess(result: JSONObject?) {}
            override fun onFail(errMsg: String?) {
                resultDialog?.dismiss()
                TCToastUtils.showToast(this@EnvelopeActivity, errMsg ?: "")
            }
            override fun onFinish() {}
        })
    }

    override fun getContentLayoutId(): Int = R.layout.activity_envelope

    /**
     * Without a stored token it opens login and returns; onActivityResult then either reloads or
     * closes the screen.
     */
    override fun loadData() {
        if (UserInfoCache.getToken(this) == "") {
            JumpUtil.startLogin(this)
            return
        }
        // All round settings come from this one response. Until it succeeds, claimedCount and
        // totalCount are both 0, so runCountdownAnimation would return at once.
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.HOME_PAGE_INFO, object : HttpCallback {
            override fun onSuccess(result: JSONObject?) {
                // The result is asserted non-null, so a null success body throws here.
                result!!
                val avatarArray = result.getJSONArray("imgs")
                if (avatarArray != null) {
                    val size = avatarArray.size
                    // Only the first three URLs are shown, in img1 to img3; extra entries are
                    // ignored, and images without a URL stay in their layout state.
                    for (i in 0 until size) {
                        val avatarUrl = avatarArray.getString(i)
                        when (i) {
                            0 -> {
                                BitmapUtil.displayImage(avatarUrl, findViewById<CircleImageView>(R.id.img1), this@EnvelopeActivity)
                                findViewById<CircleImageView>(R.id.img1)?.visibility = View.VISIBLE
                            }
                            1 -> {
                                BitmapUtil.displayImage(avatarUrl, findViewById<CircleImageView>(R.id.img2), this@EnvelopeActivity)
                                findViewById<CircleImageView>(R.id.img2)?.visibility = View.VISIBLE
                            }
                            2 -> {
                                BitmapUtil.displayImage(avatarUrl, findViewById<CircleImageView>(R.id.img3), this@EnvelopeActivity)
                                findViewById<CircleImageView>(R.id.img3)?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                findViewById<TextView>(R.id.pepleNum)?.text = "已有${result.getString("peopleNum")}人抢到红包"
                claimedCount = result.getIntValue("useNum")
                totalCount = result.getIntValue("totalNum")
                findViewById<TextView>(R.id.total_num)?.text = "今日已抢${claimedCount}/$totalCount"
                todayClaimed = result.getBoolean("status")
                beginMoney = result.getDouble("beginMoney")
                minMoney = result.getDouble("minMoney")
                maxMoney = result.getDouble("maxMoney")
                redPacketConfigId = result.getString("configId")
                findViewById<TextView>(R.id.total_price)?.text = beginMoney.toString()

                // A true status starts a round (subject to the daily limit); otherwise the stored
                // amount is shown with a toast, and the web page opens after 3 seconds.
                if (todayClaimed) {
                    runCountdownAnimation()
                } else {
                    resultDialog?.show()
                    val money = result.getString("money")
                    resultDialog?.setPriceAndCountdown(money)
                    findViewById<TextView>(R.id.total_price)?.text = money
                    TCToastUtils.showToast(this@EnvelopeActivity, "今日红包已领取，请使用后再来领取!")
                    findViewById<TextView>(R.id.total_num)?.postDelayed({
                        resultDialog?.dismiss()
                        LogUtil.getInstance().d("==a:$isFinishing")
                        if (!isFinishing) {
                            BaseJumpUtil.openUrl(this@EnvelopeActivity, 3, "", "", "",
                                    ServerConfig.getBaseUrl() + "redPacket/index.html")
                            finish()
                        }
                    }, 3000L)
                }
            }

            override fun onFail(errMsg: String?) {}
            override fun onFinish() {}
        })
    }

    override fun initView() {
        // Both dialogs are built once and reused for every show and dismiss in this screen.
        resultDialog = RedPacketDialog(this)
        rulesDialog = CloseImageDialog(this, object : CloseImageDialog.Callback {})

        BitmapUtil.displayImageGifSTL(R.mipmap.mipmap_envelope_activity, findViewById<CustomImageView>(R.id.envelope_up), this)
        // Four players, one per event: countdown start, each grab, a large grab and the end of the
        // round; onDestroy stops and releases all of them.
        soundCountdown = SoundEffectPlayer.create(this, R.raw.raw_envelope_activity_2)
        soundGrab = SoundEffectPlayer.create(this, R.raw.raw_envelope_activity_3)
        soundBig = SoundEffectPlayer.create(this, R.raw.raw_envelope_activity)
        soundOpen = SoundEffectPlayer.create(this, R.raw.raw_envelope_activity_4)
        StatusBarUtil.setTransparentForWindow(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 2 reloads the data; any other result, including a cancelled login, closes
        // the screen.
        if (resultCode == 2) {
            loadData()
        } else {
            finish()
        }
    }

    /**
     * Besides releasing the sound players, both timers are cancelled so no tick touches views
     * after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        soundCountdown?.stopSound()
        soundCountdown?.release()
        soundGrab?.stopSound()
        soundGrab?.release()
        soundBig?.stopSound()
        soundBig?.release()
        soundOpen?.stopSound()
        soundOpen?.release()
        countdownTimer?.cancel()
        finishTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "红包专属首页", "")
    }

    override fun initListener() {
        findViewById<CustomImageView>(R.id.back)?.setOnClickListener {
            finish()
        }

        // Returning true for every event keeps the MOVE events coming to this listener after DOWN.
        findViewById<FrameLayout>(R.id.envelope_bottom_view)?.setOnTouchListener { _, event ->
            when (event.action) {
                // Each new touch resets the deltas and anchors the swipe at the finger's raw
                // position.
                MotionEvent.ACTION_DOWN -> {
                    dragDeltaX = 0f
                    dragDeltaY = 0f
                    touchStartX = event.rawX
                    touchStartY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = event.rawX
                    val moveY = event.rawY
                    dragDeltaX = moveX - touchStartX
                    dragDeltaY = moveY - touchStartY
                    // An upward swipe of more than 40dp grabs a packet
                    if (dragDeltaX < -dragDeltaY && -dragDeltaY > ScreenUtil.dp2px(this, 40f)) {
                        if (grabReady) {
                            grabMoney()
                            // Moving the anchor to the current point means the same drag must
                            // travel another 40 dp up to grab again.
                            touchStartX = moveX
                            touchStartY = moveY
                        } else if (!todayClaimed) {
                            TCToastUtils.showToast(this, "红包已经领完，请使用后再来领取！")
                        }
                    }
                }
            }
            true
        }

        findViewById<LinearLayout>(R.id.envelope_des)?.setOnClickListener {
            rulesDialog?.show()
        }
    }

    /**
     * Adds one random amount to the round, shows it as a floating "+amount" label and plays the
     * envelope slide and drop animations.
     */
    private fun grabMoney() {
        // Returns only while an envelope animation is running and maxMoney is above 0; with
        // maxMoney at 0 or below, every swipe goes through.
        if (!envelopeReady && maxMoney > 0) return

        openCount++
        val randomPrice = Random().nextDouble() * maxMoney
        val formattedPrice = MoneyUtil.double1Tomoney(randomPrice, "#.##")
        soundGrab?.playSound()

        LogUtil.getInstance().d("==totalPrice:$totalPrice")
        totalPrice += formattedPrice
        // The sum is formatted again so repeated additions keep the same two-decimal pattern in
        // the total_price text.
        totalPrice = MoneyUtil.double1Tomoney(totalPrice, "#.##")
        LogUtil.getInstance().d("==price:$formattedPrice maxMoney:$totalPrice minMoney:$minMoney")

        findViewById<TextView>(R.id.add_price)?.text = "+$formattedPrice"
        findViewById<TextView>(R.id.total_price)?.text = totalPrice.toString()

        // Half of maxMoney is the large-grab threshold: with maxMoney 0.5, 0.3 is large (yellow,
        // size 54, extra sound) and 0.2 is not (white, size 40).
        if (formattedPrice >= maxMoney / 2) {
            // The parity of the last digit picks which burst image is shown
            if (formattedPrice.toString()[formattedPrice.toString().length - 1].toInt() % 2 == 0) {
                findViewById<CustomImageView>(R.id.bao2)?.visibility = View.VISIBLE
            } else {
                findViewById<CustomImageView>(R.id.bao)?.visibility = View.VISIBLE
            }
            soundBig?.playSound()
            findViewById<TextView>(R.id.add_price)?.setTextColor(Color.parseColor("#EDE52A"))
            findViewById<TextView>(R.id.add_price)?.textSize = 54f
        } else {
            findViewById<TextView>(R.id.add_price)?.setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.add_price)?.textSize = 40f
        }

        findViewById<TextView>(R.id.add_price)?.visibility = View.VISIBLE
        // The label fades in and out over 150 ms while rising 20 dp; its end listener puts it back
        // at 0 and hides it.
        val alphaAnim = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.add_price), "alpha", 0f, 1f, 0f)
        alphaAnim.duration = 150L
        alphaAnim.start()

        val translateAnim = ObjectAnimator.ofFloat(
            findViewById<TextView>(R.id.add_price),
            "translationY",
            -ScreenUtil.dp2px(this, 20f).toFloat()
        )
        translateAnim.duration = 150L
        translateAnim.start()
        translateAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                findViewById<TextView>(R.id.add_price).translationY = 0f
                findViewById<TextView>(R.id.add_price)?.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })

        findViewById<CustomImageView>(R.id.move_d1)?.visibility = View.VISIBLE
        findViewById<CustomImageView>(R.id.move_d2)?.visibility = View.VISIBLE
        findViewById<CustomImageView>(R.id.move_d3)?.visibility = View.VISIBLE
        findViewById<CustomImageView>(R.id.move_view)?.visibility = View.VISIBLE

        // move_view slides up 350 dp over 250 ms. Its listener, EnvelopeAnimationListener, ends
        // the grab by hiding the burst image and setting envelopeReady again.
        val moveViewFade = ObjectAnimator.ofFloat(findViewById<CustomImageView>(R.id.move_view), "alpha", 0f, 1f)
        moveViewFade.duration = 250L
        moveViewFade.start()
        val moveViewSlide = ObjectAnimator.ofFloat(
            findViewById<CustomImageView>(R.id.move_view),
            "translationY",
            -ScreenUtil.dp2px(this, 350f).toFloat()
        )
        moveViewSlide.duration = 250L
        moveViewSlide.start()
        // Cleared only after every animation has started. The slide listener, added below, is what
        // sets it back.
        envelopeReady = false

        // Three 250 ms drops of 300 dp; each listener resets its view's translation and hides it,
        // ready for the next grab.
        val d1Drop = ObjectAnimator.ofFloat(
            findViewById<CustomImageView>(R.id.move_d1),
            "translationY",
            ScreenUtil.dp2px(this, 300f).toFloat()
        )
        d1Drop.duration = 250L
        d1Drop.start()
        val d2Drop = ObjectAnimator.ofFloat(
            findViewById<CustomImageView>(R.id.move_d2),
            "translationY",
            ScreenUtil.dp2px(this, 300f).toFloat()
        )
        d2Drop.duration = 250L
        d2Drop.start()
        val d3Drop = ObjectAnimator.ofFloat(
            findViewById<CustomImageView>(R.id.move_d3),
            "translationY",
            ScreenUtil.dp2px(this, 300f).toFloat()
        )
        d3Drop.duration = 250L
        d3Drop.start()

        moveViewSlide.addListener(EnvelopeAnimationListener(formattedPrice, this))
        d1Drop.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                findViewById<CustomImageView>(R.id.move_d1).translationY = 0f
                findViewById<CustomImageView>(R.id.move_d1)?.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        d2Drop.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                findViewById<CustomImageView>(R.id.move_d2).translationY = 0f
                findViewById<CustomImageView>(R.id.move_d2)?.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        d3Drop.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                findViewById<CustomImageView>(R.id.move_d3).translationY = 0f
                findViewById<CustomImageView>(R.id.move_d3)?.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
    }

    // Hides the burst image for a large grab and resets the envelope once it has slid away
    inner class EnvelopeAnimationListener(private val price: Double, private val activity: EnvelopeActivity) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}
        /**
         * Uses the same half-of-maxMoney test and last-digit parity as grabMoney, so it hides
         * whichever burst image that grab showed.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (price >= activity.maxMoney / 2) {
                if (price.toString()[price.toString().length - 1].toInt() % 2 == 0) {
                    activity.findViewById<CustomImageView>(R.id.bao2)?.visibility = View.GONE
                } else {
                    activity.findViewById<CustomImageView>(R.id.bao)?.visibility = View.GONE
                }
            }
            // Setting envelopeReady here lets the next swipe grab again.
            activity.setEnvelopeReady(true)
            // The envelope is hidden while its translation snaps back to 0, then shown again 50 ms
            // later at its resting place.
            activity.findViewById<CustomImageView>(R.id.move_view).translationY = 0f
            activity.findViewById<CustomImageView>(R.id.move_view)?.visibility = View.GONE
            activity.findViewById<CustomImageView>(R.id.move_view)?.postDelayed({
                activity.findViewById<CustomImageView>(R.id.move_view)?.visibility = View.VISIBLE
            }, 50L)
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }

    /**
     * Public accessors for round state; EnvelopeAnimationListener uses setEnvelopeReady through
     * its activity reference.
     */
    fun getOpenCount(): Int = openCount
    fun getClaimedCount(): Int = claimedCount
    fun isTodayClaimed(): Boolean = todayClaimed
    fun getTotalCount(): Int = totalCount
    fun setEnvelopeReady(ready: Boolean) {
        envelopeReady = ready
    }
    fun setClaimedCount(count: Int) {
        claimedCount = count
    }
    fun setGrabReady(ready: Boolean) {
        grabReady = ready
    }
    fun setTodayClaimed(claimed: Boolean) {
        todayClaimed = claimed
    }
    fun setTotalCount(count: Int) {
        totalCount = count
    }
}
