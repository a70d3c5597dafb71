/*
 * Shows a video's cover image and title from a MeasurementBean passed in the launching intent, and
 * tapping the subtitle text reports a watch event and shares a WeChat mini-program page for that
 * video. initData fills measurementBean from the intent, and the click handler only acts once it
 * is non-null.
 */
package com.altebex.my.maiye.view.frag.member

import android.widget.ImageView
import cn.jiguang.imui.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.evsazo.lwblibrary.base.BaseDataBindingActivity
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.resize
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.altebex.my.maiye.databinding.ActivityVideoToHotBinding
import report.WatchReporter

@Route(path = "/qmyx/video/hot")
class ToHotActivity : BaseDataBindingActivity<ActivityVideoToHotBinding>(){

    /**
     * Stays null until initData reads it from the intent; while null, a tap neither reports nor
     * shares.
     */
    private var measurementBean: MeasurementBean? = null

    override fun initListener() {
        binding.subtitleText.setOnClickListener {
            //打开视频播放页面
            measurementBean?.let {
                //埋点
                WatchReporter.report(this@ToHotActivity,it.id.toString(),"4","0")
                // The video id is sent as the id query parameter of the mini-program path, e.g. id
                // 42 gives "packageA/pages/videoPage/index?id=42".
                WeChatShareHelper.shareMiniProgramWithImage(this@ToHotActivity,
                    "packageA/pages/videoPage/index?id=${it.id}",
                    it.title,
                    it.img, -1)
            }
        }
    }

    override fun getLayoutId(): Int {
        return com.altebex.my.maiye.R.layout.activity_video_to_hot
    }

    override fun initData() {
        // Callers must store the bean under the companion's key; without that extra this stays
        // null.
        measurementBean = intent.getParcelableExtra(key)
        with(binding.coverImage){
            setReadyScaleType(ImageView.ScaleType.CENTER_CROP)
            setImage("${measurementBean?.img?.resize("?x-oss-process=image/resize,h_600,m_lfit")}")
        }
        with(binding.titleText){
            text = measurementBean?.title
        }
    }

    override fun initView() {
        setTitleLeftImage(R.drawable.ic_toolbar_arrow_left_black)
        setTitle("全民上热搜")
        titleLayout?.let {
            setStatusBarColor(it)
        }
    }
    companion object {
        private const val measurementBeanKey = "measurementBean"
        /**
         * Exposes the private extra name so launching code can put the bean into the intent.
         */
        val key : String
            get() = ToHotActivity.measurementBeanKey
    }
}
