/*
 * Shows a centered, wrap-content prompt with one confirm button. The button opens the integral
 * center when a login token exists and the login screen otherwise, then notifies the listener and
 * dismisses. An outside touch cancels the prompt without calling the listener.
 */
package com.altebex.my.maiye.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.evsazo.lwblibrary.utils.BtnClickUtil;
import com.evsazo.lwblibrary.utils.JumpUtil;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView;

public class IntegralPromptDialog extends BaseDialog {

    private TextView confirmView;
    private MediumBoldTextView titleView;
    private LinearLayout contentLayout;
    private TextView contentView;

    /**
     * Called without a null check, so it must be supplied.
     */
    private IntegralPromptListener listener;

    public IntegralPromptDialog(Context context, IntegralPromptListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return true;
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
        return R.layout.dialog_integral_prompt;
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
        confirmView.setOnClickListener(this::onIntegralClick);
    }

    /**
     * The whole body runs only when BtnClickUtil.isFastClick returns true. An empty token means
     * logged out. The context is cast to Activity, so an Activity context is required. The
     * listener is called before dismiss, in both branches.
     */
    private void onIntegralClick(View v) {
           if (BtnClickUtil.isFastClick(context, v)) {
               String token = UserInfoCache.getToken(context);
               if (!token.equals("")) {
                   JumpUtil.INSTANCE.startIntegralCenter((Activity) context);
               }else {
                   JumpUtil.INSTANCE.startLogin((Activity) context);
               }
               listener.onConfirmSelected();
               dismiss();
           }
    }

    @Override
    public void bindViews() {
        confirmView = findViewById(R.id.confirm);
        titleView = findViewById(com.moor.imkf.R.id.title);
        contentLayout = findViewById(R.id.content_layout);
        contentView =    findViewById(com.moor.imkf.R.id.content);

    }

    public interface IntegralPromptListener {

        void onConfirmSelected();
    }
}
