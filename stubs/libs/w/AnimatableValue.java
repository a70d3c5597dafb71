package w;

/** Stand-in for Lottie's animatable value: a() makes its keyframe animation. */
public interface AnimatableValue<K, A> {
    app.animation.a_2<K, A> a();
}
