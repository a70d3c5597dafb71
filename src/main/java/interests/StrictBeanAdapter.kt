/*
 * Adapts a list of InterestsStrictItemBean to item_strict_bean rows. getView takes the first two
 * children of the row's bean and passes each to bindChild with that slot's three view ids, and
 * bindChild shows or hides the slot. A null list gives no rows.
 */
package interests

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.bean.lssue.InterestsStrictChildBean
import com.altebex.my.maiye.bean.lssue.InterestsStrictItemBean
import com.evsazo.lwblibrary.utils.BitmapUtil

/**
 * One row per item bean, showing its (up to two) children: avatar, user name and recommendation.
 */
class StrictBeanAdapter(private val context: Context?, private val items: List<InterestsStrictItemBean>?) : BaseAdapter() {

    override fun getCount(): Int = items?.size ?: 0

    /**
     * Assumes items is non-null; with a null list the count is zero, so no item is asked for.
     */
    override fun getItem(position: Int): Any = items!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_strict_bean, parent, false)
        // A null child list counts as empty; children after the second are not shown.
        val children = items!![position].childBeans ?: emptyList()
        bindChild(view, children.getOrNull(0), R.id.strict_avatar1, R.id.strict_name1, R.id.strict_reason1)
        bindChild(view, children.getOrNull(1), R.id.strict_avatar2, R.id.strict_name2, R.id.strict_reason2)
        return view
    }

    private fun bindChild(view: View, child: InterestsStrictChildBean?, avatarId: Int, nameId: Int, reasonId: Int) {
        // INVISIBLE rather than GONE keeps an empty slot's space, so a row with one child lays out
        // like a row with two.
        val visibility = if (child == null) View.INVISIBLE else View.VISIBLE
        val avatar = view.findViewById<ImageView>(avatarId)
        val name = view.findViewById<TextView>(nameId)
        val reason = view.findViewById<TextView>(reasonId)
        avatar.visibility = visibility
        name.visibility = visibility
        reason.visibility = visibility
        // An empty slot in a recycled row keeps its old image and text, but stays hidden.
        if (child == null) return
        BitmapUtil.displayImage(child.headImg, avatar, context)
        name.text = child.userName
        reason.text = child.recommendReson
    }
}
