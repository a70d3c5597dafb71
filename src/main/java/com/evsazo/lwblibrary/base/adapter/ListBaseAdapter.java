/*
 * Generic RecyclerView adapter base that owns one growable item list. It inflates each row from
 * the layout id a subclass returns for the view type and wraps the row in a SuperViewHolder that
 * is also stored as the view's tag. Subclasses supply getLayoutId and bindItem; a rebind with
 * payloads goes to bindItemPayload, which does nothing unless overridden. The append methods
 * notify only the inserted range, while replaceItems and clear notify a full data change.
 */
package com.evsazo.lwblibrary.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evsazo.lwblibrary.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context context;

    protected LayoutInflater inflater;

    /**
     * The aliases below copy this reference once, when the object is built, so a subclass that
     * reassigns items would leave mDataList and mItems pointing at the old list.
     */
    protected List<T> items = new ArrayList<>();

    // The same list under the names subclasses use.
    protected List<T> mDataList = items, mItems = items;

    private boolean paddingEnabled = false;

    public ListBaseAdapter(Context context) {

        this.context = context;

        // The inflater comes from the context passed in, so that context must be non-null when the
        // adapter is constructed.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public List<T> getItems() {

        return items;

    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {

        bindItem(holder, position);

    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position, List<Object> payloads) {

        // With no payloads, the call falls back to a full bind through bindItem.
        if (payloads.isEmpty()) {

            onBindViewHolder(holder, position);

        } else {

            bindItemPayload(holder, position, payloads);

        }

    }

    /**
     * The default ignores the payloads, so a payload-only change leaves the row as it was unless a
     * subclass overrides this.
     */
    public void bindItemPayload(SuperViewHolder holder, int position, List<Object> payloads) {
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layoutId = getLayoutId(viewType);

        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // parent without adding it; RecyclerView attaches the row itself later.
        View view = inflater.inflate(layoutId, parent, false);

        // 启用时在条目左右两侧额外增加内边距
        if (paddingEnabled) {

            int left = ScreenUtil.dp2px(context, 8.0F);

            int right = ScreenUtil.dp2px(context, 4.0F);

            // The extra amounts are added on top of the layout's own left and right padding, so
            // any padding the layout already had is kept.
            view.setPadding(
                    view.getPaddingLeft() + left,
                    view.getPaddingTop(),
                    view.getPaddingRight() + right,
                    view.getPaddingBottom()
            );

        }

        SuperViewHolder holder = new SuperViewHolder(view);

        // Tagging the view with its holder lets code that has only the row view get the holder
        // back.
        view.setTag(holder);

        return holder;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void bindItem(SuperViewHolder holder, int position);

    @Override
    public int getItemCount() {

        return items.size();

    }

    @Override
    public long getItemId(int position) {

        // This defers to RecyclerView.Adapter's default, which returns NO_ID unless a subclass
        // overrides it.
        return super.getItemId(position);

    }

    public void appendItems(Collection<T> collection) {

        // The old size is the position of the first new item. For example, with 5 items and 3
        // appended, the call is notifyItemRangeInserted(5, 3).
        int start = items.size();

        // addAll returns false for an empty collection, so nothing is notified in that case.
        if (items.addAll(collection)) {

            notifyItemRangeInserted(start, collection.size());

        }

    }

    /**
     * Does the same steps as appendItems: it notifies only the inserted range.
     */
    public void appendItemsChanged(Collection<T> collection) {

        int start = items.size();

        if (items.addAll(collection)) {

            notifyItemRangeInserted(start, collection.size());

        }

    }

    public void replaceItems(Collection<T> collection) {

        items.clear();

        items.addAll(collection);

        // After a replace the old and new contents are not compared, so the whole list is rebound.
        notifyDataSetChanged();

    }

    /**
     * Only onCreateViewHolder reads this flag, so holders that were already created keep their
     * padding until they are made again.
     */
    public void setPaddingEnabled(boolean paddingEnabled) {

        this.paddingEnabled = paddingEnabled;

    }

    public void clear() {

        items.clear();

        notifyDataSetChanged();

    }

}
