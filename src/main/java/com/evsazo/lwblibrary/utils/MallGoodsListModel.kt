/*
 * Maps a goods bean's waterfall template type string to a numeric view type and writes that number
 * back onto the bean. Matching is by exact string. The numbers do not follow template order: for
 * example, "22" gives 16 and "23" gives 19.
 */
package com.evsazo.lwblibrary.utils

import com.evsazo.lwblibrary.bean.product.MallGoodsBean

object MallGoodsListModel {

    //根据瀑布流模版类型设置viewType，未匹配时为0
    fun setViewType(measurementBean: MallGoodsBean) {
        var viewTp = 0
        when (measurementBean.waterfallTemplateType) {
            "1" -> {
                viewTp = 5
            }
            "2" -> {
                viewTp = 6
            }
            "4" -> {
                viewTp = 4
            }
            "5" -> {
                viewTp = 7
            }
            "6" -> {
                viewTp = 8
            }
            "7" -> {
                viewTp = 9
            }
            "8" -> {
                viewTp = 10
            }
            "9" -> {
                viewTp = 11
            }
            "17" -> {
                viewTp = 12
            }
            "18" -> {
                viewTp = 13
            }
            "20" -> {
                viewTp = 14
            }
            "22" -> {
                viewTp = 16
            }
            "23" -> {
                viewTp = 19
            }
            "24" -> {
                viewTp = 17
            }
            "25" -> {
                viewTp = 18
            }
        }

        // The bean is written on every call, so an earlier view type is replaced by 0 when nothing
        // matches.
        measurementBean.setViewType(viewTp)
    }
}
