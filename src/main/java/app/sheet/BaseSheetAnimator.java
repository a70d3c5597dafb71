/*
 * Default computeRatio returns 0.7 times sheet height over parent width; for example, 600 over
 * 1000 gives 0.42.
 */
package app.sheet;

import android.view.View;

import com.evsazo.lwblibrary.widget.bottomsheet.BottomSheetLayout;

public abstract class BaseSheetAnimator implements SheetAnimator {

    @Override
    public float computeRatio(float sheetHeight, float parentWidth, float parentHeight, BottomSheetLayout sheetLayout, View menuView) {
        return (sheetHeight / parentWidth) * 0.7f;
    }
}
