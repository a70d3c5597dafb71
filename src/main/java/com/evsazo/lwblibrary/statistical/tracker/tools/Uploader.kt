/*
 * Sends tracking events as JSON to a server path and keeps each event that fails to send in a
 * local store for a later retry. upload adds device details to the JSON and then posts it on an IO
 * coroutine through doUpload. A failed post is saved as a TrackerFailBean, while a successful post
 * replays every stored failure and deletes each one that now succeeds. The uploading flag, guarded
 * by a lock on Uploader, lets only one replay run at a time. addPageInfo and addBrowserInfo let
 * callers add page and browser fields before calling upload.
 */
package com.evsazo.lwblibrary.statistical.tracker.tools

import android.app.Activity
import android.os.Build
import app.glide.AppConfig
import app.statistics.PageStack
import app.statistics.PageTracker
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.db.table.TrackerFailBean
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.utils.ActivityUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.TCSystemUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.evsazo.lwblibrary.vm.mine.MyViewModel
import java.text.SimpleDateFormat
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import provider.RepositoryProvider

object Uploader {

    /**
     * True while stored failures are being replayed; it is read and written only inside blocks
     * synchronized on Uploader.
     */
    private var uploading = false

    /**
     * Creates the view model on first use; the lock stops two IO coroutines from each creating
     * one.
     */
    @Synchronized
    private fun getViewModel(): MyViewModel{
        if (viewModel == null) {
            viewModel = RepositoryProvider.createViewModelFactory(AppConfig.getInstance()).create(MyViewModel::class.java)
        }
        return viewModel!!
    }

    private var  viewModel: MyViewModel ?= null

    /**
     * 上传
     */
    private suspend fun doUpload(json:JSONObject,urlStr:String):Boolean {
        // With no top activity nothing is posted and the result is false, so upload stores the
        // event as a failure.
        val activity = ActivityUtil.getTopActivity()?:return false
        // A leading slash is dropped, so "/a/b" is posted as "a/b".
        var url = if (urlStr.startsWith("/")) urlStr.substring(1) else urlStr
        LogUtil.d("Uploader",urlStr)
        LogUtil.d("Uploader",json)
        val api = Api.getInstance(activity)
        val resp = api.postForString(url, json, false)
        LogUtil.d("Uploader",resp)
        var success = false
        // A null response, a body that fails to parse, or any code other than 200 all leave the
        // result false.
        if (resp != null) {
            try {
                val respJson: JSONObject = JSON.parseObject(resp)
                success = respJson.getIntValue("code") == 200
            } catch ( ex: Exception) {
                 ex.printStackTrace()
            }
        }
        return success
    }


    /**
     * 页面信息
     */
    fun addPageInfo(json:JSONObject) {
        // If the stack is empty, peek gives null and all three fields are put as null.
        val info = PageStack.peek()
        // URL
        json.put("url", info?.getUrl())
        // 来源网址
        json.put("referrer", info?.getReferrer())
        // 来源网站名
        json.put("referrerScreenName", info?.getReferrerScreenName())
    }

    /**
     * browser
     */
    fun addBrowserInfo(json: JSONObject) {
       json.put("browser","osBrowser")//浏览器
       json.put("browserVersion","unknown")//浏览器版本
       json.put("invokePlatform", "android")//操作系统类型
    }

    /**
     * 设备信息
     */
    private fun addDeviceInfo(paramTracker:JSONObject,activity: Activity) {
        paramTracker.put("sessionId", PageTracker.getLastScreenName())// 会话ID
        paramTracker.put("deviceId", TCSystemUtil.getModelId(activity))// 设备ID
        paramTracker.put("os", "android")//操作系统类型
        paramTracker.put("osVersion", TCSystemUtil.getAndroidVersion())//操作系统版本
        paramTracker.put("screenHeight",ScreenUtil.getScreenHeight(activity)) //屏幕高度
        paramTracker.put("screenWidth", ScreenUtil.getScreenWidth(activity)) //屏幕宽度
        paramTracker.put("manufacturer", Build.MANUFACTURER) //厂商
        paramTracker.put("packageName", activity.application.packageName) //包名
        paramTracker.put("model", TCSystemUtil.getAndroidModel())     //设备型号
        paramTracker.put("appVersion", SysUtil.getCurrentVersion(activity))    //应用版本
    }

    fun upload(json:JSONObject,url:String){
        // With no top activity the event is neither sent nor stored.
        val topActivity = ActivityUtil.getTopActivity()?:return
        // Device fields are added before the coroutine starts, so JSON stored on failure already
        // holds them.
        addDeviceInfo(json,topActivity)
        MainScope().launch {
            //post
            withContext(Dispatchers.IO) {
                //提交
                val state = doUpload(json,url)
                val model = getViewModel()
                //失败记录
                if (!state) {
                    val time = DateUtils.getServiceSystemTime()
                    val uuid = UUID.randomUUID().toString()
                    val userId = model.currentUserId()
                    // The random UUID is the row id that a later successful replay deletes.
                    val failBean = TrackerFailBean(uuid,userId,url, json.toJSONString(),time)
                    model.insertTrackerFailData(failBean)
                } else {
                    //多线程
                    val acquired = synchronized(this@Uploader) {
                        // Check-and-set under the lock: only the caller that finds the flag false
                        // sets it and replays, and the others skip.
                        if (uploading) false else { uploading = true; true }
                    }
                    // The skipped caller leaves stored rows in place for the replay already
                    // running or a later one.
                    if (!acquired) return@withContext

                    try {
                    //列表
                    val failBeans = model.selectTrackerFailData()
                    //成功
                    //上报上一次的失败数据
                    //一个一个上传失败的任务，如果成功了再从数据库中清除掉
                    for (failBean in failBeans) {
                        try {
                            val jsonObject: JSONObject = JSON.parseObject(failBean.json)
                            // The stored event time replaces eventTime in the replayed JSON.
                            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(failBean.eventTime)
                            jsonObject.put("eventTime", time)
                            val success = doUpload(jsonObject,failBean.url)
                            if (success) {
                                // Rows that fail again stay stored, and a bad row is caught so the
                                // loop goes on to the next one.
                                model.deleteTrackerFailData(failBean.id)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    } finally {
                        // The flag is cleared even if reading the rows throws, so later successful
                        // uploads can replay again.
                        synchronized(this@Uploader) { uploading = false }
                    }
                }
            }
        }

    }


}
