package b0;

/** Stand-in for Lottie's (obfuscated) LottieValueCallback: b(...) gives the value for a frame. */
public abstract class c_2<T> {
    public abstract T b(float startFrame, float endFrame, T startValue, T endValue, float linearProgress,
                        float interpolatedProgress, float overallProgress);
}
