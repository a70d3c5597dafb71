// Stand-in for cn.jiguang.verifysdk.api.VerifyListener (JIGUANG JVerification).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
