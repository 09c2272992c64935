/*
 * Two-way bridge between native Android code and the Cocos2d-x JavaScript runtime. For
 * native-to-script traffic, each Set* method fills a CallNativeMethod with a NATIVE_2_JS_*
 * callback name, a code and positional args. It serializes that with JsonUtil and passes it to
 * callJsFromNative, which escapes it into a single-quoted literal and evaluates jsb.onNative(...)
 * on the GL thread. For script-to-native traffic, callNativeFromJs2 decodes bytes into
 * callNativeFromJs, which handles a few type strings inline and returns a serialized
 * CallNativeArg. It hands every other type to the handler stored by SetOnMethod. The static
 * sOnMethod and sPayBackUrl are the only mutable state.
 */
package simple.util.bridge;

import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import core.util.net.NetworkUtil;
import gson.JsonUtil;
import log.LogUtils;
import sdkcore.LogHelper;

import java.io.UnsupportedEncodingException;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import simple.bean.CallNativeArg;
import simple.bean.CallNativeMethod;

public class JsAndroidBridge {

    /**
     * Type strings the script passes to callNativeFromJs. Only GET_NET_STATUS, GET_TOKEN,
     * LOG_INOUT, LOG_PAY, LOG_ERROR, LOG_EVENT, SHAKE, SETPBACK and GET_CV are matched in this
     * class; every other value reaches sOnMethod.
     */
    public static final String JS_2_NATIVE_GET_FLAVOR = "GET_FLAVOR";
    public static final String JS_2_NATIVE_LOG = "LOG";
    public static final String JS_2_NATIVE_SHAKE = "SHAKE";
    public static final String JS_2_NATIVE_SETPBACK = "SETPBACK";
    public static final String JS_2_NATIVE_LOG_PAY = "LOG_PAY";
    public static final String JS_2_NATIVE_LOG_INOUT = "LOG_INOUT";
    public static final String JS_2_NATIVE_GET_CODE = "GET_CODE";
    public static final String JS_2_NATIVE_GET_TOKEN = "GET_TOKEN";
    public static final String JS_2_NATIVE_GET_UUID = "GET_UUID";
    public static final String JS_2_NATIVE_GET_CV = "GET_CV";
    public static final String JS_2_NATIVE_GET_EMULATOR = "GET_EMULATOR";
    public static final String JS_2_NATIVE_COPY_TEXT = "COPY_TEXT";
    public static final String JS_2_NATIVE_GET_PASTE_TEXT = "GET_PASTE_TEXT";
    public static final String JS_2_NATIVE_OPEN_WX = "OPEN_WX";
    public static final String JS_2_NATIVE_EXIT = "EXIT";
    public static final String JS_2_NATIVE_INSTALL_APK = "INSTALL_APK";
    public static final String JS_2_NATIVE_NEED_4G = "NEED_4G";
    public static final String JS_2_NATIVE_LOGOUT = "LOGOUT";
    public static final String JS_2_NATIVE_LOGOUT_VIVO = "LOGOUT_VIVO";
    public static final String JS_2_NATIVE_LOGIN_OTHER = "LOGIN_OTHER";
    public static final String JS_2_NATIVE_LOGIN_OTHER_AUTO = "LOGIN_OTHER_AUTO";
    public static final String JS_2_NATIVE_LOGIN_MOBILE_PRE = "LOGIN_MOBILE_PRE";
    public static final String JS_2_NATIVE_LOGIN_MOBILE = "LOGIN_MOBILE";
    public static final String JS_2_NATIVE_LOGIN_VIVO = "LOGIN_VIVO";
    public static final String JS_2_NATIVE_LOGIN_YYB = "LOGIN_YYB";
    public static final String JS_2_NATIVE_LOGIN_WX = "LOGIN_WX";
    public static final String JS_2_NATIVE_LOGIN_WX_STOP = "LOGIN_WX_STOP";
    public static final String JS_2_NATIVE_CANCEL_AUTH = "CANCEL_AUTH";
    public static final String JS_2_NATIVE_GET_PHONEMODEL = "GET_PHONEMODEL";
    public static final String JS_2_NATIVE_GET_ORIENTATION = "GET_ORIENTATION";
    public static final String JS_2_NATIVE_GET_CHANNELID = "GET_CHANNELID";
    public static final String JS_2_NATIVE_GET_UMDEVICE = "GET_UMDEVICE";
    public static final String JS_2_NATIVE_GET_DEVICE = "GET_DEVICE";
    public static final String JS_2_NATIVE_GET_DEVICE2 = "GET_DEVICE2";
    public static final String JS_2_NATIVE_FORCE_UPDATE = "FORCE_UPDATE";
    public static final String JS_2_NATIVE_SHARE_WX = "SHARE_WX";
    public static final String JS_2_NATIVE_SHARE_WX_URL = "SHARE_WX_URL";
    public static final String JS_2_NATIVE_LOG_ERROR = "LOG_ERROR";
    public static final String JS_2_NATIVE_LOG_EVENT = "LOG_EVENT";
    public static final String JS_2_NATIVE_PAY = "PAY";
    public static final String JS_2_NATIVE_CHECK_APP = "CHECK_APP";
    public static final String JS_2_NATIVE_CHECK_WX = "CHECK_WX";
    public static final String JS_2_NATIVE_APP_AGREE = "APP_AGREE";
    public static final String JS_2_NATIVE_CHECK_PERMISSION = "CHECK_PERMISSION";
    public static final String JS_2_NATIVE_CHECK_LOST = "CHECK_LOST";

