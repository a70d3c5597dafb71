// Stand-in for com.github.jdsjlzx.interfaces.OnRefreshListener (LRecyclerView 1.5).
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
