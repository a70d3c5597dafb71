package util;

import android.content.Context;

/** Stand-in for the carrier quick-login SDK's token helpers. */
public class TokenHelper {
    public static String buildToken(Context context, String token, String number, String operatorAppId, String trace) {
        return token;
    }

    /** The masked number when there is one, else the mobile value. */
    public static String resolveNumber(String maskedPhone, String mobile) {
        return maskedPhone == null || maskedPhone.isEmpty() ? mobile : maskedPhone;
    }
}
