/*
 * Receives the parsed shopping list on success, plus a finish signal when the request ends.
 */
package app.product

import com.evsazo.lwblibrary.bean.product.ShoppingBean

/**
 * 回调函数
 */
interface ShoppingCallback {
    fun onLoaded(categoryBeans: List<ShoppingBean>)
    fun finish()
}
