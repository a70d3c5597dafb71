// Stand-in for master.flame.danmaku.danmaku.model.android.DanmakuFactory (DanmakuFlameMaster): makes the danmakus of a type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.R2LDanmaku;

public class DanmakuFactory {
    static final long DEFAULT_DURATION = 3800;
    private final DanmakuContext context;

    DanmakuFactory(DanmakuContext context) {
        this.context = context;
    }

    /** Only right-to-left scrolling danmakus (type 1) are made. */
    public BaseDanmaku createDanmaku(int type) {
        if (type != BaseDanmaku.TYPE_SCROLL_RL) return null;
        return new R2LDanmaku((long) (DEFAULT_DURATION * context.scrollSpeedFactor));
    }
}