    public static final String JS_2_NATIVE_GET_NET_STATUS = "GET_NET_STATUS";
    /**
     * The constant's value is "GET_TOKEN_YYB", not its own name, and it is matched only by
     * sOnMethod, never inside callNativeFromJs.
     */
    public static final String JS_2_NATIVE_GET_TOKEN_OTHER = "GET_TOKEN_YYB";
    public static final String JS_2_NATIVE_GOH5 = "GOH5";
    /**
     * These key strings equal the field names of CallNativeMethod and CallNativeArg
     * ("arg0".."arg5", "code"), so renaming a bean field also changes the JSON key they describe.
     */
    public static final String METHOD_ARG0 = "arg0";
    public static final String METHOD_ARG1 = "arg1";
    public static final String METHOD_ARG2 = "arg2";
    public static final String METHOD_ARG3 = "arg3";
    public static final String METHOD_ARG4 = "arg4";
    public static final String METHOD_ARG5 = "arg5";
    public static final String RESULT_ARG0 = "arg0";
    public static final String RESULT_ARG1 = "arg1";
    public static final String RESULT_ARG2 = "arg2";
    public static final String RESULT_ARG3 = "arg3";
    public static final String RESULT_ARG4 = "arg4";
    public static final String RESULT_ARG5 = "arg5";
    public static final String RESULT_CODE = "code";
    /**
     * Values put into CallNativeMethod.method so the script's onNative can tell one callback from
     * another. Note that both pay-result builders share NATIVE_2_JS_PAY_RESULT.
     */
    static final String NATIVE_2_JS_ORIENTATION = "CALLBACK_ORIENTATION";
    static final String NATIVE_2_JS_DOWNLOAD_PROGRESS = "CALLBACK_DOWNLOADPROGRESS";
    static final String NATIVE_2_JS_AUTHRESULT_MOBILE_PRE = "CALLBACK_AUTHRESULT_MOBILE_PRE";
    static final String NATIVE_2_JS_AUTHRESULT_MOBILE = "CALLBACK_AUTHRESULT_MOBILE";
    static final String NATIVE_2_JS_AUTHRESULT_VIVO = "CALLBACK_AUTHRESULT_VIVO";
    static final String NATIVE_2_JS_AUTHRESULT_YYB = "CALLBACK_AUTHRESULT_YYB";
    static final String NATIVE_2_JS_AUTHRESULT_HW = "CALLBACK_AUTHRESULT_HW";
    static final String NATIVE_2_JS_AUTHRESULT = "CALLBACK_AUTHRESULT";
    static final String NATIVE_2_JS_ANTI_ADDICT = "CALLBACK_ANTI_ADDICT";
    static final String NATIVE_2_JS_AUTHRESULT_RELOGIN = "CALLBACK_AUTHRESULT_RELOGIN";
    static final String NATIVE_2_JS_SHARERESULT = "CALLBACK_SHARERESULT";
    static final String NATIVE_2_JS_PASTETEXT = "CALLBACK_PASTETEXT";
    static final String NATIVE_2_JS_AGREE_PERMISSION = "CALLBACK_AGREE_PERMISSION";
    static final String NATIVE_2_JS_PAY_RESULT = "CALLBACK_PAY_RESULT";
    static final String NATIVE_2_JS_INSTALL_PERMISSION = "CALLBACK_INSTALL_PERMISSION";
    /**
     * arg0 values returned for GET_NET_STATUS: "0" when disconnected, "1" on Wi-Fi, "2" for any
     * other connected network.
     */
    static final String Net_None = "0";
    static final String Net_Wifi = "1";
    static final String Net_Mobile = "2";
    static final String NATIVE_2_JS_UPGRADE = "CALLBACK_UPGRADE";
    static final String NATIVE_2_JS_GET_CODE = "CALLBACK_GET_CODE";
    static final String TAG = "JsAndroidBridge";
    /**
     * Public status codes in one range with no overlap: the SHARE_* codes take 0-4 and the
     * AUTH_SCAN* codes take 5-8.
     */
    public static final int SHARE_SUCCESS = 0;
    public static final int SHARE_CANCEL = 1;
    public static final int SHARE_REJECT = 2;
    public static final int SHARE_UNSUPPORT = 3;
    public static final int SHARE_UNKNOWN = 4;
    public static final int AUTH_SCANNEED = 5;
    public static final int AUTH_SCANFINISH = 6;
    public static final int AUTH_SCANSUCCESS = 7;
    public static final int AUTH_SCANFAIL = 8;
    /**
     * Fallback for every type callNativeFromJs does not match. It stays null until SetOnMethod is
     * called, and while null, unmatched types get the default result with code 1.
     */
    static JsMethodHandler sOnMethod;
    /**
     * Starts as "payback" and is overwritten with arg0 of each SETPBACK call, which becomes null
     * if that JSON lacks arg0.
     */
    public static String sPayBackUrl = "payback";

