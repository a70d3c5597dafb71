/*
 * Handles the reply to a banner marketing-module request: on success it rebuilds the given bean's
 * module list from the response and asks the fragment's wrapper adapter to redraw. A null reply,
 * failure and finish do nothing.
 */
package com.altebex.my.maiye.view.frag.mall

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.bean.banner.MallBannerBean
import com.evsazo.lwblibrary.bean.banner.MarketModuleLisBean
import com.evsazo.lwblibrary.http.HttpCallback

/**
 * 请求banner营销模块列表的回调，成功后替换bean中的模块列表并刷新
 */
class BannerModulesCallback(
    private val bean: MallBannerBean,
    private val fragment: MallSingleCategoryFragment,
    private val position: Int
) : HttpCallback {
    override fun onFail(error: String?) {}
    override fun onSuccess(dataObj: JSONObject?) {
        dataObj?.let { obj ->
            val modulesArr = obj.getJSONArray("marketModuleList")
            // Clearing first makes the list hold only the latest response, rather than adding to
            // earlier results.
            bean.marketModuleList.clear()
            for (i in 0 until modulesArr.size) {
                // Each array entry is read back as a JSON string and parsed into its own module
                // object.
                val modulesBean = JSON.parseObject(
                    modulesArr.getString(i),
                    MarketModuleLisBean::class.java
                )
                bean.marketModuleList.add(modulesBean)
            }
            // 刷新列表数据
            val adapter: RecyclerView.Adapter<*>? = fragment.wrapperAdapter
            adapter?.notifyItemChanged(position)

            // Both notifications are skipped while wrapperAdapter is null.
            fragment.wrapperAdapter?.notifyDataSetChanged()
        }
    }

    override fun onFinish() {}
}
