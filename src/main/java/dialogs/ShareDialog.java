/*
 * Shows a full-width sheet at the bottom of the screen with two share buttons. setFileInfo must be
 * called first so that a tap has a path to download. Each tap notifies the optional listener and
 * calls startDownloadWork. That method checks permissions, queues a WorkManager job that downloads
 * the path once the network is connected, and dismisses the sheet.
 */
package dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.permiss.TCPermissionsActivity;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;
import com.evsazo.lwblibrary.worker.DownPhotoWorker;

import permission.PermissionChecker;

public class ShareDialog extends BaseDialog {

    private LinearLayout shareButton1;
    private LinearLayout shareButton2;

    private ShareListener listener;

    /**
     * Starts empty; setFileInfo replaces it.
     */
    private String filePath = "";
    private String fileType = "";

    public interface ShareListener {
        void onShareFirst();

        void onShareSecond();
    }

    protected PermissionChecker permissionHelper;


    public ShareDialog(Context context) {
        super(context);
        // Built from the same context that startDownloadWork later casts to Activity, so the
        // dialog must be created with an Activity context.
        permissionHelper = new PermissionChecker(context);
    }

    /**
     * 检查权限并下载文件
     */
    private void startDownloadWork() {
        // With a null or empty path, the permission check is skipped and the code falls through to
        // the enqueue below with that path.
        if (filePath == null || filePath.isEmpty()) {

        } else {

            // API 33 and above use the media-read permissions; older versions use the external
            // storage pair. Camera is requested in both cases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (permissionHelper.lacksPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO)) {
                    // If any permission is missing, the permission screen opens and the method
                    // returns without queuing work or dismissing, so the user has to tap again
                    // after granting.
                    TCPermissionsActivity.launchForResult((Activity) context, TCPermissionsActivity.REQUEST_CODE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO);
                    return;
                }
            } else {
                if (permissionHelper.lacksPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    TCPermissionsActivity.launchForResult((Activity) context, TCPermissionsActivity.REQUEST_CODE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
            }

            // The job waits until some network is connected, so it can stay queued while the
            // device is offline.
            Constraints constraints =
                    new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            // The type is always "VIDEO" and the index is always -1, whatever fileType was given.
            Data data = new Data.Builder().putString("filePath", filePath).putInt("index", -1).putString("type", "VIDEO").build();


            OneTimeWorkRequest downloadWork = new OneTimeWorkRequest.Builder(DownPhotoWorker.class).setConstraints(constraints).setInputData(data).build();

            WorkManager.getInstance(context).enqueue(downloadWork);

            // Dismissed only after the job is queued; WorkManager then runs the job independently
            // of this dialog.
            this.dismiss();
            return;
        }

        Constraints constraints =
                new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data data = new Data.Builder().putString("filePath", filePath).putInt("index", -1).putString("type", "VIDEO").build();


        OneTimeWorkRequest downloadWork = new OneTimeWorkRequest.Builder(DownPhotoWorker.class).setConstraints(constraints).setInputData(data).build();

        WorkManager.getInstance(context).enqueue(downloadWork);

        this.dismiss();
    }

    private void onShareButton1Click(View view) {
        // The first button triggers onShareSecond, before the download starts.
        if (listener != null) {
            listener.onShareSecond();
        }

        startDownloadWork();
    }

    private void onShareButton2Click(View view) {
        // Here the order is reversed: the download runs first, which can dismiss the dialog, and
        // only then is onShareFirst called.
        startDownloadWork();

        if (listener != null) {
            listener.onShareFirst();
        }
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        // Bottom gravity with MATCH_PARENT width and the bottom animation style makes this a
        // full-width bottom sheet.
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.BottomDialogAnim;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {
        shareButton1.setOnClickListener(view -> onShareButton1Click(view));
        shareButton2.setOnClickListener(view -> onShareButton2Click(view));
    }

    @Override
    public void bindViews() {
        shareButton1 = findViewById(R.id.share_btn1);
        shareButton2 = findViewById(R.id.share_btn2);
    }

    /**
     * fileType is stored but the queued job always receives the "VIDEO" type.
     */
    public void setFileInfo(String filePath, String fileType) {
        this.filePath = filePath;
        this.fileType = fileType;
    }
}
