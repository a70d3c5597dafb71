/*
 * Binds a possibly null list of ShoppingBean items to item_shopping_entrance rows showing picture,
 * name, price and brokerage. A tap routes through ARouter to the review editor, passing the
 * product's ids and details, and starts it for a result with request code 1.
 */
package shopping

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.altebex.my.maiye.R
import com.evsazo.lwblibrary.bean.product.ShoppingBean
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.widget.image.CustomImageView

/** The talent page's bought-but-not-reviewed products: each row opens the review editor for its product. */
class ShoppingListAdapter(private val activity: Activity, private val beans: List<ShoppingBean>?) : BaseAdapter() {

    /**
     * A null list counts as zero rows, so the list view never asks getItem or getView for it.
     */
    override fun getCount(): Int = beans?.size ?: 0

    override fun getItem(position: Int): ShoppingBean = beans!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows are reused. Every field and the click listener are rewritten below, so
        // nothing from an earlier product stays.
        val view = convertView ?: LayoutInflater.from(activity).inflate(R.layout.item_shopping_entrance, parent, false)
        val bean = getItem(position)
        BitmapUtil.displayImage(bean.productImg, view.findViewById<CustomImageView>(R.id.product_img), activity)
        view.findViewById<TextView>(R.id.product_name).text = bean.productName
        // Prefers productPrice, then price, then empty. For example, a null productPrice with
        // price "9.9" shows ¥9.9.
        view.findViewById<TextView>(R.id.product_price).text = "¥" + (bean.productPrice ?: bean.price ?: "")
        // A null or empty brokerage clears the text so a recycled row drops its old label.
        view.findViewById<TextView>(R.id.brokerage_price).text = if (bean.brokerage.isNullOrEmpty()) "" else "测评赚¥" + bean.brokerage
        view.setOnClickListener {
            // Request code 1 lets the host activity receive the editor's result in
            // onActivityResult.
            ARouter.getInstance().build("/qmyx/issue/newEdit/Activity")
                .withString("productId", bean.productId?.toString() ?: "")
                .withString("shelfId", bean.shelvesId ?: "")
                .withString("orderId", bean.orderInfoId ?: "")
                .withString("productName", bean.productName)
                .withString("productImg", bean.productImg)
                .withString("productPrice", bean.productPrice ?: bean.price)
                .withString("brokeragePrice", bean.brokerage)
                .navigation(activity, 1)
        }
        return view
    }
}
