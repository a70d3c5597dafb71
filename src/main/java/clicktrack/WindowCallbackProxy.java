/*
 * Wraps an existing Window.Callback so that every touch reaching the window is also seen by the
 * click-target detector from ClickDetectors. All other callbacks go straight to the wrapped
 * callback, and their results are returned unchanged. Attach, detach and focus changes are also
 * logged. The wrapped callback must be non-null, since every method dereferences it without a
 * check.
 */
package clicktrack;

import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.evsazo.lwblibrary.utils.LogUtil;

import java.util.List;

public class WindowCallbackProxy implements Window.Callback {

    /**
     * Handles every window event; the proxy returns its answers as its own.
     */
    private Window.Callback wrappedCallback;

    /**
     * Created by createClickTargetDetector, so each single tap is routed to TouchTargetFinder.
     */
    private GestureDetector gestureDetector;

    /**
     * The detector is built from decorView once, here, so it targets that view for the proxy's
     * whole life.
     */
    public WindowCallbackProxy(View decorView, Window.Callback callback) {
        this.wrappedCallback = callback;
        gestureDetector = ClickDetectors.createClickTargetDetector(decorView);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        // Generic motion such as hover or joystick input is not fed to the detector; only
        // dispatchTouchEvent is.
        return wrappedCallback.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return wrappedCallback.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return wrappedCallback.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return wrappedCallback.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The detector sees each event before the wrapped callback dispatches it to the views, so
        // hooking and tap tracking run ahead of the app's own handlers. Its return value is
        // discarded, so the proxy never consumes or alters a touch.
        gestureDetector.onTouchEvent(motionEvent);
        return wrappedCallback.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return wrappedCallback.dispatchTrackballEvent(motionEvent);
    }


    @Override
    public void onActionModeFinished(ActionMode actionMode) {
        wrappedCallback.onActionModeFinished(actionMode);
    }

    @Override
    public void onActionModeStarted(ActionMode actionMode) {
        wrappedCallback.onActionModeStarted(actionMode);
    }

    @Override
    public void onAttachedToWindow() {
        // Logging comes before forwarding, so the entry appears even if the wrapped callback
        // throws.
        LogUtil.Companion.d("CallbackProxy","onAttachedToWindow");
        wrappedCallback.onAttachedToWindow();

    }

    @Override
    public void onContentChanged() {
        wrappedCallback.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return wrappedCallback.onCreatePanelMenu(featureId, menu);
    }

    @Nullable
    @Override
    public View onCreatePanelView(int featureId) {
        return wrappedCallback.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        LogUtil.Companion.d("CallbackProxy","onDetachedFromWindow");
        wrappedCallback.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
        return wrappedCallback.onMenuItemSelected(featureId, menuItem);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return wrappedCallback.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        wrappedCallback.onPanelClosed(featureId, menu);
    }

    /**
     * Window.Callback has this method from API 26.
     */
    @RequiresApi(api = 26)
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        wrappedCallback.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return wrappedCallback.onPreparePanel(featureId, view, menu);
    }

    /**
     * Keyboard shortcut forwarding, part of Window.Callback from API 24.
     */
    @RequiresApi(api = 24)
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
        wrappedCallback.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    @Override
    public boolean onSearchRequested() {
        return wrappedCallback.onSearchRequested();
    }

    /**
     * The SearchEvent overload was added in API 23.
     */
    @RequiresApi(api = 23)
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return wrappedCallback.onSearchRequested(searchEvent);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        wrappedCallback.onWindowAttributesChanged(layoutParams);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LogUtil.Companion.d("CallbackProxy","onWindowFocusChanged");
        wrappedCallback.onWindowFocusChanged(hasFocus);
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return wrappedCallback.onWindowStartingActionMode(callback);
    }

    /**
     * The typed action-mode overload was added in API 23.
     */
    @Nullable
    @RequiresApi(api = 23)
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return wrappedCallback.onWindowStartingActionMode(callback, type);
    }
}
