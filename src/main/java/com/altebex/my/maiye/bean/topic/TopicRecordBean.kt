/*
 * Serializable holder for one topic record: the same fields as the detail, plus a numeric creation
 * time.
 */
package com.altebex.my.maiye.bean.topic

import java.io.Serializable

class TopicRecordBean : Serializable {
    var auditStatus : Int = 0
    var content : String = ""
    var createTime : Long = 0
    var id : Int = 0
    var title : String = ""
    var topicImgUrl : String = ""
}
