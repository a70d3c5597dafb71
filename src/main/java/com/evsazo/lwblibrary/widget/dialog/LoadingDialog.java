/*
 * Dialog showing the image whose drawable resource id is given to the constructor, set in
 * prepareContent once bindViews has found the ImageView. getAnimationDrawable casts that drawable,
 * so it only works after creation and when the resource is an AnimationDrawable; otherwise it
 * throws.
 */
package com.evsazo.lwblibrary.widget.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.evsazo.lwblibrary.R;

public class LoadingDialog extends BaseDialog {

    private ImageView imageView;
    private int deCode;

    public LoadingDialog(Context context,int deCode){
        super(context);
        this.deCode = deCode;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_loading;
    }

    @Override
    public void prepareContent() {
        imageView.setImageResource(deCode);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void bindViews() {
        imageView = findViewById(R.id.loadind_anim);
    }

    public AnimationDrawable getAnimationDrawable() {
        return (AnimationDrawable) imageView.getDrawable();
    }
}
