/*
 * Forwards permission calls straight to Activity methods that exist only from API 23, so callers
 * must check the version first, as PermissionUtils does.
 */
package permission;

import android.app.Activity;

class PermissionRequester {
    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        // An activity that implements RequestCodeListener receives the request code before the
        // system permission request is made.
        if (activity instanceof RequestCodeListener) {
            ((RequestCodeListener)activity).onRequestCode(requestCode);
        }
        activity.requestPermissions(permissions, requestCode);
    }
    
    public static boolean shouldShowRationale(final Activity activity, final String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
    
    public interface RequestCodeListener
    {
        void onRequestCode(int requestCode);
    }
}
