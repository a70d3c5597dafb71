/*
 * Receives the LoginInfo describing how a login attempt finished.
 */
package login;

public interface LoginCompleteCallback {
    void onComplete(LoginInfo resultInfo);
}
