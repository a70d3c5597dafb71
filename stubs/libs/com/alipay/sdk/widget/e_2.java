package com.alipay.sdk.widget;

/** Stand-in for an (obfuscated) Alipay SDK widget task: c() runs it. */
public abstract class e_2 {
    public abstract void c();
}
