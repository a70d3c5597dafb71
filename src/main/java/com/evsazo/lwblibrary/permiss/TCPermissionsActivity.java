/*
 * Helper activity that asks for the runtime permissions handed over by launchForResult and reports
 * back through its result code. initListener reads the permission extra and arms isRequireCheck,
 * and initView builds the privacy dialog. onResume then either shows that dialog until the privacy
 * terms are accepted, or requests whatever permissions are still missing. Result 5 means no
 * requested permission is missing, and result 1 means the user cancelled the settings dialog. A
 * permanent denial leads the user to this app's system settings page.
 */
package com.evsazo.lwblibrary.permiss;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.utils.system.PrivateUtils;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;
import com.evsazo.lwblibrary.widget.dialog.HintDialog;

import dialogs.PrivacyDialog;

import permission.PermissionChecker;

public class TCPermissionsActivity extends BaseActivity {

    public static int REQUEST_CODE =101;

    private PermissionChecker permissionChecker;

    /**
     * Gates the check in onResume. It is set to false after a failed request, so the next resume
     * only re-arms it instead of requesting again.
     */
    private boolean isRequireCheck;

    private PrivacyDialog privacyDialog;

    private HintDialog settingsDialog;


    /**
     * Ends with result code 5; every call site reaches it only once no requested permission is
     * missing.
     */
    private void finishDenied(String[] permissions) {
// 返回结果码并关闭当前页
        setResult(5);
        finish();
    }

    private String[] getParamsPermissions() {
        Intent intent = getIntent();
        return intent.getStringArrayExtra("com.evsazo.lwblibrary.permiss");
    }

    /**
     * A single PERMISSION_DENIED entry fails the whole set, while an empty array returns true, so
     * the length test in onRequestPermissionsResult has to stay.
     */
    private boolean allGranted(@NonNull int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses request code 0, which is the only code onRequestPermissionsResult treats as a possible
     * grant.
     */
    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    /**
     * Stops at the first permission for which the system would still show a rationale.
     */
    private boolean shouldShowRationale(String[] permissions) {
        boolean isShow = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                isShow = true;
                break;
            }
        }
        return isShow;
    }

    /**
     * 提示前往应用设置手动开启权限的dialog
     */
    private void showSettingsDialog() {
        // Returns early so that repeated denials do not stack a second dialog over one already
        // showing.
        if (settingsDialog != null && settingsDialog.isShowing()) {
            return;
        }
        settingsDialog = new HintDialog(TCPermissionsActivity.this, new BaseDialog.ConfirmListener() {
            @Override
            public void clearn() {
                // Cancel reports result code 1 and closes the activity with no further request.
                settingsDialog.dismiss();
                setResult(1);
                finish();
            }

            @Override
            public void confrim() {
                settingsDialog.dismiss();
                // Only the dialog closes; when the user comes back from settings, onResume decides
                // from isRequireCheck whether to check again.
                openAppSettings();
            }
        });
        settingsDialog.show();
        settingsDialog.setTitleText("权限设置");
        settingsDialog.setHintText("您需要去应用程序设置当中手动开启权限");

    }

    public static void launchForResult(Activity activity, int requesCode,String... permissions ){
        Intent intent = new Intent(activity, TCPermissionsActivity.class);
        // The array goes under the same key that getParamsPermissions and initListener read;
        // without this extra, initListener throws.
        intent.putExtra("com.evsazo.lwblibrary.permiss", permissions);
        ActivityCompat.startActivityForResult(activity, intent, requesCode, null);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        privacyDialog = new PrivacyDialog(this, new PrivacyDialog.PrivacyListener() {
            @Override
            public void onConfirm() {
                String[] permissions = getParamsPermissions(); //启动权限检测
                if (permissionChecker.lacksPermissions(permissions)) {// 缺少权限，发起申请
                    requestPermissions(permissions);
                } else {// 权限已全部授予，直接finish此activity
                    finishDenied(permissions);
                }
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array (interrupted request) does not count as granted.
        if (requestCode == 0 && grantResults.length > 0 && allGranted(grantResults)) {
// 权限通过，关闭页面
            isRequireCheck = true;
            finishDenied(permissions);
        } else {
            isRequireCheck = false;
            if (shouldShowRationale(permissions)) {// 用户已拒绝但没有点击不再提示，则弹出申请框
                requestPermissions(permissions);
            } else {// 权限被拒绝，且点击了不再提示。则弹出设置框前往设置
// 显示设置提示
                showSettingsDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a failed request this flag is false, so that resume only sets it back to true, and
        // the following resume performs the check.
        if (isRequireCheck) {
            // Nothing is requested until the privacy terms are accepted; the dialog's confirm
            // handler then runs the same check as the else branch.
            if (!PrivateUtils.isAgreePri(this)) {
                privacyDialog.show();
            } else {
                String[] permissions = getParamsPermissions(); //启动权限检测
                if (permissionChecker.lacksPermissions(permissions)) {// 缺少权限，发起申请
                    requestPermissions(permissions);
                } else {// 权限已全部授予，直接finish此activity
                    finishDenied(permissions);
                }
            }
        } else {
            isRequireCheck = true;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_permissons;
    }

    /**
     * 打开应用设置
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void initListener() {
        // Creates the checker that onResume and the privacy dialog depend on; an activity started
        // without the extra throws instead of running with no permissions.
        if (getIntent() != null && getIntent().hasExtra("com.evsazo.lwblibrary.permiss")) { //获得权限参数
            permissionChecker = new PermissionChecker(this);
            isRequireCheck = true;
        } else {
            throw new RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!");
        }
    }
}
