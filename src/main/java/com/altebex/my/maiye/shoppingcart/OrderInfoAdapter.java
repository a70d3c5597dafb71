/*
 * Binds each product line of an order: image, name, spec and quantity, one of two price layouts
 * chosen by shelfTemplateId, and an after-sale button. The button's label and visibility follow
 * the line's status, activity type, return flag and pay type, plus the showAfterSale flag. Tapping
 * the button passes a fast-click check and then either collects a refund reason and calls
 * OrderApi.applyRefund, or opens the after-sale route for a result. The context is cast to
 * Activity on click, so the adapter must be created with an Activity.
 */
package com.altebex.my.maiye.shoppingcart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.MoneyUtil;
import com.evsazo.lwblibrary.widget.dialog.DialogUtils;
import com.altebex.my.maiye.bean.shoppingcart.OrdersInfoListBean;
import com.altebex.my.maiye.dialog.RefundReasonDialog;

import java.util.List;

import adapter.BaseListAdapter;
import app.order.OrderApi;
import router.RouterHelper;

public class OrderInfoAdapter extends BaseListAdapter<OrdersInfoListBean> {
	private boolean showAfterSale = false;
	
	public OrderInfoAdapter(Context context, List<OrdersInfoListBean> list) {
		super(context, list);
	}

	/**
	 * Only status "3" lines read this flag, and it applies from the next bind.
	 */
	public void setShowAfterSale(boolean enable) {
		showAfterSale = enable;
	}

	private class OrderInfoHolder {
		private ImageView productImage;
		private TextView tagView;
		private TextView productName;
		private TextView skuSpec;
		private TextView quantityText;

		private LinearLayout priceLayout;
		private TextView currentPrice;
		private TextView originalPrice;

		private LinearLayout couponLayout;

		private LinearLayout activityLayout;
		private TextView activityScoreText;
		private TextView payPriceText;
		private TextView bottomPriceText;

		private LinearLayout scoreLayout;


		private TextView afterSaleButton;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OrdersInfoListBean goodsBean = getItems().get(position);
		OrderInfoHolder holder = null;
		if (convertView == null) {
			holder = new OrderInfoHolder();
			convertView = getInflater().inflate(R.layout.item_order_info, null);

			holder.productImage = convertView.findViewById(R.id.iv);
			holder.tagView = convertView.findViewById(R.id.tag);
			holder.productName = convertView.findViewById(R.id.title);
			holder.skuSpec = convertView.findViewById(R.id.shopping_spec);
			holder.quantityText = convertView.findViewById(R.id.shopping_num);

			holder.priceLayout = convertView.findViewById(R.id.ll_product_price_layout);
			holder.currentPrice = convertView.findViewById(R.id.tv_current_product_price);
			holder.originalPrice = convertView.findViewById(R.id.tv_original_product_price);

			holder.couponLayout = convertView.findViewById(R.id.ll_coupon_layout);

			holder.activityLayout =  convertView.findViewById(R.id.ll_activity_layout);
			holder.activityScoreText =  convertView.findViewById(R.id.tv_activity_back_score);
			holder.payPriceText =  convertView.findViewById(R.id.tv_activity_pay_price);
			holder.bottomPriceText =  convertView.findViewById(R.id.tv_activity_bottom_price);

			holder.scoreLayout = convertView.findViewById(R.id.ll_product_score_layout);

			holder.afterSaleButton = convertView.findViewById(R.id.iv_after_sale);
			convertView.setTag(holder);
		} else {
			holder = (OrderInfoHolder) convertView.getTag();
		}
		// An empty image URL clears the image, so a recycled row does not show the previous
		// product.
		if (!TextUtils.isEmpty(goodsBean.getProductImg())) {
			BitmapUtil.displayImage(goodsBean.getProductImg(), holder.productImage, context);
		} else {
			holder.productImage.setImageDrawable(null);
		}
		holder.quantityText.setText("x"+goodsBean.getProductSum());

		if (!TextUtils.isEmpty(goodsBean.getProductName())) {
			holder.productName.setText(goodsBean.getProductName());
		} else {
			holder.productName.setText("");
		}
		if (!TextUtils.isEmpty(goodsBean.getProductSkuSpec())) {
			holder.skuSpec.setText(goodsBean.getProductSkuSpec());
		} else {
			holder.skuSpec.setText("");
		}

		// Template 2 shows the activity layout: points, then the pay price with a plus sign, then
		// a struck-through bottom price taken from getProductOprice. Every other template,
		// including null, shows the normal current price with a struck-through original price and
		// hides the tag.
		if (goodsBean.getShelfTemplateId()!=null){
			if (goodsBean.getShelfTemplateId()==2){

				holder.activityScoreText.setText(goodsBean.getActivityMax()+"积分");
				holder.payPriceText.setText("+"+MoneyUtil.moneyPrice(goodsBean.getProductPrice() + "")+"元" );
				holder.bottomPriceText.setText("底价"+MoneyUtil.moneyPrice(goodsBean.getProductOprice() + ""));
				// setFlags replaces the paint's flags with exactly strike-through plus anti-alias;
				// it does not add to the existing flags.
				holder.bottomPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

				holder.activityLayout.setVisibility(View.VISIBLE);
				holder.priceLayout.setVisibility(View.GONE);
				holder.scoreLayout.setVisibility(View.GONE);
				holder.couponLayout.setVisibility(View.GONE);

			}else {

				holder.currentPrice.setText("¥" + MoneyUtil.moneyPrice(goodsBean.getProductPrice() + ""));
				holder.originalPrice.setTextColor(Color.parseColor("#999999"));
				holder.originalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				holder.originalPrice.setText("¥" + MoneyUtil.moneyPrice(goodsBean.getProductOprice() + ""));//原价
				holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
				holder.priceLayout.setVisibility(View.VISIBLE);
				holder.scoreLayout.setVisibility(View.GONE);
				holder.activityLayout.setVisibility(View.GONE);
				holder.couponLayout.setVisibility(View.GONE);
				holder.tagView.setVisibility(View.GONE);

			}
		}else {
			{
				holder.originalPrice.setTextColor(Color.parseColor("#999999"));
				holder.originalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			}
			holder.currentPrice.setText("¥" + MoneyUtil.moneyPrice(goodsBean.getProductPrice() + ""));
			holder.originalPrice.setText("¥" + MoneyUtil.moneyPrice(goodsBean.getProductOprice() + ""));//原价
			holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			holder.priceLayout.setVisibility(View.VISIBLE);
			holder.scoreLayout.setVisibility(View.GONE);
			holder.activityLayout.setVisibility(View.GONE);
			holder.couponLayout.setVisibility(View.GONE);
			holder.tagView.setVisibility(View.GONE);
		}

