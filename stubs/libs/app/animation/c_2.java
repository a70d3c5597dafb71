package app.animation;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** Stand-in for Lottie's (obfuscated) FloatKeyframeAnimation: o() the float value, from the value callback when set. */
public class c_2 extends a_2<Float, Float> {
    public c_2(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    Float i(Keyframe<Float> keyframe, float keyframeProgress) {
        if (e != null) {
            return e.getValueInternal(0f, 0f, keyframe.startValue, keyframe.startValue, keyframeProgress, keyframeProgress, d);
        }
        return keyframe.startValue;
    }

    public float o() {
        Float value = h();
        return value == null ? 0f : value;
    }
}
