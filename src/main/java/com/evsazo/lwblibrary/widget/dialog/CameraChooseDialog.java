/*
 * Bottom-anchored, full-width sheet offering photo, camera and cancel choices. All three views
 * share one click handler, which dismisses the dialog and forwards the choice to the listener
 * given to the constructor. That listener is called without a null check, so it must not be null.
 */
package com.evsazo.lwblibrary.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsazo.lwblibrary.R;

public class CameraChooseDialog extends BaseDialog {

    private TextView tvPhoto,tvCamera,tvCancel;

    private CameraChooseListener listener;

    public interface CameraChooseListener{
        void onPhotoClick();

        void onCameraClick();

        void onCancelClick();
    }

    public CameraChooseDialog(Context context,CameraChooseListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getGravity() {
        // Pins the sheet to the bottom edge, centred horizontally, while the BottomDialogAnim
        // style animates its entry and exit.
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_camera;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.BottomDialogAnim;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {
        View.OnClickListener optionClickListener = this::onOptionClick;
        tvPhoto.setOnClickListener(optionClickListener);
        tvCamera.setOnClickListener(optionClickListener);
        tvCancel.setOnClickListener(optionClickListener);
    }

    @Override
    public void bindViews() {
        tvPhoto = findViewById(R.id.member_published_cameradialog_choosephoto);
        tvCamera = findViewById(R.id.member_published_cameradialog_choosecamera);
        tvCancel = findViewById(R.id.member_published_cameradialog_chooseoff);

    }

    /**
     * Dispatches by view id. The photo and camera ids call their listener methods, and the cancel
     * id calls onCancelClick and returns early. Any other id returns without a callback. The
     * dialog is dismissed before any callback runs.
     */
    private void onOptionClick(View view) {
        dismiss();
        int viewId = view.getId();
        //相册
        if (viewId == R.id.member_published_cameradialog_choosephoto) {
            listener.onPhotoClick();
        } else if (viewId == R.id.member_published_cameradialog_choosecamera) {
            listener.onCameraClick();
        } else {
            if (viewId == R.id.member_published_cameradialog_chooseoff) {
                listener.onCancelClick();
            }
            return;
        }
        dismiss();
    }
}
