/*
 * A centred, full-width dialog on one shared layout. Subclasses give the title and optionally the
 * message, and prepareContent writes them into the views that bindViews found. Both buttons go to
 * the listener when there is one; otherwise they just dismiss.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsazo.lwblibrary.widget.dialog.BaseDialog;
import com.soltalia.loginmodule.R;

/**
 * The points centre's prompts: a title, a message, a confirm button that calls confrim and a close button that
 * calls clearn. Each prompt names its own title and message.
 */
abstract class PromptDialog extends BaseDialog {
    /**
     * May be null, as EmptyDialog passes it; then neither button calls back.
     */
    private final ConfirmListener listener;
    protected TextView titleText;
    /**
     * Set in bindViews; subclass setters check it for null because they may be called before that.
     */
    protected TextView messageText;

    PromptDialog(Context context, ConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    abstract String title();

    /**
     * Empty by default, so a prompt that doesn't override it shows no message until a setter fills
     * one in.
     */
    String message() {
        return "";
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
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_user_prompt;
    }

    @Override
    public void bindViews() {
        titleText = findViewById(R.id.title);
        messageText = findViewById(R.id.content);
    }

    @Override
    public void prepareContent() {
        titleText.setText(title());
        messageText.setText(message());
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.confirm).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
    }

    private void onConfirmClick(View v) {
        // When there is a listener, the dialog stays open unless the listener closes it.
        if (listener != null) listener.confrim();
        else dismiss();
    }

    private void onCloseClick(View v) {
        if (listener != null) listener.clearn();
        else dismiss();
    }
}
