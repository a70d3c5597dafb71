package com.altebex.my.maiye.shoppingcart

/** Told once a product went into the cart. */
interface AddCartListener {
    fun onAddCartSuccess()
}
