/*
 * Notices the user leaving the app through the home key, the recent-apps key or the screen turning
 * off, by listening for the close-system-dialogs and screen-off broadcasts. One shared instance,
 * made on the first getInstance with a context from ActivityHelper, holds a single receiver and
 * listener. register and unregister switch the receiver under a lock and a flag, so repeated calls
 * do not register it twice or unregister it when it is not registered. The receiver passes either
 * event to the most recently set listener.
 */
package app.statistics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evsazo.lwblibrary.utils.LogUtil;

import helper.ActivityHelper;

public class SystemDialogWatcher {

    public interface Listener {
        void onHomeOrScreenOff();
    }

    /**
     * An inner, non-static class, so onReceive reads the outer listener field at the moment each
     * broadcast arrives.
     */
    class SystemEventReceiver extends BroadcastReceiver {
        final String SYSTEM_REASON = "reason";
        final String SYSTEM_GLOBAL_ACTIONS = "globalactions";
        final String SYSTEM_RECENT_APPS = "recentapps";
        final String SYSTEM_HOME_REASON = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.Companion.d("MinifyWatcher","action:"+action);

            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                LogUtil.Companion.d("MinifyWatcher","reason:"+reason);

                // Any other reason value is ignored, and so is a broadcast with no reason or no
                // listener.
                if (reason != null && listener != null) {
                    if (reason.equals(SYSTEM_HOME_REASON) || reason.equals(SYSTEM_RECENT_APPS)) { // 短按Home键 or 长按Home键
                        listener.onHomeOrScreenOff();
                    }
                }
            }
            else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                LogUtil.Companion.d("MinifyWatcher","ACTION_SCREEN_OFF");
                if(listener != null) listener.onHomeOrScreenOff(); // 息屏事件回调
            }
        }
    }

    private static SystemDialogWatcher	instance;
    private IntentFilter				intentFilter;
    private Context						context;
    private SystemEventReceiver			receiver;
    private Listener					listener;
    private Object						lock = new Object();
    /**
     * The flag lets register and unregister each be called repeatedly; Android's
     * unregisterReceiver throws for a receiver that is not registered.
     */
    private boolean						registered;

    private SystemDialogWatcher(Context context) {
        this.context = context;
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);  // 按下Home键
        this.intentFilter.addAction(Intent.ACTION_SCREEN_OFF); // 锁屏/息屏事件
        this.receiver = new SystemEventReceiver();
    }

    /**
     * The context is captured only when the instance is first created; later calls reuse it.
     */
    public static synchronized SystemDialogWatcher getInstance() {
        if (instance == null) {
            instance = new SystemDialogWatcher(ActivityHelper.getContext());
        }
        return instance;
    }

    /**
     * Replaces any previous listener; the change applies from the next broadcast.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void register() {
        synchronized (lock) {
            if (receiver != null && !registered) {
                registered = true;
                context.registerReceiver(receiver, intentFilter);
            }
        }
    }

    public void unregister() {
        synchronized (lock) {
            if (receiver != null && registered) {
                registered = false;
                context.unregisterReceiver(receiver);
            }
        }
    }
}
