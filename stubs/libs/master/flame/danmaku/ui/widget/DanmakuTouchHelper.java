// Stand-in for master.flame.danmaku.ui.widget.DanmakuTouchHelper (DanmakuFlameMaster): finds the danmakus under a touch and reports clicks.
package master.flame.danmaku.ui.widget;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;

/**
 * Has no onTouchEvent; DanmakuFlameMaster's helper runs a gesture detector and calls these methods
 * itself.
 */
public class DanmakuTouchHelper {
    private final IDanmakuView danmakuView;

    private DanmakuTouchHelper(IDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    public static DanmakuTouchHelper instance(IDanmakuView danmakuView) {
        return new DanmakuTouchHelper(danmakuView);
    }

    public IDanmakus touchHitDanmaku(float x, float y) {
        Danmakus hit = new Danmakus();
        for (BaseDanmaku d : danmakuView.getCurrentVisibleDanmakus().getCollection()) {
            if (x >= d.getLeft() && x <= d.getRight() && y >= d.getTop() && y <= d.getBottom()) hit.addItem(d);
        }
        return hit;
    }

    public boolean performDanmakuClick(IDanmakus danmakus, boolean isLongClick) {
        IDanmakuView.OnDanmakuClickListener listener = danmakuView.getOnDanmakuClickListener();
        if (listener == null) return false;
        return isLongClick ? listener.onDanmakuLongClick(danmakus) : listener.onDanmakuClick(danmakus);
    }

    public boolean performViewClick() {
        IDanmakuView.OnDanmakuClickListener listener = danmakuView.getOnDanmakuClickListener();
        return listener != null && listener.onViewClick(danmakuView);
    }
}
