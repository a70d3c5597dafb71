/*
 * Builds and shows a one-off tip dialog from one of two layouts, chosen by isVipType, whose
 * tv_confirm view dismisses it. After show, the window is sized to the screen width minus the
 * dp_60 dimension, with a wrap-content height.
 */
package com.altebex.my.maiye.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceDialog;
import com.evsazo.lwblibrary.utils.ScreenUtil;

public class TipDialogHelper {

    private static void dismissDialog(Dialog dialog, View v) {
         dialog.dismiss();
    }

    public static void showTipDialog(Context context, boolean isVipType) {
        View dialogView =
                LayoutInflater.from(context).inflate(isVipType ? R.layout.dialog_vip_text : R.layout.dialog_logout_text, null);
        // Declared final so the click lambda can capture it.
        final Dialog dialog = new AdvanceDialog(context, R.style.MyDialogStyle);
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener((v -> dismissDialog(dialog, v)));
        dialog.setContentView(dialogView);
        // Window attributes are set after show. Any Throwable from showing or sizing is caught and
        // printed, so the method always returns normally.
        try {
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            int margin = context.getResources().getDimensionPixelSize(R.dimen.dp_60);
            // For example, a 1080px screen with dp_60 resolving to 180px gives a width of 900px.
            params.width = ScreenUtil.getScreenWidth(context) - margin;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
