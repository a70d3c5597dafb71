// Stand-in for com.zaaach.transformerslayout.holder.Holder (TransformersLayout): a grid cell that binds one item.
package com.zaaach.transformerslayout.holder;

import android.content.Context;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public abstract class Holder<T> extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(Context context, List<T> list, @Nullable T data, int position);
}
