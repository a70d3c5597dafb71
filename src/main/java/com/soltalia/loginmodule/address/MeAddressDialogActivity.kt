/*
 * Shows a full-screen dialog that lists the user's addresses, loaded from ADDRESS_LIST, and marks
 * the one whose id matches addressId. If the dialog was opened with an addressId, tapping an item
 * returns that AddressBean with result code 3. The edit action and "add new" open the add-address
 * page with request code 1. When that page comes back with result code 2, the list reloads and the
 * first address is returned with code 3. Back and finishPage report result code 2, and views are
 * looked up through viewCache.
 */
package com.soltalia.loginmodule.address

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.AddressBean
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

import router.RouterHelper
import api.ApiEndpoints
import app.route.AdTracker

import kotlin.jvm.JvmField

/**
 * @description  收获地址
 */
@Route(path= "/memberCenter/meAddressDialog/Activity")
class MeAddressDialogActivity: BaseActivity() {

    /**
     * The ARouter injector fills this field, and initView reads the same extra again.
     */
    @Autowired(name = "addressId")
    @JvmField
    var addressId: String = ""
    private var recyclerAdapter: LRecyclerViewAdapter? = null
    private var adapter : AddressDialogAdapter? = null
    private var addressList: MutableList<AddressBean>? = null
    /**
     * This holds the last child result code. It is set only in onActivityResult, and when it is 2
     * the next loadData returns the first address at once.
     */
    private var resultCode = 0
    override fun getContentLayoutId(): Int = R.layout.activity_address_dialog

    override fun initView() {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT)
        // The !! throws if the activity starts without extras, while a missing "addressId" key
        // falls back to "".
        val extras = intent.extras!!
        addressId = extras.getString("addressId" , "");
        getViewById<LRecyclerView>(R.id.address_recyclerview)?.apply {
            setPullRefreshEnabled(false)
        }
        getViewById<LRecyclerView>(R.id.address_recyclerview)?.apply {
            layoutManager = LinearLayoutManager(this@MeAddressDialogActivity)
        }

        adapter = AddressDialogAdapter(this)
        recyclerAdapter = LRecyclerViewAdapter(adapter)

