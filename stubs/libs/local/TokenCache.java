package local;

import android.content.Context;

import login.LoginCompleteCallback;

/** Stand-in for the carrier quick-login SDK's token cache: holds the listener waiting for a token. */
public class TokenCache {
    private static TokenCache instance;
    private LoginCompleteCallback listener;

    public static synchronized void init(Context context) {
        if (instance == null) instance = new TokenCache();
    }

    public static TokenCache getInstance() {
        return instance;
    }

    public void setListener(LoginCompleteCallback listener) {
        this.listener = listener;
    }

    public void clear() {
        listener = null;
    }
}
