package app.animation;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Lottie's (obfuscated) BaseKeyframeAnimation as the copied transform code uses it: a(listener) adds an
 * update listener, l(progress) sets the progress and j() tells the listeners, m(callback) sets the value callback,
 * h() the value at the current keyframe, i(keyframe, progress) the value a subclass computes, c() the end progress,
 * f() the progress within the current keyframe.
 */
public abstract class a_2<K, A> {
    public interface b_2 {
        void a();
    }

    private final List<b_2> listeners = new ArrayList<>();
    private final List<? extends Keyframe<K>> keyframes;
    protected float d;
    protected LottieValueCallback<A> e;

    public a_2(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void a(b_2 listener) {
        listeners.add(listener);
    }

    public void l(float progress) {
        if (progress == d) return;
        d = progress;
        j();
    }

    public void j() {
        for (b_2 listener : listeners) listener.a();
    }

    public void m(LottieValueCallback<A> callback) {
        e = callback;
    }

    float c() {
        return 1f;
    }

    protected float f() {
        return Math.min(d, c());
    }

    public A h() {
        return keyframes.isEmpty() ? null : i(keyframes.get(keyframes.size() - 1), f());
    }

    abstract A i(Keyframe<K> keyframe, float keyframeProgress);
}
