/*
 * Every field is nullable; the two ids are read-only, status fields mutable.
 */
package com.evsazo.lwblibrary.bean.event

data class VideoUserStatusEvent (
        val userId:String?,
        val videoId:Int?,
        var isAttention:String?,
        var isLike:Int?)
