/*
 * Stand-in for the OAID library, which is not served to this project: the advertising id comes
 * from the Google advertising id service alone, and the IMEI from the platform where it allows.
 */
package com.github.gzuliyujiang.oaid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import advertising.AdvertisingIdService;

public class DeviceIdentifier {
    private static volatile String oaid = "";

    /**
     * Binds the advertising id service and keeps the id it gives.
     */
    public static void register(final Application application) {
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        application.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    AdvertisingIdService idService = AdvertisingIdService.Stub.asInterface(service);
                    String id = idService == null ? null : idService.getId();
                    if (id != null) {
                        oaid = id;
                    }
                } catch (Exception e) {
                    Log.w("DeviceIdentifier", "advertising id: " + e);
                } finally {
                    application.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public static String getOAID(Context context) {
        return oaid;
    }

    /**
     * The IMEI, below Android 10 and with READ_PHONE_STATE granted; "" otherwise.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
