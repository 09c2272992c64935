/*
 * Thin wrappers over android.util.Log that return -1 without logging when the tag or message is
 * null or empty, and otherwise return Log's result.
 */
package log;

import android.text.TextUtils;
import android.util.Log;

import sdkcore.LogHelper;

public class LogUtils {
    public static int logError(String tag, String message) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return -1;
        }
        return Log.e(tag, message);
    }

    public static int logInfo(String tag, String message) {
        // Info logging additionally requires LogHelper.networkBridge to be set and enabled; a null
        // bridge throws at this call.
        if (LogHelper.networkBridge.isEnabled()) {
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
                return -1;
            }
            return Log.i(tag, message);
        }
        return -1;
    }

    public static int logWarn(String tag, String message) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return -1;
        }
        return Log.w(tag, message);
    }
}
