/*
 * Drives the JS-to-native bridge through the harness's call helper and checks each answer against
 * platform state that Robolectric controls: connectivity, clipboard, device properties, rotation
 * and the log file. Outgoing messages are read back from the engine's log tag, and one case checks
 * the literal script text.
 */
package com.prinefen.fish.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import sdkcore.LogHelper;
import simple.bean.CallNativeMethod;
import simple.util.bridge.JsAndroidBridge;
import storage.HashUtil;

public class BridgeTest extends AppHarness {

    private String logFile() throws Exception {
        return new String(Files.readAllBytes(new File(app.getFilesDir(), "game.log").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void netStatusFollowsConnectivity() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // No active network maps to "0", wifi to "1", and a connected mobile network to "2".
        assertEquals("0", call("GET_NET_STATUS").arg0);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("1", call("GET_NET_STATUS").arg0);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("2", call("GET_NET_STATUS").arg0);
    }

    @Test
    public void basicCalls() {
        assertEquals("YOUR_TOKEN", call("GET_TOKEN").arg0);
        assertEquals(LogHelper.version, call("GET_CV").arg0);
        assertEquals(0, call("SETPBACK", "https://pay.example/back").code);
        assertEquals("https://pay.example/back", JsAndroidBridge.sPayBackUrl);
        assertEquals(1, call("SHAKE").code);
        assertEquals(1, call("NO_SUCH_CALL").code);
        // With the method handler cleared, even a known call such as GET_DEVICE fails with code 1.
        JsAndroidBridge.SetOnMethod(null);
        assertEquals(1, call("GET_DEVICE").code);
    }

    @Test
    public void bytesEntryDecodesUtf8() {
        String json = "{\"arg0\":\"复制的文字\"}";
        // callNativeFromJs2 takes raw bytes, and the Chinese text round-trips only if those bytes
        // are read as UTF-8.
        JsAndroidBridge.callNativeFromJs2("COPY_TEXT", json.getBytes(StandardCharsets.UTF_8));
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制的文字", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void analyticsEventsReachTheLogFile() throws Exception {
        call("LOG_INOUT", "1", "u1");
        call("LOG_INOUT", "0", "u1");
        call("LOG_PAY", "6.5", "order9", "2", "1");
        // An empty event name is rejected with code 1 and writes nothing, as the exact file
        // content below shows.
        assertEquals(0, call("LOG_EVENT", "level_up", "3").code);
        assertEquals(1, call("LOG_EVENT", "").code);
        // Each SdkCallback event is one appended line, in call order; LOG_INOUT's first argument
        // picks login for "1" and logout for "0".
        assertEquals("login u1\nlogout u1\npay 6.5 order9 2 1\nevent level_up 3\n", logFile());

        // LOG_ERROR goes to logcat at error level under the JsAndroidBridge tag instead of to the
        // file.
        call("LOG_ERROR", "js crashed");
        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("JsAndroidBridge");
        assertEquals(Log.ERROR, errors.get(errors.size() - 1).type);
        assertEquals("js crashed", errors.get(errors.size() - 1).msg);
    }

    @Test
    public void logKeepsEveryLine() throws Exception {
        call("LOG", "first");
        call("LOG", "second");
        // Both lines remain, so LOG appends rather than overwriting.
        assertEquals("first\nsecond\n", logFile());
    }

    @Test
    public void deviceQueries() {
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uuid = call("GET_UUID").arg0;
        // The id is a fixed three-letter prefix plus 32 hex digits hashed from brand, model, a
        // dash and the Android id, and a second call returns it unchanged.
        assertTrue(uuid.matches("a5d[0-9a-f]{32}"));
        assertEquals("a5d" + HashUtil.hash(Build.BRAND + Build.MODEL + "-" + androidId), uuid);
        assertEquals(uuid, call("GET_UUID").arg0);
        assertEquals(Build.BRAND + ":" + Build.MODEL + ":Android " + Build.VERSION.RELEASE, call("GET_PHONEMODEL").arg0);
        assertEquals("0", call("GET_EMULATOR").arg0);
        assertEquals("", call("GET_UMDEVICE").arg0);
        assertEquals("vivo", call("GET_FLAVOR").arg0);
        assertEquals("vivo", call("GET_CHANNELID").arg0);
        // The app's own package counts as installed and gets "1"; an absent package gets "0".
        assertEquals("1", call("CHECK_APP", app.getPackageName()).arg0);
        assertEquals("0", call("CHECK_APP", "com.example.absent").arg0);
        assertEquals(0, call("CHECK_LOST").code);

        // ROTATION_180 is not checked; 0, 90 and 270 map to "0", "1" and "2".
        int[] rotations = {Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_270};
        String[] codes = new String[3];
        for (int i = 0; i < 3; i++) {
            shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(rotations[i]);
            codes[i] = call("GET_ORIENTATION").arg0;
        }
        assertArrayEquals(new String[] {"0", "1", "2"}, codes);
    }

    @Test
    public void clipboardRoundTrip() {
        call("GET_PASTE_TEXT");
        // An empty clipboard yields an empty string rather than null, delivered as a message to JS
        // instead of in call's result.
        assertEquals("", lastToJs("CALLBACK_PASTETEXT").arg0);
        call("COPY_TEXT", "邀请码 A1");
        call("GET_PASTE_TEXT");
        assertEquals("邀请码 A1", lastToJs("CALLBACK_PASTETEXT").arg0);
    }

    @Test
    public void valuesReachJsEscaped() {
        // The value holds an apostrophe, a backslash, a newline and U+2028, each of which could
        // break a single-quoted JS literal if passed raw.
        String value = "it's a \\ path\nand\u2028more";
        JsAndroidBridge.SetPasteText(value);
        CallNativeMethod message = lastToJs("CALLBACK_PASTETEXT");
        assertEquals(value, message.arg0);
        String script = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).get(0).msg;
        assertFalse(script.contains("\n"));
        assertFalse(script.contains("\u2028"));
        // The quote at index 13 opens the literal, and the next quote is the closing one, so the
        // inner apostrophe was escaped.
        assertTrue(script.startsWith("jsb.onNative('") && script.indexOf('\'', 14) == script.length() - 2);
        // The one backslash becomes four: JSON encoding doubles it, and JS escaping doubles both
        // again.
        assertTrue(script.contains("\\\\\\\\ path"));
        assertNull(message.arg1);
    }
}
