package b0;

/** Stand-in for Lottie's (obfuscated) Keyframe: one value. */
public class a_2<T> {
    public final T value;

    public a_2(T value) {
        this.value = value;
    }
}
