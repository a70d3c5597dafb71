/*
 * Holds one payment record, with integer codes for agency type, pay type and deletion.
 */
package com.altebex.my.maiye.bean.pay

class PayBean {
    var agencyType :Int = 0
    var createTime : String? = null
    var id : Int = 0
    var isDeleted : Int = 0
    var serviceId : String? = null
    var updateTime : String? = null
    var payType : Int = 0
}
