/*
 * Copies eight String extras from ChatActivity's launch intent into its fields: the session, the
 * receiver's id and name, and the shopping item's id, name, thumb, price and type.
 */
package com.altebex.my.maiye.chat

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the activity's @Autowired fields from its intent extras; a field keeps its value when its extra is absent. */
class `ChatActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // A null target, or one that is not a ChatActivity, makes this cast throw before any field
        // changes.
        val substitute = target as ChatActivity
        // The current field value is both the default passed to getString and the fallback after
        // ?:. So a null extras Bundle, a missing key and a key mapped to null all leave the field
        // unchanged.
        substitute.sessionId = substitute.intent.extras?.getString("sessionId", substitute.sessionId) ?: substitute.sessionId
        substitute.receiverId = substitute.intent.extras?.getString("receiverId", substitute.receiverId) ?: substitute.receiverId
        substitute.shoppingId = substitute.intent.extras?.getString("shoppingId", substitute.shoppingId) ?: substitute.shoppingId
        substitute.shoppingName = substitute.intent.extras?.getString("shoppingName", substitute.shoppingName) ?: substitute.shoppingName
        substitute.shoppingThumb = substitute.intent.extras?.getString("shoppingThumb", substitute.shoppingThumb) ?: substitute.shoppingThumb
        substitute.shoppingPrice = substitute.intent.extras?.getString("shoppingPrice", substitute.shoppingPrice) ?: substitute.shoppingPrice
        substitute.shoppingType = substitute.intent.extras?.getString("shoppingType", substitute.shoppingType) ?: substitute.shoppingType
        substitute.receiverName = substitute.intent.extras?.getString("receiverName", substitute.receiverName) ?: substitute.receiverName
    }
}
