/*
 * Shows a centered, content-sized dialog holding one progress bar that callers move with
 * updateProgress. The base dialog inflates the layout and calls bindViews, which finds the bar.
 * Back presses and outside taps never close it, so whoever opens it must dismiss it in code.
 */
package dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;

public class DownloadProgressDialog extends BaseDialog {

    private ProgressBar progressBar;
    /**
     * Last value passed to updateProgress, starting at 0.
     */
    private int currentProgress = 0;

    public DownloadProgressDialog(Context context) {
        super(context);
    }


    @Override
    public boolean isCancelableOnBack() {
        return false;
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
        return R.layout.dialog_down_file_progress;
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

    }

    @Override
    public void bindViews() {
        progressBar = findViewById(R.id.progress);
    }

    /**
     * Needs bindViews to have run first, or progressBar is still null; each call also writes a
     * debug log line with the raw value.
     */
    public void updateProgress(int progress) {
        currentProgress = progress;

        LogUtil.Companion.getInstance().d("==current:" + progress);
        progressBar.setProgress(progress);
    }



}
