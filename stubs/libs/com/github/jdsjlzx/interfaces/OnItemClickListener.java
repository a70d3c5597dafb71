// Stand-in for com.github.jdsjlzx.interfaces.OnItemClickListener (LRecyclerView 1.5).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
