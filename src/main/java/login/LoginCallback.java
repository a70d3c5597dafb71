package login;

/** The sign-in callback a pre-login run may be given; the pre-login code only passes it along. */
public interface LoginCallback {
}
