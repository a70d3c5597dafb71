/*
 * Lists the user's real-name authentication entries and lets them add, edit or delete one, or pick
 * one to return to the caller. initView builds the adapter and turns on select mode when
 * subscribeId is non-empty. loadData then fetches the list into subscribeBeans, the one list that
 * the adapter, the item-click handler and deleteSubscribe all share. Add and edit open the data
 * screen with request code 1, and a result code of 2 triggers a fresh loadData. loadData's success
 * path uses addressAdapter!!, so initView must already have run.
 */
package com.soltalia.loginmodule.subscribe

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.dialog.BaseDialog
import com.evsazo.lwblibrary.widget.dialog.HintDialog
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.SubscribePeopleBean
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import router.RouterHelper
import api.ApiEndpoints
import app.route.AdTracker

@Route(path = "/memberCenter/subscribeList/Activity")
class SubscribePeopleListActivity: BaseActivity() {


    /**
     * Wraps addressAdapter; item clicks arrive through this wrapper with a position into
     * subscribeBeans.
     */
    private var recyclerAdapter: LRecyclerViewAdapter?=null

    private var addressAdapter: SubscribeAdapter? = null
    /**
     * Backing list for the adapter; null until loadData first runs, and replaced by a new list on
     * every load.
     */
    private var subscribeBeans : MutableList<SubscribePeopleBean>? = null
    private var addNewAddressView: TextView? = null
    override fun getContentLayoutId(): Int {
        return R.layout.activity_subscribe_list
    }
    override fun loadData() {

        // A fresh list on each load keeps a reload (after result code 2) from appending to the old
        // entries.
        subscribeBeans = ArrayList()
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.REAL_NAME_AUTH_LIST, object: HttpCallback {
            override fun onFail(error: String) {
                TCToastUtils.showToast("请求失败，请重试")
            }

            override fun onSuccess(obj: JSONObject) {
                // A response without a "data" array goes to the else branch and shows the empty
                // state.
                var subscribeArray: JSONArray?  = obj.getJSONArray("data")
                if (subscribeArray != null){
                    // Remembers the first parsed entry as a fallback for when no entry is marked
                    // default.
                    var firstSubscribe : SubscribePeopleBean? = null
                    for (i in 0 until subscribeArray.size) {
                        val subscribeBean = JSON.parseObject(subscribeArray.getString(i), SubscribePeopleBean::class.java)
                        if (firstSubscribe == null){
                            firstSubscribe = subscribeBean
                        }
                        //存默认地址
                        val defaultSelect = subscribeBean.defaultSelect
                        // Only entries with defaultSelect == 1 are kept. For example, values 0, 1
                        // and null keep only the second entry; values 0 and null keep nothing
                        // here.
                        if (defaultSelect != null && defaultSelect == 1){
                            subscribeBeans?.add(subscribeBean)
                        }
                    }
                    // If no entry was marked default, the first entry is shown alone; an empty
                    // array leaves the list empty.
                    if (subscribeBeans.isNullOrEmpty() && firstSubscribe != null){
                        subscribeBeans?.add(firstSubscribe)
                    }

                    // Throws if initView has not created addressAdapter.
                    addressAdapter!!.replaceItems(subscribeBeans)

                    // The list was created non-null at the start of loadData, so this branch
                    // depends only on whether any entry survived the filter.
                    if (subscribeBeans?.size != 0) {
                        notDataLayout.visibility = View.GONE
                        (findCachedView(R.id.address_recyclerview) as LRecyclerView?)?.visibility = View.VISIBLE
                        (findCachedView(R.id.add_new_address) as TextView?)?.visibility = View.GONE
                    } else {
                        // Empty state: hides the list and shows the add button, which is otherwise
                        // hidden while entries exist.
                        notDataContent.text = "暂无实名认证"
                        notDataLayout.visibility = View.VISIBLE
                        (findCachedView(R.id.address_recyclerview) as LRecyclerView?)?.visibility = View.GONE
                        (findCachedView(R.id.add_new_address) as TextView?)?.visibility = View.VISIBLE
                    }
                }else{
                        notDataContent.text = "暂无实名认证"
                        notDataLayout.visibility = View.VISIBLE
                        (findCachedView(R.id.address_recyclerview) as LRecyclerView?)?.visibility = View.GONE
                        (findCachedView(R.id.add_new_address) as TextView?)?.visibility = View.VISIBLE
                }

            }

            override fun onFinish() {

            }

        })
    }

    /**
     * Filled by the router injector from the "id" extra; any non-empty value makes the screen a
     * picker.
     */
    @JvmField
    @Autowired(name = "id")
    var subscribeId :String= ""

    // Looks a view up by id and keeps it once found
    fun findCachedView(id: Int): View? {
        // Views that are not found are not cached, so a later call looks them up again.
        var view = mCacheActivityViews[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                mCacheActivityViews[id] = view
            }
        }
        return view
    }

    /**
     * Filled lazily by findCachedView and never cleared in this class.
     */
    @JvmField
    val mCacheActivityViews: MutableMap<Int, View> = LinkedHashMap()

    override fun initView() {
        addNewAddressView = findViewById(R.id.add_new_address)
        (findCachedView(R.id.address_recyclerview) as LRecyclerView?)?.setPullRefreshEnabled(false)
        (findCachedView(R.id.address_recyclerview) as LRecyclerView?)?.layoutManager = LinearLayoutManager(this)
        addressAdapter = SubscribeAdapter(this)

        // In select mode, a row tap returns the entry instead of doing nothing.
        if (subscribeId !=""){
            addressAdapter?.setSelectMode(true)
        }else{
            addressAdapter?.setSelectMode(false)
        }
        recyclerAdapter = LRecyclerViewAdapter(addressAdapter)

        (findCachedView(R.id.address_recyclerview) as LRecyclerView?)?.adapter = recyclerAdapter

        // Sets the shared empty-state icon once; loadData and deleteSubscribe only toggle its
        // layout.
        notDataIcon.setImageResource(R.drawable.ic_address)
        notDataIcon.visibility = View.VISIBLE

        showTitleLeftBack()
        setTitleText("实名认证")
        setStatusBarColorFromView(titleLayout)
    }

    override fun initListener() {
        (findCachedView(R.id.add_new_address) as TextView?)?.setOnClickListener {
            // Navigation happens only when isFastClick returns true for this view.
            if (BtnClickUtil.isFastClick(this, findCachedView(R.id.add_new_address) as TextView?)) {
                // An empty id opens the data screen for a new entry; request code 1 routes its
                // result back to onActivityResult.
                RouterHelper.getInstance().build("/memberCenter/subscribeData/Activity")
                    .withString("id", "")
                    .navigation(this, 1)
            }
        }
        addressAdapter!!.setOnItemListener(object : SubscribeAdapter.SubscribeItemListener {
            override fun onEdit(subscribePeopleBean: SubscribePeopleBean) {
                // Passes both the id and the whole bean so the data screen can prefill the entry
                // for editing.
                if (BtnClickUtil.isFastClick(this@SubscribePeopleListActivity, findCachedView(R.id.add_new_address) as TextView?)) {
                    RouterHelper.getInstance().build("/memberCenter/subscribeData/Activity")
                        .withString("id", subscribePeopleBean.id.toString())
                        .withParcelable("subscribeBean", subscribePeopleBean)
                        .navigation(this@SubscribePeopleListActivity, 1)
                }
            }

            override fun onDelete(addressBean: SubscribePeopleBean) {
                // The entry is deleted only on confirm; see AddressDeleteConfirmListener.
                HintDialog(this@SubscribePeopleListActivity, AddressDeleteConfirmListener(this@SubscribePeopleListActivity, addressBean),"您确定要删除这条身份证信息吗？").show()
            }
        })
        // Clicks are ignored unless subscribeId is non-empty; position indexes subscribeBeans
        // directly.
        recyclerAdapter!!.setOnItemClickListener { view: View?, position: Int ->
            if (subscribeId !=""){
                val currentBean = subscribeBeans!![position]
                val intent = Intent()
                intent.putExtra("subscribeBean", currentBean)
                // Result code 5 hands the chosen bean back in the "subscribeBean" extra and closes
                // the list.
                setResult(5, intent)
                finish()
            }
        }
    }

    /**
     * Bridges the confirm dialog to deleteSubscribe; cancelling (clearn) does nothing.
     */
    class AddressDeleteConfirmListener(val activity: SubscribePeopleListActivity, val addressBean: SubscribePeopleBean): BaseDialog.ConfirmListener {
        override fun confrim() {
           activity.deleteSubscribe(addressBean)
        }

        override fun clearn() {

        }
    }

    private fun deleteSubscribe(subscribeBean: SubscribePeopleBean) {
        val params = LHttpParams()
        // The id is sent both as a parameter and as the last path segment of the delete URL.
        params.put("id", subscribeBean.id.toInt())
        RequestClient.getInstance(this).delete(ApiEndpoints.REAL_NAME_AUTH_DELETE+"/"+subscribeBean.id.toString(), params, object: HttpCallback {
            override fun onFail(error: String) {
                TCToastUtils.showToast(this@SubscribePeopleListActivity, error)
            }

            override fun onSuccess(obj: JSONObject) {
                TCToastUtils.showToast(this@SubscribePeopleListActivity, "删除成功")
                // Removes the entry locally instead of reloading; removal relies on the bean's
                // equality with the listed item.
                subscribeBeans!!.remove(subscribeBean)
                // Deleting the last entry switches to the empty state, which shows the add button
                // again.
                if (subscribeBeans!!.size == 0){
                    notDataContent.text = "暂无实名认证"
                    notDataLayout.visibility = View.VISIBLE
                    (findCachedView(R.id.address_recyclerview) as LRecyclerView?)?.visibility = View.GONE
                    (findCachedView(R.id.add_new_address) as TextView?)?.visibility = View.VISIBLE
                }
                addressAdapter!!.replaceItems(subscribeBeans)

            }

            override fun onFinish() {

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code counts; only result code 2 from the data screen reloads the list.
        if (resultCode == 2) {//表示发生数据修改了
            loadData()
        }
    }

    override fun onClick(v: View) {
    }

    override fun onResume() {
        super.onResume()
        // Records a page event each time the screen resumes, including on return from the data
        // screen.
        AdTracker.trackItemEvent(this, AdTracker.eventCount, "订购人认证信息列表页", "")
    }
}
