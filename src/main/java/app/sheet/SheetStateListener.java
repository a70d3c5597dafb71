/*
 * Callback that receives the bottom sheet layout when its state changes.
 */
package app.sheet;

import com.evsazo.lwblibrary.widget.bottomsheet.BottomSheetLayout;

public interface SheetStateListener {
    void onStateChanged(BottomSheetLayout sheetLayout);
}
