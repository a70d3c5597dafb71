/*
 * Builds one ViewPager page per list item and uses the page view itself as the key object.
 * instantiateItem asks the factory chain for a view and adds it to the container, destroyItem
 * removes that same view, and isViewFromObject matches the two by identity.
 */
package com.evsazo.lwblibrary.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter with one page per item. Subclasses build the page view in createItemView,
 * createPageView, createView or getView (whichever they override).
 */
public abstract class BasePVAdapter<T> extends PagerAdapter {

    protected Context context;
    /**
     * Never null after construction; the caller's list is kept by reference, so the pager sees
     * changes to it only after notifyDataSetChanged.
     */
    protected List<T> items;

    public BasePVAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
    }

    /**
     * Each factory hands off to the next, down to getView, which returns null; a subclass must
     * override one of the four to return a view, or instantiateItem passes null to addView.
     */
    public View createItemView(ViewGroup container, T item, int position) {
        return createPageView(container, item, position);
    }

    public View createPageView(ViewGroup container, T item, int position) {
        return createView(container, item, position);
    }

    public View createView(ViewGroup container, T item, int position) {
        return getView(container, item, position);
    }

    public View getView(ViewGroup container, T item, int position) {
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = createItemView(container, items.get(position), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
