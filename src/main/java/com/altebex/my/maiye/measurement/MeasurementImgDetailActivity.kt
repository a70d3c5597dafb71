package com.altebex.my.maiye.measurement

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 测评详情（图文）: the review detail screen reached by its route with the post's "id". The screen itself is
 * MeasurementDetailActivity, which shows image posts as a banner and video posts with a player; this class gives it
 * the route and takes the id its injector fills.
 */
@Route(path = "/qmyx/measurement/img/Activity")
class MeasurementImgDetailActivity : MeasurementDetailActivity() {

    /** The routed "id". */
    var dynamicId: String?
        get() = measurementId
        set(value) {
            measurementId = value
        }
}
