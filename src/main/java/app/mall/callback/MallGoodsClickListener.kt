/*
 * Callback that hands one MallGoodsBean to its implementer when a goods click is reported.
 */
package app.mall.callback

import com.evsazo.lwblibrary.bean.product.MallGoodsBean

interface MallGoodsClickListener {
    fun onGoodsClick(mallGoodsBean: MallGoodsBean)
}
