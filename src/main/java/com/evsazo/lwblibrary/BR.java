package com.evsazo.lwblibrary;

/** Ids of bindable variables (AGP generates this class); the library's layouts declare none. */
public class BR {
    public static final int _all = 0;
}
