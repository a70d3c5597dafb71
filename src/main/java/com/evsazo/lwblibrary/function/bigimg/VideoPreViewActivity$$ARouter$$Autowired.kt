/*
 * Copies the "url" extra from a VideoPreViewActivity's launch intent into its videoUrl field, so
 * the activity can read it before playback starts.
 */
package com.evsazo.lwblibrary.function.bigimg

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the target class name plus the "$$ARouter$$Autowired" suffix
class `VideoPreViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any other object.
        val substitute = `object` as VideoPreViewActivity
        val bundle = substitute.intent.extras
        // getString's default keeps the current videoUrl when the key is absent, and the elvis
        // does the same when the intent has no extras at all.
        substitute.videoUrl = bundle?.getString("url", substitute.videoUrl) ?: substitute.videoUrl
    }
}
