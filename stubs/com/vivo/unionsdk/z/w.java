/*
 * Stand-in for the vivo union SDK (sign-in and billing), which is not served to this project.
 */
package com.vivo.unionsdk.z;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's entry points. Sign-in and billing are not rebuilt: login answers cancelled unless a
 * test has set {@link #account}, pay answers {@link #payResult} (unpaid unless a test has set it),
 * the exit dialog confirms, and the missing-order query answers {@link #missingOrders}. Everything
 * else is kept as it was given, for a test to read.
 */
public class w {
    /** user name, open id and auth token of the signed-in account; null cancels the login */
    public static String[] account;
    public static int payResult = -1;
    public static List<e_2> missingOrders = new ArrayList<>();

    public static String appId;
    public static m config;
    public static boolean privacyAgreed;
    public static j accountCallback;
    public static d_2 missingOrderCallback;
    public static q payRequest;
    public static String queriedOpenId;
    public static List<String> uploadedOrders;
    public static boolean uploadFlag;
    public static t roleInfo;

    /** exit dialog */
    public static void a(Activity activity, n callback) {
        callback.a();
    }

    /** init */
    public static void b(Context context, String appId, boolean debug, m config) {
        w.appId = appId;
        w.config = config;
    }

    /** login */
    public static void c(Activity activity) {
        if (account == null) {
            accountCallback.a();
        } else {
            accountCallback.b(account[0], account[1], account[2]);
        }
    }

    /** privacy policy agreed */
    public static void d(Activity activity) {
        privacyAgreed = true;
    }

    /** pay */
    public static void e(Activity activity, q request, o callback) {
        payRequest = request;
        callback.a(payResult, new e_2(request.orderNumber));
    }

    /** missing-order query */
    public static void f(String openId) {
        queriedOpenId = openId;
        missingOrderCallback.a(new ArrayList<>(missingOrders));
    }

    /** account callback */
    public static void g(Activity activity, j callback) {
        accountCallback = callback;
    }

    /** missing-order callback */
    public static void h(Context context, d_2 callback) {
        missingOrderCallback = callback;
    }

    /** orders delivered */
    public static void i(List<String> orderNumbers, boolean flag) {
        uploadedOrders = orderNumbers;
        uploadFlag = flag;
    }

    /** role info */
    public static void j(t roleInfo) {
        w.roleInfo = roleInfo;
    }
}
