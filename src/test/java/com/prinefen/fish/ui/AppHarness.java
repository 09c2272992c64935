package com.prinefen.fish.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.game.survive.MyApplication;
import com.vivo.unionsdk.z.w;

import gson.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import simple.bean.CallNativeArg;
import simple.bean.CallNativeMethod;
import simple.util.bridge.JsAndroidBridge;

/**
 * Starts the app from its launcher intent, calls the bridge as the game's JavaScript does and reads
 * what reached JS from the engine stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected MyApplication app;
    protected AppActivity activity;

    @Before
    public void startApp() {
        w.account = null;
        w.payResult = -1;
        w.missingOrders.clear();
        w.uploadedOrders = null;
        app = MyApplication.instance;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        ShadowLog.clear();
    }

    /** Calls native as JS does, with the args as a CallNativeArg JSON. */
    protected static CallNativeArg call(String type, String... args) {
        CallNativeArg arg = new CallNativeArg();
        String[] slots = new String[6];
        System.arraycopy(args, 0, slots, 0, args.length);
        arg.arg0 = slots[0];
        arg.arg1 = slots[1];
        arg.arg2 = slots[2];
        arg.arg3 = slots[3];
        String result = JsAndroidBridge.callNativeFromJs(type, JsonUtil.create().toJson(arg));
        return JsonUtil.create().fromJson(result, CallNativeArg.class);
    }

    /** The messages that reached JS, in order, after the queued callbacks have run. */
    protected static List<CallNativeMethod> toJs() {
        shadowOf(Looper.getMainLooper()).idle();
        List<CallNativeMethod> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            String json = item.msg.substring("jsb.onNative('".length(), item.msg.length() - "')".length());
            messages.add(JsonUtil.create().fromJson(json.replace("\\'", "'").replace("\\n", "\n").replace("\\\\", "\\"), CallNativeMethod.class));
        }
        return messages;
    }
}
