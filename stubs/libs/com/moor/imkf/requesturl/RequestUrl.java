// Stand-in for com.moor.imkf.requesturl.RequestUrl (7moor customer-service SDK): which server set the SDK talks to.
package com.moor.imkf.requesturl;

public class RequestUrl {
    public static final int TENCENT_REQUEST = 1;
    private static int requestBasic;

    public static void setRequestBasic(int basic) {
        requestBasic = basic;
    }
}