    /**
     * Maps the rotation to the JS code: ROTATION_90 gives "1", ROTATION_270 gives "2", anything
     * else "0".
     */
    public static void SetOrientation(int orientation) {
        String orientationStr = "0";
        if (orientation == Surface.ROTATION_90) {
            orientationStr = "1";
        } else if (orientation == Surface.ROTATION_270) {
            orientationStr = "2";
        } else {
            orientationStr = "0";
        }

        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_ORIENTATION;
        method.arg0 = orientationStr;
        // The code field keeps its CallNativeMethod default of 0, so the script receives only the
        // callback name and the orientation string.
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    /**
     * Forwards code with channelCode in arg0 and al in arg1.
     */
    public static void SetGetCode(int code, String channelCode, String al) {
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_GET_CODE;
        method.code = code;
        method.arg0 = channelCode;
        method.arg1 = al;
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    /**
     * Both counters become decimal strings; for example, current 512 and total 2048 arrive as arg0
     * "512" and arg1 "2048".
     */
    public static void SetDownloadProgress(long current, long total) {
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_DOWNLOAD_PROGRESS;
        method.arg0 = String.valueOf(current);
        method.arg1 = String.valueOf(total);
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    /**
     * Receives the raw type and the undecoded JSON argument string. Its return value goes back to
     * the script unchanged, in place of a serialized CallNativeArg.
     */
    public interface JsMethodHandler {
        String handle(String method, String arg);
    }

    /**
     * Sends only apkPath in arg0, with code left at 0.
     */
    public static void SetInstallPermission(String apkPath) {
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_INSTALL_PERMISSION;
        method.arg0 = apkPath;
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    /**
     * Sends code with channelId in arg0 and pkgName in arg1. The full mobile result below reuses
     * these two slots and adds token and openId.
     */
    public static void SetAuthResultMobilePre(int code, String channelId, String pkgName) {
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_AUTHRESULT_MOBILE_PRE;
        method.code = code;
        method.arg0 = channelId;
        method.arg1 = pkgName;
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    public static void SetAuthResultMobile(int code, String channelId, String pkgName, String token, String openId) {
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_AUTHRESULT_MOBILE;
        method.code = code;
        method.arg0 = channelId;
        method.arg1 = pkgName;
        method.arg2 = token;
        method.arg3 = openId;
        callJsFromNative(JsonUtil.create().toJson(method));
    }
    /**
     * Carries only the callback name; code stays 0 and every arg is null.
     */
    public static void SetAuthRelogin() {
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_AUTHRESULT_RELOGIN;
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    /**
     * The code-only overload passes null for all three arg slots through SetAuthResultOther.
     */
    public static void SetAuthResultVivo(int code) {
        SetAuthResultOther(NATIVE_2_JS_AUTHRESULT_VIVO, code, null, null, null);
    }

    public static void SetAuthResultVivo(int code, String userName, String authToken, String openId) {
        SetAuthResultOther(NATIVE_2_JS_AUTHRESULT_VIVO, code, userName, authToken, openId);
    }

    public static void SetAuthResultYYB(int code) {
        SetAuthResultOther(NATIVE_2_JS_AUTHRESULT_YYB, code, null, null, null);
    }
    /**
     * Sends userId in arg0 and leaves arg1 and arg2 null.
     */
    public static void SetAuthResultHw(int code, String userId) {
        SetAuthResultOther(NATIVE_2_JS_AUTHRESULT_HW, code, userId, null, null);
    }
    /**
     * userId, token and ts fill arg0 to arg2 in order. The slots are positional, whatever
     * SetAuthResultOther names its parameters.
     */
    public static void SetAuthResultHw(int code, String userId, String token, String ts) {
        SetAuthResultOther(NATIVE_2_JS_AUTHRESULT_HW, code, userId, token, ts);
    }

    public static void SetAuthResultYYB(int code, String openId, String openKey, String payToken) {
        SetAuthResultOther(NATIVE_2_JS_AUTHRESULT_YYB, code, openId, openKey, payToken);
    }
    /**
     * Shared builder for the per-platform auth callbacks: method selects the callback name, and
     * the three strings land in arg0, arg1 and arg2 in that order. The code is also written to the
     * info log.
     */
    public static void SetAuthResultOther(String method, int code, String openId, String openKey, String payToken) {
        Log.i(TAG, "code=" + code);
        CallNativeMethod jsMethod = new CallNativeMethod();
        jsMethod.method = method;
        jsMethod.code = code;
        jsMethod.arg0 = openId;
        jsMethod.arg1 = openKey;
        jsMethod.arg2 = payToken;

        callJsFromNative(JsonUtil.create().toJson(jsMethod));
    }
    /**
     * Sends an empty string in arg0, not null, so the script always sees the key set.
     */
    public static void SetAuthResult(int code) {
        SetAuthResult(code, "");
    }

    public static void SetAuthResult(int code, String playerId) {
        Log.i(TAG, "code=" + code);
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_AUTHRESULT;
        method.code = code;
        method.arg0 = playerId;
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    /**
     * The content of arg0 depends on code: code 3 sends balanceAmount, and any other code sends
     * appName. playerId always goes in arg1, and scapeTime goes in arg2 as a decimal string, so
     * 300 becomes "300".
     */
    public static void SetAntiAddict(int code, String appName, String playerId, String balanceAmount, int scapeTime) {
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_ANTI_ADDICT;
        method.code = code;
        if (code == 3) {
            method.arg0 = balanceAmount;
        } else {
            method.arg0 = appName;
        }
        method.arg1 = playerId;
        method.arg2 = String.valueOf(scapeTime);
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    /**
     * Replaces any earlier handler. Passing null makes unmatched types fall back to the default
     * result again.
     */
    public static void SetOnMethod(JsMethodHandler onMethod) {
        sOnMethod = onMethod;
    }

    /**
     * Sends only the code; every arg stays null.
     */
    public static void SetShareResult(int code) {
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_SHARERESULT;
        method.code = code;
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    /**
     * The pasted text travels in arg0 and is escaped by callJsFromNative like any other JSON
     * content.
     */
    public static void SetPasteText(String text) {
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_PASTETEXT;
        method.arg0 = text;
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    /**
     * Carries only the callback name, with code 0 and no args.
     */
    public static void SetAgreePermission() {
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_AGREE_PERMISSION;
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    /**
     * The one-argument overload leaves arg0 and arg1 null; the two-argument one sends the message
     * in arg1 and leaves the order id slot null.
     */
    public static void SetPayResult(int code) {
        SetPayResult(code, null, null);
    }

    public static void SetPayResult(int code, String errMessage) {
        SetPayResult(code, null, errMessage);
    }

    /**
     * The other two overloads route here. orderId goes in arg0 and errMessage in arg1.
     */
    public static void SetPayResult(int code, String orderId, String errMessage) {
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_PAY_RESULT;
        method.code = code;
        method.arg0 = orderId;
        method.arg1 = errMessage;
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    /**
     * Uses the same callback name as SetPayResult but puts pkgName where that method puts
     * errMessage, and adds arg2. The script therefore cannot distinguish the two from the method
     * name alone.
     */
    public static void SetPayResultVivo(int code, String orderId, String pkgName, String required) {
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_PAY_RESULT;
        method.code = code;
        method.arg0 = orderId;
        method.arg1 = pkgName;
        method.arg2 = required;
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    /**
     * Carries only the callback name, with code 0 and no args.
     */
    public static void SetUpgradeResult() {
        CallNativeMethod method = new CallNativeMethod();
        method.method = NATIVE_2_JS_UPGRADE;
        callJsFromNative(JsonUtil.create().toJson(method));
    }

    /**
     * Returns at once; the evaluation runs later on the Cocos2d-x GL thread, so the JS engine is
     * touched only from that thread. For example, the JSON {"a":"it's"} becomes
     * jsb.onNative('{"a":"it\'s"}').
     */
    public static void callJsFromNative(final String json) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The JSON sits between single quotes, so without escapeJsString any quote,
                // backslash or line break in a value would end the literal early or split the
                // statement.
                Cocos2dxJavascriptJavaBridge.evalString(
                        "jsb.onNative('" + escapeJsString(json) + "')"
                );
            }
        });
    }

    /**
     * Each input character is examined exactly once, so the backslashes added by an escape are
     * never escaped again. Only backslash, single quote, CR, LF, U+2028 and U+2029 are rewritten,
     * and the 16 extra capacity leaves room for a few escapes.
     */
    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '\'') {
                sb.append("\\'");
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Decodes the bytes as UTF-8 and delegates. Java requires every platform to support UTF-8, so
     * the catch path and its default code-1 result are reached only if decoding reports that
     * charset as unsupported.
     */
    public static String callNativeFromJs2(String type, byte[] arg) {
        try {
            String argstr = new String(arg, "UTF-8");
            return callNativeFromJs(type, argstr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.e(TAG, "Couldn't convert the byte to String");
        }

        CallNativeArg result = new CallNativeArg();
        return JsonUtil.create().toJson(result);
    }

    /**
     * Compares type with TextUtils.equals, which is null-safe, so a null type matches nothing and
     * goes to sOnMethod. The result starts with code 1; only GET_NET_STATUS, GET_TOKEN, SETPBACK,
     * GET_CV and a non-empty LOG_EVENT set it to 0.
     */
    public static String callNativeFromJs(String type, String argstr) {
        CallNativeArg result = new CallNativeArg();
        // Connectivity is checked before Wi-Fi, so a disconnected device always reports "0" even
        // if the Wi-Fi check would pass.
        if (TextUtils.equals(type, JS_2_NATIVE_GET_NET_STATUS)) {
            result.code = 0;
            if (!NetworkUtil.isNetworkConnected()) {
                result.arg0 = Net_None;
            } else if (NetworkUtil.isWifi()) {
                result.arg0 = Net_Wifi;
            } else {
                result.arg0 = Net_Mobile;
            }
        } else if (TextUtils.equals(type, JS_2_NATIVE_GET_TOKEN)) {
            result.code = 0;
            result.arg0 = "YOUR_TOKEN";
        } else if (TextUtils.equals(type, JS_2_NATIVE_LOG_INOUT)) {
            // A null or malformed argstr makes gson return null or throw, so arg's fields would
            // fail; code is left at 1 even on success.
            CallNativeArg arg = JsonUtil.create().fromJson(argstr, CallNativeArg.class);
            // An arg0 of exactly "1" calls onLogin; any other value, including null, calls
            // onLogout. Both receive arg1.
            if (TextUtils.equals(arg.arg0, "1")) {
                LogHelper.sdkCallback.onLogin(arg.arg1);
            } else {
                LogHelper.sdkCallback.onLogout(arg.arg1);
            }
        } else if (TextUtils.equals(type, JS_2_NATIVE_LOG_PAY)) {
            CallNativeArg arg = JsonUtil.create().fromJson(argstr, CallNativeArg.class);
            // arg0 is parsed as a double, and arg2 and arg3 as ints. For example, "6.00", "1" and
            // "2" give onPay(6.0, arg1, 1, 2). A missing or non-numeric value throws out of this
            // method instead of returning a result, and on success the code stays 1.
            LogHelper.sdkCallback.onPay(Double.parseDouble(arg.arg0), arg.arg1, Integer.parseInt(arg.arg2), Integer.parseInt(arg.arg3));

        } else if (TextUtils.equals(type, JS_2_NATIVE_LOG_ERROR)) {
            CallNativeArg arg = JsonUtil.create().fromJson(argstr, CallNativeArg.class);
            // Passes arg0 to the error log under TAG; the returned code stays 1.
            LogUtils.logError(TAG, arg.arg0);
        } else if (TextUtils.equals(type, JS_2_NATIVE_LOG_EVENT)) {
            CallNativeArg arg = JsonUtil.create().fromJson(argstr, CallNativeArg.class);
            // Only a non-empty event name is forwarded and marked with code 0. An empty or missing
            // arg0 returns code 1 without any call.
            if (!TextUtils.isEmpty(arg.arg0)) {
                result.code = 0;
                LogHelper.sdkCallback.onStatusEvent(arg.arg0, arg.arg1);
            }
        } else if (TextUtils.equals(type, JS_2_NATIVE_SHAKE)) {
            // SHAKE is accepted but not handled; the default result is returned.
        } else if (TextUtils.equals(type, JS_2_NATIVE_SETPBACK)) {
            // Code is set to 0 before parsing, but a parse failure still throws out of the method,
            // so the script never receives that 0.
            result.code = 0;
            CallNativeArg arg = JsonUtil.create().fromJson(argstr, CallNativeArg.class);
            sPayBackUrl = arg.arg0;
        } else if (TextUtils.equals(type, JS_2_NATIVE_GET_CV)) {
            result.code = 0;
            // Returns LogHelper.version in arg0 with code 0.
            result.arg0 = LogHelper.version;
        } else {
            if (sOnMethod != null) {
                // The handler's string is returned as is, bypassing the serialization below.
                return sOnMethod.handle(type, argstr);
            }
        }

        // Reached by every inline branch and by unmatched types when no handler is set; in the
        // latter case the JSON carries code 1 and null args.
        return JsonUtil.create().toJson(result);
    }

}
