/*
 * Pairs a request code with a result code; both fields are mutable.
 */
package com.evsazo.lwblibrary.bean.event

data class GoodsDetailResult(
        var requestCode:Int,
        var resultCode:Int
)
