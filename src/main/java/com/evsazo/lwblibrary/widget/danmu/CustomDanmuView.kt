/*
 * Shows danmu items as a horizontal strip that scrolls by itself. submitItems feeds an ItemAdapter
 * and starts a Timer; every period milliseconds the Timer posts a one-pixel scrollBy to the
 * RecyclerView on the UI thread. Touches on the list are swallowed, so only the timer moves it.
 * Detaching cancels the timer, and attaching starts it again with the last stored period.
 */
package com.evsazo.lwblibrary.widget.danmu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evsazo.lwblibrary.R
import com.evsazo.lwblibrary.utils.LogUtil

import java.util.Timer
import java.util.TimerTask

class CustomDanmuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    private var recyclerView: RecyclerView? = null
    private val adapter: ItemAdapter by lazy { ItemAdapter(context) }
    private var timer: Timer? = null
    private var period = 7L

    init {
        initView()
    }

    private fun initView(){
        LayoutInflater.from(context).inflate(R.layout.view_danmu, this, true)
        recyclerView = findViewById(R.id.rv)
        recyclerView?.setOnTouchListener(OnTouchListener { v, event -> consumeTouch(v, event) })
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView?.layoutManager = layoutManager
        recyclerView?.itemAnimator = null
        recyclerView?.adapter = adapter
    }

    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    private fun cancelTimer(){
        timer?.cancel()
        timer = null
    }

    fun submitItems(items: List<DanmuItem>?, delay: Long = 8L){
        adapter.addItems(items)
        period = delay
        startScrolling(delay)
    }

    fun startScrolling(delay: Long){
        // At most one timer runs, and none starts while the adapter is empty. A later submitItems
        // with a new delay stores it in period, but the running timer keeps its old rate until a
        // detach and reattach.
        if (timer != null || adapter.itemCount == 0) return
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                recyclerView?.post { scrollOnce() }
            }

            // The strip moves one pixel per tick, so the default 8 ms period in submitItems gives
            // about 125 pixels per second.
            private fun scrollOnce(){ recyclerView?.scrollBy(1, 0) }
        }, 0, delay)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startScrolling(period)
        LogUtil.d("CustomDanmuView", "onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
        LogUtil.d("CustomDanmuView", "onDetachedFromWindow")
    }
}
