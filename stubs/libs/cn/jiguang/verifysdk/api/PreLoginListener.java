// Stand-in for cn.jiguang.verifysdk.api.PreLoginListener (JIGUANG JVerification).
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
