/*
 * Lists order goods grouped per shop. It inflates the same row layout as OrderDiscountAdapter but
 * binds only its goods list, which gets a new OrderInfoAdapter on each bind carrying the
 * showAfterSale flag.
 */
package com.altebex.my.maiye.shoppingcart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsazo.lwblibrary.widget.listview.SDListView;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.shoppingcart.OrderGoodsBean;

import java.util.List;

import adapter.BaseListAdapter;

public class OrderGoodsAdapter extends BaseListAdapter<OrderGoodsBean> {
	private boolean showAfterSale = false;

	public OrderGoodsAdapter(Context context, List<OrderGoodsBean> list) {
		super(context, list);
	}

	/**
	 * Read in getView, so the value reaches inner adapters only for rows bound after this call.
	 */
	public void setShowAfterSale(boolean enable) {
		showAfterSale = enable;
	}
	
	private class OrderGoodsHolder {
		private TextView shopName;
		private TextView statusText;
		private SDListView goodsList;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OrderGoodsBean bean = getItems().get(position);
		OrderGoodsHolder holder = null;
		if (convertView == null) {
			holder = new OrderGoodsHolder();
			convertView = getInflater().inflate(R.layout.item_order_discount, null);
			
			holder.shopName = convertView.findViewById(R.id.og_shop_name);
			holder.statusText = convertView.findViewById(R.id.og_discount_text);
			holder.goodsList = convertView.findViewById(R.id.og_goods_list);
			convertView.setTag(holder);
		}else {
			holder = (OrderGoodsHolder) convertView.getTag();
		}
		// The flag is copied into the inner adapter before it is attached, so the inner adapter's
		// first bind already sees it.
		OrderInfoAdapter adapter =new  OrderInfoAdapter(context, bean.getOrdersInfoList());
		adapter.setShowAfterSale(showAfterSale);
		holder.goodsList.setAdapter(adapter);
		return convertView;
	}
}
