/*
 * Binds ProductionBean rows to the item_production layout. The protected constructor passes a null
 * context to the base class, and bindItem reads the row's bean but sets no view.
 */
package com.altebex.my.maiye.adapter.production;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.altebex.my.maiye.bean.production.ProductionBean;
import com.altebex.my.maiye.R;

public class ProductionAdapter extends ListBaseAdapter<ProductionBean> {

    protected ProductionAdapter() {
        super(null);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_production;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        ProductionBean bean = items.get(position);

    }
}
