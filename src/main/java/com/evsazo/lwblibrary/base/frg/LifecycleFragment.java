/*
 * Fragment base that reports visibility changes to an optional observer. It reports both hide/show
 * changes and the user-visible hint that pagers set, but only while the fragment is resumed.
 * Subclasses assign visibilityObserver; while it is null, nothing is reported.
 */
package com.evsazo.lwblibrary.base.frg;

import visibility.VisibilityObserver;

import androidx.fragment.app.Fragment;

public class LifecycleFragment extends Fragment {

    protected VisibilityObserver visibilityObserver;

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        if (null != visibilityObserver) {

            if (isResumed()) {

                // The hidden flag is inverted so the observer always receives "visible" rather
                // than "hidden".
                visibilityObserver.onVisibilityChanged(this,!hidden);

            }

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        if (null != visibilityObserver) {

            if (isResumed()) {

                // Hint changes that arrive before the fragment is resumed are dropped; they are
                // not queued for later.
                visibilityObserver.onVisibilityChanged(this,isVisibleToUser);

            }

        }

    }

}
