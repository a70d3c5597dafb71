package com.evsazo.lwblibrary.utils.recycle;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even spacing for a grid or staggered grid: edge px at the outer left and right, horizontal px
 * between columns, vertical px under each item. All columns keep the same width. Full-span rows
 * (headers, footers) and the first headerCount positions get no spacing.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int edge;
    private final int spanCount;
    private final int horizontal;
    private final int vertical;
    protected int headerCount;

    public GridItemDecoration(int edge, int spanCount, int horizontal, int vertical) {
        this.edge = edge;
        this.spanCount = spanCount;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount;
        ViewGroupParams params = spanOf(view, position);
        if (position < 0 || params.fullSpan) {
            return;
        }
        // Each column takes the same share of the edges and gaps: share = (2 * edge + gaps) / columns.
        int share = (2 * edge + (spanCount - 1) * horizontal) / spanCount;
        int left = edge + params.column * (horizontal - share);
        outRect.set(left, 0, share - left, vertical);
    }

    private ViewGroupParams spanOf(View view, int position) {
        ViewGroupParams result = new ViewGroupParams();
        Object lp = view.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            result.fullSpan = p.isFullSpan();
            result.column = Math.max(p.getSpanIndex(), 0);
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams p = (GridLayoutManager.LayoutParams) lp;
            result.fullSpan = p.getSpanSize() >= spanCount;
            result.column = Math.max(p.getSpanIndex(), 0);
        } else {
            result.column = Math.max(position, 0) % spanCount;
        }
        return result;
    }

    private static class ViewGroupParams {
        boolean fullSpan;
        int column;
    }
}
