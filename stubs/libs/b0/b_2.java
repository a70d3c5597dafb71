package b0;

/** Stand-in for Lottie's (obfuscated) LottieFrameInfo (no members are used). */
public class b_2<T> {
}
