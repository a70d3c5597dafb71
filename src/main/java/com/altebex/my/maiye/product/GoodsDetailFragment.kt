/*
 * Shows one product and starts buying it. initView shows the thumb passed in the arguments and
 * sets up an empty photo list, initData wires the buttons, and loadData fetches the product by id
 * to fill the name, prices, volume, picture and detail photos. The fetched bean is kept in goods,
 * and the cart and buy dialogs read the product id from it; they take shelvesId from the bean, or
 * from the arguments when the bean has none. Buy-now turns the spec and count chosen in the dialog
 * into an order body for OrderApi.submitOrder, while add-to-cart gives the dialog an empty
 * listener.
 */
package com.altebex.my.maiye.product

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiEndpoints
import app.order.OrderApi
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.production.GoodsDetailInfoPhotoAdapter
import com.altebex.my.maiye.bean.product.GoodsBannerBean
import com.altebex.my.maiye.bean.product.SpecBean
import com.altebex.my.maiye.shoppingcart.AddCartDialog
import com.evsazo.lwblibrary.base.CoreKotFragment
import com.evsazo.lwblibrary.bean.product.MallGoodsBean
import com.evsazo.lwblibrary.http.HttpCallback
import com.evsazo.lwblibrary.http.LHttpParams
import com.evsazo.lwblibrary.http.RequestClient
import com.evsazo.lwblibrary.utils.BtnClickUtil
import com.evsazo.lwblibrary.utils.MoneyUtil
import com.evsazo.lwblibrary.utils.toast.TCToastUtils
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import router.RouterHelper

/**
 * 商品详情: picture, name, prices and the detail pictures of one product, with add-to-cart and buy-now (both through
 * the spec dialog) and the way to the cart. Arguments as GoodsDetailView puts them: id, shelvesId, type, thumb,
 * fromVideoId, isDrawer, subjectId.
 */
class GoodsDetailFragment(private var backPressListener: GoodsDetailView.BackPressListener?) : CoreKotFragment() {

    /**
     * The no-argument constructor leaves backPressListener null until setListener is called, so
     * until then the back button does nothing.
     */
    constructor() : this(null)

    /**
     * Stays null until loadData's request succeeds, so a dialog opened before that gets a null
     * product id.
     */
    private var goods: MallGoodsBean? = null
    private var photoAdapter: GoodsDetailInfoPhotoAdapter? = null

    fun setListener(listener: GoodsDetailView.BackPressListener?) {
        backPressListener = listener
    }

    /**
     * Both are read from the arguments on every access and fall back to an empty string when the
     * argument is missing.
     */
    private val goodsId get() = arguments?.getString("id") ?: ""
    private val shelvesId get() = arguments?.getString("shelvesId") ?: ""

    override fun getLayoutId(): Int = R.layout.fragment_goods_detail

    override fun initView(v: View) {
        // the list's thumb is shown until the product arrives
        v.findViewById<CustomImageView>(R.id.goods_thumb)?.setImage(arguments?.getString("thumb") ?: "")
        photoAdapter = GoodsDetailInfoPhotoAdapter(requireActivity())
        // Pull-to-refresh and load-more are switched off because a single response fills the whole
        // photo list.
        v.findViewById<LRecyclerView>(R.id.goods_photo_list)?.apply {
            setPullRefreshEnabled(false)
            setLoadMoreEnabled(false)
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = LRecyclerViewAdapter(photoAdapter)
        }
    }

