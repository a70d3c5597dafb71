/*
 * Builds a row of six equal-width bordered boxes and lays a transparent, cursorless numeric
 * EditText over the whole row. Taps and keyboard input go to that field while its own text stays
 * invisible. Every text change runs onCodeChanged, which copies one character into each box and
 * then tells the listener. The listener gets onClear when the field becomes empty and onInput
 * otherwise, plus onComplete once six characters are in. focus() gives the field focus and asks
 * for the soft keyboard.
 */
package com.evsazo.lwblibrary.widget.textview.verifyinput;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A six-digit SMS code entry: one box per digit, typed into a hidden field. The listener hears
 * each change, and the whole code once the last digit is in.
 */
public class VerificationCodeInputView extends FrameLayout {

    /** onComplete with the full code; onInput after each change and onClear when it is empty again. */
    public interface OnInputListener {
        /**
         * Called on every change that leaves exactly six characters, so deleting and retyping the
         * last digit calls it again.
         */
        void onComplete(String code);

        /**
         * The default bodies let implementers supply only onComplete.
         */
        default void onInput() {
        }

        default void onClear() {
        }
    }

    /** The same listener under the name the phone-login page uses. */
    public interface InputListener extends OnInputListener {
    }

    /**
     * Sets both the number of boxes and the field's maximum length, so the two always match.
     */
    private static final int LENGTH = 6;

    private final TextView[] boxes = new TextView[LENGTH];
    private final EditText input;
    private OnInputListener listener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            // The cast truncates the border width: 1 px at density 1.5 and 3 px at density 3.5.
            border.setStroke((int) density, Color.LTGRAY);
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // A width of 0 with weight 1 splits the row equally among the six boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter stops input past six characters and cuts longer pasted text to six.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setCursorVisible(false);
        input.setBackground(null);
        // Transparent text, no background and the hidden cursor keep the field invisible while the
        // boxes show its content.
        input.setTextColor(Color.TRANSPARENT);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s.toString());
            }
        });
        // Added after the row, so the field lies on top and receives the touches.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    /** Puts the cursor into the code and opens the keyboard. */
    public void focus() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is only a request, and the system may decline it. The null check
            // covers a missing input service.
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void onCodeChanged(String code) {
        for (int i = 0; i < LENGTH; i++) {
            // Boxes past the code's length are cleared, so deleting a digit empties its box. For
            // example, "123" fills the first three boxes and blanks the last three.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        // The boxes are updated before this check, so they update even with no listener.
        if (listener == null) {
            return;
        }
        if (code.isEmpty()) {
            listener.onClear();
        } else {
            listener.onInput();
        }
        // Comes after onInput, so a complete code produces onInput and then onComplete.
        if (code.length() == LENGTH) {
            listener.onComplete(code);
        }
    }
}
