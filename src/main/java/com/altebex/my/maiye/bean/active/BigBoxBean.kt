/*
 * Pairs one main goods item with an optional mutable list of attached goods.
 */
package com.altebex.my.maiye.bean.active

import com.evsazo.lwblibrary.bean.product.MallGoodsBean

data class BigBoxBean(var mainGoods: MallGoodsBean, var attaches: MutableList<MallGoodsBean>?)
