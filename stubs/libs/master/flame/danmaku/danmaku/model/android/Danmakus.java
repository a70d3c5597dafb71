// Stand-in for master.flame.danmaku.danmaku.model.android.Danmakus (DanmakuFlameMaster): danmakus kept in time order.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public synchronized boolean addItem(BaseDanmaku item) {
        items.add(item);
        items.sort(Comparator.comparingLong(BaseDanmaku::getTime));
        return true;
    }

    @Override
    public synchronized int size() {
        return items.size();
    }

    @Override
    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public synchronized Collection<BaseDanmaku> getCollection() {
        // Returns a copy; DanmakuFlameMaster hands back its own backing collection.
        return new ArrayList<>(items);
    }

}
