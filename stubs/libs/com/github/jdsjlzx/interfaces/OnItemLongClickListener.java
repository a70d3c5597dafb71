// Stand-in for com.github.jdsjlzx.interfaces.OnItemLongClickListener (LRecyclerView 1.5).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
