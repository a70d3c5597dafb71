/*
 * An EditText that reports key events, including soft-keyboard deletions, to one registered
 * OnKeyListener. onCreateInputConnection wraps the editor's connection in
 * DeleteKeyInputConnection. That wrapper turns qualifying deleteSurroundingText calls into a DEL
 * press and release and sends them through its own sendKeyEvent. sendKeyEvent notifies the
 * listener before forwarding each event to the editor. With no listener set, events pass through
 * unchanged.
 */
package com.evsazo.lwblibrary.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class HelperEditText extends AppCompatEditText{

    private View.OnKeyListener deleteListener;

    public HelperEditText(Context context) {
        super(context);
    }

    public HelperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Every connection the keyboard receives is wrapped, so the keyboard never talks to the
        // editor's connection directly.
        DeleteKeyInputConnection wrapper = new DeleteKeyInputConnection(connection, true);

        return wrapper;
    }

    private class DeleteKeyInputConnection extends InputConnectionWrapper {

        public DeleteKeyInputConnection(InputConnection target,
                                        boolean mutable) {
            super(target, mutable);
        }

        // Turns such deletions into DEL key events so the delete listener sees them.
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a one-character deletion before the cursor becomes a DEL press and release;
            // longer deletions before it go to the editor as asked.
            if (beforeLength == 1 && afterLength == 0) {
                // Because of the short-circuit, the release event is only sent if the press was
                // accepted by the target connection.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else if (beforeLength == 0) {
                // Any call with beforeLength 0 is still sent as DEL.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {

            if (deleteListener != null){
                // The listener is told about every key event sent through this connection, not
                // only DEL, so it must check the key code itself; its return value is ignored and
                // the event is always forwarded.
                deleteListener.onKey(HelperEditText.this,event.getKeyCode(),event);
            }
            return super.sendKeyEvent(event);

        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setDeleteEventListener(OnKeyListener listener) {
        deleteListener = listener;
    }
}
