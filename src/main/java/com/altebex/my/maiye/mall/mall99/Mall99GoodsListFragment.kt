/*
 * Shows one subject plate's products in a two-column staggered grid, fetched from
 * SUBJECTS_PRODUCTS in pages of 20. lazyLoad resets to page 1, fills goodsList and replaces the
 * adapter contents with the first page. The load-more listener set in initData then calls
 * loadNextPage, which appends each further page to both goodsList and the adapter. Keeping the two
 * lists in step lets onItemClick find a bean by its position. Both requests dereference
 * subjectPlate with !!, so initView must have read it from the arguments first.
 */
package com.altebex.my.maiye.mall.mall99

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.JumpUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.mall.SecondsKillGoodsBean
import com.altebex.my.maiye.bean.mall.SubjectPlateBean
import api.ApiEndpoints

class Mall99GoodsListFragment : CoreKotFragment() {
    private var lRecyclerAdapter: LRecyclerViewAdapter? = null
    private var adapter: MallNew99Adapter? = null
    /**
     * Created in lazyLoad; loadNextPage and onItemClick dereference it with !!, so they depend on
     * lazyLoad having run first.
     */
    private var goodsList: MutableList<SecondsKillGoodsBean>? = null
    /**
     * Next page number to request. After the first page arrives it becomes 2, so the next
     * load-more asks for pageNum 2.
     */
    private var page = 1
    private var layoutManager: StaggeredGridLayoutManager? = null

    private var subjectPlate: SubjectPlateBean? = null

    /**
     * Set by the first successful loadNextPage response; until then the scroll listener does not
     * redraw the adapter.
     */
    private var loaded = false

    /**
     * Looked up from the fragment view on every access, so it is null before the view exists or
     * after it is destroyed, and every ?. call through it is then skipped.
     */
    private val recyclerview: LRecyclerView?
        get() = view?.findViewById(R.id.recyclerview)

