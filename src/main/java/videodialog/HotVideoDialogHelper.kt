/*
 * Shows a full-width, bottom-aligned dialog for one video described by a MeasurementBean, with
 * three choices: open it on the hot-video route, share it to WeChat as a mini program, or close.
 * Both action buttons dismiss the dialog before acting. Width and gravity are written to the
 * window attributes before show().
 */
package videodialog

import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceDialog
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper
import com.altebex.my.maiye.view.frag.member.ToHotActivity
import router.RouterHelper
import report.WatchReporter

object HotVideoDialogHelper {

    fun show(
        fragment: CoreKotFragment,
        measurementBean: MeasurementBean
    ) {
        val dialog =
            AdvanceDialog(fragment.requireContext(), R.style.CenterDialogStyle)
        val view = fragment.layoutInflater.inflate(R.layout.dialog_hot_video, null)
        var btnContent: LinearLayoutCompat = view.findViewById(R.id.btn_content)
        var btnWechat: LinearLayoutCompat = view.findViewById(R.id.btn_wechat)
        var ivClose: ImageView = view.findViewById(R.id.iv_close)
        // Dismisses first, then routes to the hot-video page with the whole bean passed as a
        // Parcelable under ToHotActivity.key.
        btnContent.setOnClickListener {
            dialog.dismiss()
            RouterHelper.getRouter()
                .build("/qmyx/video/hot")
                .withParcelable(ToHotActivity.key, measurementBean)
                .navigation()
        }
        btnWechat.setOnClickListener {
            dialog.dismiss()
            // Reports the share with the video id and fixed code values before handing off to
            // WeChat.
            WatchReporter.report(
                fragment.requireActivity(),
                measurementBean.id.toString(),
                "4",
                "0"
            )
            // Mini program page path with the video id as the query; for example, id 25 gives
            // packageA/pages/videoPage/index?id=25.
            val toUrl = "packageA/pages/videoPage/index?id=" + measurementBean.id


            WeChatShareHelper.shareMiniProgramWithImage(
                fragment.requireActivity(), toUrl,
                measurementBean.title,
                measurementBean.img, -1
            )
        }
        ivClose.setOnClickListener { dialog.dismiss() }

        dialog.setContentView(view)
        // The window may be null, so each step is null-safe; in that case the dialog shows with
        // its style's default size and position.
        val dialogWindow: Window? = dialog.window
        val layoutParams = dialogWindow?.attributes
        layoutParams?.width = ScreenUtil.getScreenWidth(fragment.requireContext())
        layoutParams?.gravity = Gravity.BOTTOM
        dialogWindow?.attributes = layoutParams
        dialog.show()

    }

}
