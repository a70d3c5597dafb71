/*
 * Binds one score-task row: it shows the task icon and name, plus reward text with the points part
 * coloured. It switches the action button between a disabled finished state and an enabled state
 * labelled by the task. Tapping the button posts the task type to the job endpoint on a
 * main-thread coroutine while a loading indicator shows. The optional listener runs only after a
 * non-null response, so the owner can refresh the list.
 */
package com.altebex.my.maiye.adapter.active.holder

import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import api.ApiEndpoints
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.Api
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.active.ScoreTaskBean
import com.altebex.my.maiye.databinding.ItemScoreTaskBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ScoreTaskHolder(private val activity: BaseActivity, private val binding: ItemScoreTaskBinding, private val listener:(()->Unit)?): RecyclerView.ViewHolder(binding.root){
    fun bind(data: ScoreTaskBean) {
        binding.apply {
            iconImage.setImage(data.jobImg)
            titleText.text = data.jobName
            valueText.text = Html.fromHtml(
                "完成任务可获得<font color='#FF7F32'>+${data.score}积分</font>"
            )

            // Only the value 1 counts as finished; 0, or any other value, leaves the button
            // enabled. The disabled state keeps the click listener set below from running.
            if(data.isFinished == 1){
                //已完成
                extraText.apply {
                    text = "已完成"
                    isEnabled = false
                    setBackgroundResource(R.drawable.bg_20ffffff)
                }
            }else{
                extraText.apply {
                    text = data.buttonName
                    isEnabled = true
                    setBackgroundResource(R.drawable.bg_ff7f32_20)
                }
            }

            extraText.setOnClickListener{
                // A null jobType makes the tap do nothing, even though the button looks enabled.
                data.jobType?.let { jobType->
                    doJob(jobType)
                }
            }
        }
    }

    private fun doJob(jobType:String) {
        MainScope().launch{
            activity.showLoading()
            val params = JSONObject().apply {
                put("jobType",jobType)
            }
            // The result is null when the request gives nothing back, and in that case the
            // listener below is skipped.
            val result = Api.getInstance(activity).postJson(ApiEndpoints.DO_USER_JOB, params, JSONObject::class.java)
            activity.hideLoading()
            result?.let {
                listener?.invoke()
            }
        }
    }
}
