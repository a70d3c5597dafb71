/*
 * Shows a centered membership prompt whose texts depend on userType, claimed, memberLevel and
 * benefitType. The setters must run before show or refreshStatus reads them. show writes a basic
 * text after super.show(); refreshStatus writes a more detailed one that depends on memberLevel
 * and benefitType. Both buttons only forward to the listener, so the caller decides when to
 * dismiss.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.widget.dialog.BaseDialog;
import com.soltalia.loginmodule.R;

public class OverdueMembershipDialog extends BaseDialog {
    private TextView confirmButton;
    private TextView statusText;
    /**
     * Compared against 1 in show and refreshStatus; stored by refreshStatus even when the views
     * are not bound yet.
     */
    private int claimed;
    private AppCompatImageView closeButton;
    private ConfirmListener listener;
    /**
     * The default -1 matches none of 1, 2 or 8. With userType 1 and memberLevel 1, refreshStatus
     * then leaves statusText unchanged and only relabels the button.
     */
    private int benefitType = -1;
    private int memberLevel = 0;
    private int userType;
    public OverdueMembershipDialog(Context context, int memberLevel, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.memberLevel = memberLevel;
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
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_user_overdue;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {
        confirmButton.setOnClickListener(this::onConfirmClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Neither handler dismisses the dialog; the listener must do it.
     */
    private void onConfirmClick(View v) {
        listener.confrim();
    }

    private void onCloseClick(View v) {
        listener.clearn();
    }

    @Override
    public void bindViews() {
        confirmButton = findViewById(R.id.confirm);
        closeButton = findViewById(R.id.close);
        statusText = findViewById(R.id.status_text);
    }

    public void setBenefitType(int benefitType) {
        this.benefitType = benefitType;
    }

    /**
     * Example: userType 0, claimed 0, memberLevel 1 reaches the expired branch with the two-line
     * exchange message. userType defaults to 0, so the else branch applies unless setUserType(1)
     * was called.
     */
    public void refreshStatus(int claimed) {
        this.claimed = claimed;
        // Before the views are bound, only claimed is kept, and show() later uses it.
        if (statusText == null) {
            return;
        }
        if (userType == 1) {
            if (memberLevel == 1) {
                if (benefitType == 2) {
                    statusText.setText("领取会员\n即可享受会员积分兑换~");
                } else if (benefitType == 8) {
                    statusText.setText("领取会员\n即可享受会员积分抵扣~");
                } else if(benefitType == 1){
                    statusText.setText("领取会员\n即可享受会员专属价~");
                }
            } else {
                statusText.setText("您还不是会员~");
            }
            confirmButton.setText("免费领取");
        } else {
            if (claimed == 1) {
                confirmButton.setText("知道了");
                statusText.setText("恭喜您领取会员成功~");
            } else {
                confirmButton.setText("重新开通");
                if (memberLevel == 1) {
                    statusText.setText("仅会员可兑换\n您的会员已过期~");

                } else {
                    statusText.setText("您的会员已过期~");
                }
            }
        }
    }
    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * This text ignores memberLevel and benefitType and overwrites whatever refreshStatus wrote
     * earlier. For the detailed text, call refreshStatus after show.
     */
    @Override
    public void show() {
        super.show();
        if (userType == 1) {
            confirmButton.setText("免费领取");
            statusText.setText("您还不是会员~");
        } else {
            if (claimed == 1) {
                confirmButton.setText("知道了");
                statusText.setText("恭喜您领取会员成功~");
            } else {
                confirmButton.setText("重新开通");
                statusText.setText("您的会员已过期~");
            }
        }
    }
}
