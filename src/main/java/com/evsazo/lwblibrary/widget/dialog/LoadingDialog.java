package com.evsazo.lwblibrary.widget.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public class LoadingDialog extends BaseDialog {

    private ImageView imageView;

    public LoadingDialog(Context context,int deCode){
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void bindViews() {

    }

    /**
     * The cast requires the image view's drawable to be an AnimationDrawable; any other drawable
     * throws ClassCastException.
     */
    public AnimationDrawable getAnimationDrawable() {
        return (AnimationDrawable) imageView.getDrawable();
    }
}
