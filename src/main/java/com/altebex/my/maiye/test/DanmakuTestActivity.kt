package com.altebex.my.maiye.test

import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.video.danmaku.QDanmakuView
import com.altebex.my.maiye.R
import xyz.doikki.videoplayer.player.VideoView

/** 弹幕测试: a danmaku view that shows what is typed below it as the user's own barrage. */
@Route(path = "/qmyx/test/danmaku")
class DanmakuTestActivity : BaseActivity() {
    private var danmakuView: QDanmakuView? = null

    override fun getContentLayoutId(): Int = R.layout.activity_danmaku_test

    override fun initView() {
        danmakuView = findViewById(R.id.danmu_view1)
        // as when its player starts preparing: the view prepares and starts itself once prepared
        danmakuView?.onPlayStateChanged(VideoView.STATE_PREPARING)
    }

    override fun initListener() {
        findViewById<android.view.View>(R.id.danmaku_btn).setOnClickListener {
            val content = findViewById<EditText>(R.id.danmaku_et).text.toString()
            danmakuView?.addUserDanmaku("0", content, danmakuView!!.currentTime + 800, true)
            findViewById<EditText>(R.id.danmaku_et).setText("")
        }
    }

    override fun loadData() {
    }

    override fun onDestroy() {
        danmakuView?.release()
        super.onDestroy()
    }
}
