package com.zhihu.matisse.internal.entity;

/** Stand-in for Matisse's (obfuscated) IncapableCause (no members are used by the app). */
public class b_2 {
}
