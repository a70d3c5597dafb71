// Stand-in for cn.jiguang.verifysdk.api.AuthPageEventListener (JIGUANG JVerification).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
