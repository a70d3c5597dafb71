// Stand-in for com.moor.imkf.utils.YKFUtils (7moor customer-service SDK): the start-up hook; the SDK keeps nothing here.
package com.moor.imkf.utils;

import android.app.Application;

public class YKFUtils {
    public static void init(Application application) {
    }
}