    override fun initData() {
        rootView.findViewById<View>(R.id.goods_back)?.setOnClickListener { backPressListener?.onBackPressed() }
        rootView.findViewById<View>(R.id.goods_cart)?.setOnClickListener {
            RouterHelper.getInstance().build("/qmyx/main/shopping/cart/fragment").navigation(requireActivity())
        }
        rootView.findViewById<View>(R.id.goods_add_cart)?.setOnClickListener {
            // The dialog opens only when BtnClickUtil.isFastClick returns true for the tapped
            // view.
            if (BtnClickUtil.isFastClick(requireActivity(), it)) {
                // Add-to-cart uses the title 加入购物车 with the flag false, and its listener is empty,
                // so this screen does nothing after the dialog reports back.
                AddCartDialog(requireActivity(), this).show(goods?.id, goods?.shelvesId ?: shelvesId, "加入购物车", false, object : AddCartDialog.OnAddCartSuccessListener {
                    override fun onAddCart(specBean: SpecBean, goStock: Int) {}
                })
            }
        }
        rootView.findViewById<View>(R.id.goods_buy)?.setOnClickListener {
            if (BtnClickUtil.isFastClick(requireActivity(), it)) {
                AddCartDialog(requireActivity(), this).show(goods?.id, goods?.shelvesId ?: shelvesId, "立即购买", true, object : AddCartDialog.OnAddCartSuccessListener {
                    // Runs once a spec and count are chosen, and builds a NORMAL order for that
                    // spec and count.
                    override fun onAddCart(specBean: SpecBean, goStock: Int) {
                        val order = JSONObject()
                        order["productId"] = goods!!.id
                        order["productSpecId"] = specBean.id
                        order["productSum"] = goStock
                        order["createType"] = "NORMAL"
                        // An empty shelvesId or "0" counts as no shelf: with "0" the key is left
                        // out, and with "12" shelvesId = "12" is sent. This value comes from the
                        // arguments, not from the bean.
                        if (shelvesId.isNotEmpty() && shelvesId != "0") {
                            order["shelvesId"] = shelvesId
                        }
                        OrderApi.submitOrder(requireActivity(), order)
                    }
                })
            }
        }
    }

    override fun loadData() {
        // Without an id no request is sent, so only the argument thumb stays on screen.
        if (goodsId.isEmpty()) {
            return
        }
        val params = LHttpParams()
        params.put("productId", goodsId)
        // pageSourceV2 is sent on every request, with an empty value.
        params.put("pageSourceV2", "")
        if (shelvesId.isNotEmpty() && shelvesId != "0") {
            params.put("shelvesId", shelvesId)
        }
        RequestClient.getInstance(requireActivity()).get(ApiEndpoints.PRODUCT_INFO_BY_ID, params, object : HttpCallback {
            override fun onSuccess(data: JSONObject) {
                val bean = JSON.parseObject(data.toJSONString(), MallGoodsBean::class.java)
                goods = bean
                rootView.findViewById<TextView>(R.id.goods_name)?.text = bean.productName
                // The shelf price wins when present. A null shelvesPrice falls back to price.
                rootView.findViewById<TextView>(R.id.goods_price)?.text = "¥" + MoneyUtil.moneyPrice(bean.shelvesPrice ?: bean.price)
                rootView.findViewById<TextView>(R.id.goods_original_price)?.apply {
                    text = "¥" + MoneyUtil.moneyPrice(bean.originalPrice)
                    // Setting flags replaces the paint's earlier flags and strikes through the
                    // original price.
                    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                }
                rootView.findViewById<TextView>(R.id.goods_volume)?.text = bean.volumeStr ?: ""
                rootView.findViewById<CustomImageView>(R.id.goods_thumb)?.setImage(bean.productImg)
                // the detail pictures: imgMapList.info
                val info = JSON.parseObject(bean.imgMapList ?: "{}")?.getJSONArray("info")
                val photos = mutableListOf<GoodsBannerBean>()
                // A null imgMapList is parsed as "{}", and a missing info array gives zero rounds,
                // so the photo list is emptied.
                for (i in 0 until (info?.size ?: 0)) {
                    photos.add(JSON.parseObject(info!!.getString(i), GoodsBannerBean::class.java))
                }
                // Swaps the adapter's items for the new photos.
                photoAdapter?.replaceItems(photos)
            }

            override fun onFail(message: String?) {
                // Only a toast is shown on failure, and the views keep what they showed before.
                TCToastUtils.showToast(requireActivity(), message)
            }
        })
    }

    /**
     * Empty because loadData does all the loading.
     */
    override fun lazyLoad() {}
}
