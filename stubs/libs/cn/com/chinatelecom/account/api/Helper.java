package cn.com.chinatelecom.account.api;

/** Stand-in for the China Telecom account SDK class the quick-login code touches to see that the SDK is present. */
public class Helper {
    public static int a;
}
