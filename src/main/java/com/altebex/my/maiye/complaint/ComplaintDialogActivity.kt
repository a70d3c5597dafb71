/*
 * Shows a full-window report dialog. initView builds a two-column list, and loadData fetches the
 * report categories and fills the list with the reasons of the group whose id equals contentType.
 * Tapping an item toggles its check flag. Submit counts as enabled only while at least one item is
 * checked. Pressing it posts the checked reasons with contentId and contentType, and on code "200"
 * it returns result 10 and closes. beanList is shared state: the adapter displays it, the click
 * listener flips its flags, and submitData reads them.
 */
package com.altebex.my.maiye.complaint

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.JSON
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.Api
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.complaint.ComplaintBean
import api.ApiEndpoints
import kotlinx.android.synthetic.main.activity_dialog_complaint_view.*
import kotlinx.coroutines.launch

//举报弹出框
@Route(path = "/qmyx/dialogComplaint/activity")
class ComplaintDialogActivity : BaseActivity(){
    override fun getLayoutId(): Int {
        return R.layout.activity_dialog_complaint_view
    }

    private var adapter: ComplaintAdapter? = null
    private var wrapperAdapter: LRecyclerViewAdapter? = null

    //当前选中的类型bean
    private var selectedBean: ComplaintBean? = null
    //数据集合
    private var beanList:MutableList<ComplaintBean>? = null

    /**
     * contentType is also the group id that loadData matches against. The default applies when the
     * route passes no "type" extra.
     */
    @Autowired(name = "type")
    @JvmField
    var contentType: String? = "1"

    @Autowired(name = "userId")
    @JvmField
    var userId: String? = ""

    @Autowired(name = "videoId")
    @JvmField
    var contentId: String? = "0"


    private var pendingText:String? = ""


    override fun loadData() {
        // A fresh list is created for each load, so reasons from an earlier call are not appended
        // to.
        beanList = arrayListOf()
        lifecycleScope.launch {
            val result = Api.getInstance(this@ComplaintDialogActivity).getJson(ApiEndpoints.REPORT_TYPE_LIST, JSONObject::class.java)
            result?.let { obj ->
                obj.getString("data")?.let {
                    val array = obj.getJSONArray("data")
                    array?.let {
                        for (one in array){
                            val group = one as JSONObject
                            // Only the group whose id string equals contentType contributes. If no
                            // group matches, the list stays empty.
                            if (group.getString("id") == contentType){
                                val reportArr = group.getJSONArray("yxReportTypeDtos")
                                reportArr?.let {
                                    for (winObj in reportArr) {
                                        val complaintBean = JSON.parseObject(winObj.toString(), ComplaintBean::class.java)
                                        beanList?.add(complaintBean)
                                    }
                                }
                            }
                        }
                    }
                    // This runs after parsing even when nothing matched. The whole list comes from
                    // one response, so load-more is turned off and the list is marked as having no
                    // more.
                    adapter?.replaceItems(beanList)
                    complaint_list?.setLoadMoreEnabled(false)
                    complaint_list?.setNoMore(true)
                }
            }
        }
    }

    //提交数据
    private fun submitData(){

        val params = JSONObject()

        // Joins the content of checked reasons with commas, in list order. For example, checked
        // "A" and "C" give "A,C". With none checked, the value stays an empty string.
        var typeStr = ""
        beanList?.let {
            for (type in it){
               if (type.isCheck){
                   if (typeStr == ""){
                       typeStr = type.content
                   }else{
                       typeStr += ","+type.content
                   }
               }
            }
        }
        params["reportTypeFirst"] = typeStr
        params["contentId"] = contentId
        params["contentType"] = contentType

        lifecycleScope.launch {
            val result = Api.getInstance(this@ComplaintDialogActivity).postJson(ApiEndpoints.ADD_REPORT, params, JSONObject::class.java)
            result?.let { obj ->
                obj.getString("code")?.let {
                    val resultCode = obj.getString("code")
                    // Only code "200" closes the dialog. Any other code, or a null result, leaves
                    // it open with no message.
                    if (resultCode == "200"){
                        // Result code 10 is set before finish, so the launching screen receives
                        // it.
                        setResult(10)
                        finish()
                        TCToastUtils.showToast("您的举报，我们将尽快核实并处理。")
                    }
                }
            }
        }
    }


    override fun initView() {
        if (!UserInfoCache.isLogin(this)){
            finish()
        }

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度
            ViewGroup.LayoutParams.MATCH_PARENT)

        // Two columns, matching the span count 2 passed to GridItemDecoration, so both values must
        // change together.
        val layoutManager = CustomGridLayoutManager(this, 2)
        //设置分割线
        val itemDecoration = GridItemDecoration(ScreenUtil.dp2px(this,6f), 2,
            ScreenUtil.dp2px(this,10f), ScreenUtil.dp2px(this,10f))
        complaint_list?.addItemDecoration(itemDecoration)

        adapter = ComplaintAdapter(this)
        // The list uses this wrapper, and initListener registers item clicks on it rather than on
        // the inner adapter.
        wrapperAdapter = LRecyclerViewAdapter(adapter)
        complaint_list?.setPullRefreshEnabled(false)
        complaint_list?.setLayoutManager(layoutManager)
        complaint_list?.setAdapter(wrapperAdapter as LRecyclerViewAdapter)

        // The selected state of submit works as its enable flag, which the submit click handler
        // checks.
        submit_btn?.setSelected(false)

    }

    override fun initListener() {

        close_btn?.setOnClickListener {
            finish()
        }
        prent_view?.setOnClickListener {
            finish()
        }

        // Toggles the tapped reason, then rescans the whole list. Submit stays selected while any
        // item is checked. selectedBean ends as the last checked item, so checks at positions 0
        // and 3 leave item 3.
        wrapperAdapter?.setOnItemClickListener { _, position ->
            beanList!!.let {
                it[position].isCheck = !it[position].isCheck
                var isHaveCheck:Boolean = false
                for (i in 0 until it.size){
                    if (it[i].isCheck){
                        selectedBean = it[i]
                        isHaveCheck = true
                    }
                }
                submit_btn?.setSelected(isHaveCheck)
            }
            // Redraws every row so that each mark follows its bean's new flag.
            wrapperAdapter?.notifyDataSetChanged()
        }

        //提交
        submit_btn?.setOnClickListener {
            // isFastClick filters rapid repeat taps. Submitting also needs at least one checked
            // reason, as shown by the selected state.
            if (BtnClickUtil.isFastClick(this@ComplaintDialogActivity, it)){
                if (submit_btn.isSelected){
                    submitData()
                }
            }
        }
    }
}
