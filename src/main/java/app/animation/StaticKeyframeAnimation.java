/*
 * Wraps a fixed value as an animation with an empty keyframe list. Every value read goes through
 * the LottieValueCallback given at construction, with that fixed value passed in as both the start
 * and the end value.
 */
package app.animation;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Collections;

public class StaticKeyframeAnimation<K, A> extends a_2<K, A> {

    private final A value;
    private final LottieFrameInfo<A> frameInfo = new LottieFrameInfo<>();

    public StaticKeyframeAnimation(LottieValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticKeyframeAnimation(LottieValueCallback<A> valueCallback, @Nullable A value) {
        super(Collections.emptyList());
        m(valueCallback);
        // The value may be null when the one-argument constructor is used. It is then handed to
        // the callback as is.
        this.value = value;
    }

    @Override
    float c() {
        return 1f;
    }

    @Override
    public void j() {
        if (e != null) {
            super.j();
        }
    }

    @Override
    public void l(float progress) {
        // Only stores the progress in d. Nothing else is recalculated, because there are no
        // keyframes to locate.
        this.d = progress;
    }

    /**
     * Both frame arguments are 0 and the fixed value fills both start and end, so the callback
     * sees no change between keyframes. All three progress arguments come from f().
     */
    @Override
    public A h() {
        // 调用 LottieValueCallback 的 getValueInternal 方法
        return e.getValueInternal(0.0f, 0.0f, value, value, f(), f(), f());
    }

    @Override
    A i(Keyframe<K> keyframe, float keyframeProgress) {
        // The keyframe and its progress are ignored, so the result always equals h().
        return h();
    }
}
