/*
 * Shows a two-level report form: a first-level list of report types loaded from the server, and a
 * second-level list built from whichever first-level types are checked. loadData fills
 * complaintListBeans, and tapping a first-level row toggles its isCheck and calls
 * updateSelectedItems, which rebuilds itemBeans and switches the second list and the submit button
 * on or off. submitComplaint joins the checked contents of both lists and posts them with userId.
 * loadData and initListener use the adapters created in initView; while those are still null,
 * their safe calls do nothing.
 */
package com.altebex.my.maiye.complaint

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.visible
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomLinearLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.complaint.ComplaintItemBean
import com.altebex.my.maiye.bean.complaint.ComplaintListBean
import api.ApiEndpoints
import kotlinx.android.synthetic.main.activity_complaint.*
import kotlinx.coroutines.launch

@Route(path = "/qmyx/complaint/activity")
class ComplaintActivity : BaseActivity() {
    private var complaintListAdapter : ComplaintListAdapter? = null
    /**
     * The wrapper is what complaint_list displays, and its click positions are used directly as
     * indexes into complaintListBeans.
     */
    private var listWrapperAdapter: LRecyclerViewAdapter? = null
    private var singleAdapter : ComplaintSingleAdapter? = null
    private var singleWrapperAdapter: LRecyclerViewAdapter? = null
    /**
     * The tap handler indexes this list by row position, which assumes replaceItems received these
     * entries in the same order.
     */
    private var complaintListBeans : MutableList<ComplaintListBean>? = null
    /**
     * Second-level entries shown in complaint_s_list; only updateSelectedItems rebuilds it.
     */
    private var itemBeans : MutableList<ComplaintItemBean>? = null
    /**
     * Filled from the "userId" route argument when ARouter injection runs, and sent as contentId.
     */
    @Autowired(name = "userId")
    @JvmField
    var userId: String? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_complaint
    }



    override fun loadData() {
        // Both lists are created before the request, so the click handlers' !! does not hit null
        // once loadData has run.
        complaintListBeans = mutableListOf()
        itemBeans = mutableListOf()
        lifecycleScope.launch {
            val result = Api.getInstance(this@ComplaintActivity).postByUrl(
                ApiEndpoints.REPORT_TYPE_LIST,
                com.alibaba.fastjson.JSONObject::class.java
            )
            // Parsing happens only when the response has a data field; otherwise the list stays
            // empty and paging is left unchanged.
            if(result?.getString("data") != null){
                val array = result.getJSONArray("data")
                if(array != null)
                {
                    array.forEach {
                        val item = it as JSONObject
                        val id = item.getString("id")
                        // Only the entry whose id equals the string "3" contributes: each element
                        // of its yxReportTypeDtos array is parsed into a ComplaintListBean. If no
                        // entry matches, the list stays empty.
                        if(id == "3") {
                            val dto = item.getJSONArray("yxReportTypeDtos")
                            if (dto != null) {
                                dto.forEach {
                                    val bean = JSON.parseObject(it.toString(), ComplaintListBean::class.java)
                                    complaintListBeans?.add(bean)
                                }
                            }
                        }
                    }
                }
                complaintListAdapter?.replaceItems(complaintListBeans)
                // All types arrive in one response, so load-more is turned off and the list is
                // marked as having no further pages.
                complaint_list?.setLoadMoreEnabled(false)
                complaint_list?.setNoMore(true)
            }

        }
    }

    override fun initView() {
        val complaintLayoutManager = CustomLinearLayoutManager(this)
        complaintListAdapter = ComplaintListAdapter(this)
        listWrapperAdapter = LRecyclerViewAdapter(complaintListAdapter!!)
        // Both lists are fixed in content, so pull-to-refresh is disabled.
        complaint_list?.setPullRefreshEnabled(false)
        complaint_list?.layoutManager = complaintLayoutManager
        complaint_list?.adapter = listWrapperAdapter

        val complaintSingleLayoutManager = CustomLinearLayoutManager(this)
        singleAdapter = ComplaintSingleAdapter(this)
        singleWrapperAdapter = LRecyclerViewAdapter(singleAdapter!!)
        complaint_s_list?.setPullRefreshEnabled(false)
        complaint_s_list?.layoutManager = complaintSingleLayoutManager
        complaint_s_list?.adapter = singleWrapperAdapter

        showTitleLeftBack()
        setTitleText("个人信息举报")
        setStatusBarColorFromView(titleLayout)
    }

    override fun onClick(v: View) {
    }

    override fun initListener(){
        // A tap flips the first-level entry's check, redraws, and rebuilds the second-level list
        // from the new selection.
        listWrapperAdapter?.setOnItemClickListener { view, position ->
            complaintListBeans!![position].isCheck = !complaintListBeans!![position].isCheck
            listWrapperAdapter?.notifyDataSetChanged()
            updateSelectedItems()
        }
        // Second-level taps only flip and redraw; submitComplaint reads these flags later.
        singleWrapperAdapter?.setOnItemClickListener { view, position ->
            itemBeans!![position].isCheck = !itemBeans!![position].isCheck
            singleWrapperAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds comma-separated content strings from the checked entries of each list. For example,
     * checked contents A and C give "A,C", and with nothing checked the string stays empty.
     */
    private fun submitComplaint(){
        val params = com.alibaba.fastjson.JSONObject()
        var firstTypeIds = ""
        var secondTypeIds = ""
        complaintListBeans?.forEach {
            if(it.isCheck) {
                if(firstTypeIds == ""){
                    firstTypeIds = it.content
                } else {
                    firstTypeIds = firstTypeIds + "," + it.content
                }
            }
        }
        itemBeans?.forEach {
            if(it.isCheck){
                if(secondTypeIds == ""){
                    secondTypeIds = it.content
                } else {
                    secondTypeIds = secondTypeIds + "," + it.content
                }
            }
        }
        params["reportTypeFirst"] = firstTypeIds
        params["reportTypeSecond"] = secondTypeIds
        // contentType is always the fixed string "3", paired with the reported userId.
        params["contentType"] = "3"
        params["contentId"] = userId
        lifecycleScope.launch {
            showLoading()
            val result = Api.getInstance(this@ComplaintActivity)
                .postJson(ApiEndpoints.ADD_REPORT, params, JSONObject::class.java)
            // Navigation and the toast happen only when code equals "200". Any other response,
            // including null, just hides the loading view.
            if(result != null) {
                if(result.getString("code") != null) {
                    if(result.getString("code") == "200") {
                        // Returns to the main route with index 1 and from 1, then closes this
                        // screen.
                        ARouter.getInstance()
                            .build("/qmyx/main/activity")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withInt("index", 1)
                            .withInt("from", 1)
                            .navigation()
                        finish()
                        TCToastUtils.showToast("您的举报，我们将尽快核实并处理。")
                    }
                }
            }
            hideLoading()
        }
    }

    /**
     * Rebuilds itemBeans as the yxReportTypeDtos of every checked first-level entry, de-duplicated
     * by content. The first checked entry's dtos are added with their checks cleared. For each
     * later entry, each dto is compared with every current item and added only if no content
     * matches; that comparison pass also clears isCheck on the current items. Example: checked
     * entries with dtos [a,b] and [b,c] give [a,b,c].
     */
    private fun updateSelectedItems() {
        itemBeans?.clear()
        complaintListBeans?.forEach {
            if(it.isCheck) {
                if(itemBeans!!.isEmpty()){
                    it.yxReportTypeDtos?.forEach{
                        it.isCheck = false
                        itemBeans?.add(it)
                    }
                } else {
                    val newItems = mutableListOf<ComplaintItemBean>()
                    it.yxReportTypeDtos?.forEach {
                        var isAlreadyExist = false
                        itemBeans?.forEach { existing ->
                            existing.isCheck = false
                            LogUtil.d("==content:" + it.content + " content2:" + existing.content)
                            if(it.content == existing.content){
                                isAlreadyExist = true
                            }

                        }
                        if(!isAlreadyExist) {
                            newItems.add(it)
                        }
                    }
                    itemBeans?.addAll(newItems)
                }

            }

        }
        singleAdapter?.replaceItems(itemBeans)
        //当二级列表非空时 选择二级选项
        if(itemBeans!!.isNotEmpty()) {
            second_view?.visible()
            submit_btn?.isSelected = true
        } else {
            second_view?.invisible()
            submit_btn?.isSelected = false
        }

        // The listener is set again on every rebuild. It submits only while the button is
        // selected, which here means the second-level list is non-empty.
        submit_btn?.setOnClickListener {
            if(submit_btn.isSelected) {
                submitComplaint()
            }
        }
    }

}
