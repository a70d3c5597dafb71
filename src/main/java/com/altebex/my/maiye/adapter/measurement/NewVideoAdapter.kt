package com.altebex.my.maiye.adapter.measurement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.utils.cache.PreloadManager
import com.evsazo.lwblibrary.utils.invisible
import com.altebex.my.maiye.R
import com.altebex.my.maiye.adapter.measurement.holder.NewVideoHolder
import com.altebex.my.maiye.measurement.NewVideoListFragment

class NewVideoAdapter(private val fragment: NewVideoListFragment, mPreloadManager: PreloadManager) : RecyclerView.Adapter<NewVideoHolder>() {
    private var mVideos: MutableList<MeasurementBean>? = null
    private val mPreloadManager: PreloadManager
    private var mLoading = false
    fun addItems(items: MutableList<MeasurementBean>?) {
        synchronized(this) {
            if (items == null || items.isEmpty()) return
            if (mVideos == null || mVideos === items) {
                // The first batch is kept as the caller's own list object, and later batches are
                // appended into it. When the caller hands that same list back after refilling it,
                // the rows are refreshed from it instead of appending it to itself.
                mVideos = items
                notifyDataSetChanged()
            } else {
                val lastSize = mVideos!!.size
                mVideos!!.addAll(items)
                try {
                    // New rows start at the old end; for example, 10 items plus 5 more notifies
                    // positions 10 to 14. If the ranged notify throws, the whole list is refreshed
                    // instead.
                    notifyItemRangeInserted(lastSize, items.size)
                } catch (e: Exception) {
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: NewVideoHolder, position: Int) {
        // The item count includes one extra trailing row, so its position equals the list size;
        // that row is not bound to a video but hidden, so a recycled view shows nothing stale.
        if (mVideos!!.size > position) {
            mPreloadManager.addPreloadTask(mVideos!![position].video, position)
            holder.bindData(mVideos!![position])
        } else {
            holder.itemView.invisible()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewVideoHolder {
        return NewVideoHolder(fragment, LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_adapter_video_measurement, parent, false))
    }

    fun setLoading(isShowLoading: Boolean) {
        // The list is refreshed only when the loading flag actually changes.
        if (mLoading != isShowLoading) {
            mLoading = isShowLoading
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        val itemSize = if (mVideos == null) 0 else mVideos!!.size
        // One extra position is added only when there are videos; for example, 10 videos give 11
        // rows, and none gives 0.
        return  if (itemSize > 0) itemSize + 1 else itemSize
    }

    init {
        this.mPreloadManager = mPreloadManager
    }
}
