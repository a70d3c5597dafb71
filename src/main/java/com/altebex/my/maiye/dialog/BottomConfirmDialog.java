/*
 * Shows a bottom-anchored, full-width sheet with two text buttons and passes each accepted tap to
 * a BottomConfirmListener. Back press and outside touches do not close it, and neither click
 * handler dismisses it, so the listener's owner must close it. bindViews looks up the two views
 * that bindListeners then wires up, so bindViews must run first.
 */
package com.altebex.my.maiye.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;

public class BottomConfirmDialog extends BaseDialog {

    private TextView offView;
    private TextView confirmView;
    /**
     * May be null; both click handlers check it before calling it.
     */
    private BottomConfirmListener listener;

    public BottomConfirmDialog(Context context,BottomConfirmListener listener) {
        super(context);

        this.listener = listener;
    }

    @Override
    public boolean isCancelableOnBack() {
        return false;
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getDialogHeight() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_layout;
    }

    @Override
    public int getDialogWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.BottomDialogAnim;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {
        offView.setOnClickListener(this::onOffClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Calls onConfirmSelected only when BtnClickUtil.isFastClick returns true for this view and a
     * listener is set; otherwise the tap is ignored and the dialog stays open.
     */
    private void onConfirmClick(View v) {
        if (BtnClickUtil.isFastClick(context,v)&&listener != null) listener.onConfirmSelected();
    }

    /**
     * Uses the same gate as onConfirmClick, but reports onOffSelected instead.
     */
    private void onOffClick(View v) {
        if (BtnClickUtil.isFastClick(context,v)&&listener != null) listener.onOffSelected();
    }

    @Override
    public void bindViews() {
        confirmView = findViewById(R.id.confirm);
        offView = findViewById(com.m7.imkfsdk.R.id.off);
    }

    public interface BottomConfirmListener {

        void onConfirmSelected();

        void onOffSelected();
    }
}
