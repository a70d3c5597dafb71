package callback;

/** Result of a follow, post-like or comment-like request (MeasurementRequests). */
public interface LikeCallback {
    void onResult(boolean success, boolean fromComment);

    void finish();
}
