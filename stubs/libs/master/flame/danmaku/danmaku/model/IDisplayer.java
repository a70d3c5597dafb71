// Stand-in for master.flame.danmaku.danmaku.model.IDisplayer (DanmakuFlameMaster): the surface danmakus are laid out on.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int getWidth();

    int getHeight();
}
