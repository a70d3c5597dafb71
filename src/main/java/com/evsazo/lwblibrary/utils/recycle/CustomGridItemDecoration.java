package com.evsazo.lwblibrary.utils.recycle;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A GridItemDecoration for lists with header rows in front of the items.
 */
public class CustomGridItemDecoration extends GridItemDecoration {
    private final int vertical;
    private boolean mixed;

    public CustomGridItemDecoration(int edge, int spanCount, int horizontal, int vertical) {
        super(edge, spanCount, horizontal, vertical);
        this.vertical = vertical;
    }

    /** The number of positions in front of the items (headers) that get no spacing. */
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /** Full-width rows (banners) stand among the items: they get the same gap below them as the items. */
    public void setMixed(boolean mixed) {
        this.mixed = mixed;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        Object lp = view.getLayoutParams();
        if (mixed && parent.getChildAdapterPosition(view) >= headerCount
                && lp instanceof StaggeredGridLayoutManager.LayoutParams && ((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan()) {
            outRect.bottom = vertical;
        }
    }
}
