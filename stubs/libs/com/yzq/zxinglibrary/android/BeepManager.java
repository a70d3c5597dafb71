// Stand-in for com.yzq.zxinglibrary.android.BeepManager (yzq zxing 2.2): vibrates on a successful scan when asked to; no beep sound is bundled.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import java.io.Closeable;

public final class BeepManager implements Closeable {
    private final Activity activity;
    private boolean playBeep;
    private boolean vibrate;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void updatePrefs() {
    }

    /**
     * No sound is played whatever setPlayBeep was given; the library also beeps.
     */
    public void playBeepSoundAndVibrate() {
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(200L);
        }
    }

    @Override
    public void close() {
    }
}
