/*
 * Binds PeopleItem rows into the item_people_list layout through the ListBaseAdapter base class;
 * bindItem reads the row at its position and looks up the badge image view.
 */
package com.altebex.my.maiye.main.people;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.altebex.my.maiye.R;

public class PeopleListAdapter extends ListBaseAdapter<PeopleItem> {

    public PeopleListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        // One layout is used for every view type.
        return R.layout.item_people_list;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        PeopleItem item = items.get(position);
        AppCompatImageView badgeIv = holder.getView(R.id.badge_iv);
        item.getBadge();
        throw null;
    }
}
