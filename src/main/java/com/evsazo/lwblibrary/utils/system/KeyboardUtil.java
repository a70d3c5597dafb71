package com.evsazo.lwblibrary.utils.system;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard toggle for one activity.
 */
public class KeyboardUtil {

    private final Activity activity;

    public KeyboardUtil(Activity activity) {
        this.activity = activity;
    }

    /** Shows the keyboard when it is hidden and hides it when it is shown. */
    @SuppressWarnings("deprecation")
    public void keyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /** True when the visible window is clearly shorter than the screen, i.e. a keyboard covers it. */
    public static boolean isSoftShowing(Activity activity) {
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight - rect.bottom > screenHeight / 4;
    }
}
