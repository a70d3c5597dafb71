package com.evsazo.lwblibrary.utils.system;

import android.content.Context;

import com.evsazo.lwblibrary.utils.shared.MySharedPrences;

/**
 * Whether the user has agreed to the privacy policy (pref bcfa_is_new_user_pri set to 1 on agree).
 */
public class PrivateUtils {

    public static boolean isAgreePri(Context context) {
        return MySharedPrences.getInt(context, "bcfa_is_new_user_pri", 0) == 1;
    }
}
