/*
 * Shows a two-step, non-dismissable confirmation before deleting the user's account. bindViews
 * fills the first warning, bindListeners wires both buttons, and the step field decides what each
 * button does. Closing from either step reports onExit. Only the primary button on step 2 calls
 * cancelAccount, which posts the destroy request. On success it notifies the listener, clears the
 * cached user, dismisses and ends the app process.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.http.RequestClient;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;

import api.ApiEndpoints;

public class CancelAccountDialog extends BaseDialog {
    private TextView contentView;
    private TextView confirmButton;
    private TextView closeButton;
    private TextView titleView;
    /**
     * Shown on step 1. It is set once in bindViews and replaced by secondStepText when the step
     * advances.
     */
    private String warningText = "为保证你的账号安全，在提交的注销申请生效前，请注意以下事项：\n" +
            "1、注销账号会清空所有订单数据；\n" +
            "2、如果有在途订单，注销后无法为您提供物流及售后服务；\n" +
            "3、注销账号后会清空个人数据、发布的测评内容、点赞、关注等数据；\n" +
            "4、如果积分不为0，申请注销即为放弃所有积分，积分会由被系统自动清0；\n" +
            "5、如果钱包中有未提现金额，申请注销即为放弃所有余额；\n" +
            "确定同意注意事项并申请注销账号吗？";

    private String secondStepText = "亲爱的示例用户\n" +
            "如您提交注销，且平台通过审核后，所有个人数据会被系统清空，清空后数据无法恢复您确定要注销账号吗？";
    private CancelAccountListener listener;
    // 1: first warning, 2: final confirmation
    private int step = 1;

    public CancelAccountDialog(Context context, CancelAccountListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * The context is cast to Activity for RequestClient, so this dialog must be built with an
     * Activity context or the cast throws.
     */
    private void cancelAccount() {
        RequestClient.getInstance((Activity) context).postWithoutParams(ApiEndpoints.ACCOUNT_DESTROY, new HttpCallback() {
            @Override
            public void onFail(String error) {
                // A failure is only logged. The dialog stays on step 2, so the user can press the
                // button again to retry.
                LogUtil.Companion.getInstance().d("==error");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                // The listener runs first, then the cached user info is removed and the dialog
                // dismissed. Last, killProcess ends the app, so nothing the listener schedules for
                // later will run.
                listener.onCancelSuccess();
                UserInfoCache.removeUserInfo(context);
                dismiss();
                Process.killProcess(Process.myPid());
            }
        });
    }

    public interface CancelAccountListener {
        void onCancelSuccess();
        void onExit();
    }

    /**
     * Back presses and outside touches are both refused, so the two buttons are the only ways to
     * leave the dialog.
     */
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
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_app_cancellation;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {
        confirmButton.setOnClickListener(this::onPrimaryClick);
        closeButton.setOnClickListener(this::onSecondaryClick);
    }
    /**
     * On step 1 this button dismisses and reports onExit without any request. Only on
     * step 2 does it send the destroy request.
     */
    private void onPrimaryClick(View v){
        if (step == 1) {
            dismiss();
            listener.onExit();
        } else {
            cancelAccount();
        }
    }
    /**
     * On step 1 this advances to step 2 by swapping the title, content and both button labels.
     * Since step never returns to 1, the next press of this button dismisses and reports onExit.
     */
    private void onSecondaryClick(View v){
        if (step == 1) {
            step = 2;
            titleView.setText("账号注销再次提醒");
            contentView.setText(secondStepText);
            closeButton.setText("退出");
            confirmButton.setText("注销");
        } else {
            dismiss();
            listener.onExit();
        }
    }

    @Override
    public void bindViews() {
        // These fields are dereferenced by bindListeners and the click handlers, so they must be
        // assigned here before either runs.
        confirmButton = findViewById(R.id.update_confirm);
        closeButton = findViewById(R.id.update_off);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.update_content);
        contentView.setText(warningText);
    }
}
