/*
 * Shows the user's score records, fetched from USER_SCORE_PAGE in pages of 20. loadData resets to
 * page 1 and rebuilds the whole list, while onLoadMore requests page pageNum and appends the
 * results. pageNum is the state shared by both paths: it names the next page to ask for and only
 * advances when a full page of 20 arrives, so any shorter page ends paging. An activity result
 * with resultCode 2 reloads everything from page 1.
 */
package com.soltalia.loginmodule.userCenter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.ScoreBean
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import api.ApiEndpoints
import app.route.AdTracker

@Route(path = "/memberCenter/scoreList/Activity")
class UserScoreListActivity: BaseActivity() {
    private var addButton:TextView? = null
    /**
     * Every record loaded so far across pages; loadData replaces it with a new empty list before
     * each reload.
     */
    private var scoreList:MutableList<ScoreBean>? = null
    private var scoreAdapter:ScoreListAdapter? = null
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * Next page onLoadMore will request; it becomes 2 only after page 1 comes back full.
     */
    private var pageNum:Int = 1

    override fun getContentLayoutId(): Int = R.layout.activity_score_list

    override fun initView() {
        addButton = findViewById(R.id.add_new_address)
        // Pull-to-refresh is off, so the list restarts from page 1 only through loadData (the
        // first load or a resultCode 2 result).
        findViewById<LRecyclerView>(R.id.recyclerview)?.setPullRefreshEnabled(false)
        findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = LinearLayoutManager(this)
        scoreAdapter = ScoreListAdapter(this)
        recyclerAdapter = LRecyclerViewAdapter(scoreAdapter!!)
        findViewById<LRecyclerView>(R.id.recyclerview)?.adapter = recyclerAdapter
        showTitleLeftBack()
        setTitleText("积分记录")
        setStatusBarColorFromView(titleLayout)
    }

    override fun initListener() {
        findViewById<LRecyclerView>(R.id.recyclerview)?.setOnLoadMoreListener{
            onLoadMore()
        }

    }

    override fun loadData() {
        scoreList = arrayListOf()
        val mParams = JSONObject()
        pageNum = 1
        mParams["pageNum"] = 1
        mParams["pageSize"] = 20
        RequestClient.getInstance(this).postJson(ApiEndpoints.USER_SCORE_PAGE, mParams, object : HttpCallback {
            override fun onSuccess(obj: JSONObject) {
                val dataList = obj.getJSONArray("data")
                dataList?.let {
                    for (i in 0 until it.size) {
                        val scoreBean: ScoreBean = JSON.parseObject(dataList.getString(i), ScoreBean::class.java)
                        scoreList?.add(scoreBean)
                    }
                    scoreAdapter!!.replaceItems(scoreList)
                    // An empty "data" array hides the list and shows the empty-state view instead.
                    if (scoreList != null && scoreList!!.size == 0) {
                        findViewById<ViewGroup>(R.id.recyclerview)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.not_data_view)?.visibility = View.VISIBLE

                    } else {
                        // Example: 20 records turn load-more on and move pageNum from 1 to 2; 7
                        // records mark the list as finished and leave pageNum at 1.
                        if (scoreList!!.size < 20) {
                            //数据全部加载完毕
                            findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                            findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
                        } else {
                            findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(true)
                            findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                            pageNum++
                        }
                        findViewById<ViewGroup>(R.id.recyclerview)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.not_data_view)?.visibility = View.GONE
                    }
                } ?: run{
                    findViewById<ViewGroup>(R.id.recyclerview)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.not_data_view)?.visibility = View.VISIBLE
                }
            }
            // A failed first load leaves the views unchanged and shows no message.
            override fun onFail(error: String) {
            }

            override fun onFinish() { }
        })
    }

    private fun onLoadMore(){
        val mParams = JSONObject()
        mParams["pageNum"] = pageNum
        mParams["pageSize"] = 20
        RequestClient.getInstance(this).postJson(ApiEndpoints.USER_SCORE_PAGE, mParams, object : HttpCallback {
            override fun onSuccess(obj: JSONObject) {
                val dataList = obj.getJSONArray("data")
                // Holds only this page, so appendItems adds just the new rows while scoreList
                // keeps the running total.
                val listBeans = arrayListOf<ScoreBean>()
                // If "data" is missing, nothing changes and the load-more state stays as it was.
                dataList?.let {
                    for(i in 0 until it.size){
                        val scoreBean: ScoreBean = JSON.parseObject(dataList.getString(i), ScoreBean::class.java)
                        scoreList?.add(scoreBean)
                        listBeans.add(scoreBean)
                    }
                    scoreAdapter!!.appendItems(listBeans)
                    // Example: if page 2 returns 20 records, pageNum moves to 3; if it returns 5,
                    // load-more is switched off and pageNum stays at 2.
                    if (listBeans.size < 20) {
                        //数据全部加载完毕
                        findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(true)
                        findViewById<LRecyclerView>(R.id.recyclerview)?.setLoadMoreEnabled(false)
                    }else{
                        findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                        pageNum++
                    }
                    findViewById<ViewGroup>(R.id.recyclerview)?.visibility = View.VISIBLE
                }
            }
            override fun onFail(error: String) {
                // pageNum is not advanced on failure, so the next load-more request retries the
                // same page.
                findViewById<LRecyclerView>(R.id.recyclerview)?.setNoMore(false)
                Toast.makeText(this@UserScoreListActivity, error, Toast.LENGTH_SHORT).show()
            }

            override fun onFinish() { }
        })
    }

    override fun onClick(v: View) {
    }
    override fun onResume() {
        super.onResume()
        AdTracker.trackItemEvent(this, AdTracker.eventCount,"积分记录","")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked; any requestCode with result 2 triggers a full reload from
        // page 1.
        if(resultCode == 2){
            loadData()
        }
    }
}
