/*
 * Fills each row of the "my orders" list from an OrderBean: order number, status, creation date,
 * amount due, item count with total discount, and a nested goods list. The status code of the
 * first order item decides which action buttons a row shows. Taps go to private handlers, most of
 * which continue only when BtnClickUtil.isFastClick returns true. Handlers then open a page
 * through RouterHelper, place a new order or call OrderApi after a HintDialog confirmation, or
 * open a customer-service chat. When OrderApi reports result code 1, they notify the listener
 * passed to setCallback, and AdTracker records item, pay and rebuy taps.
 */
package com.soltalia.loginmodule.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.utils.MoneyUtil;
import com.evsazo.lwblibrary.utils.TCLayoutParamsUtil;
import com.evsazo.lwblibrary.utils.date.DateUtils;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;
import com.evsazo.lwblibrary.widget.dialog.HintDialog;
import com.evsazo.lwblibrary.widget.listview.SDListView;
import com.soltalia.loginmodule.R;
import com.soltalia.loginmodule.bean.OrderBean;
import com.moor.imkf.model.entity.NewCardInfo;

import app.glide.ServerConfig;
import app.kefu.KefuManager;
import app.order.OrderApi;
import app.order.StatusCallback;
import app.route.AdTracker;

import router.RouterHelper;

import goods.OrderGoodsAdapter;

import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 我的订单界面适配器
 */

public class OrderAdapter extends ListBaseAdapter<OrderBean> {

    /**
     * Price text put on the chat card (NewCardInfo) and into the order JSON (productPrice1) when
     * the remind-delivery button is tapped.
     */
    private String price;
    /**
     * Shared by the delete, confirm-receipt and cancel handlers; each tap replaces it, and their
     * clearn callbacks dismiss whatever dialog this field holds at that moment.
     */
    HintDialog dialog;
    /**
     * Called after a successful delete, confirm-receipt or cancel (result code 1); the handlers
     * call it without a null check, so setCallback must run before a user can confirm one of those
     * dialogs.
     */
    private OrderFragment.OrderStatusChangeListener callback;

    /**
     * Freight value for the remind-delivery order JSON; when null, the number 0 is written
     * instead.
     */
    private String freightPrice;

    /**
     * bindItem and every handler cast context to Activity, so the adapter must be built with an
     * Activity, not an application context.
     */
    public OrderAdapter(Context context) {
        super(context);
    }

    /**
     * Set this before the list is shown, because the dialog handlers call the listener directly.
     */
    public void setCallback(OrderFragment.OrderStatusChangeListener callback) {
        this.callback = callback;

    }

