/*
 * Caches the application context from an activity for later string lookups, optionally keeps that
 * activity's screen on, and reads the display rotation.
 */
package base.util.system;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 屏幕相关
 */
public class DisplayUtil {
    private static Context appContext;

    public static void init(Activity activity, boolean keepScreenOn) {
        appContext = activity.getApplicationContext();
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * One of Surface.ROTATION_0, _90, _180 or _270.
     */
    public static int getRotation(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    public static String getString(int resId) {
        // appContext is null until init has run, so a call made earlier throws.
        return appContext.getString(resId);
    }
}
