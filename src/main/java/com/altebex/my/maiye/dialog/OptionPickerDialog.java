/*
 * Shows a centered picker with three text options. Tapping one reports its index (0, 1 or 2) to
 * the listener and dismisses the picker. An outside touch cancels it without a callback.
 */
package com.altebex.my.maiye.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.widget.dialog.BaseDialog;

public class OptionPickerDialog extends BaseDialog {

    private TextView option1View;
    private TextView option2View;
    private TextView option3View;

    /**
     * Called without a null check, so it must be supplied.
     */
    private OptionPickerListener listener;

    public OptionPickerDialog(Context context, OptionPickerListener listener) {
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
        return R.layout.dialog_option_picker;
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
        option1View.setOnClickListener(this::onOption1Click);
        option2View.setOnClickListener(this::onOption2Click);
        option3View.setOnClickListener(this::onOption3Click);
    }

    /**
     * The index depends only on which view was tapped: option1 gives 0, option2 gives 1 and
     * option3 gives 2. Each handler calls the listener before dismiss.
     */
    private void onOption1Click(View view) {
        listener.onOptionSelected(0);
        dismiss();
    }

    private void onOption2Click(View view) {
        listener.onOptionSelected(1);
        dismiss();
    }

    private void onOption3Click(View view) {
        listener.onOptionSelected(2);
        dismiss();
    }

    @Override
    public void bindViews() {
        option1View = findViewById(R.id.option1);
        option2View = findViewById(R.id.option2);
        option3View = findViewById(R.id.option3);
    }

    public interface OptionPickerListener {

        /**
         * @param position: 0，1，2
         */
        void onOptionSelected(int position);
    }
}
