// Stand-in for com.github.mikephil.charting.utils.Utils (MPAndroidChart 3.1): number formatting only.
package com.github.mikephil.charting.utils;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class Utils {
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setGroupingUsed(separateThousands);
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        return format.format(number);
    }
}
