/*
 * Shows a talent page with two sections, n_measure and y_measure, that swap depending on whether
 * the shopping list fetch returns any entries, plus two buttons that open other screens through
 * the router. initView hides the upgrade thumb when the cached talent flag is 1, initData wires
 * the buttons, and both lazyLoad and postTask run the same state refresh.
 */
package com.altebex.my.maiye.view.frag.lssue

import android.view.View
import app.product.ProductApi
import app.product.ShoppingCallback
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.product.ShoppingBean
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.altebex.my.maiye.R
import kotlinx.android.synthetic.main.frag_my_talent.*
import router.RouterHelper

class MyTalentFragment : CoreKotFragment() {
    override fun loadData() {}

    override fun getLayoutId(): Int = R.layout.frag_my_talent

    override fun postTask(run: Runnable) {
        refreshTalentState(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun refreshTalentState(isRefresh: Boolean){
        // Without a created root view the synthetic views are missing, so a call made before view
        // creation does nothing.
        if (rootView == null) {
            return
        }
        ProductApi.fetchShoppingList(mActivity, 1, object: ShoppingCallback {
            override fun onLoaded(categoryBeans: List<ShoppingBean>) {
                // An empty result shows n_measure and hides y_measure; any entry reverses this.
                if(categoryBeans.isEmpty()){
                    n_measure?.visibility = View.VISIBLE
                    y_measure?.visibility = View.GONE
                }else{
                    n_measure?.visibility = View.GONE
                    y_measure?.visibility = View.VISIBLE
                }
            }
            override fun finish() {

            }
        })
    }

    override fun initData() {
        release_btn?.setOnClickListener {
            // Navigation happens only when isFastClick returns true for the clicked view.
            if(BtnClickUtil.isFastClick(mActivity, it)) {
                RouterHelper.getInstance().build("/qmyx/issue/measureList/Activity").navigation(activity, 1)
            }
        }
        upgrade_talent_thumb?.setOnClickListener {
            if(BtnClickUtil.isFastClick(mActivity, it)) {
                RouterHelper.getInstance().build("/qmyx/issue/upgradeTalent/Activity").navigation(activity, 1)
            }
        }
    }

    override fun lazyLoad() {
        refreshTalentState(false)
    }

    override fun initView(view: View?) {
        // Only a flag of exactly 1 hides the thumb; any other value shows it.
        if(UserInfoCache.getTalentFlag(mActivity) == 1){
            upgrade_talent_thumb?.visibility = View.GONE
        }else{
            upgrade_talent_thumb?.visibility = View.VISIBLE
        }
    }
}
