// Stand-in for master.flame.danmaku.danmaku.model.android.DanmakuContext (DanmakuFlameMaster): the danmaku settings.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory(this);
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public int margin;
    public int maxLines = Integer.MAX_VALUE;
    public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * Ignored, like setDuplicateMergingEnabled and preventOverlapping below; DanmakuFlameMaster
     * applies the text style, merges duplicates and keeps danmakus from overlapping.
     */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enable) {
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /**
     * The proxy is dropped; DanmakuFlameMaster keeps it.
     */
    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        return this;
    }

    /** Lines for scrolling danmakus (type 1); a missing or null map means no limit. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        Integer lines = pairs == null ? null : pairs.get(1);
        maxLines = lines == null ? Integer.MAX_VALUE : lines;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        return this;
    }

    public DanmakuContext setDanmakuMargin(int m) {
        margin = m;
        return this;
    }
}
