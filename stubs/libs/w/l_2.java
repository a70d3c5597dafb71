package w;

import android.graphics.PointF;

import com.airbnb.lottie.value.ScaleXY;

/**
 * Stand-in for Lottie's (obfuscated) AnimatableTransform: c() anchor point, f() position, h() scale, g() rotation,
 * i() skew, j() skew angle, e() opacity, k() start opacity, d() end opacity; an absent property is null.
 */
public class l_2 {
    private AnimatableValue<PointF, PointF> anchorPoint, position;
    private AnimatableValue<ScaleXY, ScaleXY> scale;
    private AnimatableValue<Float, Float> rotation, skew, skewAngle, startOpacity, endOpacity;
    private AnimatableValue<Integer, Integer> opacity;

    public AnimatableValue<PointF, PointF> c() { return anchorPoint; }
    public AnimatableValue<PointF, PointF> f() { return position; }
    public AnimatableValue<ScaleXY, ScaleXY> h() { return scale; }
    public AnimatableValue<Float, Float> g() { return rotation; }
    public AnimatableValue<Float, Float> i() { return skew; }
    public AnimatableValue<Float, Float> j() { return skewAngle; }
    public AnimatableValue<Integer, Integer> e() { return opacity; }
    public AnimatableValue<Float, Float> k() { return startOpacity; }
    public AnimatableValue<Float, Float> d() { return endOpacity; }
}
