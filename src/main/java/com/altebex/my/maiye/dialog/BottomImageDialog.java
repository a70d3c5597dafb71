/*
 * Shows one image loaded from a URL in a full-screen, bottom-gravity dialog that closes when its
 * container is tapped. The constructor stores the URL. bindViews finds the views and resizes the
 * image. prepareContent starts the load only when the URL is not empty.
 */
package com.altebex.my.maiye.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.TCLayoutParamsUtil;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;

public class BottomImageDialog extends BaseDialog {

    /**
     * prepareContent calls equals on this value, so it must not be null; an empty string means no
     * image is loaded.
     */
    private String imageUrl = "";
    private LinearLayout container;
    private AppCompatImageView imageView;

    public BottomImageDialog(Context context, String imageUrl) {
        super(context);

        this.imageUrl = imageUrl;
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getDialogHeight() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_layout_image;
    }

    @Override
    public int getDialogWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.BottomDialogAnim;
    }

    @Override
    public void prepareContent() {
        // For an empty URL nothing is loaded, and the image view keeps what the layout gives it.
        if (!imageUrl.equals("")) {
            BitmapUtil.displayImage(imageUrl, imageView, context);
        }
    }

    @Override
    public void bindListeners() {
        // The whole container closes the dialog, with no fast-click gate.
        container.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void bindViews() {
        container = findViewById(R.id.container);
        imageView = findViewById(R.id.bottom_image);
        // Casts context to Activity, so this dialog must be built with an Activity context;
        // TCLayoutParamsUtil turns the 750 and 1060 arguments into the LinearLayout params.
        imageView.setLayoutParams(TCLayoutParamsUtil.getInstance().getLLLayoutParams((Activity) context, 750, 1060));
    }
}
