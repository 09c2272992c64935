/*
 * Static wrappers that forward each app call to a static method on w, some adding a log line.
 * initSdk is the only one with its own logic: it builds an m config from the stored privacy flag
 * before calling w.b.
 */
package app.vivo.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.vivo.unionsdk.z.d_2;
import com.vivo.unionsdk.z.m;
import com.vivo.unionsdk.z.o;
import com.vivo.unionsdk.z.q;
import com.vivo.unionsdk.z.t;
import com.vivo.unionsdk.z.w;

import java.util.List;

public class VivoUnionHelper {
    public static void initSdk(Context context, boolean flag) {
        Log.i("VivoUnionHelper", "initSdk: 初始化vivosdk");
        // This reads through SdkPrefs, so SdkPrefs.init must already have run. A flag that was
        // never stored counts as false.
        boolean privacyPassed = SdkPrefs.getInstance().getBoolean("privacyPass", Boolean.FALSE);
        m config = new m();
        config.f(privacyPassed);
        w.b(context, "YOUR_VIVO_APP_ID", flag, config);
    }

    public static void onActivityCreate(Activity activity) {
        w.c(activity);
    }

    public static void pay(Activity activity, q request, o callback) {
        w.e(activity, request, callback);
    }

    public static void queryOrder(String openId) {
        Log.i("VivoUnionHelper", "查询订单状态" + openId);
        w.f(openId);
    }

    public static void registerListener(Context context, d_2 listener) {
        w.h(context, listener);
    }

    public static void uploadList(List<String> list) {
        // Null or empty lists stop here and never reach w.i. uploadListFlagged has no such check
        // and passes whatever it gets.
        if (list != null && !list.isEmpty()) {
            uploadListFlagged(list, true);
        }
    }

    public static void uploadListFlagged(List<String> list, boolean flag) {
        w.i(list, flag);
    }

    public static void reportRoleInfo(t roleInfo) {
        // A null roleInfo throws NullPointerException here, before w.j is reached.
        Log.i("VivoUnionHelper", "登录成功后上报角色信息" + roleInfo.b());
        w.j(roleInfo);
    }
}
