package config;

import token.TokenCallback;

/** Stand-in for the carrier quick-login SDK's pre-login config: holds the result callback. */
public class PreLoginConfig {
    private static final PreLoginConfig INSTANCE = new PreLoginConfig();
    private TokenCallback callback;

    public static PreLoginConfig getInstance() {
        return INSTANCE;
    }

    public void setCallback(TokenCallback callback) {
        this.callback = callback;
    }
}
