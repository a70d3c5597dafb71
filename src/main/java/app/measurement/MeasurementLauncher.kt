/*
 * Opens the video measurement page for the first entry of a filtered measurement list request,
 * with a loading indicator around the request on BaseActivity hosts. openMeasurement starts the
 * request, and MeasurementCallback either shows a toast on failure or routes to the page; the
 * indicator is hidden in onFinish.
 */
package app.measurement

import android.app.Activity
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.video.BaseMeasurementListBean
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.altebex.my.maiye.view.frag.main.MeasurementRequests
import router.RouterHelper

/**
 * 视频测评入口：请求测评列表，首条为 [MeasurementBean] 时打开视频测评页。
 */
object MeasurementLauncher {

    private const val ROUTER_VIDEO_MEASUREMENT = "/qmyx/measurement/video/Activity"
    private const val KEY_MEASUREMENT_BEAN = "measurementBean"

    /** 显示加载后请求视频测评列表。 */
    fun openMeasurement(activity: Activity) {
        if (activity is BaseActivity) {
            activity.showLoading()
        }
        MeasurementRequests.loadFilteredMeasurements(
                activity,
                "",
                "VIDEO",
                "-1",
                "",
                "0",
                1,
                MeasurementCallback(activity)
        )
    }

    private class MeasurementCallback(private val activity: Activity) : MeasurementRequests.ListCallback {

        override fun onFail(errorInfo: String) {
            TCToastUtils.showToast(activity, errorInfo)
        }

        /**
         * Only a BaseActivity had loading shown, so only it is asked to hide it.
         */
        override fun onFinish() {
            if (activity is BaseActivity) {
                activity.hideLoading()
            }
        }

        override fun onSuccess(measurementListBean: BaseMeasurementListBean) {
            val data = measurementListBean.data
            // A null or empty list, or a first entry that isn't a MeasurementBean, ends without
            // navigation or message; entries after the first are never looked at.
            if (data.isNullOrEmpty()) {
                return
            }
            val bean = data[0]
            if (bean !is MeasurementBean) {
                return
            }
            RouterHelper.getRouter()
                    .build(ROUTER_VIDEO_MEASUREMENT)
                    .withParcelable(KEY_MEASUREMENT_BEAN, bean)
                    .navigation()
        }
    }
}
