/*
 * Drives the big-box list. It shows BigBoxItemHolder rows bound from BigBoxBean, followed by a
 * single FootHolder row that shows or hides a loading indicator. addData adopts the first list and
 * appends later pages with a range insert, clear empties the list, and setLoading toggles the
 * footer. Both data methods lock on the adapter. Each item holder receives this adapter and the
 * activity.
 */
package com.altebex.my.maiye.adapter.active

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsazo.lwblibrary.base.adapter.holder.FootHolder
import com.evsazo.lwblibrary.databinding.ItemFootLoadingBinding
import com.altebex.my.maiye.active.BigBoxActivity
import com.altebex.my.maiye.adapter.active.holder.BigBoxItemHolder
import com.altebex.my.maiye.bean.active.BigBoxBean
import com.altebex.my.maiye.databinding.ItemBigboxBinding
import java.util.ArrayList
import java.util.Collections

class BigBoxAdapter(private val activity: BigBoxActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type 0 marks item rows and footType 1 marks the footer. getItemViewType and
     * onCreateViewHolder must agree on these two values.
     */
    private var itemType = 0
    private var loading = false
    private var beans: MutableList<BigBoxBean>? = null
    private val footType = 1
    private var recyclerViews: MutableList<RecyclerView> = Collections.synchronizedList(ArrayList<RecyclerView>())

    /**
     * The first non-empty list is stored by reference, so later appends also grow the caller's
     * list. For example, with 10 beans, adding 5 places them at 10 to 14 and notifies start 10,
     * count 5. If that notification throws, a full refresh is used instead. Null or empty input
     * changes nothing.
     */
    fun addData(data: MutableList<BigBoxBean>?) {
        synchronized(this) {
            if (null != data && data.isNotEmpty()) {
                if (beans == null) {
                    beans = data
                    notifyDataSetChanged()
                } else {
                    val start = beans!!.size
                    beans!!.addAll(data)
                    try {
                        notifyItemRangeInserted(start, data.size)
                    } catch (e: Exception) {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun clear() {
        synchronized(this) {
            beans?.let {
                it.clear()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Duplicates are detected with ==, so adding the same RecyclerView twice keeps a single entry.
     */
    fun addRecyclerView(rv: RecyclerView) {
        var exists = false
        for (i in 0 until recyclerViews.size) {
            if (recyclerViews[i] == rv) {
                exists = true
                break
            }
        }
        if (!exists) {
            recyclerViews.add(rv)
        }
    }

    /**
     * Returns early when the state is unchanged, avoiding a full rebind. Otherwise everything is
     * rebound so the footer reads the new flag.
     */
    fun setLoading(showLoading: Boolean) {
        if (loading == showLoading) {
            return
        }
        loading = showLoading
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With no beans the count is 0, so no footer row appears either.
        val size = if (beans == null) 0 else beans!!.size
        // one extra row for the loading footer
        return if (size > 0) size + 1 else size
    }

    /**
     * The last position is always the footer. With 3 beans the count is 4, so position 3 gets
     * footType.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) footType else itemType
    }

    /**
     * Footer visibility is read from loading at bind time, which is why setLoading triggers a
     * rebind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BigBoxItemHolder) {
            holder.bind(beans!![position])
        } else if (holder is FootHolder) {
            if (loading) {
                holder.showContainer()
            } else {
                holder.hideContainer()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == itemType) {
            holder = BigBoxItemHolder(
                this,
                activity,
                ItemBigboxBinding.inflate(LayoutInflater.from(activity), parent, false)
            )
        } else if (viewType == footType) {
            holder = FootHolder(
                ItemFootLoadingBinding.inflate(LayoutInflater.from(activity), parent, false)
            )
        }
        // Any view type other than the two known values leaves holder null, and the !! then
        // throws.
        return holder!!
    }
}
