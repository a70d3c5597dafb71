/*
 * Shows a centered modal with a tappable image and a close icon, and reports those taps to an
 * ImageOptionListener as positive or negative choices. It cannot be closed by back press or
 * outside touch, and its handlers do not dismiss it, so the listener's owner must close it. A
 * non-zero windowType switches the window to an application overlay in onCreate. setImages loads
 * the primary image into the bound view once that view exists.
 */
package com.altebex.my.maiye.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;
import com.evsazo.lwblibrary.widget.image.CustomImageView;

import com.bumptech.glide.Glide;

public class ImageOptionDialog extends BaseDialog {
    
    private String primaryImagePath;
    private String secondaryImagePath;
    
    private AppCompatImageView imageView;
    private AppCompatImageView closeView;

    private boolean centerAnim = true;
    
    private ImageOptionListener listener;
    /**
     * 0 keeps the default window type; any other value makes onCreate set
     * TYPE_APPLICATION_OVERLAY.
     */
    private int windowType = 0;

    public ImageOptionDialog(Context context, ImageOptionListener listener) {
        super(context);
        this.listener = listener;
    }

    public ImageOptionDialog(Context context, int windowType, ImageOptionListener listener) {
        super(context);
        this.listener = listener;
        this.windowType= windowType;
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
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_image_option;
    }

    @Override
    public int getDialogWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowAnimations() {
        // Uses scale_center_anim while centerAnim is true and scale_anim otherwise.
        return centerAnim ? R.style.scale_center_anim : R.style.scale_anim;
    }

    @Override
    public void prepareContent() {
    
    }
    
    @Override
    public void bindListeners() {
        imageView.setOnClickListener(this::onPositiveClick);
        closeView.setOnClickListener(this::onNegativeClick);
    }

    /**
     * Calls the listener without a null check, so a listener is required; the handler only
     * forwards the tap and leaves the dialog open.
     */
    private void onPositiveClick(View v) {
        listener.onPositiveSelected();
    }

    private void onNegativeClick(View v) {
        listener.onNegativeSelected();
    }

    @Override
    public void bindViews() {
        imageView = findViewById(R.id.image);
        closeView = findViewById(R.id.close);
    }
    
    /**
     * Returns null until bindViews has run.
     */
    public AppCompatImageView getImageView() {
        return imageView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(windowType!=0){
            // Dialog.show runs onCreate before the window is added, so the type is already set
            // when the window is attached; on Android O and later this type requires the overlay
            // permission.
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
    }

    public void setImages(String primaryImagePath, String secondaryImagePath) {
        this.primaryImagePath = primaryImagePath;
        this.secondaryImagePath = secondaryImagePath;
        
        // If this is called before bindViews, the paths are stored but nothing loads them, and
        // nothing else in this class loads them later.
        if (this.imageView != null) {
            // A CustomImageView loads the image itself and falls back to icon_cover on error.
            // Other views load it through Glide.
            if (this.imageView instanceof CustomImageView) {
                CustomImageView customImageView = (CustomImageView) this.imageView;
                customImageView.setReadyScaleType(ImageView.ScaleType.FIT_CENTER);
                customImageView.setErrorResource(R.drawable.icon_cover);
                customImageView.setImage(primaryImagePath);
            } else {
                // Glide loads use BitmapUtil.gifOptions.
                Glide.with(context).load(primaryImagePath).apply(BitmapUtil.gifOptions).into(imageView);
            }
        }
    }
    
    @Override
    public void show() {
        super.show();
    }

    public interface ImageOptionListener {

        void onPositiveSelected();

        void onNegativeSelected();
    }
}
