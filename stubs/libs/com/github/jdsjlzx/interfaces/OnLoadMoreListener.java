// Stand-in for com.github.jdsjlzx.interfaces.OnLoadMoreListener (LRecyclerView 1.5).
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
