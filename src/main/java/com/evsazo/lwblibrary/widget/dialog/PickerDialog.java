/*
 * Bottom sheet with picker, camera and cancel buttons. Each click first dismisses the dialog and
 * then calls the matching callback if setListener has supplied a listener. Width and height come
 * from the base class defaults, and the take_photo_anim style animates the window.
 */
package com.evsazo.lwblibrary.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evsazo.lwblibrary.R;

public class PickerDialog extends BaseDialog {

    private TextView tvPicker, tvCamera, tvCancel;

    /**
     * Null until setListener is called. Clicks read it at click time, so it can be set or replaced
     * before or after the dialog is shown.
     */
    private PickerListener listener;

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public PickerDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_picker;
    }

    @Override
    public int getDialogWidth() {
        return super.getDialogWidth();
    }

    @Override
    public int getWindowAnimations() {
        return R.style.take_photo_anim;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {
        tvPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes before the callback, so anything the listener opens appears with
                // this dialog already closing.
                dismiss();
                if (listener != null) {
                    listener.onPickerClick();
                }
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCameraClick();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
    }

    @Override
    public void bindViews() {
        tvPicker = findViewById(R.id.picker);
        tvCamera = findViewById(R.id.camera);
        tvCancel = findViewById(R.id.off);
    }

    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    public interface PickerListener {
        void onCancelClick();

        void onPickerClick();

        void onCameraClick();
    }
}