        getViewById<LRecyclerView>(R.id.address_recyclerview)?.apply {
            setAdapter(recyclerAdapter)
        }
        // This icon is shown straight away, but the not_data_view that holds the empty state is
        // shown or hidden only after loadData gets a response.
        getViewById<CustomImageView>(R.id.not_data_icon)?.apply {
            setImageResource(R.drawable.icon_no_address)
            visibility = View.VISIBLE
        }
    }


    override fun loadData() {
        // The list is replaced before each request, so a reload starts fresh instead of adding to
        // the old items.
        addressList = mutableListOf()
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.ADDRESS_LIST, object : HttpCallback {
            // Failures are ignored: the list stays empty and the views keep their current state.
            override fun onFail(error: String) {
            }
            override fun onFinish() {
            }

            override fun onSuccess(response: JSONObject) {
                val jsonArray = response.getJSONArray("data")
                jsonArray?.apply {
                    for (i in 0 until size) {
                        val data = getString(i)
                        // Each array element is read back as a JSON string and parsed on its own
                        // into an AddressBean.
                        val bean: AddressBean = JSON.parseObject(data, AddressBean::class.java)
                        //选中默认值
                        if (addressId == bean.id.toString()) {
                            bean.isSelector = true
                        }
                        addressList?.add(bean)

                    }

                    // onAddressItemClick reads addressList by position, so it has to stay in the
                    // same order as the items given to the adapter here.
                    adapter!!.replaceItems(addressList)
                    if (addressList?.size == 0) {
                        getViewById<TextView>(R.id.not_data_content)?.apply {
                            text = "暂无收货地址，请添加"
                        }

                        getViewById<LinearLayout>(R.id.not_data_view)?.apply {
                            visibility = View.VISIBLE
                        }
                        getViewById<LRecyclerView>(R.id.address_recyclerview)?.apply {
                            visibility = View.GONE
                        }
                    } else {
                        getViewById<LinearLayout>(R.id.not_data_view)?.apply {
                            visibility = View.GONE
                        }
                        getViewById<LRecyclerView>(R.id.address_recyclerview)?.apply {
                            visibility = View.VISIBLE
                        }
                    }
                    // 子页面以结果码 2 返回后重新加载时，直接返回第一个地址
                    if(resultCode == 2){
                        // With an empty list the dialog stays open on the empty state instead of
                        // returning.
                        if(addressList!!.isNotEmpty()) {
                            val addressBean = addressList!![0]
                            val intent = Intent()
                            intent.putExtra("addressBean", addressBean)
                            setResult(3, intent)
                            finish()
                        }
                    }
                }

            }
        })
    }

    override fun initListener() {

        getViewById<TextView>(R.id.add_new_address)?.apply {
            setOnClickListener {
                onAddAddressClick(it)
            }
        }
        adapter?.setOnAddressSelectListener(object : AddressDialogAdapter.OnAddressSelectListener {
            override fun onSelect(addressBean: AddressBean) {

                // Navigation happens only when isFastClick returns true. The tapped address's id
                // and bean are passed so the child page opens on that entry.
                if (BtnClickUtil.isFastClick(this@MeAddressDialogActivity , getViewById<TextView>(R.id.add_new_address))) {
                    RouterHelper
                        .getInstance()
                        .build("/memberCenter/addAddress/Activity")
                        .withString("id" , addressBean.id.toString())
                        .withParcelable("addressBean" , addressBean)
                        .navigation(this@MeAddressDialogActivity , 1)
                }

            }
        })

        // Row taps go through the LRecyclerViewAdapter wrapper rather than the inner adapter.
        recyclerAdapter?.setOnItemClickListener { view, position ->
            onAddressItemClick(view, position)
        }
        getViewById<CustomImageView>(R.id.close)?.apply {
            setOnClickListener {
                onCloseClick(it)
            }
        }
        getViewById<LinearLayout>(R.id.ll_container)?.apply {
            setOnClickListener {
                onContainerClick(it)
            }
        }
        getViewById<RelativeLayout>(R.id.prent_view)?.apply {
            setOnClickListener {
                onParentViewClick(it)
            }
        }
    }

    private fun onAddAddressClick(view: View) {
        if (BtnClickUtil.isFastClick(this@MeAddressDialogActivity , getViewById<TextView>(R.id.add_new_address))) {
            RouterHelper
                .getInstance()
                .build("/memberCenter/addAddress/Activity")
                .withString("id" , "")
                .navigation(this@MeAddressDialogActivity , 1)
        }
    }

    private fun onAddressItemClick(view: View, position: Int) {
        // Without an addressId a tap does nothing. With one, position indexes straight into
        // addressList.
        if(addressId != ""){
            if(addressList!!.isNotEmpty()) {
                val addressBean = addressList!![position]
                val intent = Intent()
                intent.putExtra("addressBean", addressBean)
                setResult(3, intent)
                finish()
            }
        }
    }

    /**
     * This calls finish() directly, so it does not go through the finishPage override that sets
     * result code 2.
     */
    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onContainerClick(view: View) {
        // Giving this container a listener makes it clickable, so taps inside it are handled here
        // and never reach prent_view, which would close the dialog.
        LogUtil.d("_setOnClickListener ll_container")
    }

    private fun onParentViewClick(view: View) {
        LogUtil.d("_setOnClickListener prent_view")
        // Tapping outside the container closes the dialog by reusing the close button's listener.
        getViewById<CustomImageView>(R.id.close)?.performClick()
    }

    override fun onBackPressed() {
        // Result code 2 tells the caller the dialog closed without picking an address through a
        // tap.
        setResult(2)
        super.onBackPressed()
    }

    override fun finishPage() {
        setResult(2)
        super.finishPage()
    }

    override fun onResume() {
        super.onResume()
        AdTracker.trackItemEvent(this , AdTracker.eventCount, "地址管理页", "")
    }

    override fun onClick(v: View) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any child that returns result code 2 triggers a reload
        // and the return of the first address.
        if(resultCode == 2) {
            this.resultCode = resultCode
            loadData();
        }
    }
    /**
     * Found views are cached by id. A lookup that finds nothing is not cached, so it is tried
     * again on the next call.
     */
    val viewCache = mutableMapOf<Int, View>()

    // 按 id 查找控件，并缓存结果供后续调用
    fun <T : View> getViewById(viewId: Int): T? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        // The cast is unchecked, so asking for the wrong T fails only where the caller uses the
        // view.
        @Suppress("UNCHECKED_CAST")
        return view as T?
    }
}
