package popup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A drop-down list of choices sized to its content; the caller sets the content view and shows it. */
public class SelectPopup extends PopupWindow {
    public SelectPopup(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
