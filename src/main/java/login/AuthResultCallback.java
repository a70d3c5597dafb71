/*
 * Reports an authentication outcome as a success flag and a token.
 */
package login;

public interface AuthResultCallback {
    void onResult(boolean isSuccess, String token);
}