		// Statuses "0", "4", "5" and "6" hide the button, while "1", "2" and "3" are decided
		// below. A null status or any other value leaves both visibility and click listener as the
		// recycled row had them.
		if (goodsBean.getOrderinfoStatus() != null) {
			switch (goodsBean.getOrderinfoStatus()) {
				case "0":
				case "4":
				case "5":
				case "6":
					holder.afterSaleButton.setVisibility(View.GONE);
					break;
				case "1":
				case "2":
				case "3":
				{
					// Zero-evaluation activity lines and lines with returnFlag 1 never show the
					// button, whatever their status.
					if ((!TextUtils.isEmpty(goodsBean.getActivityType()) && goodsBean.getActivityType().equals("ZERO_EVALUATION")) || (goodsBean.getReturnFlag()!=null && goodsBean.getReturnFlag()==1)) {
						holder.afterSaleButton.setVisibility(View.GONE);
					} else {
						LogUtil.Companion.getInstance().d("==getOrderinfoStatus:"+goodsBean.getOrderinfoStatus()+"/getPayType:"+goodsBean.getPayType());
						// Statuses "1" and "2" offer a refund unless the pay type is pay_delivery.
						// Status "3" offers after-sale only when showAfterSale is set.
						if (goodsBean.getOrderinfoStatus().equals("1") || goodsBean.getOrderinfoStatus().equals("2")) {
							// Each half of this condition is true exactly when the pay type is
							// non-null and equals pay_delivery, so the button is hidden for that
							// pay type.
							if (!TextUtils.isEmpty(goodsBean.getPayType()) && goodsBean.getPayType().equals("pay_delivery") || goodsBean.getPayType()!=null && goodsBean.getPayType().equals("pay_delivery")) {
								holder.afterSaleButton.setText("申请退款");
								holder.afterSaleButton.setVisibility(View.GONE);
							} else {
								holder.afterSaleButton.setText("申请退款");
								holder.afterSaleButton.setVisibility(View.VISIBLE);
							}
						} else {
							if (showAfterSale){
								holder.afterSaleButton.setText("申请售后");
								holder.afterSaleButton.setVisibility(View.VISIBLE);
							}else {
								holder.afterSaleButton.setVisibility(View.GONE);
							}
						}
					}

					// Set for statuses 1 to 3 even when the button was hidden, capturing this
					// row's bean.
					holder.afterSaleButton.setOnClickListener(view -> {
						onAfterSaleClick(goodsBean, view);
					});
				}
			}
		}
		return convertView;
	}

	private void onAfterSaleClick(OrdersInfoListBean orderinfo, View view) {
		// Nothing happens unless BtnClickUtil.isFastClick returns true for this view.
		if (BtnClickUtil.isFastClick(context,view)) {
			// Only status "1" goes through the in-place refund flow. Statuses "2" and "3" open the
			// after-sale screen, even though status "2" is labelled as a refund.
			if (orderinfo.getOrderinfoStatus().equals("1")) {
				RefundReasonDialog refundReasonDialog = new RefundReasonDialog(context, new RefundReasonDialog.ReasonListener() {
					@Override
					public void onReasonSelected(String reason) {
						// The loading dialog is shown before the request and dismissed in the
						// callback whatever the result.
						Dialog loadingDialog = DialogUtils.createLoadingDialog(context, "数据加载中...");
						DialogUtils.showSafely(loadingDialog);
						LogUtil.Companion.getInstance().d("==goodsBean:"+orderinfo.getRealTotalMoney());
						OrderApi.Companion.applyRefund((Activity) context, orderinfo.getId().toString(),orderinfo.getRealTotalMoney(),reason,result -> {
							// A result of 1 opens the sale-order list, sets result code 2 on the
							// host Activity and finishes it.
							if (result==1){
								RouterHelper.getInstance().build("/memberCenter/saleOrder/Activity").navigation();
								((Activity)context).setResult(2);
								((Activity)context).finish();
							}
							DialogUtils.dismissSafely(loadingDialog);
						});
					}
				});
				refundReasonDialog.show();
			} else {
				// Started for a result with request code 1 on the host Activity. getId must be
				// non-null here, because it is converted with toString.
				RouterHelper.getInstance()
						.build("/memberCenter/applyAfterSale/Activity")
						.withString("id", orderinfo.getId().toString())
						.navigation((Activity) context,1);
			}
		}
	}
}
