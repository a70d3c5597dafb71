package listener

import com.evsazo.lwblibrary.bean.product.MallGoodsBean

/** One page of goods from MallGoodsLoader. */
interface GoodsListCallback {
    fun onSuccess(mallGoodsBeans: List<MallGoodsBean>)
    fun onError(error: String)
    fun onFinish()
}
