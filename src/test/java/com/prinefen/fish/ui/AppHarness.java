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
        // Resets the static state on w before launch, so no test sees another test's values.
        w.account = null;
        w.payResult = -1;
        w.missingOrders = new ArrayList<>();
        w.uploadedOrders = null;
        // Robolectric runs MyApplication.onCreate before each test, and that sets instance.
        app = MyApplication.instance;
        activity = launch();
        // Cleared after launch so that toJs() sees only messages caused by the test.
        ShadowLog.clear();
    }

    /** Starts AppActivity as the launcher does. */
    protected AppActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(AppActivity.class, launch).setup().get();
    }

    /** Calls native as JS does, with the args as a CallNativeArg JSON. */
    protected static CallNativeArg call(String type, String... args) {
        CallNativeArg arg = new CallNativeArg();
        // Six slots let missing args read as null. Only four are copied, so a fifth or sixth arg
        // is dropped, and more than six throws.
        String[] slots = new String[6];
        System.arraycopy(args, 0, slots, 0, args.length);
        arg.arg0 = slots[0];
        arg.arg1 = slots[1];
        arg.arg2 = slots[2];
        arg.arg3 = slots[3];
        // The bridge answers synchronously with CallNativeArg JSON. Callbacks to JS are queued and
        // read through toJs().
        String result = JsAndroidBridge.callNativeFromJs(type, JsonUtil.create().toJson(arg));
        return JsonUtil.create().fromJson(result, CallNativeArg.class);
    }

    /** The messages that reached JS, in order, after the queued callbacks have run. */
    protected static List<CallNativeMethod> toJs() {
        // Runs pending main-looper work first, so callbacks the bridge posted are logged.
        shadowOf(Looper.getMainLooper()).idle();
        List<CallNativeMethod> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            // Each entry is a script of the form jsb.onNative('...'). Cutting off the wrapper
            // leaves the escaped JSON.
            String json = item.msg.substring("jsb.onNative('".length(), item.msg.length() - "')".length());
            messages.add(JsonUtil.create().fromJson(unescapeJs(json), CallNativeMethod.class));
        }
        return messages;
    }

    /** Reads back a single-quoted JS string literal's content. */
    private static String unescapeJs(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                c = s.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if (c == 'n') {
                    c = '\n';
                } else if (c == 'r') {
                    c = '\r';
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /** The last message that reached JS under the given callback name, or null. */
    protected static CallNativeMethod lastToJs(String method) {
        // Later matches replace earlier ones. The log is not cleared here, so earlier messages
        // stay visible to later calls.
        CallNativeMethod found = null;
        for (CallNativeMethod message : toJs()) {
            if (message.method.equals(method)) {
                found = message;
            }
        }
        return found;
    }
}
