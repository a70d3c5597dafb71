/*
 * Copies intent extras into the routed fields of a ComplaintDialogActivity when inject is called
 * with it. Each field keeps its current value if the extras bundle is missing or the key is
 * absent.
 */
package com.altebex.my.maiye.complaint

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterHelper

/**
 * 注入 ComplaintDialogActivity 中 @Autowired 标注的参数
 */
class `ComplaintDialogActivity$$ARouter$$Autowired` : ISyringe{

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = RouterHelper.getInstance().getService(SerializationService::class.java)
        val targetDest = target as ComplaintDialogActivity
        // The "type" extra fills contentType. With no extras, the elvis operator falls back to the
        // existing value, for example the default "1".
        targetDest.contentType = target.getIntent().getExtras()?.getString("type",targetDest.contentType)?:  targetDest.contentType
        targetDest.userId = target.getIntent().getExtras()?.getString("userId",targetDest.userId)?: targetDest.userId
        targetDest.contentId   = target.getIntent().getExtras()?.getString("videoId",targetDest.contentId)?:  targetDest.contentId
    }
}