    companion object {
        // Stores the bean under "subjectPlate", the key initView reads back; a fragment built any
        // other way has no such argument and initView throws.
        fun newInstance(subjectPlateBean: SubjectPlateBean): Mall99GoodsListFragment {
            val fragment = Mall99GoodsListFragment()
            val bundle = Bundle()
            bundle.putParcelable("subjectPlate", subjectPlateBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mall99_goods_list
    }

    override fun initView(view: View?) {
        subjectPlate = arguments?.getParcelable<SubjectPlateBean>("subjectPlate")!!

        recyclerview?.setPullRefreshEnabled(false)

        // Two columns scrolling vertically; GAP_HANDLING_NONE stops the manager from moving items
        // to close gaps between spans.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager!!.isAutoMeasureEnabled = true
        layoutManager?.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_NONE
        recyclerview?.setLayoutManager(layoutManager)

        val gridItemDecoration = GridItemDecoration(
            ScreenUtil.dp2px(mActivity, 0F),
            3,
            ScreenUtil.dp2px(mActivity, 6F),
            ScreenUtil.dp2px(mActivity, 5F)
        )

        adapter = MallNew99Adapter(mActivity)
        // The wrapper adds the footer that shows load state; item clicks are registered on the
        // wrapper in initData, not on the inner adapter.
        lRecyclerAdapter = LRecyclerViewAdapter(adapter)
        recyclerview?.addItemDecoration(gridItemDecoration)
        recyclerview?.adapter = lRecyclerAdapter
        recyclerview?.setFooterViewColor(
            cn.jiguang.imui.R.color.black, cn.jiguang.imui.R.color.black, cn.jiguang.imui.R.color.color_0000
        ) //设置颜色
        recyclerview?.setFooterViewHint(
            "加载中...", "已全部加载完", "加载失败"
        )
    }

    private fun loadNextPage() {
        val params = LHttpParams()
        params.put("pageNum", page)
        params.put("pageSize", 20)
        params.put("id", subjectPlate!!.id.toInt())
        RequestClient.getInstance(mActivity)
            .get(ApiEndpoints.SUBJECTS_PRODUCTS, params, object : HttpCallback {
                override fun onFinish() {
                }

                override fun onFail(error: String?) {
                    // Ends the current load so the footer leaves its loading state; 20 matches the
                    // page size.
                    recyclerview?.refreshComplete(20)
                    // page was not incremented, so a retry from the footer requests the same page
                    // again.
                    recyclerview?.setOnNetWorkErrorListener { loadNextPage() }
                }

                override fun onSuccess(dataObj: JSONObject?) {
                    val content = dataObj?.getJSONArray("list")
                    val temp = mutableListOf<SecondsKillGoodsBean>()
                    loaded = true
                    recyclerview?.refreshComplete(20)
                    if (content != null && content.size > 0) {
                        val listener = content.size
                        for (i in 0 until listener) {
                            val bean: SecondsKillGoodsBean =
                                JSON.parseObject(
                                    content.getString(i),
                                    SecondsKillGoodsBean::class.java
                                )
                            temp.add(bean)
                        }
                        // Appended to both lists so that positions in goodsList keep matching the
                        // adapter for onItemClick.
                        goodsList!!.addAll(temp)
                        adapter!!.appendItems(temp)
                        // A short page means no more data: 13 items turn load-more off, while
                        // exactly 20 keep it on. An empty or missing list also turns it off in the
                        // else branch.
                        if (temp.size < 20) {
                            recyclerview?.setLoadMoreEnabled(false)
                        } else {
                            recyclerview?.setLoadMoreEnabled(true)
                        }
                        // Advances only when items arrived, so an empty page leaves page where it
                        // was.
                        page++
                    } else {
                        recyclerview?.setLoadMoreEnabled(false)
                    }
                }
            })

    }

    override fun loadData() {

    }

    override fun onClick(v: View?) {

    }

    private fun onItemClick(view: View, position: Int) {
        // position indexes goodsList directly and is valid only while goodsList matches the
        // adapter order.
        var bean = goodsList!![position]
        // An empty or null shelvesId is sent as an empty string; otherwise it is passed through.
        if (!TextUtils.isEmpty(bean.shelvesId)) {
            JumpUtil.startShopDetail(
                mActivity, view, bean!!.activityType!!, bean!!.id.toString(),
                bean!!.productImg.toString(), bean.shelvesId!!, null
            )
        } else {
            JumpUtil.startShopDetail(
                mActivity, view, bean!!.activityType!!,
                bean!!.id.toString(),
                bean!!.productImg.toString(), "",
                null
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        recyclerview?.setOnLoadMoreListener { loadNextPage() }
        lRecyclerAdapter?.setOnItemClickListener { view, position -> onItemClick(view, position) }

        recyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: RecyclerView.LayoutManager? = recyclerview?.layoutManager


                if (layoutManager is StaggeredGridLayoutManager) {
                    val firstItems: IntArray = layoutManager.findFirstVisibleItemPositions(null)

                    // Whenever the first span's first visible item is position 0 and a later page
                    // has loaded, the whole adapter is redrawn. This happens on each scroll
                    // callback while the top stays in view.
                    if (adapter != null && firstItems.isNotEmpty() && firstItems[0] == 0) {
                        if (loaded) {
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }

            }
        })
    }

    override fun lazyLoad() {
        // Starts over from page 1 with a fresh list, so calling lazyLoad again reloads the plate
        // instead of appending to it.
        page = 1
        goodsList = mutableListOf()
        showLoading()
        val params = LHttpParams()
        params.put("pageNum", page)
        params.put("pageSize", 20)
        params.put("id", subjectPlate!!.id.toInt())
        RequestClient.getInstance(mActivity)
            .get(ApiEndpoints.SUBJECTS_PRODUCTS, params, object : HttpCallback {
                override fun onFinish() {
                    // Runs whether the request succeeds or fails, which balances the showLoading
                    // call above.
                    hideLoading()
                }

                override fun onFail(error: String?) {
                    Toast.makeText(mActivity, error ?: "加载失败", Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(dataObj: JSONObject?) {
                    // Cleared before filling so that a repeated response cannot leave duplicates.
                    goodsList?.clear()
                    val content = dataObj?.getJSONArray("list")
                    if (content != null) {
                        val countListener = content.size
                        for (i in 0 until countListener) {
                            val bean: SecondsKillGoodsBean =
                                JSON.parseObject(
                                    content.getString(i),
                                    SecondsKillGoodsBean::class.java
                                )
                            goodsList?.add(bean)
                        }
                        // A first page of fewer than 20 items marks the list as complete and
                        // disables load-more. A full page leaves load-more as it is.
                        if (goodsList!!.size < 20) {
                            recyclerview?.setNoMore(true)
                            recyclerview?.setLoadMoreEnabled(false)
                        }
                        adapter!!.replaceItems(goodsList)
                        // The first page is now shown, so page becomes 2 for the next load-more.
                        page++
                    }
                }
            })
    }
}
