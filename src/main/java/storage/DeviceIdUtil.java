/*
 * Builds and caches a device identifier. Brand and model are joined with "-" and either the secure
 * ANDROID_ID (from API 26) or the IMEI from DeviceIdentifier (below API 26). The result is hashed
 * with HashUtil and prefixed with "a5d".
 */
package storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

public class DeviceIdUtil {

    protected static String cachedDeviceId;

    @SuppressLint("CommitPrefEdits")
    public static String getDeviceId(Context context) {

        // Only the first call in a process builds the id; later calls return the cached value even
        // if a different Context is passed.
        if (null != cachedDeviceId) {
            return cachedDeviceId;
        } else {
            cachedDeviceId = buildDeviceId(context);
            return cachedDeviceId;
        }
    }

    private static String buildDeviceId(Context context) {

        String deviceId = "";
        // For example, brand "abc" and model "x1" give "abcx1", to which the "-" and the platform
        // id are then appended.
        deviceId += Build.BRAND + Build.MODEL;

        // From API 26 ANDROID_ID is used; older versions use the IMEI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceId += "-" + Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            deviceId += "-" + DeviceIdentifier.getIMEI(context.getApplicationContext());
        }

        Log.d("devIdWithAndroid=", deviceId);
        deviceId = HashUtil.hash(deviceId);

        deviceId = "a5d" + deviceId;// 给id加一个标识前缀
        return deviceId;
    }
}
