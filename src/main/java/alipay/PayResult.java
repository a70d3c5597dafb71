/*
 * Copies three keys from the pay answer map into strings that are never null.
 */
package alipay;

import java.util.Map;

/** The Alipay SDK's payV2 answer, read by key: resultStatus ("9000" paid, "6001" cancelled, ...), result, memo. */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = value(rawResult, "resultStatus");
        result = value(rawResult, "result");
        memo = value(rawResult, "memo");
    }

    /**
     * Returns "" for a null map or an absent key, so callers can compare values without null
     * checks. AuthResult uses it as well.
     */
    static String value(Map<String, String> raw, String key) {
        String v = raw == null ? null : raw.get(key);
        return v == null ? "" : v;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