    /**
     * Every row uses the same layout whatever the view type, so bindItem must reset all state a
     * recycled row may still carry.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_order;
    }

    /**
     * Reads the order at this position, sets texts and button visibility from the first item's
     * status, attaches a fresh goods adapter, and sets all click listeners. Because every lambda
     * captures this call's dataBean and list, a recycled row always acts on the order it now
     * shows.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        OrderBean dataBean = items.get(position);
        RelativeLayout childParent = holder.getView(R.id.child_prent);
        TextView orderNumber = holder.getView(R.id.order_number);//订单编号
        TextView orderStatus = holder.getView(R.id.order_status);//订单状态
        TextView orderDate = holder.getView(R.id.order_date);//下单日期

        TextView orderOperation = holder.getView(R.id.order_operation);//待付款
        ListView goodsListView = (SDListView)holder.getView(R.id.goods_listview);//商品列表
        TextView cleanOrder = holder.getView(R.id.clean_order);//取消订单
        TextView deleteOrder = holder.getView(R.id.delete_order);//删除订单
        TextView checkTheLogistics = holder.getView(R.id.check_the_logistics);//查看物流
        TextView remindTheDelivery = holder.getView(R.id.remind_the_delivery);//提醒发货

        TextView confirmTheDelivery = holder.getView(R.id.confirm_the_delivery);//确认收货

        TextView lastBuy = holder.getView(R.id.last_buy);//重新购买

        TextView checkMea = holder.getView(R.id.check_mea);//查看测评

        TextView preferentialPrice = holder.getView(R.id.preferential_price);//优惠金额


        TextView priceLable = holder.getView(R.id.price_label);//实付款的标题
        TextView realPrice = holder.getView(R.id.real_total_price);//实付款

        TextView checkSaleAfter = holder.getView(R.id.check_sale_after);//查看售后详情

        LinearLayout releasePriceView = holder.getView(R.id.release_price_view);
        TextView releasePrice = holder.getView(R.id.release_price);
        TextView orderDelay = holder.getView(R.id.orderDelay);


        // An empty order number leaves the text view as it was, so a recycled row can keep the
        // previous order's number.
        if (!TextUtils.isEmpty(dataBean.getOrderNo())) {
            orderNumber.setText("订单编号：" + dataBean.getOrderNo());
        }
        // A null or empty delay is shown as an empty string, clearing any text from a recycled
        // row.
        orderDelay.setText(TextUtils.isEmpty(dataBean.getOrderDelay())?"":dataBean.getOrderDelay());

        // Only the margins of this built LayoutParams are used: 10dp top, left and right, and a
        // bottom margin of 20dp on the last row only, 0dp elsewhere. With 5 orders, position 4
        // gets 20dp and positions 0 to 3 get 0dp.
        LinearLayout.LayoutParams mParam = TCLayoutParamsUtil.getInstance().getLLLayoutParams((Activity) context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mParam.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        mParam.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        mParam.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        mParam.bottomMargin = position == items.size() - 1 ? context.getResources().getDimensionPixelSize(R.dimen.dp_20) : context.getResources().getDimensionPixelSize(R.dimen.dp_0);
        // Only the margins are taken over; the row keeps its own width and height.
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) childParent.getLayoutParams();
        margins.setMargins(mParam.leftMargin, mParam.topMargin, mParam.rightMargin, mParam.bottomMargin);
        childParent.setLayoutParams(margins);
        // The status switch and several handlers read list.get(0), so every order needs a
        // non-null, non-empty item list or binding throws.
        List<OrderBean.OrderInfoListBean> list = dataBean.getOrderInfoList();

        String paytype = dataBean.getPayType();
        // Cash-on-delivery orders (pay type "pay_delivery") label the amount as still to pay; all
        // other orders label it as paid.
        priceLable.setText(!TextUtils.isEmpty(paytype) && paytype.equals("pay_delivery") ? "需付款" : "实付");

        // The status of the first item alone picks the row state. The cases set each button's
        // visibility explicitly, because a recycled row keeps whatever the previous order left
        // visible.
        switch (list.get(0).getOrderinfoStatus()) {
            //待付款
            case 0:
                orderStatus.setText("待付款");

                // A null pay status hides the pay button. Status 0 shows a countdown while the
                // expiry is ahead: with expiry 90000 ms from now, the text is getTimeMS(90000)
                // plus " 去支付". If the expiry has passed, it shows "已失效", and any other status
                // shows "已支付". The text is computed once per bind and does not tick.
                if (dataBean.getPayStatus() != null) {
                    orderOperation.setText(dataBean.getPayStatus() == 0 ?
                            (dataBean.getPayExpirationTime() - System.currentTimeMillis() > 0 ? DateUtils.getTimeMS(dataBean.getPayExpirationTime() - System.currentTimeMillis()) + " 去支付" : "已失效")
                            : "已支付");
                    orderOperation.setVisibility(View.VISIBLE);
                } else {
                    orderOperation.setVisibility(View.GONE);
                }

                cleanOrder.setVisibility(View.VISIBLE);
                remindTheDelivery.setVisibility(View.GONE);
                confirmTheDelivery.setVisibility(View.GONE);
                checkTheLogistics.setVisibility(View.GONE);
                lastBuy.setVisibility(View.GONE);
                checkMea.setVisibility(View.GONE);
                deleteOrder.setVisibility(View.GONE);
                checkSaleAfter.setVisibility(View.GONE);

                break;
            case 1://待发货
                orderStatus.setText("待发货");
                remindTheDelivery.setVisibility(View.VISIBLE);

                orderOperation.setVisibility(View.GONE);
                cleanOrder.setVisibility(View.GONE);
                confirmTheDelivery.setVisibility(View.GONE);
                checkTheLogistics.setVisibility(View.GONE);
                lastBuy.setVisibility(View.GONE);
                checkMea.setVisibility(View.GONE);
                deleteOrder.setVisibility(View.GONE);
                checkSaleAfter.setVisibility(View.GONE);
                break;
            case 2://待收货
                orderStatus.setText("待收货");
                orderOperation.setVisibility(View.GONE);
                cleanOrder.setVisibility(View.GONE);
                remindTheDelivery.setVisibility(View.GONE);
                lastBuy.setVisibility(View.GONE);
                checkMea.setVisibility(View.GONE);
                deleteOrder.setVisibility(View.GONE);
                checkSaleAfter.setVisibility(View.GONE);
                // Cash-on-delivery orders awaiting receipt show neither confirm-receipt nor
                // logistics; other orders show both.
                if (!TextUtils.isEmpty(paytype) && paytype.equals("pay_delivery")) {
                    confirmTheDelivery.setVisibility(View.GONE);
                    checkTheLogistics.setVisibility(View.GONE);
                } else {
                    confirmTheDelivery.setVisibility(View.VISIBLE);
                    checkTheLogistics.setVisibility(View.VISIBLE);
                }
                break;
            case 3://已完成
                orderStatus.setText("已完成");
                lastBuy.setVisibility(View.VISIBLE);
                checkMea.setVisibility(View.GONE);
                // The delete button is restyled per status: grey text on a white bordered
                // background when completed, red text on a red-bordered background when closed, so
                // a recycled row never keeps the other style.
                deleteOrder.setTextColor(Color.parseColor("#333333"));
                deleteOrder.setBackgroundResource(R.drawable.bg_white_and_c9_corner);
                deleteOrder.setVisibility(View.VISIBLE);

                cleanOrder.setVisibility(View.GONE);
                orderOperation.setVisibility(View.GONE);
                remindTheDelivery.setVisibility(View.GONE);
                checkTheLogistics.setVisibility(View.GONE);
                confirmTheDelivery.setVisibility(View.GONE);
                checkSaleAfter.setVisibility(View.GONE);
                break;
            case 4://交易关闭
                orderStatus.setText("交易关闭");
                deleteOrder.setTextColor(Color.parseColor("#FF0036"));
                deleteOrder.setBackgroundResource(R.drawable.bg_white_and_red);
                deleteOrder.setVisibility(View.VISIBLE);
                checkSaleAfter.setVisibility(View.GONE);
                orderOperation.setVisibility(View.GONE);
                cleanOrder.setVisibility(View.GONE);
                remindTheDelivery.setVisibility(View.GONE);
                checkTheLogistics.setVisibility(View.GONE);
                confirmTheDelivery.setVisibility(View.GONE);
                lastBuy.setVisibility(View.GONE);
                checkMea.setVisibility(View.GONE);
                break;
            // Status 5 shows no status text and hides every action button, including delete and
            // after-sale.
            case 5:
                orderStatus.setText("");
                checkSaleAfter.setVisibility(View.GONE);
                deleteOrder.setVisibility(View.GONE);
                orderOperation.setVisibility(View.GONE);
                cleanOrder.setVisibility(View.GONE);
                remindTheDelivery.setVisibility(View.GONE);
                checkTheLogistics.setVisibility(View.GONE);
                confirmTheDelivery.setVisibility(View.GONE);
                lastBuy.setVisibility(View.GONE);
                checkMea.setVisibility(View.GONE);
                break;
            // Only the after-sale details button is shown while an after-sale request is open.
            case 6://售后中
                orderStatus.setText("售后中");
                deleteOrder.setVisibility(View.GONE);
                checkSaleAfter.setVisibility(View.VISIBLE);
                orderOperation.setVisibility(View.GONE);
                cleanOrder.setVisibility(View.GONE);
                remindTheDelivery.setVisibility(View.GONE);
                checkTheLogistics.setVisibility(View.GONE);
                confirmTheDelivery.setVisibility(View.GONE);
                lastBuy.setVisibility(View.GONE);
                checkMea.setVisibility(View.GONE);
                break;
            // Unknown codes clear the status text and hide the same buttons as status 5, except
            // delete and after-sale, which keep the visibility the recycled row already had.
            default:
                orderStatus.setText("");
                orderOperation.setVisibility(View.GONE);
                cleanOrder.setVisibility(View.GONE);
                checkTheLogistics.setVisibility(View.GONE);
                confirmTheDelivery.setVisibility(View.GONE);
                remindTheDelivery.setVisibility(View.GONE);
                lastBuy.setVisibility(View.GONE);
                checkMea.setVisibility(View.GONE);
                break;
        }

        // createTime is read as epoch milliseconds and formatted as date and time.
        Date date = new Date();
        date.setTime(dataBean.getCreateTime());

        orderDate.setText(DateUtils.getTimeYMDHMS(date));

        // A new goods adapter is built on every bind from this order's item list, and the order
        // type is passed along for its own display.
        OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(context, list);
        goodsAdapter.setType(dataBean.getType());

        goodsListView.setAdapter(goodsAdapter);

        // Tapping a goods entry opens the detail page for that entry, with itemPosition indexing
        // the same list the adapter shows.
        goodsListView.setOnItemClickListener((parent, view, itemPosition, id) -> onOrderItemClick(list, dataBean, parent, view, itemPosition, id));
        //计算优惠总金额和商品总数量

        double reducedTotalPrice = 0d;//订单优惠价（所有商品的优惠之和）
        int count = 0;//订单商品总数量

        // Sums each item's discount and quantity. With items discounted 5.0 and 2.5 and quantities
        // 3 and 1, the label reads "共4件（优惠¥7.5)". getProductSum is unboxed, so a null quantity
        // throws here.
        for (int i = 0; i < list.size(); i++) {
            reducedTotalPrice += list.get(i).getReducedPrice();
            list.get(i).getProductPrice();
            list.get(i).getProductSum().intValue();
            count += list.get(i).getProductSum();
        }


        // The real total arrives as a string and is parsed as a double, then formatted with
        // "#.##"; a null value leaves the previous text in place.
        if (dataBean.getRealTotalMoney() != null) {
            realPrice.setText("¥" + MoneyUtil.double1Tomoney(Double.parseDouble(dataBean.getRealTotalMoney()), "#.##"));
        }


        // The item count and the summed discount go into a single label, with the discount
        // formatted with the same "#.##" pattern.
        preferentialPrice.setText("共" + count + "件（优惠¥" + MoneyUtil.double1Tomoney(reducedTotalPrice, "#.##") + ")");


        // Both branches end with the review button hidden; only the dynamic branch also sets its
        // text.
        if (dataBean.isDynamicFlag()) {
            checkMea.setText("查看测评");
            checkMea.setVisibility(View.GONE);
        } else {
            if (list.get(0).getOrderinfoStatus() == 3) {//订单完成
                if (TextUtils.isEmpty(list.get(0).getDynamicStatus())) {//没有测评动态

                }
            }
            checkMea.setVisibility(View.GONE);
        }
        // The release-price block is hidden on every row.
        releasePriceView.setVisibility(View.GONE);

        //查看测评
        checkMea.setOnClickListener(v -> onReviewClick(dataBean, list, v));
        //去支付
        orderOperation.setOnClickListener(v -> onPayClick(dataBean, v));
        //重新购买
        lastBuy.setOnClickListener(v -> onRebuyClick(dataBean, v));
        //提醒发货
        remindTheDelivery.setOnClickListener(view -> onRemindDeliveryClick(remindTheDelivery, dataBean, view));
        //查看物流
        checkTheLogistics.setOnClickListener(view -> onCheckLogisticsClick(checkTheLogistics, dataBean, view));
        //删除订单
        deleteOrder.setOnClickListener(view -> onDeleteOrderClick(deleteOrder, dataBean, view));
        //确认收货
        confirmTheDelivery.setOnClickListener(view -> onConfirmReceiptClick(deleteOrder, dataBean, view));
        //取消订单
        cleanOrder.setOnClickListener(view -> onCancelOrderClick(cleanOrder, dataBean, view));

        // Like the listeners above it, this one is replaced on every bind. Confirm-receipt is
        // wired with deleteOrder as the view for its fast-click check.
        checkSaleAfter.setOnClickListener(view -> onCheckSaleAfterClick(dataBean, view));
    }

    /**
     * Places a new order for the first item's product and spec. Product status 2 stops it with a
     * sold-out toast before anything is sent. Otherwise createType "NORMAL" is sent with empty or
     * null values for the remaining fields.
     */
    private void buyNow(OrderBean bean) {
        JSONObject params = new JSONObject();
        OrderBean.OrderInfoListBean sku = bean.getOrderInfoList().get(0);
        if (bean.getProductStatus() != null && bean.getProductStatus() == 2) {
            TCToastUtils.showToast(context, "商品已售完，请隔段时间再试！");
            return;
        }
        params.put("productId", sku.getProductId());
        params.put("productSpecId", sku.getProductSpecId());
        params.put("createType", "NORMAL");
        params.put("specialId", null);
        params.put("flag", "");
        params.put("pageSource", "");
        params.put("dynamicId", "");
        params.put("groupBuyType", null);
        params.put("groupBuyId", null);
        OrderApi.Companion.submitOrder((Activity) context, params);
    }

