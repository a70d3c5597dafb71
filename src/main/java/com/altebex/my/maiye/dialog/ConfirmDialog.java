/*
 * Shows a centred, content-sized confirmation dialog from the item_confirm layout and passes its
 * two button taps to a ConfirmListener given at construction. bindViews looks up the confirm and
 * close views, and bindListeners attaches click handlers to them, so bindViews has to run first or
 * those calls would dereference null fields. The dialog returns false for both outside-touch and
 * back-key cancellation. Neither handler calls dismiss, so closing the dialog is left to the
 * listener.
 */
package com.altebex.my.maiye.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.widget.dialog.BaseDialog;

/**
 * 【确定dialog】
 */
public class ConfirmDialog extends BaseDialog {

    /**
     * Receives both button callbacks and is kept for the dialog's lifetime.
     */
    private ConfirmListener listener;
    private String text = "";

    private TextView confirmButton;
    private AppCompatImageView closeButton;

    public ConfirmDialog(Context mContext, ConfirmListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_confirm;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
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
    public boolean isCancelableOnBack() {
        return false;
    }

    /**
     * 绑定监听
     */
    @Override
    public void bindListeners() {
        confirmButton.setOnClickListener(this::onConfirmClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * 绑定视图
     */
    @Override
    public void bindViews() {
        confirmButton = findViewById(R.id.confirm);
        closeButton = findViewById(R.id.close);
    }

    private void onConfirmClick(View view) {
        // 确认按钮点击事件
        listener.onConfirm();
    }

    private void onCloseClick(View view) {
        // 关闭按钮点击事件
        listener.onClose();
    }

    /**
     * Callback pair for the two buttons: each method fires once per click, with no arguments, and
     * the implementer decides whether to dismiss.
     */
    public interface ConfirmListener {
        void onConfirm();
        void onClose();
    }
}
