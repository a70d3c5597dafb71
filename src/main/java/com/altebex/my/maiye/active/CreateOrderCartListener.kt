/*
 * Turns the spec and quantity picked in the add-to-cart dialog into an order by copying them onto
 * the activity and then calling createNormalOrder.
 */
package com.altebex.my.maiye.active

import androidx.lifecycle.lifecycleScope
import com.altebex.my.maiye.bean.product.SpecBean
import com.altebex.my.maiye.shoppingcart.AddCartDialog
import kotlinx.coroutines.launch

//从购物车中创建订单
internal class CreateOrderCartListener(private val activity: Active99DetailActivity) : AddCartDialog.OnAddCartSuccessListener {
     override fun onAddCart(specBean: SpecBean, quantity: Int) {
        activity.lifecycleScope.launch {

            activity.productSpecId = specBean.id.toString()

            activity.quantity = quantity

            activity.coverImage = specBean.proImg
            activity.price = specBean.shelvesPrice.toString()

            // This runs last, so the order reads the spec id, quantity, image and price set just
            // above.
            activity.createNormalOrder()
        }
    }
}
