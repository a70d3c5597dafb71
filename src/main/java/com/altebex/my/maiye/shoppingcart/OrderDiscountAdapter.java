/*
 * Binds one row per shop-level order group. Each row builds a fresh OrdersInfoAdapter for its
 * goods list, shows a recommendation banner when the group holds exactly one item, and shows a
 * shop discount bar that depends on showDiscountAmount and the group's discount sum. Tapping the
 * discount bar opens a DiscountDialog. When the dialog calls back, refreshDiscount first notifies
 * the registered OnDiscountChangedListener and then rebinds every row. showDiscountAmount and
 * recommendRate are read inside getView, so changes to them take effect on the next bind.
 */
package com.altebex.my.maiye.shoppingcart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.MoneyUtil;
import com.evsazo.lwblibrary.widget.listview.SDListView;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.shoppingcart.DiscountResponseListBean;
import com.altebex.my.maiye.bean.shoppingcart.OrderGoodsBean;
import com.altebex.my.maiye.bean.shoppingcart.OrdersInfoListBean;
import com.altebex.my.maiye.dialog.DiscountDialog;

import java.util.List;

import adapter.BaseListAdapter;

public class OrderDiscountAdapter extends BaseListAdapter<OrderGoodsBean> {
	private OnDiscountChangedListener listener;
	/**
	 * When true, the discount bar appears only for a positive discount sum. When false, it appears
	 * whenever the group has any discount entries, even if the sum is zero.
	 */
	public boolean showDiscountAmount=true;
	// -100 表示未设置
	private double recommendRate=-100;

	public OrderDiscountAdapter(Context context, List<OrderGoodsBean> list) {
		super(context, list);
	}

	private class DiscountHolder {
		private LinearLayout discountLayout;
		private LinearLayout recommendLayout;
		private TextView recommendText;
		private View divider;
		private LinearLayout discountInfoLayout;
		private TextView shopTitle;
		private TextView discountText;
		private SDListView goodsList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OrderGoodsBean bean = getItems().get(position);
		DiscountHolder holder = null;
		if (convertView == null) {
			holder = new DiscountHolder();
			convertView = getInflater().inflate(R.layout.item_order_discount, null);
			holder.discountLayout = convertView.findViewById(R.id.discount_view);
			holder.recommendLayout = convertView.findViewById(R.id.od_recommend_view);
			holder.recommendText = convertView.findViewById(R.id.od_recommend_text);
			holder.divider = convertView.findViewById(R.id.line);
			holder.discountInfoLayout = convertView.findViewById(R.id.service_view);
			holder.shopTitle = convertView.findViewById(R.id.og_shop_name);
			holder.discountText = convertView.findViewById(R.id.og_discount_text);
			holder.goodsList = convertView.findViewById(R.id.og_goods_list);
			convertView.setTag(holder);
		} else {
			holder = (DiscountHolder) convertView.getTag();
		}
		// A new inner adapter is created on every bind, so a recycled row never keeps the previous
		// group's goods. The rate is passed on only after setRecommendRate has replaced the -100
		// sentinel.
		List<OrdersInfoListBean> ordersInfoList = bean.getOrdersInfoList();
		OrdersInfoAdapter adapter = new OrdersInfoAdapter(context, ordersInfoList);
		if (recommendRate!=-100){
			adapter.setDiscount(recommendRate);
		}
		holder.goodsList.setAdapter(adapter);
		// Both branches set all four views, because convertView may come from a row that took the
		// other branch.
		if (ordersInfoList != null && ordersInfoList.size() == 1) {
			// Dots are stripped from the formatted price and the last two characters are parsed as
			// an int. For example, a formatted price of "12.34" becomes "1234", giving v = "34". A
			// one-character result is parsed whole. The value formatted from it is appended after
			// a literal 9 in the banner text.
			String value="";
			// 用价格的末两位数字拼出推荐率
			String price = MoneyUtil.moneyPrice(ordersInfoList.get(0).getProductPrice().toString() + "").replace(".", "");
			if (price.length()>1){
				String v = price.substring(price.length()-2);
				value = "" + MoneyUtil.floatTomoney(Integer.parseInt(v), 10, "#.#");
				LogUtil.Companion.d("==value:"+value+"/v:"+v);
			}else {
				LogUtil.Companion.d("==price:"+price+"/price:"+price);
				value = "" + MoneyUtil.floatTomoney(Integer.parseInt(price), 10, "#.#");
			}
			holder.recommendText.setText("有眼光！商品推荐率高达9"+value+"%");
			holder.recommendLayout.setVisibility(View.VISIBLE);
			holder.recommendText.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
			holder.discountInfoLayout.setVisibility(View.VISIBLE);
		} else {
			holder.recommendLayout.setVisibility(View.GONE);
			holder.recommendText.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
			holder.discountInfoLayout.setVisibility(View.GONE);
		}
		// 设置店铺优惠信息
		List<DiscountResponseListBean> discountResponseList = bean.getDiscountResponseList();
		// Visibility is set in every branch so that a reused row never keeps a stale discount bar.
		if (discountResponseList != null && !discountResponseList.isEmpty()) {
			if (showDiscountAmount) {
				if (bean.getDiscountMoneySum()>0) {
					holder.discountText.setText("活动可优惠" + MoneyUtil.moneyPrice(bean.getDiscountMoneySum() + "") + "元");
					holder.discountLayout.setVisibility(View.VISIBLE);
				}else {
					holder.discountLayout.setVisibility(View.GONE);
				}
			} else {
				holder.discountText.setText("活动可优惠" + MoneyUtil.moneyPrice(bean.getDiscountMoneySum() + "") + "元");
				holder.discountLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// 不显示优惠信息
			holder.discountLayout.setVisibility(View.GONE);
		}
        // The listener is attached on every bind, even when the bar is hidden, and captures this
        // row's bean.
        holder.discountLayout.setOnClickListener(view -> {
            onDiscountClick(bean, view);
        });
		return convertView;
	}

	/**
	 * The dialog is shown before setData hands it the discount sum, minimum amount and discount
	 * list. refreshDiscount is passed as the dialog's callback.
	 */
	private void onDiscountClick(OrderGoodsBean bean, View view) {
		DiscountDialog discountDialog = new DiscountDialog(context, this::refreshDiscount);
		discountDialog.show();
		discountDialog.setData(true, bean.getDiscountMoneySum(), bean.getMinimumMoney(), bean.getDiscountResponseList());
	}

	/**
	 * The outside listener runs before notifyDataSetChanged, so any data it updates is picked up
	 * by the rebind. The rebind also recreates each row's inner adapter.
	 */
	private void refreshDiscount() {
		if (listener != null) {
			listener.onDiscountChanged();
		}
		notifyDataSetChanged();
	}

	public void setOnDiscountChangedListener(OnDiscountChangedListener listener) {
		this.listener = listener;
	}

	public interface OnDiscountChangedListener {
		void onDiscountChanged();
	}

	/**
	 * Takes effect on the next getView. Passing -100 makes rows skip setDiscount again.
	 */
	public void setRecommendRate(double recommendRate) {
		this.recommendRate = recommendRate;
	}
}
