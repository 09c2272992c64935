/*
 * Sets up process-wide state when the application starts: static handles to itself and its
 * context, an emulator flag, LogHelper's context, preferences and the vivo helper SDK. It then
 * gives LogHelper a file logger and an SdkCallback that appends one line per login, logout,
 * payment or status event to game.log. It also registers a listener that passes the d() values of
 * reported e_2 items to VivoUnionHelper.uploadList. Static readers of instance, appContext and
 * isEmulator see null or false until onCreate has run.
 */
package com.game.survive;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import app.vivo.helper.SdkPrefs;
import app.vivo.helper.VivoUnionHelper;

import com.vivo.unionsdk.z.d_2;
import com.vivo.unionsdk.z.e_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import log.FileLogger;
import sdkcore.LogHelper;
import sdkcore.SdkCallback;

public class MyApplication extends Application {
    public static MyApplication instance;
    public static Context appContext;
    public static boolean isEmulator;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        isEmulator = checkEmulator();
        LogHelper.appContext = new WeakReference<>(appContext);
        SdkPrefs.getInstance().init(appContext);
        VivoUnionHelper.initSdk(appContext, false);
        // Set before sdkCallback because its methods write through this logger; for example
        // onPay(6.5, "order9", 2, 1) appends "pay 6.5 order9 2 1" and a newline.
        LogHelper.fileLogger = new FileLogger(new File(getFilesDir(), "game.log"));
        LogHelper.sdkCallback = new SdkCallback() {
            @Override
            public void onLogin(String userId) {
                log("login " + userId);
            }

            @Override
            public void onLogout(String userId) {
                log("logout " + userId);
            }

            @Override
            public void onPay(double amount, String orderId, int payType, int count) {
                log("pay " + amount + " " + orderId + " " + payType + " " + count);
            }

            @Override
            public void onStatusEvent(String eventName, String value) {
                log("event " + eventName + " " + value);
            }
        };
        // 缺单：补发未确认的订单
        VivoUnionHelper.registerListener(appContext, new d_2() {
            @Override
            public void a(List<e_2> orders) {
                List<String> orderNumbers = new ArrayList<String>();
                for (e_2 order : orders) {
                    orderNumbers.add(order.d());
                }
                VivoUnionHelper.uploadList(orderNumbers);
            }
        });
    }

    private static void log(String line) {
        LogHelper.fileLogger.write(line + "\n", false);
    }

    /**
     * True when any one build property matches a listed emulator marker; onCreate computes it once
     * per process.
     */
    private static boolean checkEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.contains("emulator")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for")
            || Build.MANUFACTURER.contains("Genymotion")
            || Build.HARDWARE.equals("goldfish")
            || Build.HARDWARE.equals("ranchu");
    }
}
