/*
 * Reads the auth answer map through PayResult.value. It then splits the result string on & into
 * key=value pairs and keeps three of them. Unknown keys and pairs without = are skipped, and
 * fields that are absent stay as empty strings.
 */
package alipay;

import java.util.Map;

/** The Alipay SDK's authV2 answer: resultStatus, and from its result string result_code, auth_code and alipay_open_id. */
public class AuthResult {
    private final String resultStatus;
    private final String result;
    private String resultCode = "";
    private String authCode = "";
    private String alipayOpenId = "";

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = PayResult.value(rawResult, "resultStatus");
        result = PayResult.value(rawResult, "result");
        for (String pair : result.split("&")) {
            // Only the first = splits a pair, so a value that holds = keeps it: "auth_code=a=b"
            // yields a=b.
            int i = pair.indexOf('=');
            if (i < 0) {
                continue;
            }
            String key = pair.substring(0, i);
            String v = pair.substring(i + 1);
            // With removeBrackets, a quoted value such as "x" becomes x. The length check stops a
            // lone quote character, which both starts and ends with a quote, from being cut.
            if (removeBrackets && v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                v = v.substring(1, v.length() - 1);
            }
            if (key.equals("result_code")) {
                resultCode = v;
            } else if (key.equals("auth_code")) {
                authCode = v;
            } else if (key.equals("alipay_open_id")) {
                alipayOpenId = v;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
