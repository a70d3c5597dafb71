// Stand-in for master.flame.danmaku.danmaku.model.R2LDanmaku (DanmakuFlameMaster): a comment that scrolls from right to left over its duration.
package master.flame.danmaku.danmaku.model;

public class R2LDanmaku extends BaseDanmaku {
    final long duration;
    private float x, y;

    /**
     * Takes the duration as plain milliseconds; DanmakuFlameMaster's constructor takes a Duration
     * object.
     */
    public R2LDanmaku(long duration) {
        this.duration = duration;
    }

    @Override
    public void layout(IDisplayer displayer, float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float[] getRectAtTime(IDisplayer displayer, long currTime) {
        float progress = (currTime - getTime()) / (float) duration;
        float left = displayer.getWidth() - progress * (displayer.getWidth() + paintWidth);
        return new float[]{left, y, left + paintWidth, y + paintHeight};
    }

    @Override
    public float getLeft() {
        return x;
    }

    @Override
    public float getTop() {
        return y;
    }

    @Override
    public float getRight() {
        return x + paintWidth;
    }

    @Override
    public float getBottom() {
        return y + paintHeight;
    }

    @Override
    public int getType() {
        return TYPE_SCROLL_RL;
    }
}
