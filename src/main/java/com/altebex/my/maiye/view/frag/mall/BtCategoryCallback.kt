/*
 * An empty ScrollListener implementation with no members of its own.
 */
package com.altebex.my.maiye.view.frag.mall

import callback.ScrollListener

class BtCategoryCallback : ScrollListener {

}
