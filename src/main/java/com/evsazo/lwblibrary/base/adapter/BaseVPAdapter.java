/*
 * Supplies a ViewPager with pages from a list of CoreKotFragment instances given at construction,
 * with optional tab titles. A null page list gives zero pages. A null or empty title list falls
 * back to the FragmentPagerAdapter default title.
 */
package com.evsazo.lwblibrary.base.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evsazo.lwblibrary.base.CoreKotFragment;

import java.util.List;

public class BaseVPAdapter<C> extends FragmentPagerAdapter {

    private List<CoreKotFragment> fragments;
    private List<CharSequence> titles;

    public BaseVPAdapter(FragmentManager fm, List<CoreKotFragment> data) {

        this(fm, data, null);

    }

    public BaseVPAdapter(FragmentManager fm, List<CoreKotFragment> data, List<CharSequence> titles) {

        super(fm);

        // The list is stored as given, not copied, so getCount and getItem see any later changes
        // the caller makes to it.
        this.fragments = data;

        this.titles = titles;

    }

    @Override
    public CoreKotFragment getItem(int position) {

        return fragments == null ? null : fragments.get(position);

    }

    @Override
    public int getCount() {

        return fragments == null ? 0 : fragments.size();

    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A non-empty titles list is read by page position, so it needs an entry for every
        // position up to getCount() - 1, or List.get throws.
        return (null == titles || titles.size() == 0) ? super.getPageTitle(position) : titles.get(position);

    }

}
