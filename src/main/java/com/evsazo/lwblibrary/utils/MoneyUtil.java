package com.evsazo.lwblibrary.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Price and ratio formatting. Amounts are yuan. Patterns such as "#.##" round half up and drop
 * trailing zeros; the decimal point is always ".".
 */
public class MoneyUtil {

    /**
     * A yuan amount as shown on screen: at most two decimals, no trailing zeros. "199.00" gives
     * "199", "59.90" gives "59.9", "12.345" gives "12.35". Null or empty gives "0"; text that is
     * not a number is returned unchanged.
     */
    public static String moneyPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            return value.signum() == 0 ? "0" : value.toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** a / b formatted with the pattern, read back as a float: (1, 3, "#.##") gives 0.33. */
    public static float floatTomoney(float dividend, float divisor, String pattern) {
        float ratio = dividend / divisor;
        // A zero divisor gives Infinity or NaN, which is returned as it is.
        return Float.isNaN(ratio) || Float.isInfinite(ratio) ? ratio : Float.parseFloat(format(Float.toString(ratio), pattern));
    }

    public static float floatTomoney(float dividend, int divisor, String pattern) {
        return floatTomoney(dividend, (float) divisor, pattern);
    }

    public static String floatTomoney(float value, String pattern) {
        return format(Float.toString(value), pattern);
    }

    public static String doubleTomoney(double value, String pattern) {
        return format(Double.toString(value), pattern);
    }

    public static String doubleTomoney(float value, String pattern) {
        return format(Float.toString(value), pattern);
    }

    public static double double1Tomoney(double value, String pattern) {
        return Double.parseDouble(format(Double.toString(value), pattern));
    }

    /** Rounds the decimal text of a number (as Float/Double.toString print it), so 2.675 rounds up. */
    private static String format(String decimal, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(new BigDecimal(decimal));
    }
}
