/*
 * Shows a centered, content-sized dialog whose only control is a confirm image. A tap on it calls
 * the listener given to the constructor and then dismisses the dialog. Outside taps do not close
 * it.
 */
package dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;

public class HolidayDialog extends BaseDialog {
    private AppCompatImageView confirmImage;

    /**
     * Called without a null check, so the constructor must receive a non-null listener.
     */
    private HolidayListener listener;

    public interface HolidayListener {
        void onConfirm();
    }



    public HolidayDialog(Context context, HolidayListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Notifies the listener before dismissing, so the listener runs while the dialog is still
     * showing.
     */
    private void onConfirmClicked(View view) {
        listener.onConfirm();
        this.dismiss();
    }



    @Override
    public boolean shouldCancelOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_holiday;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {
        // confirmImage is set in bindViews, so this relies on bindViews running before
        // bindListeners.
        confirmImage.setOnClickListener(view -> onConfirmClicked(view));
    }

    @Override
    public void bindViews() {
        confirmImage = findViewById(R.id.confirm);
    }
}
