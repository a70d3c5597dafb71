package app.animation;

import java.util.List;

/** Stand-in for Lottie's (obfuscated) FloatKeyframeAnimation: o() the float value, from the value callback when set. */
public class c_2 extends a_2<Float, Float> {
    public c_2(List<b0.a_2<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    Float i(b0.a_2<Float> keyframe, float keyframeProgress) {
        if (e != null) {
            return e.b(0f, 0f, keyframe.value, keyframe.value, keyframeProgress, keyframeProgress, d);
        }
        return keyframe.value;
    }

    public float o() {
        Float value = h();
        return value == null ? 0f : value;
    }
}
