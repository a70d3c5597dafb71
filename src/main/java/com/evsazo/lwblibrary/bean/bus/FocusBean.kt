package com.evsazo.lwblibrary.bean.bus

/**
 * Event data for a follow or like change: status 1 on, 0 off, for the user (or video) id.
 */
class FocusBean {
    var status: Int = 0
    var userId: String? = null
}
