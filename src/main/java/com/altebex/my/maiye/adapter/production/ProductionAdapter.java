package com.altebex.my.maiye.adapter.production;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.altebex.my.maiye.bean.production.ProductionBean;

public class ProductionAdapter extends ListBaseAdapter<ProductionBean> {

    /**
     * Passes a null context to the base; protected, so only subclasses or this package construct
     * it.
     */
    protected ProductionAdapter() {
        super(null);
    }

    @Override
    public int getLayoutId(int viewType) {
        return 2131559005;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        ProductionBean bean = items.get(position);

    }
}
