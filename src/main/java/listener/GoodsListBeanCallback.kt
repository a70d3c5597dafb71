package listener

import com.evsazo.lwblibrary.bean.product.MallGoodsListBean

/** One page of goods from MallGoodsLoader, wrapped in a MallGoodsListBean. */
interface GoodsListBeanCallback {
    fun onSuccess(mallGoodsListBean: MallGoodsListBean)
    fun onError(error: String)
    fun onFinish()
}
