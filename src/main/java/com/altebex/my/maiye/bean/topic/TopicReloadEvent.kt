package com.altebex.my.maiye.bean.topic

/**
 * @Description 专题话题列表刷新
 */
class TopicReloadEvent {

}