    /**
     * 订单条目点击
     */
    private void onOrderItemClick(List list, OrderBean dataBean, AdapterView<?> parent, View view, int position, long id) {
        // Opens the order-detail page for the tapped goods entry, with request code 1, so the
        // result comes back to the hosting activity. It then logs an event whose name ends with
        // the order type.
        if (BtnClickUtil.isFastClick(context, view)) {
            OrderBean.OrderInfoListBean bean = (OrderBean.OrderInfoListBean) list.get(position);
            RouterHelper.getInstance().build("/qmyx/orderDetail/Activity")
                    .withString("orderId", "" + bean.getOrderId())
                    .withString("id", "" + bean.getId())
                    .navigation((Activity) context, 1);

            JSONObject properties = new JSONObject();
            properties.put("eventName", "点击订单_" + dataBean.getType());
            AdTracker.trackModuleEvent((Activity)context,AdTracker.eventSource,"model_mine","mine_order_entrance",properties);
        }
    }

    /**
     * For an order with a review (dynamic flag), the review type picks the page: "video" opens the
     * video page and any other non-empty type opens the image page. An empty type does nothing.
     * Without a review, it opens the editor pre-filled from the first item's fields, with the item
     * id as orderId, under request code 1.
     */
    private void onReviewClick(OrderBean dataBean, List list, View v) {
        if (dataBean.isDynamicFlag()) {
            if (!TextUtils.isEmpty(dataBean.getDynamicType())) {

                if ("video".equals(dataBean.getDynamicType())) {
                    RouterHelper.getInstance().build("/qmyx/measurement/video/Activity")
                            .withString("id", dataBean.getDynamicId())
                            .navigation();
                } else {
                    RouterHelper.getInstance().build("/qmyx/measurement/img/Activity")
                            .withString("id", dataBean.getDynamicId())
                            .navigation();
                }
            }
        } else {
            RouterHelper.getInstance().build("/qmyx/issue/newEdit/Activity")
                    .withString("productId", ((OrderBean.OrderInfoListBean) list.get(0)).getProductId().toString())
                    .withString("productName", ((OrderBean.OrderInfoListBean) list.get(0)).getProductName())
                    .withString("productPrice", "" + ((OrderBean.OrderInfoListBean) list.get(0)).getProductPrice())
                    .withString("productImg", ((OrderBean.OrderInfoListBean) list.get(0)).getProductImg())
                    .withString("productOprice", "" + ((OrderBean.OrderInfoListBean) list.get(0)).getProductOprice())
                    .withString("orderId", "" + ((OrderBean.OrderInfoListBean) list.get(0)).getId())
                    .navigation((Activity) context, 1);

        }
    }

