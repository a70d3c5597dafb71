/*
 * Shows a two-column grid of products from subject 67, lets the user pick at most one, and hands
 * it to the address screen. loadData parses the first plate's product list into zeroList and
 * passes it to the adapter. The item click handler toggles isCheck on the ZeroBean objects and
 * records the pick in selectedBean, which the receive button reads. Without a token the receive
 * button opens login; otherwise it opens the address screen with request code 1. Result code 3
 * from that screen, or a tap on go_browse, ends this screen with result 4 and index 0.
 */
package com.altebex.my.maiye.active

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.CustomGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.active.ZeroBean
import api.ApiEndpoints
import app.route.AdTracker
import router.RouterHelper

@Route(path = "/qmyx/zeroList/activity")
class ZeroListActivity : BaseActivity() {

    /**
     * lRecyclerAdapter wraps adapter; click listening and notifyDataSetChanged go through the
     * wrapper.
     */
    private var adapter: ZeroListAdapter? = null
    /**
     * Created in loadData and read with !! in the item click handler.
     */
    private var zeroList: MutableList<ZeroBean>? = null
    private var lRecyclerAdapter: LRecyclerViewAdapter? = null
    /**
     * Holds the checked product or null; it drives the selected state of to_receive and gates
     * navigation.
     */
    private var selectedBean: ZeroBean? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_zero_list
    }

    override fun loadData() {
        zeroList = mutableListOf()
        RequestClient.getInstance(this)
            .getWithoutParams(ApiEndpoints.NEW_SUBJECTS_INFO + "/67", object : HttpCallback {
                override fun onSuccess(json: JSONObject?) {
                    val subjectArray = json!!.getJSONArray("subjectPlateDtos")
                    if (subjectArray != null && subjectArray.size > 0) {
                        val subjectObj = subjectArray.getJSONObject(0)
                        val subjectList = subjectObj!!.getJSONArray("productSubjectPlateList")
                        if (subjectList != null && subjectList.size > 0) {
                            for (i in 0 until subjectList.size) {
                                val bean = JSON.parseObject(
                                    subjectList.getString(i),
                                    ZeroBean::class.java
                                )
                                zeroList!!.add(bean)
                            }
                            adapter?.replaceItems(zeroList)
                        }
                    }
                }

                // Load-more is switched off in onFinish.
                override fun onFinish() {
                    findViewById<LRecyclerView>(R.id.zero_list)?.setLoadMoreEnabled(false)
                }

                // Failures are silent and leave the grid empty.
                override fun onFail(t: String?) {}
            })
    }

    override fun initView() {
        val layoutManager = CustomGridLayoutManager(this, 2)
        val itemDecoration =
            GridItemDecoration(
                ScreenUtil.dp2px(this, 6f),
                2, ScreenUtil.dp2px(this, 12f),
                ScreenUtil.dp2px(this, 12f)
            )
        // Grid scrolling and pull-to-refresh are both disabled.
        layoutManager.setScrollable(false)
        findViewById<LRecyclerView>(R.id.zero_list)?.setPullRefreshEnabled(false)
        findViewById<LRecyclerView>(R.id.zero_list)?.addItemDecoration(itemDecoration)
        findViewById<LRecyclerView>(R.id.zero_list)?.setLayoutManager(layoutManager)
        adapter = ZeroListAdapter(this)
        val dataAdapter = adapter
        lRecyclerAdapter = LRecyclerViewAdapter(dataAdapter)
        findViewById<LRecyclerView>(R.id.zero_list)
            .setAdapter(lRecyclerAdapter)
        StatusBarUtil.setTransparentForWindow(this)
    }

    override fun initListener() {
        // The position indexes zeroList directly. Tapping a checked item clears the selection.
        // Otherwise every item whose id equals the tapped one is checked and all others are
        // unchecked. For example, with ids [5, 7, 9], tapping index 1 selects 7; tapping it again
        // selects nothing.
        lRecyclerAdapter!!.setOnItemClickListener { view, position ->
            if (zeroList!![position].isCheck) {
                selectedBean = null
                zeroList!![position].isCheck = false
            } else {
                for (i in 0 until zeroList!!.size) {
                    if (zeroList!![i].id == zeroList!![position].id) {
                        selectedBean = zeroList!![position]
                        zeroList!![i].isCheck = true
                    } else {
                        zeroList!![i].isCheck = false
                    }
                }
            }
            findViewById<RelativeLayout>(R.id.to_receive)?.isSelected = selectedBean != null
            lRecyclerAdapter?.notifyDataSetChanged()
        }
        findViewById<RelativeLayout>(R.id.to_receive)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this, findViewById<RelativeLayout>(R.id.to_receive))) {
                if (selectedBean != null) {
                    // An empty token is treated as not logged in, so login opens instead.
                    if (UserInfoCache.getToken(this) == "") {
                        JumpUtil.startLogin(this)
                    } else {
                        // The bean is sent under "zeroBean", the name ZeroAddressActivity injects.
                        // Request code 1 routes its result back to onActivityResult.
                        RouterHelper.getInstance()
                            .build("/qmyx/zeroAddress/activity")
                            .withParcelable("zeroBean", selectedBean)
                            .navigation(this, 1)
                        // The tracking event is sent only on the logged-in path, after navigation
                        // starts.
                        val thirdObj = JSONObject()
                        thirdObj["eventName"] = "免费领取"
                        AdTracker.trackModuleEvent(
                            this,
                            AdTracker.eventSource,
                            "model_main_page",
                            "MAIN_PAGE_NEWCOMER_POPUP",
                            thirdObj
                        )
                    }
                } else {
                    TCToastUtils.showToast(
                        this,
                        "请选择领取商品"
                    )
                }
            }
        }
        findViewById<TextView>(R.id.go_browse)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(this, it)) {
                // Returns result 4 with index 0 to whatever started this screen.
                val intent = Intent()
                intent.putExtra("index", 0)
                setResult(4, intent)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 3 is what ZeroAddressActivity sets after a successful submit. requestCode is not
        // checked.
        if (resultCode == 3) {
            val intent = Intent()
            intent.putExtra("index", 0)
            setResult(4, intent)
            finish()
        }
    }
}
