// Stand-in for com.github.jdsjlzx.interfaces.OnNetWorkErrorListener (LRecyclerView 1.5): the footer's retry after a failed load.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
