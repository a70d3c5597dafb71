/*
 * Shows a cash wallet screen: a ViewPager holds a withdrawable page and a pending-settlement page,
 * and a header of two amount tabs tracks which page is selected. Paging recolors the tabs, and
 * tapping a tab pages the pager, so header and pager stay in step both ways. The amounts are
 * fetched on every resume, but only the first fetch shows the loading layout. A fetch result
 * switches to the content layout and a failure to the empty layout, whose retry button fetches
 * again. The starting page comes from an intent extra and is applied only once the pager has an
 * adapter.
 */
package com.altebex.my.maiye.member.wallet

import android.graphics.Color
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.jiguang.imui.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.BaseDataBindingActivity
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.base.adapter.LTPagerAdapter
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.StatusBarUtil
import com.evsazo.lwblibrary.utils.gone
import com.evsazo.lwblibrary.utils.invisible
import com.evsazo.lwblibrary.utils.visible
import com.altebex.my.maiye.databinding.ActivityMyWalletBinding
import com.altebex.my.maiye.view.frag.wallet.MyWalletJieSuanFragment
import com.altebex.my.maiye.view.frag.wallet.MyWalletTiXianFragment
import api.ApiEndpoints
import router.RouterHelper

@Route(path = "/qmyx/withdrawalCash/activity")
class MyWalletActivity : BaseDataBindingActivity<ActivityMyWalletBinding>() , View.OnClickListener{

    //仅首次加载时显示加载中
    private var firstLoad=true
    private var fragments: MutableList<CoreKotFragment>?=null
    private var pagerAdapter:LTPagerAdapter?=null
    private var titles:MutableList<CharSequence>  = arrayListOf()
    private val mBind get() = binding

    /**
     * Clears titles first so that a repeated call does not stack duplicate tab titles. The page
     * limit equals the page count (2), which keeps both fragments alive instead of recreating them
     * on swipe.
     */
    private fun initPager(){
        fragments = ArrayList()
        titles.clear()
        fragments?.add(MyWalletTiXianFragment())
        fragments?.add(MyWalletJieSuanFragment())
        titles.add("可提现")
        titles.add("待结算返利")
        mBind.viewPager.removeAllViews()
        pagerAdapter = LTPagerAdapter(supportFragmentManager, fragments, titles)
        mBind.viewPager.offscreenPageLimit = titles.size
        mBind.viewPager.adapter = pagerAdapter
    }

    private fun loadUserInfo(showLoading: Boolean){
        if (showLoading) {
            showLoading()
        }
        // The callback fills in the header amounts. A failure hides the content, so the amounts
        // are only seen after a successful load.
        RequestClient.getInstance(this).getWithoutParams(ApiEndpoints.WALLET, object : HttpCallback {
            override fun onSuccess(userOb: JSONObject) {
                var withdrawalMoney=userOb.getString("money")
                var balance=userOb.getString("withdrawal")
                var partyAmount=userOb.getString("waitSettleAmount")

                // Only the exact string "0" becomes "0.00". A value such as "0.0" or "0.5" is
                // shown as the server sent it.
                var zero = withdrawalMoney== "0"
                if (zero) {
                    withdrawalMoney = "0.00"
                }

                zero = balance == "0"
                if (zero) {
                    balance = "0.00"
                }

                zero = partyAmount == "0"
                if (zero) {
                    partyAmount = "0.00"
                }
                // The first tab's amount shows the "withdrawal" field. The second shows
                // "waitSettleAmount".
                mBind.tvAvaAmount.text=balance
                mBind.tvUnSettlementAmount.text=partyAmount

                showContent()
            }

            override fun onFinish() {
            }

            override fun onFail(error: String) {
                showEmpty()
            }

        })

    }




    override fun getLayoutId(): Int= com.altebex.my.maiye.R.layout.activity_my_wallet

    override fun useBaseLayout(): Boolean = false


    override fun initView() {
        setTitle("现金钱包")
        titleLayout?.let { setStatusBarColor(it) }
        StatusBarUtil.setDarkMode(this)

    }

