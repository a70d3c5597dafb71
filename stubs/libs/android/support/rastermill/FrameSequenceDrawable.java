// Stand-in for android.support.rastermill.FrameSequenceDrawable (AOSP rastermill): plays a FrameSequence, drawing each frame into a bitmap from the provider.
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class FrameSequenceDrawable extends Drawable implements Animatable, Runnable {
    public interface BitmapProvider {
        Bitmap acquireBitmap(int minWidth, int minHeight);

        void releaseBitmap(Bitmap bitmap);
    }

    /**
     * Redraws every 40 ms whatever the GIF's timing, unlike rastermill, which waits for each
     * frame's own delay.
     */
    private static final long FRAME_DELAY_MS = 40;
    private final FrameSequence frameSequence;
    private final BitmapProvider provider;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap frame;
    private boolean running;
    private long startTime;

    public FrameSequenceDrawable(FrameSequence frameSequence, BitmapProvider provider) {
        if (frameSequence == null || provider == null) throw new IllegalArgumentException();
        this.frameSequence = frameSequence;
        this.provider = provider;
        frame = provider.acquireBitmap(frameSequence.getWidth(), frameSequence.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame == null) return;
        int duration = frameSequence.movie.duration();
        frameSequence.movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - startTime) % duration) : 0);
        frame.eraseColor(0);
        frameSequence.movie.draw(new Canvas(frame), 0, 0);
        canvas.drawBitmap(frame, null, getBounds(), paint);
        if (running) scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY_MS);
    }

    @Override
    public void run() {
        invalidateSelf();
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void destroy() {
        stop();
        if (frame != null) provider.releaseBitmap(frame);
        frame = null;
    }

    @Override
    public int getIntrinsicWidth() {
        return frameSequence.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frameSequence.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
