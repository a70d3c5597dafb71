/*
 * Backs a ListView with a list held by reference. getCount and getItem read that list directly,
 * item ids are the row positions, and subclasses build each row with the shared inflater.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A ListView adapter over a list it keeps; subclasses build each row in getView. */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    private final LayoutInflater inflater;
    private final List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A list that
        // is passed in is kept as it is, so later changes made through it are what the adapter
        // reads.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Returns the same list as getItems.
     */
    public List<T> getList() {
        return items;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
