package app.animation;

import androidx.annotation.Nullable;

import java.util.Collections;

/**
 * An animation with no keyframes whose value always comes from e. The stored value is passed as
 * both start and end.
 */
public class StaticKeyframeAnimation<K, A> extends a_2<K, A> {

    private final A value;
    private final b0.b_2<A> keyframeCache = new b0.b_2<>();

    public StaticKeyframeAnimation(b0.c_2<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticKeyframeAnimation(b0.c_2<A> valueCallback, @Nullable A value) {
        super(Collections.emptyList());
        m(valueCallback);
        this.value = value;
    }

    @Override
    float c() {
        return 1f;
    }

    @Override
    public void j() {
        // Forwards only when e is set.
        if (e != null) {
            super.j();
        }
    }

    @Override
    public void l(float progress) {
        // Progress is only recorded, because there are no keyframes to interpolate.
        this.d = progress;
    }

    @Override
    public A h() {
        // 调用 b0.c_2 的 b 方法
        return e.b(0.0f, 0.0f, value, value, f(), f(), f());
    }

    @Override
    A i(b0.a_2<K> keyframe, float keyframeProgress) {
        return h();
    }
}
