package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Tells which of the app's runtime permissions are not granted yet. */
public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    /** True when any of the permissions is not granted. */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    public boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
