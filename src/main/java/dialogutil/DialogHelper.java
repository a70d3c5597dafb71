/*
 * Builds and shows standard alert dialogs. showAlertDialog gets a builder with its buttons from
 * buildAlertBuilder, adds the title and message, and then makes the dialog ignore both outside
 * taps and the back key. A failure while showing is logged rather than thrown.
 */
package dialogutil;

import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.text.TextUtils;
import android.view.KeyEvent;

import msp.MspLog;

/**
 * @description: 弹窗构造器
 */
public class DialogHelper {
    /**
     * Returns the dialog even when show() failed, so callers may receive a dialog that is not on
     * screen.
     */
    public static Dialog showAlertDialog(Context context, String title, String content, String negativeText,
                                         DialogInterface.OnClickListener negativeListener, String positiveText,
                                         DialogInterface.OnClickListener positiveListener) {
        Builder builder = buildAlertBuilder(context, title, negativeText, negativeListener, positiveText, positiveListener);
        builder.setTitle(title);
        builder.setMessage(content);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The listener returns true for every back-key event, both press and release, so back
        // never cancels; other keys go through normally.
        dialog.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Catches Throwable, so any error from show() is logged under the tag "mspl" and does not
        // reach the caller.
        try {
            dialog.show();
        } catch (Throwable e) {
            MspLog.logError("mspl", "showDialog ", e);
        }
        return dialog;
    }


    public static Builder buildAlertBuilder(Context context,
                                            String title,
                                            String negativeText,
                                            DialogInterface.OnClickListener negativeListener,
                                            String positiveText,
                                            DialogInterface.OnClickListener positiveListener) {
        Builder builder = new Builder(context);
        // A button is added only if both its text and its listener are present; with neither pair,
        // the dialog has no buttons, and showAlertDialog's settings leave only code able to
        // dismiss it.
        if (!TextUtils.isEmpty(positiveText) && positiveListener != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }

        if (!TextUtils.isEmpty(negativeText) && negativeListener != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }

        return builder;
    }
}
