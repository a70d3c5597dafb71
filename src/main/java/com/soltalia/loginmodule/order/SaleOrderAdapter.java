/*
 * Binds each after-sale order record to a list row from item_sale_order, filling product image,
 * name, spec, quantity and amount, a label for the after-sale kind, and a status headline with a
 * progress sentence. The status code chooses those texts and decides whether the bottom bar and
 * its button appear. For the return-pending status, the code counts down to the return deadline
 * using the server time from DateUtils. Taps on the button go to an OnSaleOrderClickListener set
 * through setListener, and taps on the status area route to the logistics screen with the record's
 * id.
 */
package com.soltalia.loginmodule.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.date.DateUtils;
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView;
import com.soltalia.loginmodule.R;
import com.soltalia.loginmodule.bean.SaleOrderBean;

import router.RouterHelper;

/**
 * Rows are read by position from the inherited items list, and every row uses the same layout
 * whatever the view type.
 */
public class SaleOrderAdapter extends ListBaseAdapter<SaleOrderBean> {


    /**
     * Stays null until setListener is called, and while it is null, dispatchClick drops button
     * taps.
     */
    private OnSaleOrderClickListener listener;


    public SaleOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_sale_order;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        TextView orderNumber = holder.getView(R.id.order_number);
        TextView orderStatus = holder.getView(R.id.order_status);
        AppCompatImageView shoppingIcon = holder.getView(R.id.shopping_icon);
        TextView shoppingTitle = holder.getView(R.id.shopping_title);
        TextView goodsSize = holder.getView(R.id.goods_size);
        TextView shoppingPrice = holder.getView(R.id.shopping_price);
        TextView shoppingNum = holder.getView(R.id.shopping_num);
        LinearLayout statusView = holder.getView(R.id.status_view);

        MediumBoldTextView auditStatus = holder.getView(R.id.audit_status);

        TextView schedule = holder.getView(R.id.schedule);
        TextView time = holder.getView(R.id.time);
        TextView cleanBt = holder.getView(R.id.clean_btn);
        LinearLayout bottomView = holder.getView(R.id.bottom_view);

        // Each optional field is written only when present: a null name, number or spec, or an
        // empty image URL or amount, leaves that view as it is.
        SaleOrderBean item = items.get(position);
        LogUtil.Companion.getInstance().d("==:" + item.getProductName());
        if (item.getServiceNo() != null) {
            orderNumber.setText("售后单号：" + item.getServiceNo());
        }

        if (!TextUtils.isEmpty(item.getProductImg())) {
            BitmapUtil.displayImage(item.getProductImg(), shoppingIcon, context);
        }
        if (!TextUtils.isEmpty(item.getAmount())) {
            shoppingPrice.setText("¥" + item.getAmount());
        }
        if (item.getProductName() != null) {
            shoppingTitle.setText(item.getProductName());
        }
        if (item.getNumber() != null) {
            shoppingNum.setText("共" + item.getNumber() + "件");
        }
        if (item.getSpec() != null) {
            goodsSize.setText(item.getSpec());
        }

        // Only status 1 and status 2 show the bottom bar and its button, and any other value or a
        // null status hides both.
        if (item.getStatus() != null && (item.getStatus() == 1 || item.getStatus() == 2)) {
            cleanBt.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            cleanBt.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }
        // Kinds other than 1, 2 and 3 leave the label unchanged.
        if (item.getAfterType() != null) {
            switch (item.getAfterType()) {
                case 1:
                    orderStatus.setText("退款");
                    break;
                case 2:
                    orderStatus.setText("退货退款");
                    break;
                case 3:
                    orderStatus.setText("仅退款");
                    break;
            }
        }
        // The status picks a headline and a progress sentence. Statuses 3 and 8 share one pair,
        // statuses 5, 6 and 7 all read as closed with different reasons, and codes not listed
        // leave both views unchanged.
        if (item.getStatus() != null) {
            switch (item.getStatus()) {
                case 1:
                    auditStatus.setText("等待审核");
                    schedule.setText("您的售后单已申请成功,待售后审核中");
                    break;
                case 2:
                    long expirationTime = item.getSendBackExpirationTime();
                    // Remaining time until the return deadline, never below zero, in milliseconds, converted to
                    // whole seconds. Example: 200000 s gives 2 days (172800 s), 7 hours (25200 s)
                    // and 33 minutes (1980 s); the leftover 20 seconds are dropped.
                    long remaining = Math.max(0, expirationTime - DateUtils.getServiceSystemTime());
                    remaining /= 1000;
                    int day = (int) (remaining / (24 * 3600));
                    // Hours and minutes subtract the whole days and hours already counted, which
                    // keeps them within 0 to 23 and 0 to 59.
                    int hour = (int) ((remaining - day * 24 * 3600) / 3600);
                    int minute = (int) ((remaining - day * 24 * 3600 - hour * 3600) / 60);
                    auditStatus.setText("待处理退货");
                    schedule.setText("您的售后申请已通过,请在" + day + "天" + hour + "小时" + minute + "分内处理退货申请，否则售后将关闭");
                    break;
                case 3:
                case 8:
                    auditStatus.setText("待商品入库审核");
                    schedule.setText("你的退货信息已提交成功，待入库审核");
                    break;
                case 4:
                    auditStatus.setText("待财务退款");
                    schedule.setText("退货商品已入库，待财务退款中");
                    break;
                case 5:
                    auditStatus.setText("售后关闭");
                    schedule.setText("您的退货入库失败," + "审核意见:" + item.getFailRemarks());
                    break;
                case 6:
                    auditStatus.setText("售后关闭");
                    schedule.setText("您的退款/仅退款/退货退款申请已撤销，如有需要可在我的售后单里重新提交售后申请'");
                    break;
                case 7:
                    auditStatus.setText("售后关闭");
                    schedule.setText("未及时处理退货，售后已关闭");
                    break;
                case 9:
                    auditStatus.setText("售后完成");
                    schedule.setText("退款金额已按原路退回（抵扣金券，退款至您的金券账户）");
                    break;
            }
        }
        // The listeners are set again on every bind, so a reused row acts on the item it currently
        // shows.
        cleanBt.setOnClickListener(v -> dispatchClick(item, v));
        statusView.setOnClickListener(v -> {
            openLogistics(item, v);
        });

    }

    /**
     * Only the record is forwarded, and the clicked view is not used.
     */
    private void dispatchClick(SaleOrderBean item, View view) {
        if (listener != null) {
            listener.onSaleOrderClick(item);
        }
    }

    /**
     * 查看物流
     */
    private void openLogistics(SaleOrderBean bean, View v) {
        // Navigation happens only when BtnClickUtil.isFastClick returns true for this view, and
        // the record's id goes along as a string under returnGoodsId.
        if (BtnClickUtil.isFastClick(context, v)) {
            RouterHelper.getInstance()
                    .build("/memberCenter/saleLogistics/Activity")
                    .withString("returnGoodsId", bean.getId().toString())
                    .navigation();

        }
    }

    public void setListener(OnSaleOrderClickListener listener) {
        this.listener = listener;
    }

    public interface OnSaleOrderClickListener {
        void onSaleOrderClick(SaleOrderBean saleOrderBean);
    }
}
