/*
 * Static helpers for showing, dismissing and building simple dialogs. showSafely and dismissSafely
 * wrap show and dismiss so that a null dialog is ignored and a thrown exception is swallowed or
 * only logged. createLoadingDialog returns an unshown, centred loading dialog, and showRedTips and
 * showTips build, show and size a one-button notice in a single call. Every dialog built here is
 * an AdvanceDialog with the MyDialogStyle theme.
 */
package com.evsazo.lwblibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceDialog;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.ScreenUtil;

/**
 *
 * Filename:    DialogUtils.java
 * Description: 通用Dialog工具类
 */
public class DialogUtils {

    /**
     * @param dialog
     * 安全销毁dialog，防止窗体泄露、fragment切换冲突
     */
    public static void dismissSafely(Dialog dialog) {
        // 防止空指针或其它异常
        try {
            // The isShowing check skips dialogs that were never shown or are already gone, and any
            // exception thrown while dismissing is swallowed, so callers need no guard of their
            // own.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignore) {
            // ignore
        }
    }

    /**
     * @param context
     * @param content
     * @return 正在加载提示dialog
     */
    public static Dialog createLoadingDialog(Context context, String content) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
        LinearLayout layout = v.findViewById(R.id.dialog_loading_view);// 加载布局
        ImageView imageView = v.findViewById(R.id.loadind_anim);
        TextView tipTextView = v.findViewById(R.id.tipTextView);

        tipTextView.setText(content);// 设置加载信息

        Dialog loadingDialog = new AdvanceDialog(context, R.style.MyDialogStyle);// 创建自定义样式dialog

        // Back can cancel the loading dialog but touches outside it cannot, and the dim amount of
        // 0 further down leaves the screen behind it undimmed.
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
        // The window is set to wrap-content size, centre gravity and the PopWindowAnimStyle
        // animations before it is shown. The caller still has to show the returned dialog, for
        // example through showSafely.
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        window.setDimAmount(0.0f);
        return loadingDialog;

    }

    /**
     * 关闭Dialog
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * @param dialog
     * 安全显示dialog，防止窗体泄露、fragment切换冲突
     */
    public static void showSafely(Dialog dialog) {
        // A null dialog is a no-op. Exceptions from show are printed and logged at debug level
        // rather than rethrown, so a failed show just leaves the dialog unshown.
        if (dialog == null) {
            return;
        }
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.Companion.getInstance().d("==e:" + e.getMessage());
        }
    }


    /**
     * Shows a title and a message with a single confirm button, sized to almost the full screen
     * width.
     */
    public static void showRedTips(Context context, String title, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_red_tips, null);
        Dialog dialog = new AdvanceDialog(context, R.style.MyDialogStyle);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);
        // Confirm closes the dialog through dismissDialog; nothing is reported back to the caller.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissDialog(dialog, v));

        dialog.setContentView(view);

        try {
            dialog.show();
            // Width is set after show, from the screen width minus R.dimen.dp_60 in pixels. On a
            // 1080 px screen where that dimension resolves to 180 px, the dialog is 900 px wide,
            // and its height wraps the content. Any failure while showing or sizing is printed and
            // otherwise ignored.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int marginHor = context.getResources().getDimensionPixelSize(R.dimen.dp_60);
            lp.width = ScreenUtil.getScreenWidth(context) - marginHor;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showRedTips but with the dialog_tips layout and a caller-chosen label for the
     * confirm button, which dismisses the dialog directly.
     */
    public static void showTips(Context context, String title, String content, String btnContent) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips, null);
        Dialog dialog = new AdvanceDialog(context, R.style.MyDialogStyle);

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);

        tv_title.setText(title);
        tv_content.setText(content);
        tv_confirm.setText(btnContent);

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        try {
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int marginHor = context.getResources().getDimensionPixelSize(R.dimen.dp_60);
            lp.width = ScreenUtil.getScreenWidth(context) - marginHor;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