    /**
     * The pay page opens only when the pay status is 0 and the order type is "OBLIGATION"; any
     * other combination ignores the tap. getPayStatus is unboxed, but the button is only shown
     * when that status is non-null.
     */
    private void onPayClick(OrderBean dataBean, View v) {
        boolean isFast = BtnClickUtil.isFastClick(context, v);
        if (!isFast) {
            return;
        }
        if (dataBean.getPayStatus() == 0 && dataBean.getType().equals("OBLIGATION")) {//待支付
            RouterHelper.getInstance().build("/qmyx/order/pay/Activity")
                    .withString("orderId", "" + dataBean.getOrderId())
                    .navigation();

            JSONObject properties = new JSONObject();
            properties.put("eventName", "去支付");
            AdTracker.trackModuleEvent((Activity)context,AdTracker.eventSource,"model_mine","mine_order_entrance",properties);
        }
    }

    /**
     * This handler has no fast-click gate. The rebuy event is logged even when buyNow returns
     * early because the product is sold out.
     */
    private void onRebuyClick(OrderBean dataBean, View v) {
        buyNow(dataBean);

        JSONObject properties = new JSONObject();
        properties.put("eventName", "重新购买");
        AdTracker.trackModuleEvent((Activity)context,AdTracker.eventSource,"model_mine","mine_order_entrance",properties);
    }

