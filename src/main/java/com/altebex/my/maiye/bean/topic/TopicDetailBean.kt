/*
 * Serializable holder for one topic's title, content, image URL and audit status.
 */
package com.altebex.my.maiye.bean.topic

import java.io.Serializable

class TopicDetailBean : Serializable {
    var auditStatus : Int = 0
    var content : String = ""
    var id : Int = 0
    var title : String = ""
    var topicImgUrl : String = ""
}
