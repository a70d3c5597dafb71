package token;

import cc.quicklogin.common.exception.WebException;

/** Stand-in for the carrier quick-login SDK's token callback. */
public interface TokenCallback {
    void onError(WebException errorDetails);

    void onResult(TokenResult result);
}
