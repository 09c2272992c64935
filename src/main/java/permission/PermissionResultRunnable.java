/*
 * Builds a permission result without asking the user: when run, it checks each permission's
 * current grant state and delivers the same request code, names and results to the activity.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Reports the granted state of each permission to the activity's PermissionCallback.
 */
class PermissionResultRunnable implements Runnable {
    private final String[] permissions;
    private final Activity activity;
    private final int requestCode;

    PermissionResultRunnable(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        PackageManager packageManager = activity.getPackageManager();
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = packageManager.checkPermission(permissions[i], activity.getPackageName());
        }
        ((PermissionUtils.PermissionCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
