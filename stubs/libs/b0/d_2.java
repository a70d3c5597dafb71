package b0;

/** Stand-in for Lottie's (obfuscated) ScaleXY: b() the x scale, c() the y scale (1 by default). */
public class d_2 {
    private final float scaleX;
    private final float scaleY;

    public d_2() {
        this(1f, 1f);
    }

    public d_2(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float b() {
        return scaleX;
    }

    public float c() {
        return scaleY;
    }
}