    /**
     * 提醒发货
     */
    private void onRemindDeliveryClick(TextView remindTheDelivery, OrderBean dataBean, View view) {
        // The chat URI is the server base URL plus "chat/chat?orderId=" and the order id. The card
        // and order JSON use the first item's name, image and order id, the creation time and the
        // fixed status "待发货". The chat is then opened with the context and that URI.
        boolean isFast = BtnClickUtil.isFastClick(context, remindTheDelivery);
        if (!isFast) {
            return;
        }
        String uri = ServerConfig.getBaseUrl() + "chat/chat?orderId=" + dataBean.getOrderId();
        OrderBean.OrderInfoListBean bean = dataBean.getOrderInfoList().get(0);
        NewCardInfo info = new NewCardInfo.Builder().setTitle(bean.getProductName())
                .setImg(bean.getProductImg())
                .setPrice(price)
                .setSub_title("待发货")
                .setOther_title_one(bean.getOrderId() + "")
                .setOther_title_two(DateUtils.getTimeYMDHMS(dataBean.getCreateTime()))
                .setOther_title_three("待发货").build();
        org.json.JSONObject orderJson = new org.json.JSONObject();
        try {
            orderJson.put("orderNo", bean.getOrderId());
            orderJson.put("orderStatus", "待发货");
            if (freightPrice != null) {
                orderJson.put("freightPrice", freightPrice);
            } else {
                orderJson.put("freightPrice", 0);
            }

            orderJson.put("orderTime", DateUtils.getTimeYMDHMS(dataBean.getCreateTime()));
            orderJson.put("productPrice1", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KefuManager.INSTANCE.startChat(context, uri);
    }

    /**
     * 查看物流
     */
    private void onCheckLogisticsClick(TextView checkTheLogistics, OrderBean dataBean, View view) {
        // Opens logistics for the first item's id; a null id throws on toString.
        boolean isFast = BtnClickUtil.isFastClick(context, checkTheLogistics);
        if (!isFast) {
            return;
        }
        RouterHelper.getInstance().build("/qmyx/logistics/Activity")
                .withString("id", dataBean.getOrderInfoList().get(0).getId().toString())
                .navigation();
    }

    /**
     * 删除订单
     */
    private void onDeleteOrderClick(TextView deleteOrder, OrderBean dataBean, View view) {
        // After confirmation, it sends the first item's id through OrderApi.fetchOrderInfoDetail.
        // Result code 1 tells the listener to refresh, and any other code changes nothing here.
        // The hint text is set after show, so it replaces the dialog's default text once visible.
        boolean isFast = BtnClickUtil.isFastClick(context, deleteOrder);
        if (!isFast) {
            return;
        }
        dialog = new HintDialog(context, new BaseDialog.ConfirmListener() {

            @Override
            public void clearn() {
                dialog.dismiss();
            }

            @Override
            public void confrim() {
                OrderApi.Companion.fetchOrderInfoDetail((Activity) context,
                        dataBean.getOrderInfoList().get(0).getId().toString(),
                        new StatusCallback() {
                            @Override
                            public void onResult(int resultCode) {
                                if (resultCode == 1) {
                                    callback.onOrderStatusChanged();

                                }
                            }
                        });
            }
        });
        dialog.show();
        dialog.setHintText("确认要删除改订单?");

    }

    /**
     * 确认收货
     */
    private void onConfirmReceiptClick(TextView deleteOrder, OrderBean dataBean, View v) {
        // After confirmation, it sends the first item's id through OrderApi.fetchOrderInfo. The
        // callback goes through the helper below, so only result code 1 notifies the listener.
        boolean isFast = BtnClickUtil.isFastClick(context, deleteOrder);
        if (!isFast) {
            return;
        }
        dialog = new HintDialog(context, new BaseDialog.ConfirmListener() {

            private void onConfirmReceiptResult(int result){
                if (result == 1) {
                    callback.onOrderStatusChanged();
                }
            }
            @Override
            public void clearn() {
                dialog.dismiss();
            }

            @Override
            public void confrim() {
                OrderApi.Companion.fetchOrderInfo((Activity) context, dataBean.getOrderInfoList().get(0).getId().toString(),
                        result -> onConfirmReceiptResult(result));
            }
        });

        dialog.show();
        dialog.setTitleText("确认收到货了吗？");
        dialog.setHintText("为了保障售后权益，请检查后再确认收货");
    }

    /**
     * 取消订单
     */
    private void onCancelOrderClick(TextView cleanOrder, OrderBean dataBean, View v) {
        // Unlike delete and confirm-receipt, cancel identifies the order by its order number
        // rather than an item id. Result code 1 notifies the listener.
        boolean isFast = BtnClickUtil.isFastClick(context, cleanOrder);
        if (!isFast) {
            return;
        }
        dialog = new HintDialog(context, new BaseDialog.ConfirmListener() {
            @Override
            public void clearn() {
                dialog.dismiss();
            }

            @Override
            public void confrim() {
                OrderApi.Companion.fetchOrderByNo((Activity) context, dataBean.getOrderNo(), new StatusCallback() {
                    @Override
                    public void onResult(int resultCode) {
                        if (resultCode == 1) {
                            callback.onOrderStatusChanged();
                        }
                    }
                });
            }
        });
        dialog.show();
        dialog.setHintText("确认要取消该订单？");
    }

    /**
     * 查看售后详情
     */
    private void onCheckSaleAfterClick(OrderBean dataBean, View v) {
        // Returns silently when the order has no item list or the first item has no service
        // number; otherwise it opens the after-sale page for that service number.
        boolean isFast = BtnClickUtil.isFastClick(context, v);
        if (!isFast) {
            return;
        }
        if (dataBean.getOrderInfoList() == null || TextUtils.isEmpty(dataBean.getOrderInfoList().get(0).getServiceNo())) {
            return;
        }
        RouterHelper.getInstance().build("/memberCenter/saleDetail/Activity").withString("serviceNo", dataBean.getOrderInfoList().get(0).getServiceNo()).navigation();
    }

    /**
     * Only defers to the base class; no per-row state is released here.
     */
    @Override
    public void onViewRecycled(@NonNull SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

}
