/*
 * Binds each progress entry of a return-goods request to a timeline-style row. Each row has
 * connector lines above and below, an optional status label, optional remark text, a horizontal
 * strip of thumbnails and a formatted time. bindItem reads mDataList from ListBaseAdapter and
 * hides each optional view when its field is empty, so rows show no blank placeholders. Thumbnails
 * come from the comma-separated img field, and addThumbnail inflates each one into the strip's
 * LinearLayout.
 */
package com.soltalia.loginmodule.order.after

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.ScreenUtil
import com.evsazo.lwblibrary.utils.date.DateUtils
import com.evsazo.lwblibrary.widget.listview.CustomHorizontalScrollView
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.order.SaleSingleBean

class SaleSingleAdapter(context: Context?) :
    ListBaseAdapter<SaleSingleBean>(context) {

    /**
     * Builds one thumbnail view, loads the image path into it and appends it to the end of the
     * strip, so the order of calls sets the on-screen order.
     */
    private fun addThumbnail(
        thumb: String,
        listView: LinearLayout
    ) {
        // Inflating with a null parent drops the layout root's own layout params, which is why
        // params are built and set explicitly below.
        val item_image = LayoutInflater.from(context).inflate(R.layout.item_image, null)
        val thumbnail = item_image.findViewById<ImageView>(R.id.thumb)

        // The close control of item_image is hidden, so the thumbnail is only for viewing here.
        item_image.findViewById<ImageView>(R.id.close).visibility =View.GONE

        BitmapUtil.displayImage(thumb, thumbnail, context)
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // Converted from dp so the gap between thumbnails scales with screen density.
        params.marginEnd = ScreenUtil.dp2px(context, 10f)
        item_image.layoutParams = params
        listView.addView(item_image)
    }
    override fun getLayoutId(i: Int): Int {
        return R.layout.item_login_sale_single
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: SuperViewHolder, position: Int) {
       val bean = mDataList[position]


        val logistics_status :MediumBoldTextView= holder.getView(R.id.logistics_status)
        val logistics_content = holder.getView(R.id.logistics_content) as TextView
        val logistics_time = holder.getView(R.id.logistics_time) as TextView

        val thumb_view: CustomHorizontalScrollView = holder.getView(R.id.thumb_view)
        val thumb_list = holder.getView(R.id.thumb_list) as LinearLayout

        val line1 = holder.getView(R.id.line1) as View
        val line2 = holder.getView(R.id.line2) as View

        // The top connector is hidden on the first row and the bottom one on the last. With 3
        // items, row 0 hides line1, row 2 hides line2 and row 1 shows both. With a single item,
        // both lines are hidden.
        if (position == 0) {
            line1.visibility = View.INVISIBLE
        }else{
            line1.visibility = View.VISIBLE
        }

        if (position == mDataList.size -1) {
            line2.visibility = View.INVISIBLE
        }else{
            line2.visibility = View.VISIBLE
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the label.
        if (!TextUtils.isEmpty(bean.type)){
            logistics_status.text=bean.type
            logistics_status.visibility =View.VISIBLE
        }else{
            logistics_status.visibility =View.GONE
        }

        if (!TextUtils.isEmpty(bean.remarks)){
            logistics_content.text=bean.remarks
            logistics_content.visibility =View.VISIBLE
        }else{
            logistics_content.visibility =View.GONE

        }


        // When img is empty the strip is only hidden; any thumbnails left from a recycled row stay
        // in it but are not visible.
        if (!TextUtils.isEmpty(bean.img)){
            // recycled holders still carry the previous item's thumbnails
            thumb_list.removeAllViews()
            // For example, "a.jpg,b.jpg" adds two thumbnails in that order, while a value with no
            // comma adds one.
            if (bean.img.contains(",")) {
                var img = bean.img.split(",")
                for (im in img) {
                    addThumbnail(im,thumb_list)
                }
            } else {
                addThumbnail(bean.img,thumb_list)
            }
            thumb_view.visibility =View.VISIBLE
        }else{
            thumb_view.visibility =View.GONE

        }

        // A non-positive time clears the text, so a recycled row does not keep the previous item's
        // time.
        if (bean.time> 0){
            logistics_time.text=DateUtils.getTimeYMDHMS(bean.time)
        }else{
            logistics_time.text=""
        }


    }


    override fun onViewRecycled(holder: SuperViewHolder) {
        super.onViewRecycled(holder)
    }
}
