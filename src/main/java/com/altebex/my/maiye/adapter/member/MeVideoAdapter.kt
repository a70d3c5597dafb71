/*
 * Feeds a staggered grid of a user's videos with bean cells, a publish cell on the MINE tab, and a
 * full-width loading footer. Beans take positions 0 to n-1. On MINE the publish cell sits at n,
 * and the footer is always last. addData appends pages, clear empties the list in place, and
 * onUserStatusChanged patches liked or followed state. setLoading only switches what the footer
 * shows. The footer and publish cell exist only when at least one bean is present.
 */
package com.altebex.my.maiye.adapter.member

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evsazo.lwblibrary.base.adapter.holder.FootHolder
import com.evsazo.lwblibrary.bean.event.VideoUserStatusEvent
import com.evsazo.lwblibrary.bean.video.MeasurementBean
import com.evsazo.lwblibrary.databinding.ItemFootLoadingBinding
import com.altebex.my.maiye.adapter.member.holder.MeVideoHolder
import com.altebex.my.maiye.adapter.member.holder.MeVideoPublishHolder
import com.altebex.my.maiye.view.frag.member.MeVideoFragment

class MeVideoAdapter(private val fragment: MeVideoFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private val footType = 3
    private val itemType = 0
    /**
     * Null until the first non-empty addData. After that the same list object is kept: later pages
     * are appended to it and clear empties it in place.
     */
    private var items: MutableList<MeasurementBean>? = null
    /**
     * Decides only whether the footer shows its loading container; it never changes the item
     * count.
     */
    private var loading = false
    private val publishType = 2

    /**
     * Only views whose params are StaggeredGridLayoutManager.LayoutParams are changed; with any
     * other layout manager this returns without effect. Reassigning the params makes the view pick
     * up the new span.
     */
    private fun applyFullSpan(view: View?, fullSpan: Boolean) {
        if (view == null) return
        val layoutParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        layoutParams.isFullSpan = fullSpan
        view.layoutParams = layoutParams
    }

    fun addData(data: MutableList<MeasurementBean>?) {
        synchronized(this) {
            // Null or empty pages are ignored, so no notify is sent for them.
            if (data.isNullOrEmpty()) return
            val currentItems = items
            if (currentItems == null) {
                // The caller's list becomes the backing list without a copy, so later appends also
                // grow that list.
                items = data
                notifyDataSetChanged()
            } else {
                val previousSize = currentItems.size
                currentItems.addAll(data)
                try {
                    // Example: 10 beans plus a page of 5 inserts positions 10 to 14, which pushes
                    // the publish cell and footer down.
                    notifyItemRangeInserted(previousSize, data.size)
                } catch (ex: Exception) {
                    // If the range notify throws, a full refresh is used instead.
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun clear() {
        synchronized(this) {
            val currentItems = items
            if (currentItems == null) {
                // Nothing was ever loaded, so there is nothing to clear or refresh.
                return
            }
            currentItems.clear()
            notifyDataSetChanged()
        }
    }

    fun isDataEmpty(): Boolean {
        val currentItems = items
        return currentItems == null || currentItems.isEmpty()
    }

    fun isShowingEmpty(): Boolean {
        // Also true when the first bean is the isEmpty placeholder, which MeVideoHolder renders
        // invisible.
        return isDataEmpty() || items!![0].isEmpty
    }

    fun setLoading(showLoading: Boolean) {
        // Refreshes only when the flag actually changes.
        if (loading != showLoading) {
            loading = showLoading
            notifyDataSetChanged()
        }
    }

    // Own list with content: publish entry plus footer; otherwise only the footer
    override fun getItemCount(): Int {
        // Examples: MINE with 5 real beans gives 7 (publish plus footer); MINE with one
        // placeholder bean gives 2; any tab with 0 beans gives 0, so no footer at all.
        var itemCount = items?.size ?: 0
        return if (fragment.getType() == MeVideoFragment.TYPE.MINE) {
            if (!isShowingEmpty()) {
                if (itemCount > 0) {
                    itemCount += 2
                }
                itemCount
            } else if (itemCount <= 0) {
                itemCount
            } else {
                itemCount + 1
            }
        } else if (itemCount <= 0) {
            itemCount
        } else {
            itemCount + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Whenever the count is positive, the last position is the footer.
        if (position == itemCount - 1) {
            return footType
        }
        // MINE with 5 beans has a count of 7. Position 6 is the footer, and position 5 lies past
        // the list, so it becomes the publish cell. With a single placeholder bean, position 0 is
        // still inside the list and stays a bean cell.
        if (fragment.getType() == MeVideoFragment.TYPE.MINE && position == itemCount - 2) {
            return if ((items?.size ?: 0) <= position || items!![position] !is MeasurementBean) {
                publishType
            } else {
                itemType
            }
        }
        return itemType
    }

    /**
     * Only the first bean whose id equals event.videoId is updated. Fields that are null in the
     * event are left as they were. The list refreshes only if some field was applied.
     */
    fun onUserStatusChanged(event: VideoUserStatusEvent) {
        var shouldRefresh = false
        synchronized(this) {
            val currentItems = items
            if (event.videoId != null && !currentItems.isNullOrEmpty()) {
                for (index in currentItems.indices) {
                    val bean = currentItems[index]
                    if (bean.id == event.videoId) {
                        event.isAttention?.let {
                            bean.isAttention = it
                            shouldRefresh = true
                        }
                        event.isLike?.let {
                            bean.isLike = it.toInt()
                            shouldRefresh = true
                        }
                        break
                    }
                }
            }
            if (shouldRefresh) {
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeVideoHolder) {
            // Publish cells need no per-position binding; footers only follow the loading flag.
            holder.bind(items!![position])
        } else if (holder is FootHolder) {
            if (loading) {
                holder.showContainer()
            } else {
                holder.hideContainer()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Bean and publish cells take one column; the footer is set to span the full width.
        return if (viewType == itemType) {
            val view = LayoutInflater.from(fragment.requireContext()).inflate(com.altebex.my.maiye.R.layout.item_video_me, parent, false)
            applyFullSpan(view, false)
            MeVideoHolder(fragment, view)
        } else if (viewType == publishType) {
            val view = LayoutInflater.from(fragment.requireContext()).inflate(com.altebex.my.maiye.R.layout.item_me_video_publish, parent, false)
            applyFullSpan(view, false)
            MeVideoPublishHolder(fragment, view)
        } else if (viewType == footType) {
            val binding = ItemFootLoadingBinding.inflate(LayoutInflater.from(fragment.requireContext()), parent, false)
            applyFullSpan(binding.root, true)
            FootHolder(binding)
        } else {
            // Any view type other than the three ids throws.
            throw NullPointerException()
        }
    }
}
