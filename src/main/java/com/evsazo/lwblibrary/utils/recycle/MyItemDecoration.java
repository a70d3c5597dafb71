package com.evsazo.lwblibrary.utils.recycle;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same spacing around every item: half of it on each side, so neighbours are spacing apart.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private final int half;

    public MyItemDecoration(int spacing) {
        this.half = spacing / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
