/*
 * Lets the user pick one of four fixed refund reasons and returns it through a ReasonListener once
 * confirmed. Each row layout is wired to a handler that stores the matching entry of reasons in
 * selectedReason and activates only its own indicator, so the visible mark and the stored text
 * stay in step. Confirm refuses an empty selection with a toast; otherwise it dismisses the dialog
 * and passes the text on. bindViews fills every view field that bindListeners uses, so it must run
 * before it.
 */
package com.altebex.my.maiye.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;

/**
 * 【退款原因】
 */
public class RefundReasonDialog extends BaseDialog {

    private LinearLayout layoutReason1;
    private LinearLayout layoutReason2;
    private LinearLayout layoutReason3;
    private LinearLayout layoutReason4;
    private TextView indicatorReason1;
    private TextView indicatorReason2;
    private TextView indicatorReason3;
    private TextView indicatorReason4;
    private TextView confirmButton;
    private TextView closeButton;
    /**
     * Empty until a row is tapped; onConfirmClick treats the empty string as nothing chosen.
     */
    private String selectedReason = "";
    private ReasonListener listener;
    /**
     * Index order matches rows view1 to view4 and handlers selectReason1 to selectReason4:
     * reasons[0] belongs to the first row and reasons[3] to the fourth.
     */
    private String[] reasons = {"不想买了", "商家未按时发货", "操作有误", "其他原因"};

    public RefundReasonDialog(Context mContext, ReasonListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_refund_reason;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void prepareContent() {
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void bindListeners() {
        // 设置监听器
        layoutReason1.setOnClickListener(this::selectReason1);
        layoutReason2.setOnClickListener(this::selectReason2);
        layoutReason3.setOnClickListener(this::selectReason3);
        layoutReason4.setOnClickListener(this::selectReason4);
        confirmButton.setOnClickListener(this::onConfirmClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void bindViews() {
        // 绑定视图组件
        layoutReason1 = findViewById(R.id.view1);
        layoutReason2 = findViewById(R.id.view2);
        layoutReason3 = findViewById(R.id.view3);
        layoutReason4 = findViewById(R.id.view4);

        indicatorReason1 = findViewById(R.id.wx1);
        indicatorReason2 = findViewById(R.id.wx2);
        indicatorReason3 = findViewById(R.id.wx3);
        indicatorReason4 = findViewById(R.id.wx4);

        confirmButton = findViewById(R.id.confirm);
        // The close view's id comes from another library's R class rather than the one imported
        // here.
        closeButton = findViewById(com.m7.imkfsdk.R.id.off);
    }

    /**
     * For example, tapping the first row sets selectedReason to reasons[0], activates
     * indicatorReason1 and clears the other three. The next three handlers do the same for indexes
     * 1 to 3, and tapping the same row again just reapplies that state.
     */
    private void selectReason1(View view) {
        selectedReason = reasons[0];
        indicatorReason1.setActivated(true);
        indicatorReason2.setActivated(false);
        indicatorReason3.setActivated(false);
        indicatorReason4.setActivated(false);
    }

    private void selectReason2(View view) {
        selectedReason = reasons[1];
        indicatorReason1.setActivated(false);
        indicatorReason2.setActivated(true);
        indicatorReason3.setActivated(false);
        indicatorReason4.setActivated(false);
    }

    private void selectReason3(View view) {
        selectedReason = reasons[2];
        indicatorReason1.setActivated(false);
        indicatorReason2.setActivated(false);
        indicatorReason3.setActivated(true);
        indicatorReason4.setActivated(false);
    }

    private void selectReason4(View view) {
        selectedReason = reasons[3];
        indicatorReason1.setActivated(false);
        indicatorReason2.setActivated(false);
        indicatorReason3.setActivated(false);
        indicatorReason4.setActivated(true);
    }

    private void onConfirmClick(View view) {
        // The body runs only when BtnClickUtil.isFastClick returns true for this view; otherwise
        // the tap does nothing.
        if (BtnClickUtil.isFastClick(context, view)) {
            // 确认按钮点击事件
            if (selectedReason.equals("")) {
                TCToastUtils.showToast(context, "请选择退款原因！");
            } else {
                // The dialog is dismissed before the listener is called, so the callback runs
                // while the dialog is already closing. The close button below dismisses without
                // calling the listener at all.
                dismiss();
                listener.onReasonSelected(selectedReason);
            }
        }
    }

    private void onCloseClick(View view) {
        // 关闭按钮点击事件
        dismiss();
    }

    public interface ReasonListener {
        void onReasonSelected(String reason);
    }
}
