/*
 * Version-aware permission entry points. From API 23 they delegate to PermissionRequester. Below
 * API 23 shouldShowRationale is false and no system dialog is requested.
 */
package permission;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

public class PermissionUtils extends ContextCompat {
    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequester.requestPermissions(activity, permissions, requestCode);
        }
        else if (activity instanceof PermissionCallback) {
            // Below API 23, only an activity implementing PermissionCallback gets a
            // PermissionResultRunnable, built from the permissions, activity and code, posted to
            // the main looper; any other activity gets nothing.
            new Handler(Looper.getMainLooper()).post(new PermissionResultRunnable(permissions, activity, requestCode));
        }
    }
    
    public static boolean shouldShowRationale(final Activity activity, final String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionRequester.shouldShowRationale(activity, permission);
    }
    
    public interface PermissionCallback
    {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
