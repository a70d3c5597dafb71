/*
 * Shows a dialog and then hands it to ViewScrollHooker.hookDialog, so the hook is attached only
 * after the window is up.
 */
package com.evsazo.lwblibrary.statistical.tracker.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsazo.lwblibrary.statistical.tracker.tools.ViewScrollHooker;

public class AdvanceDialog extends Dialog {
    public AdvanceDialog(@NonNull Context context) {
        super(context);
    }

    public AdvanceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AdvanceDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        // Any Throwable from showing or hooking is printed and swallowed; if super.show() throws,
        // the hook is skipped and the caller sees no error.
        try {
            super.show();
            // hook dialog
            ViewScrollHooker.hookDialog(this);
        } catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }


}
