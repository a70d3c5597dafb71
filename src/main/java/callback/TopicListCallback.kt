package callback

import com.altebex.my.maiye.bean.topic.TopicBean

/** The topics a TopicApi request loaded (every success, even an empty list), then finish after any outcome. */
interface TopicListCallback {
    fun onLoaded(list: MutableList<TopicBean>)

    fun finish()
}
