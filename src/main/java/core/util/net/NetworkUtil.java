/*
 * Answers connectivity questions from the active network that the system connectivity service
 * reports.
 */
package core.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sdkcore.LogHelper;

/**
 * 网络状态
 */
public class NetworkUtil {

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork() {
        // Needs LogHelper.appContext set and still referenced; with no active network the info is
        // null, and both queries return false.
        ConnectivityManager manager = (ConnectivityManager) LogHelper.appContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