    override fun initListener() {
        mBind.viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateTabColors(position)
            }
        })
        mBind.ivBack.setOnClickListener(this)
        mBind.llAvaAmount.setOnClickListener(this)
        mBind.llUnSettlementAmount.setOnClickListener(this)
        mBind.tvBargainWithdrawal.setOnClickListener(this)
        mBind.emptyLayout.errorAction.setOnClickListener(this)
        restoreCurrentItem()
    }

    /**
     * The active tab gets its flag shown and its title and amount drawn in #FF0036. The other
     * tab's flag is made invisible (its space is kept) and its text is drawn in #666666. Positions
     * other than 0 and 1 change nothing.
     */
    private fun updateTabColors(position:Int){
        val selectColor=Color.parseColor("#666666")
        val normalColor=Color.parseColor("#FF0036")
        when(position){
            0->{
                mBind.flagAvaAmount.visible()
                mBind.flagUnSettlementAmount.invisible()
                mBind.tvAvaAmountTitle.setTextColor(normalColor)
                mBind.tvAvaAmount.setTextColor(normalColor)
                mBind.tvUnSettlementAmountTitle.setTextColor(selectColor)
                mBind.tvUnSettlementAmount.setTextColor(selectColor)
            }
            1->{
                mBind.flagAvaAmount.invisible()
                mBind.flagUnSettlementAmount.visible()
                mBind.tvAvaAmountTitle.setTextColor(selectColor)
                mBind.tvAvaAmount.setTextColor(selectColor)
                mBind.tvUnSettlementAmountTitle.setTextColor(normalColor)
                mBind.tvUnSettlementAmount.setTextColor(normalColor)
            }
        }
    }


    //按 intent 传入的位置选中初始页
    private fun restoreCurrentItem(){
        val pos = intent.getIntExtra(ITEM_INDEX_KEY,0)
        val adapter: PagerAdapter? = mBind.viewPager.adapter
        // Guards against an index past the last page. With 2 pages, itemIndex 1 selects the second
        // page and 5 is ignored. With no adapter yet, the count is 0 and nothing is selected.
        if (pos<(adapter?.count ?: 0)){
            mBind.viewPager.setCurrentItem(pos,false)
        }
        // Called directly because staying on page 0 (the default) fires no onPageSelected, so the
        // tabs would never be colored.
        updateTabColors(mBind.viewPager.currentItem)
    }


    /***
     *  显示内容
     */
    private fun showContent(){
        mBind.emptyLayout.root.gone()
        mBind.loadingLayout.root.gone()
        mBind.llContent.visible()
    }

    private fun showEmpty(){
        mBind.emptyLayout.root.visible()
        mBind.loadingLayout.root.gone()
        mBind.llContent.gone()
    }

    /**
     * Overrides the base loading display so it toggles among this screen's three layouts.
     */
    override fun showLoading(){
        mBind.emptyLayout.root.gone()
        mBind.loadingLayout.root.visible()
        mBind.llContent.gone()
    }

    companion object{
        //intent 中初始页位置的 key
        private const val ITEM_INDEX_KEY="itemIndex"
    }

    override fun onResume() {
        super.onResume()
        // Later resumes refresh silently, keeping the current amounts on screen until new ones
        // arrive.
        loadUserInfo(firstLoad)
        firstLoad=false
    }


    /**
     * Matches view ids from cn.jiguang.imui.R rather than the app's own R.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            //返回
            R.id.iv_back->{
                onBackPressed()
            }
            //可提现
            R.id.ll_ava_amount->{
                mBind.viewPager.setCurrentItem(0,true)
            }
            //待结算返利
            R.id.ll_un_settlement_amount->{
                mBind.viewPager.setCurrentItem(1,true)
            }

            R.id.bankText->{
                RouterHelper.getInstance().build("/qmyx/bargainWithdrawal/activity").navigation()
            }

            // Retry always shows the loading layout, whatever firstLoad is.
            R.id.error_action->{//重试
                loadUserInfo(true)
            }
        }
    }

    override fun initData() {
        // The pager is built here. restoreCurrentItem can only pick the start page once this
        // adapter is set.
        initPager()
    }

}
