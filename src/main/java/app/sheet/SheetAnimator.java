/*
 * Contract for moving a menu view with a bottom sheet: one call applies progress, the other
 * derives a ratio from sizes.
 */
package app.sheet;

import android.view.View;

import com.evsazo.lwblibrary.widget.bottomsheet.BottomSheetLayout;

public interface SheetAnimator {
    void applyTransform(float progress, float sheetHeight, float parentWidth, BottomSheetLayout sheetLayout, View menuView);
    float computeRatio(float sheetHeight, float parentWidth, float parentHeight, BottomSheetLayout sheetLayout, View menuView);
}
