/*
 * Shows the agreement layout and routes its two buttons to the listener, each call passing this
 * dialog: agree goes to onShow and refuse goes to onDismiss.
 */
package agreement;

import android.content.Context;
import android.view.View;

import com.altebex.my.maiye.R;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;

/** Asks the user to agree to the service terms and privacy policy: agreeing calls onShow, declining onDismiss. */
public class AgreementDialog extends BaseDialog {
    /**
     * Must not be null, because both button handlers call it without a check.
     */
    private final DialogListener listener;

    public AgreementDialog(Context context, DialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_agreement;
    }

    @Override
    public void prepareContent() {
    }

    @Override
    public void bindListeners() {
        // Neither handler here dismisses the dialog, so the listener decides whether it closes.
        findViewById(R.id.agreement_agree).setOnClickListener(this::onAgree);
        findViewById(R.id.agreement_refuse).setOnClickListener(this::onRefuse);
    }

    @Override
    public void bindViews() {
    }

    private void onAgree(View v) {
        listener.onShow(this);
    }

    private void onRefuse(View v) {
        listener.onDismiss(this);
    }
}
