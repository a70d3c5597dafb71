/*
 * Shows a goods list handed in from outside as a three-column staggered grid inside an
 * LRecyclerView, and opens the shop detail screen when an item is tapped. The caller sets the data
 * and module type through setGoodsList and setModuleType. initView builds the adapters and copies
 * both values into UGoodsAdapter. A list set after initView is not pushed to the adapter, because
 * replaceItems runs only in initView. initData attaches the click listener only when initView has
 * already created recyclerViewAdapter, and that listener looks up tapped items by position in
 * goodsList, so goodsList must hold the same order as the adapter.
 */
package com.altebex.my.maiye.product

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jiguang.imui.R
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.LogUtil
import com.evsazo.lwblibrary.utils.recycle.CustomGridItemDecoration
import com.evsazo.lwblibrary.widget.CustomStaggerGridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.adapter.production.UGoodsAdapter
import com.altebex.my.maiye.bean.product.UGoodsBean

/**
 * description：商品列表Fragment
 */
class UTRYFragment : CoreKotFragment() {
    override fun postTask(runnable: Runnable?) {
        super.postTask(runnable)
    }

    /**
     * Stays null until setGoodsList is called; initView skips filling the adapter while it is
     * null.
     */
    private var goodsList: MutableList<UGoodsBean>? = null

    fun setGoodsList(goodsList: MutableList<UGoodsBean>) {
        this.goodsList = goodsList
    }

    /**
     * Defaults to -1 until a caller sets it, and is applied to the adapter when initView creates
     * it.
     */
    private var moduleType = -1
    private var layoutManager: CustomStaggerGridLayoutManager? = null
    /**
     * Works before or after the view exists: before, the value is only stored for initView to
     * apply; after, it is also forwarded to the live adapter.
     */
    fun setModuleType(moduleType: Int) {
        this.moduleType = moduleType
        if (goodsAdapter != null) {
            goodsAdapter!!.setModuleType(moduleType)
        }
    }

    private var goodsAdapter: UGoodsAdapter? = null
    private var recyclerViewAdapter: LRecyclerViewAdapter? = null

    override fun getLayoutId(): Int {
    return R.layout.fragment_u_t_r_y}

    override fun loadData() {}

    /**
     * Does nothing when recyclerViewAdapter is still null, so no tap handling is registered unless
     * initView ran before this.
     */
    protected override fun initData() {
        if (null != recyclerViewAdapter) {
            recyclerViewAdapter!!.setOnItemClickListener { view: View?, position: Int ->
                val bean = goodsList!![position]
                LogUtil.getInstance().d("==shelvesId:" + bean.shelvesId)
                // A null or empty shelvesId is sent as an empty string; for example, a bean with
                // shelvesId "" takes the second branch.
                if (!TextUtils.isEmpty(bean.shelvesId)) {
                    JumpUtil.startShopDetail(
                        mActivity,
                        view,
                        bean.activityType,
                        bean.id.toString(),
                        bean.productImg,
                        bean.shelvesId,
                        null
                    )
                } else {
                    JumpUtil.startShopDetail(
                        mActivity,
                        view,
                        bean.activityType,
                        bean.id.toString(),
                        bean.productImg,
                        "",
                        null
                    )
                }
            }
        }
    }

    protected override fun initView(v: View?) {
        // Pull-to-refresh is switched on here, but this fragment has no refresh handler of its
        // own.
        view?.findViewById<LRecyclerView>(com.altebex.my.maiye.R.id.recyclerview)!!.setPullRefreshEnabled(true)

        //设置上下的间距，左右间距
        val itemDecoration = CustomGridItemDecoration(
            resources.getDimensionPixelSize(R.dimen.dp_0),
            3,
            resources.getDimensionPixelSize(R.dimen.dp_8),
            resources.getDimensionPixelSize(R.dimen.dp_8))

        layoutManager = CustomStaggerGridLayoutManager(mActivity, 3, 1)
        layoutManager!!.setScrollable(false)

        view?.findViewById<RecyclerView?>(com.altebex.my.maiye.R.id.recyclerview)?.addItemDecoration(itemDecoration)
        view?.findViewById<RecyclerView?>(com.altebex.my.maiye.R.id.recyclerview)?.layoutManager = layoutManager
        // The adapter is created here, so setModuleType calls made earlier only reach it through
        // the next line.
        goodsAdapter = UGoodsAdapter(mActivity)
        goodsAdapter!!.setModuleType(moduleType)
        // Wrapping the goods adapter in LRecyclerViewAdapter is what provides
        // setOnItemClickListener used in initData.
        recyclerViewAdapter = LRecyclerViewAdapter(goodsAdapter)
        view?.findViewById<LRecyclerView?>(com.altebex.my.maiye.R.id.recyclerview)?.adapter = recyclerViewAdapter
        view?.findViewById<LRecyclerView?>(com.altebex.my.maiye.R.id.recyclerview)?.setLoadMoreEnabled(false)
        // Loads only a list that was supplied before the view was built.
        if (goodsList != null && goodsAdapter != null) {
            goodsAdapter!!.replaceItems(goodsList)
        }
    }

    protected override fun lazyLoad() {}

    override fun onClick(v: View?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
