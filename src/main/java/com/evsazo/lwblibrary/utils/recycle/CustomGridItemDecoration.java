package com.evsazo.lwblibrary.utils.recycle;

/**
 * A GridItemDecoration for lists with header rows in front of the items.
 */
public class CustomGridItemDecoration extends GridItemDecoration {

    public CustomGridItemDecoration(int edge, int spanCount, int horizontal, int vertical) {
        super(edge, spanCount, horizontal, vertical);
    }

    /** The number of positions in front of the items (headers) that get no spacing. */
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }
}
