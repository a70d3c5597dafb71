/*
 * Shows a bottom menu with two entries that each open an ARouter route, plus a close icon. Back
 * press and outside touch both cancel it. Each entry starts its route from the hosting Activity
 * with request code 1 and then dismisses, so any result goes back to that Activity rather than to
 * this dialog.
 */
package com.altebex.my.maiye.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;

import com.alibaba.android.arouter.launcher.ARouter;

public class BottomMenuDialog extends BaseDialog {

    private RelativeLayout topView;
    private RelativeLayout bottomView;
    private AppCompatImageView closeView;

    public BottomMenuDialog(Context context) {
        super(context);
    }

    @Override
    public boolean isCancelableOnBack() {
        return true;
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return true;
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
        return R.layout.dialog_bottom_menu;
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
        topView.setOnClickListener(this::onMeasureListClick);
        bottomView.setOnClickListener(this::onNewEditClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    /**
     * Navigation and dismissal happen only when BtnClickUtil.isFastClick returns true. The context
     * is cast to Activity because navigation(Activity, int) starts the route for a result with
     * request code 1.
     */
    private void onMeasureListClick(View v) {
        if (BtnClickUtil.isFastClick(context, v)) {
            ARouter.getInstance().build("/qmyx/issue/measureList/Activity").navigation((Activity) context, 1);
            dismiss();
        }
    }

    /**
     * Follows the same gate and request code as onMeasureListClick, but opens the edit route
     * instead.
     */
    private void onNewEditClick(View v) {
        if (BtnClickUtil.isFastClick(context, v)) {
            ARouter.getInstance().build("/qmyx/issue/newEdit/Activity").navigation((Activity) context, 1);
            dismiss();
        }
    }

    /**
     * Dismisses at once, with no fast-click gate.
     */
    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void bindViews() {
        topView = findViewById(R.id.view1);
        bottomView = findViewById(R.id.view2);
        closeView = findViewById(R.id.close);
    }
}
