/*
 * Process-wide static state read by the other utilities. Every field except version stays null
 * until it is assigned, and get() on the weak references may return null once the object is
 * collected.
 */
package sdkcore;

import android.app.Activity;
import android.content.Context;

import log.FileLogger;

import java.lang.ref.WeakReference;

/**
 * 全局共享的上下文与回调
 */
public class LogHelper {
    public static WeakReference<Activity> currentActivity;

    public static WeakReference<Context> appContext;

    public static SdkCallback sdkCallback;

    public static NetworkBridge networkBridge;

    public static FileLogger fileLogger;

    public static String version = "1.0.0";

}
