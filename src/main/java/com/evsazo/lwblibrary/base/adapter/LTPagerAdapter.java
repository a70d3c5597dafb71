/*
 * Adds each page fragment to the FragmentManager itself, without a container id and tagged with
 * its class's simple name, then attaches the fragment's view to the pager container by hand. It
 * also remembers the fragment the pager last made primary. Because getItemPosition always reports
 * POSITION_NONE, the pager rebuilds every page on each notifyDataSetChanged. instantiateItem then
 * adds only the fragments that are not yet added.
 */
package com.evsazo.lwblibrary.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evsazo.lwblibrary.base.CoreKotFragment;
import com.evsazo.lwblibrary.bean.BaseHomeBean;

import java.util.List;

public class LTPagerAdapter extends BaseVPAdapter<BaseHomeBean> {

    /**
     * This is the same manager passed to the superclass; instantiateItem uses it directly for its
     * own add transactions.
     */
    protected FragmentManager fragmentManager;

    /**
     * Null until the pager first calls setPrimaryItem; after that it holds whatever object the
     * pager last passed in.
     */
    private Fragment primaryFragment;

    public LTPagerAdapter(FragmentManager fm, List<CoreKotFragment> data) {

        super(fm, data);

        this.fragmentManager = fm;

    }

    public LTPagerAdapter(FragmentManager fm, List<CoreKotFragment> data, List<CharSequence> titles) {

        super(fm, data, titles);

        this.fragmentManager = fm;

    }

    public Fragment getPrimaryFragment() {

        return primaryFragment;

    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // POSITION_NONE tells the pager that no existing page keeps its position, so a data change
        // re-instantiates every page instead of reusing the old ones.
        return POSITION_NONE;

    }

    /**
     *  只在Fragment尚未添加时提交添加事务，并把它的视图放入容器
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Fragment fragment = getItem(position);

        if (!fragment.isAdded()) {

            FragmentTransaction ft = fragmentManager.beginTransaction();

            // Adding with only a tag gives the fragment no container view, which is why its view
            // is put into the container by hand below. Pages of the same class share one tag.
            ft.add(fragment, fragment.getClass().getSimpleName());

            ft.commitAllowingStateLoss();

            // Running the queued add right away means the fragment's view, if it creates one,
            // exists before the check below.
            fragmentManager.executePendingTransactions();

            if (fragment.getView() != null) {

                // ViewGroup.addView throws if the view already has a parent, so a view that is
                // already attached is skipped.
                if (fragment.getView().getParent() == null) {

                    container.addView(fragment.getView());

                }

            }

        }

        // A fragment that was already added is returned as is, without touching the manager or the
        // container.
        return fragment;

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        // This is a reference comparison, so the field is reassigned only when the pager hands
        // over a different object.
        if (getPrimaryFragment() != object) {

            this.primaryFragment = (Fragment) object;

        }

        // The superclass handler still runs on every call, whether or not the primary fragment
        // changed.
        super.setPrimaryItem(container, position, object);

    }

}
