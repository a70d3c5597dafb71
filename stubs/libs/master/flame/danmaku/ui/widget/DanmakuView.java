// Stand-in for master.flame.danmaku.ui.widget.DanmakuView (DanmakuFlameMaster): scrolls timed comments right to left over a video.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Times, lays out and draws danmakus itself in onDraw from the uptime clock, while
 * DanmakuFlameMaster drives its frames through a DrawHandler on a worker thread.
 */
public class DanmakuView extends View implements IDanmakuView, IDisplayer {
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final List<BaseDanmaku> visible = new ArrayList<>();
    private final List<BaseDanmaku> shown = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private DanmakuContext config;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean prepared, paused = true, showing = true, finishReported;
    private long baseTime;
    private long startUptime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    @Override
    public OnDanmakuClickListener getOnDanmakuClickListener() {
        return clickListener;
    }

    /**
     * Does nothing; DanmakuFlameMaster draws a frame-rate readout when this is on.
     */
    public void showFPS(boolean show) {
    }

    /**
     * Ignored; DanmakuFlameMaster caches rendered danmakus as bitmaps when this is on.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        synchronized (danmakus) {
            danmakus.clear();
            shown.clear();
            IDanmakus parsed = parser.getDanmakus();
            if (parsed != null) danmakus.addAll(parsed.getCollection());
        }
        prepared = true;
        post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public long getCurrentTime() {
        return paused ? baseTime : baseTime + SystemClock.uptimeMillis() - startUptime;
    }

    public void start() {
        start(0);
    }

    public void start(long position) {
        seekTo(position);
        resume();
    }

    public void seekTo(Long ms) {
        baseTime = ms;
        startUptime = SystemClock.uptimeMillis();
        synchronized (danmakus) {
            shown.clear();
            finishReported = false;
        }
        invalidate();
    }

    public void pause() {
        baseTime = getCurrentTime();
        paused = true;
    }

    public void resume() {
        if (!prepared || !paused) return;
        startUptime = SystemClock.uptimeMillis();
        paused = false;
        invalidate();
    }

    /**
     * Only rewinds to zero and leaves a paused view paused, while DanmakuFlameMaster stops and
     * starts again.
     */
    public void restart() {
        seekTo(0L);
    }

    public void release() {
        pause();
        prepared = false;
        removeAllDanmakus(true);
    }

    public void show() {
        showing = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        showing = false;
        setVisibility(INVISIBLE);
    }

    public void addDanmaku(BaseDanmaku item) {
        synchronized (danmakus) {
            danmakus.add(item);
            finishReported = false;
        }
        invalidate();
    }

    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {
        if (remeasure) item.paintWidth = -1;
        invalidate();
    }

    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        synchronized (danmakus) {
            danmakus.clear();
            shown.clear();
            if (isClearDanmakusOnScreen) visible.clear();
        }
        invalidate();
    }

    public void removeAllLiveDanmakus() {
        synchronized (danmakus) {
            danmakus.removeIf(d -> d.isLive);
        }
        invalidate();
    }

    public void clear() {
        synchronized (danmakus) {
            visible.clear();
        }
        invalidate();
    }

    public void clearDanmakusOnScreen() {
        clear();
    }

    @Override
    public IDanmakus getCurrentVisibleDanmakus() {
        Danmakus result = new Danmakus();
        synchronized (danmakus) {
            for (BaseDanmaku d : visible) result.addItem(d);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (config == null || !showing) return;
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) callback.updateTimer(timer);
        float lineTop = config.margin;
        int line = 0;
        synchronized (danmakus) {
            visible.clear();
            for (BaseDanmaku d : danmakus) {
                float[] rect;
                if (d.getTime() > now) continue;
                if (d.paintWidth < 0) {
                    paint.setTextSize(d.textSize * config.scaleTextSize);
                    config.cacheStuffer.measure(d, paint, false);
                }
                rect = d.getRectAtTime(this, now);
                if (rect.length < 4 || rect[2] < 0) continue;
                // Each danmaku drawn this frame takes the next row, wrapping after maxLines capped
                // at 100, so with maxLines 3 the fourth reuses row 0 whether or not it overlaps;
                // DanmakuFlameMaster instead searches for a free row.
                int row = line++ % Math.max(1, Math.min(config.maxLines, 100));
                float top = lineTop + row * (d.paintHeight + config.margin);
                d.layout(this, rect[0], top);
                visible.add(d);
                if (!shown.contains(d)) {
                    shown.add(d);
                    if (callback != null) callback.danmakuShown(d);
                }
                config.cacheStuffer.drawBackground(d, canvas, d.getLeft(), d.getTop());
                paint.setTextSize(d.textSize * config.scaleTextSize);
                paint.setColor(d.textColor);
                config.cacheStuffer.drawText(d, d.text == null ? "" : d.text.toString(), canvas,
                        d.getLeft() + d.padding, d.getTop() + d.padding - paint.ascent(), paint);
            }
        }
        boolean finished;
        synchronized (danmakus) {
            finished = !finishReported && !danmakus.isEmpty() && visible.isEmpty() && shown.containsAll(danmakus);
            if (finished) finishReported = true;
        }
        if (finished && callback != null) post(callback::drawingFinished);
        if (!paused) postInvalidateOnAnimation();
    }
}
