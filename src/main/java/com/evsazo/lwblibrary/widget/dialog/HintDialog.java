/*
 * Confirmation dialog with an optional title, hint text, and confirm and cancel buttons. Either
 * button reports to the ConfirmListener, if one is set, and then dismisses. The setters use views
 * that bindViews looks up in onCreate, so they only work once the dialog has been created or
 * shown. Each setter calls equals on its argument, so it expects a non-null string.
 */
package com.evsazo.lwblibrary.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsazo.lwblibrary.R;

public class HintDialog extends BaseDialog {

    private TextView tvTitle, tvConfirm, tvCancel, tvHint;
    private View lineView;

    private ConfirmListener listener;

    /**
     * Applied to the hint view in bindViews only when non-empty; an empty value keeps whatever
     * text the layout defines.
     */
    private String hintText = "";

    public void setHintText(String message) {
        if (!message.equals("")) {
            this.tvHint.setText(message);
            this.tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }

    public void setConfirmText(String message) {
        tvConfirm.setText(message);
    }

    public void setTitleText(String message){
        if (!message.equals("")) {
            this.tvTitle.setText(message);
            this.tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /** Like setTitleText: an empty text hides the cancel button and the line beside it. */
    public void setCancelText(String message){
        // The separator is looked up again on each call, and the null check lets the layout leave
        // it out.
        View line = findViewById(R.id.off_line);
        if (!message.equals("")) {
            tvCancel.setText(message);
            tvCancel.setVisibility(View.VISIBLE);
            if (line != null) line.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            if (line != null) line.setVisibility(View.GONE);
        }
    }

    public HintDialog(Context context, ConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    public HintDialog(Context context, ConfirmListener listener, String hintText) {
        super(context);
        this.listener = listener;
        this.hintText = hintText;
    }

    @Override
    public int getDialogHeight() {
        // Height is MATCH_PARENT, so together with the base class's MATCH_PARENT width and CENTER
        // gravity the window fills the screen in both directions.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_hint;
    }

    @Override
    public int getDialogWidth() {
        return super.getDialogWidth();
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {
        tvConfirm.setOnClickListener(this::onConfirmClick);
        tvCancel.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void bindViews() {
        tvConfirm = findViewById(R.id.confirm);
        tvCancel = findViewById(R.id.off);
        lineView = findViewById(R.id.off_line);
        tvTitle=findViewById(R.id.title);
        tvHint = findViewById(R.id.hint_content);
        if (!hintText.equals("")) {
            tvHint.setText(hintText);
        }
    }

    /**
     * The listener runs before dismiss, while the dialog is still showing; with a null listener
     * the click only dismisses.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.confrim();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.clearn();
        }
        dismiss();
    }
}
