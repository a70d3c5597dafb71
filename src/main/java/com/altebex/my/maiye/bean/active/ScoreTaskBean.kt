package com.altebex.my.maiye.bean.active

/**
 * 积分任务
 */
data class ScoreTaskBean(

    var jobImg: String?,

    /**
     * 任务名称
     */
    var jobName: String?,

    /**
     * 任务类型
     */
    var jobType: String?,

    var score: String?,

    /**
     * 是否完成
     */
    var isFinished: Int?,

    /**
     * 按钮名称
     */
    var buttonName: String?,
    /**
     * 是否展示任务
     */
    var showJob: Int?,



)
