/*
 * Shows a centered update prompt whose confirm and cancel buttons forward to an UpdateListener.
 * Back press and outside touches do not close it, and neither button dismisses it, so the caller
 * decides when it closes. setContent and setForceUpdate write to views found in bindViews, so
 * bindViews must run before they are called.
 */
package com.altebex.my.maiye.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.widget.dialog.BaseDialog;

public class UpdateDialog extends BaseDialog {

    private TextView confirmView;
    private TextView cancelView;
    private TextView contentView;
    private UpdateListener listener;
    private String content = "";
    private boolean forceUpdate = false;

    public UpdateDialog(Context context, UpdateListener listener) {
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
        return Gravity.CENTER;
    }

    @Override
    public int getDialogHeight() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_update;
    }

    @Override
    public int getDialogWidth() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {
        confirmView.setOnClickListener(this::onConfirmClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    /**
     * Both handlers call the listener without a null check, so it must be supplied.
     */
    private void onConfirmClick(View v) {
        listener.onConfirmSelected();
    }

    private void onCancelClick(View v) {
        listener.onCancelSelected();
    }

    @Override
    public void bindViews() {
        confirmView = findViewById(R.id.update_confirm);
        cancelView = findViewById(R.id.update_off);
        contentView = findViewById(R.id.update_content);
    }

    public void setContent(String content) {
        this.content = content;
        contentView.setText(content);
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        // A forced update hides cancel with GONE; since back press and outside touch are disabled,
        // confirm is then the only control left.
        cancelView.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
    }

    public interface UpdateListener {

        void onConfirmSelected();

        void onCancelSelected();
    }
}
