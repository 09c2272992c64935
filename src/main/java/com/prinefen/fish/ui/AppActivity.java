/*
 * Hosts the Cocos2d-x game view and acts as the native side of a string-keyed bridge to the game
 * script: onCreate registers one handler that maps each function name to a native action and
 * returns a CallNativeArg serialized to JSON. Login is started from the bridge, and
 * vivoLoginListener stores the open id that startPay later reads to build the payment request, so
 * login has to finish before a payment is made. Results for payment, permissions, orientation,
 * clipboard and download go back to the script through JsAndroidBridge setters, often later from
 * listeners or UI-thread runnables. Per-instance flags keep each permission request from
 * repeating, and static flags let each denial toast show only once per process.
 */
package com.prinefen.fish.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import apk.ApkInstallUtil;
import base.util.system.DisplayUtil;
import gson.JsonUtil;
import progress.ProgressListener;
import schedulers.SchedulerHub;
import sdkcore.LogHelper;
import storage.DeviceIdUtil;
import storage.StorageUtils;

import app.vivo.helper.OrderRequestBuilder;
import app.vivo.helper.SdkPrefs;
import app.vivo.helper.VivoUnionHelper;
import vivo.helper.bean.OrderInfo;
import vivo.helper.bean.RoleInfo;

import com.fengkuangmao.wefight.vivo.R;
import com.game.survive.MyApplication;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.google.gson.reflect.TypeToken;
import com.mob.mobverify.Helper;
import com.vivo.unionsdk.z.e_2;
import com.vivo.unionsdk.z.j;
import com.vivo.unionsdk.z.n;
import com.vivo.unionsdk.z.o;
import com.vivo.unionsdk.z.t;
import com.vivo.unionsdk.z.w;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

import simple.bean.CallNativeArg;
import simple.bean.CommonBeanT;
import simple.util.bridge.JsAndroidBridge;
import simple.util.net.observable.DownloadObservable;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Permission request codes; onRequestPermissionsResult branches on these values, so the three
     * must stay distinct from each other.
     */
    private static int storagePermRequestCode = 1;
    private static int phonePermRequestCode = 2;
    private static int sdPermRequestCode = 3;
    /**
     * Passed to startActivityForResult for the install-sources settings page; onActivityResult
     * only calls super, so the value is not inspected.
     */
    private static int unknownSourcesRequestCode = 1;
    /**
     * Static, so once a toast sets its flag to 1 that toast stays suppressed for the rest of the
     * process, even for a new instance of this activity.
     */
    static int sdPermToastShown = 0;
    static int phonePermToastShown = 0;
    /**
     * Set by startPay from the script's JSON; cpOrderNumber is read again when the pay listener
     * logs its result.
     */
    private String cpOrderNumber;
    private String orderAmount;

    /**
     * Created by FORCE_UPDATE and reused by its progress and completion callbacks, which update
     * and cancel the same notification id.
     */
    NotificationManager notificationManager = null;
    NotificationCompat.Builder updateNotificationBuilder = null;
    /**
     * These flags are never cleared here, so each request method runs at most once per instance;
     * requestPhonePermission also stops after a storage request, because that request already
     * includes READ_PHONE_STATE.
     */
    boolean storagePermRequested = false;
    boolean sdPermRequested = false;
    boolean phonePermRequested = false;
    /**
     * Empty until the login listener stores the open id; startPay puts it in both the OrderInfo
     * and the request builder.
     */
    private String vivoUserId = "";
    /**
     * Created only by initSensorHandler; lastRotation holds the last rotation that listener sent
     * to the script.
     */
    OrientationEventListener sensorHandler = null;
    private int lastRotation;

    /**
     * 是否保存缺单
     */
    private boolean isOrderNotifyEnabled() {
        // Always true, so onPaySuccess never returns early at this check.
        return true;
    }

    /**
     * 是否开启通知
     */
    private boolean isNotificationEnabled() {
        // Always true, so onPaySuccess always forwards the paid order.
        return true;
    }

    /**
     * Handed to w.g in onCreate. b() receives user name, open id and auth token: it keeps the open
     * id for payments, reports a role record, passes status 0 with the credentials to the script,
     * and then queries orders for that user. a() and c(int) do nothing.
     */
    private j vivoLoginListener = new j() {
        @Override
        public void b(String userName, String openId, String authToken) {
            vivoUserId = openId;
            // All five values are fixed literals, so every login reports the same role record.
            t vivoRoleInfo = new t(
                "角色ID",
                "角色等级",
                "角色名称",
                "区服ID",
                "区服名称"
            );
            VivoUnionHelper.reportRoleInfo(vivoRoleInfo);
            JsAndroidBridge.SetAuthResultVivo(0, userName, authToken, openId);
            Log.i("AppActivity", "登录成功:" + vivoUserId);
            Log.i("AppActivity", "=========queryMissOrderResult=============");
            // Runs with the open id stored just above, after the script has been told about the
            // login.
            VivoUnionHelper.queryOrder(vivoUserId);
        }

        @Override
        public void a() {
        }

        @Override
        public void c(int i) {

        }
    };

    /**
     * Wraps one non-empty result in a one-element list and hands it to uploadListFlagged with
     * false; a null or empty result returns without any call.
     */
    private void sendOrderNotification(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }

        List<String> list = new ArrayList<String>();
        list.add(result);
        VivoUnionHelper.uploadListFlagged(list, false);
    }

    private void resetOrderState() {
    }

    /**
     * Passed to VivoUnionHelper.pay by startPay. It turns a result code into a toast and a script
     * status: 0 sends 0 and runs onPaySuccess, -1 and -100 both send 2, and every other code sends
     * 1.
     */
    private o vivoPayListener = new o() {

        @Override
        public void a(int resultCode, e_2 vivoPayInfo) {
            Log.i("AppActivity", "onVivoPayResult: " + vivoPayInfo.d());
            Log.i("AppActivity", "CpOrderNumber: " + cpOrderNumber + " i = " + resultCode);

            // default comes before the -1 and -100 cases, but a switch matches by value, so those
            // codes still reach their own cases; for example code 5 lands in default and sends 1.
            switch (resultCode) {
                case 0:
                    //支付成功
                    Toast.makeText(AppActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    onPaySuccess(vivoPayInfo);
                    Log.i("AppActivity", "sendCompleteOrderNotification: " + vivoPayInfo.d());
                    JsAndroidBridge.SetPayResult(0);
                    break;

                default:
                    //支付失败
                    Toast.makeText(AppActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    JsAndroidBridge.SetPayResult(1);
                    break;
                case -1:
                    //取消支付
                    Toast.makeText(AppActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    JsAndroidBridge.SetPayResult(2);

                    break;
                case -100:
                    //未知状态
                    Toast.makeText(AppActivity.this, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
                    JsAndroidBridge.SetPayResult(2);

                    break;
            }


        }
    };


    /**
     * Requests only READ_PHONE_STATE, on API 23 and up, and only when it is not granted yet. The
     * flag is set before the version check, so a later call does nothing even when no dialog was
     * shown; results arrive in onRequestPermissionsResult under phonePermRequestCode.
     */
    void requestPhonePermission() {
        if (phonePermRequested || storagePermRequested) return;
        phonePermRequested = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE"};
            int phonePermission = ContextCompat.checkSelfPermission(AppActivity.this, "android.permission.READ_PHONE_STATE");
            if (phonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(AppActivity.this, PERMISSIONS, phonePermRequestCode);
            }
        }

    }

    /**
     * Reports whether this app may install packages. Below API 26 it is always true. From 26 on it
     * returns canRequestPackageInstalls, and when that is false and check is true it also opens
     * the unknown-sources settings page for this package without waiting, so callers have to ask
     * again after the user comes back.
     */
    boolean checkInstallPermission(boolean check) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                if (check) {
                    Uri packageUri = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    startActivityForResult(intent, unknownSourcesRequestCode);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Runs once per instance. On API 23 and up, if write-storage and phone-state are both granted
     * the script is told at once; if not, all three permissions are requested and the script hears
     * back from onRequestPermissionsResult. Below API 23 nothing further happens here.
     */
    void requestStoragePermissions() {
        if (storagePermRequested) {
            return;
        }
        storagePermRequested = true;
        //动态申请设备相关权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Order matters: onRequestPermissionsResult treats indexes 0 and 1 as storage and
            // index 2 as phone state.
            String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
            int storagePermission = ContextCompat.checkSelfPermission(AppActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
            int phonePermission = ContextCompat.checkSelfPermission(AppActivity.this, "android.permission.READ_PHONE_STATE");

            if (storagePermission == PackageManager.PERMISSION_GRANTED && phonePermission == PackageManager.PERMISSION_GRANTED) {
                //已经获得权限了。
                JsAndroidBridge.SetAgreePermission();
                return;
            }
            ActivityCompat.requestPermissions(AppActivity.this, PERMISSIONS, storagePermRequestCode);

        }
    }

    /**
     * Called by the pay listener on code 0; both gates return true, so it always passes the value
     * of vivoPayInfo.d() to sendOrderNotification.
     */
    public void onPaySuccess(e_2 vivoPayInfo) {
        if (!isOrderNotifyEnabled()) {
            return;
        }

        resetOrderState();

        if (isNotificationEnabled()) {
            //发起客户端通知
            sendOrderNotification(vivoPayInfo.d());
        }

    }


    /**
     * Login starts by handing this activity to VivoUnionHelper.onActivityCreate; the outcome
     * arrives through vivoLoginListener.
     */
    public void startVivoLogin() {
        VivoUnionHelper.onActivityCreate(this);
    }

    /**
     * Every field is read with JSONObject.get, which throws JSONException when a key is missing,
     * so one absent field stops the payment. String.valueOf turns numbers into text, so an
     * orderAmount of 600 becomes "600". Any throwable is caught and sent to the script as status 1
     * with its message, the same status the listener sends for an ordinary failure.
     */
    public void startPay(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            Log.i("AppActivity", jsonObj.toString());
            // Kept in a field rather than a local so the pay listener can log the order number
            // later.
            cpOrderNumber = String.valueOf(jsonObj.get("cpOrderNumber"));
            String extInfo = String.valueOf(jsonObj.get("extInfo"));
            orderAmount = String.valueOf(jsonObj.get("orderAmount"));
            String productName = String.valueOf(jsonObj.get("productName"));
            String productDesc = String.valueOf(jsonObj.get("productDesc"));
            String notifyUrl = String.valueOf(jsonObj.get("notifyUrl"));

            String balance = String.valueOf(jsonObj.get("balance"));
            String vip = String.valueOf(jsonObj.get("vip"));

            String level = String.valueOf(jsonObj.get("level"));
            String party = String.valueOf(jsonObj.get("party"));//帮派名称
            String roleId = String.valueOf(jsonObj.get("roleId"));
            String roleName = String.valueOf(jsonObj.get("roleName"));
            String serverName = String.valueOf(jsonObj.get("serverName"));
            String signature = String.valueOf(jsonObj.get("signature"));

            RoleInfo roleInfo = new RoleInfo(
                balance, vip, level, party, roleId, roleName, serverName
            );

            OrderInfo orderInfo = new OrderInfo(
                cpOrderNumber,
                extInfo,
                notifyUrl,
                orderAmount,
                productName,
                productDesc,
                vivoUserId,
                signature,
                roleInfo
            );
            // The outcome comes back through vivoPayListener, not as a return value.
            VivoUnionHelper.pay(AppActivity.this, OrderRequestBuilder.buildRequest(vivoUserId, orderInfo), vivoPayListener);
        } catch (Throwable e) {
            e.printStackTrace();
            JsAndroidBridge.SetPayResult(1, e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back does not finish the activity directly: the activity goes to w.a with a callback whose
     * a() calls finish() and whose b() does nothing. The LOGOUT_VIVO bridge call also goes through
     * here.
     */
    @Override
    public void onBackPressed() {
        w.a(this, new n() {
            @Override
            public void b() {
            }

            @Override
            public void a() {
                finish();
            }
        });
    }

    /**
     * 90↔270 翻转不会触发 onConfigurationChanged，用方向传感器检测屏幕角度变化
     */
    void initSensorHandler() {
        // Repeated APP_AGREE calls create only one listener because of this check.
        if (sensorHandler != null) {
            return;
        }
        // Seeding with the current rotation means the first sensor callback reports nothing unless
        // the screen has really turned.
        lastRotation = DisplayUtil.getRotation(this);
        sensorHandler = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int degrees) {
                // The sensor's degrees are ignored; only the display rotation is compared, so the
                // script hears once per change and not on every sensor tick.
                int rotation = DisplayUtil.getRotation(AppActivity.this);
                if (rotation != lastRotation) {
                    lastRotation = rotation;
                    JsAndroidBridge.SetOrientation(rotation);
                }
            }
        };
        // Stays enabled until onDestroy disables it.
        sensorHandler.enable();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reported on every configuration change, even when it equals lastRotation, so the script
        // can receive the same value from here and from the sensor listener.
        int orientation = DisplayUtil.getRotation(this);
        Log.i("AppActivity", "角度=" + orientation);
        JsAndroidBridge.SetOrientation(orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance that is not the task root shows an error toast and closes before the bridge
        // and login listener are set up, so both stay tied to the root instance.
        if (!isTaskRoot()) {
            Toast.makeText(AppActivity.this, R.string.gl_view_err, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // One handler serves every script call: it compares funcName with each known name in turn,
        // fills callNativeArg and returns it as JSON. For names that match nothing, and for
        // CHECK_PERMISSION, APP_AGREE and NEED_4G, code is not set here. UI work is posted through
        // runOnUiThread, and its results reach the script later through bridge setters rather than
        // in this reply.
        JsAndroidBridge.SetOnMethod(new JsAndroidBridge.JsMethodHandler() {
            @Override
            public String handle(String funcName, String arg1) {
                CallNativeArg callNativeArg = new CallNativeArg();
                if (TextUtils.equals(funcName, "CHECK_APP")) {
                    // arg1 is itself JSON for a CallNativeArg; its arg0 is the package name to
                    // look up, and the reply is "1" when it is installed, "0" otherwise.
                    CallNativeArg arg = JsonUtil.create().fromJson(arg1, CallNativeArg.class);
                    callNativeArg.code = 0;
                    callNativeArg.arg0 = ApkInstallUtil.isPackageInstalled(arg.arg0) ? "1" : "0";
                } else if (TextUtils.equals(funcName, "LOGIN_VIVO")) {
                    startVivoLogin();
                    callNativeArg.code = 0;
                } else if (TextUtils.equals(funcName, "LOGIN_OTHER_AUTO")) {
                    Log.i("AppActivity", "JS_2_NATIVE_LOGIN_OTHER_AUTO");
                    startVivoLogin();
                    callNativeArg.code = 0;
                } else if (TextUtils.equals(funcName, "LOGOUT_VIVO")) {
                    // Logging out reuses the back-press flow.
                    onBackPressed();
                    callNativeArg.code = 0;
                }
                else if (TextUtils.equals(funcName, "CHECK_LOST")) {
                    Log.i("AppActivity", "JS_2_NATIVE_CHECK_LOST");
                    callNativeArg.code = 0;
                }
                else if (TextUtils.equals(funcName, "GET_ORIENTATION")) {
                    callNativeArg.code = 0;
                    int orientation = DisplayUtil.getRotation(AppActivity.this);
                    String value = "0";
                    // Maps the rotation to the script's codes: ROTATION_90 gives "1", ROTATION_270
                    // gives "2", and both 0 and 180 give "0".
                    if (orientation == Surface.ROTATION_90) {
                        value = "1";
                    } else if (orientation == Surface.ROTATION_270) {
                        value = "2";
                    }
                    callNativeArg.arg0 = value;
                }
                else if (TextUtils.equals(funcName, "GET_UUID")) {
                    callNativeArg.code = 0;
                    callNativeArg.arg0 = DeviceIdUtil.getDeviceId(AppActivity.this);
                }

                else if (TextUtils.equals(funcName, "GET_PHONEMODEL")) {
                    callNativeArg.code = 0;

                    callNativeArg.arg0 = Build.BRAND + ":" + Build.MODEL + ":Android " + Build.VERSION.RELEASE;
                }
                else if (TextUtils.equals(funcName, "GET_DEVICE")) {
                    callNativeArg.code = 0;
                    callNativeArg.arg0 = Build.MANUFACTURER;
                }
                else if (TextUtils.equals(funcName, "GET_DEVICE2")) {
                    callNativeArg.code = 0;

                    // Tries the IMEI first. If that is empty, above API 28 it falls back to the
                    // OAID and shows a toast on the UI thread when that is empty too; on API 28
                    // and below it requests READ_PHONE_STATE instead, so this reply carries the
                    // empty value and a later call may succeed once permission is granted.
                    callNativeArg.arg0 = DeviceIdentifier.getIMEI(MyApplication.instance);
                    Log.i("AppActivity", "DeviceIdentifier.getIMEI" + callNativeArg.arg0);
                    if (TextUtils.isEmpty(callNativeArg.arg0)) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            String oaid = DeviceIdentifier.getOAID(MyApplication.instance);
                            if (TextUtils.isEmpty(oaid)) {
                                AppActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(AppActivity.this, R.string.oaid_fail, Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                callNativeArg.arg0 = oaid;
                            }
                        }
                        else {
                            AppActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestPhonePermission();
                                }
                            });
                        }

                    }
                }
                else if (TextUtils.equals(funcName, "GET_FLAVOR")) {
                    try {
                        // Reads UMENG_CHANNEL from the manifest meta-data; if the lookup throws,
                        // for example when metaData is null, code stays unset and arg0 keeps its
                        // starting value.
                        ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                        String flavor = info.metaData.getString("UMENG_CHANNEL");
                        callNativeArg.code = 0;
                        Log.i("AppActivity", "JS_2_NATIVE_GET_FLAVOR" + flavor);


                        callNativeArg.arg0 = flavor;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                else if (TextUtils.equals(funcName, "GET_CHANNELID")) {
                    try {
                        // Same lookup as GET_FLAVOR, without the log line.
                        ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                        String flavor = info.metaData.getString("UMENG_CHANNEL");
                        callNativeArg.code = 0;

                        callNativeArg.arg0 = flavor;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                else if (TextUtils.equals(funcName, "COPY_TEXT")) {
                    CallNativeArg arg = JsonUtil.create().fromJson(arg1, CallNativeArg.class);
                    // Copied into a final local so the UI-thread runnable can capture it; the copy
                    // runs after this reply has already gone back with code 0.
                    final String text = arg.arg0;
                    AppActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText(null, text));
                        }
                    });
                    callNativeArg.code = 0;
                }
                else if (TextUtils.equals(funcName, "GET_PASTE_TEXT")) {
                    // The reply carries no text: the clipboard is read on the UI thread and
                    // delivered through SetPasteText. Only the first clip item is used, and an
                    // empty clipboard or a non-text item produces an empty string.
                    AppActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData data = cmb.getPrimaryClip();
                            CharSequence text = "";
                            if (data != null && data.getItemCount() > 0) {
                                ClipData.Item item = data.getItemAt(0);
                                text = item.getText();
                            }
                            if (text == null) {
                                // non-text clipboard items have no text
                                text = "";
                            }
                            JsAndroidBridge.SetPasteText(text.toString());
                        }
                    });
                    callNativeArg.code = 0;
                }
                else if (TextUtils.equals(funcName, "GET_UMDEVICE")) {
                    callNativeArg.code = 0;
                    callNativeArg.arg0 = "";

                }
                else if (TextUtils.equals(funcName, "GET_EMULATOR")) {
                    callNativeArg.code = 0;

                    // Reads a flag kept by MyApplication and replies "1" or "0".
                    callNativeArg.arg0 = MyApplication.isEmulator ? "1" : "0";
                }

                else if (TextUtils.equals(funcName, "FORCE_UPDATE")) {
                    // arg0 of the parsed argument is the download URL. On API 26 and up a channel
                    // with id "update" is created to match the builder's channel id, which Android
                    // needs there before the notification can show. The reply returns at once with
                    // code 0 while the download runs on the computation scheduler.
                    CallNativeArg arg = JsonUtil.create().fromJson(arg1, CallNativeArg.class);
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String channelId = "update";
                        String channelName = "update_name";
                        int importance = NotificationManager.IMPORTANCE_HIGH;
                        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                    updateNotificationBuilder = new NotificationCompat.Builder(AppActivity.this, "update")
                        .setContentTitle(DisplayUtil.getString(R.string.update))
                        .setContentText("0%")
                        .setProgress(100, 0, false)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true);
                    Notification notification = updateNotificationBuilder.build();
                    // Cancelling first clears any notification left under the same id by an
                    // earlier update run.
                    notificationManager.cancel(R.id.notify);
                    notificationManager.notify(R.id.notify, notification);

                    DownloadObservable.create(arg.arg0)
                        .download(StorageUtils.getApkDownloadDir() + "appNew.apk", new ProgressListener() {
                            @Override
                            public void onProgress(long current, long max) {
                                // The percentage is computed in long before the int cast; for
                                // example 3,000,000 of 12,000,000 bytes gives 25.
                                int curPro = (int) (current * 100 / max);
                                updateNotificationBuilder.setProgress(100, curPro, false);
                                updateNotificationBuilder.setContentText(curPro + "%");
                                // setOnlyAlertOnce on the builder stops these repeated notify
                                // calls from alerting each time.
                                notificationManager.notify(R.id.notify, updateNotificationBuilder.build());
                                JsAndroidBridge.SetDownloadProgress(current, max);
                            }

                            @Override
                            public void onFinished(boolean success, String url) {

                            }
                        }).subscribeOn(SchedulerHub.getComputationScheduler())
                        .map(new Function<String, CommonBeanT<String>>() {
                            @Override
                            public CommonBeanT<String> apply(String value) {

                                // The download emits a JSON string, parsed here into a CommonBeanT
                                // whose data is later used as the APK path; the anonymous
                                // TypeToken subclass keeps the String type argument available to
                                // Gson.
                                Type type = new TypeToken<CommonBeanT<String>>() {
                                }.getType();
                                return JsonUtil.create().fromJson(value, type);
                            }
                        }).subscribe(new Consumer<CommonBeanT<String>>() {
                            @Override
                            public void accept(CommonBeanT<String> stringCommonBeanT) {
                                // With code 0 and a valid archive it installs, except that on API
                                // 26 and up without install permission the path goes to the script
                                // through SetInstallPermission, which can then call INSTALL_APK. A
                                // non-zero code or an invalid archive reports SetUpgradeResult
                                // instead.
                                notificationManager.cancel(R.id.notify);
                                if (stringCommonBeanT.code == 0 && ApkInstallUtil.isArchiveValid(stringCommonBeanT.data)) {
                                    Log.i("AppActivity", "下载更新包成功 apk=" + stringCommonBeanT.data);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        if (!checkInstallPermission(false)) {
                                            JsAndroidBridge.SetInstallPermission(stringCommonBeanT.data);
                                            return;
                                        }
                                    }
                                    ApkInstallUtil.installApkFromPath(stringCommonBeanT.data);
                                }
                                else {
                                    Log.i("AppActivity", "下载更新包失败");
                                    JsAndroidBridge.SetUpgradeResult();
                                }
                            }
                        });
                    callNativeArg.code = 0;
                } else if (TextUtils.equals(funcName, "INSTALL_APK")) {
                    CallNativeArg arg = JsonUtil.create().fromJson(arg1, CallNativeArg.class);
                    // Below API 26 it installs directly; otherwise checkInstallPermission(true)
                    // opens the settings page when permission is missing and skips the install, so
                    // the script has to call again once the user returns. The reply is code 0
                    // either way.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || checkInstallPermission(true)) {
                        ApkInstallUtil.installApkFromPath(arg.arg0);
                    }
                    callNativeArg.code = 0;
                }


                else if (TextUtils.equals(funcName, "PAY")) {
                    CallNativeArg arg = JsonUtil.create().fromJson(arg1, CallNativeArg.class);
                    callNativeArg.code = 0;
                    // The payment JSON is in arg1, not arg0; startPay catches its own errors, and
                    // both errors and the payment outcome reach the script through SetPayResult.
                    startPay(arg.arg1);

                    Log.i("AppActivity", arg.arg1);
                }
                else if (TextUtils.equals(funcName, "GOH5")) {
                    CallNativeArg arg = JsonUtil.create().fromJson(arg1, CallNativeArg.class);
                    final String url = arg.arg0;

                    AppActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Started on the UI thread with the URL taken from arg0.
                            WebViewActivity.start(AppActivity.this, url);
                        }
                    });
                    callNativeArg.code = 0;

                }

                else if (TextUtils.equals(funcName, "LOG")) {
                    CallNativeArg arg = JsonUtil.create().fromJson(arg1, CallNativeArg.class);
                    // Each entry gets a trailing newline and is written with false as the second
                    // argument.
                    String log = arg.arg0 + "\n";
                    LogHelper.fileLogger.write(log, false);
                    callNativeArg.code = 0;
                }
                else if (TextUtils.equals(funcName, "CHECK_PERMISSION")) {
                    Log.i("AppActivity", "检查权限");
                    // The reply carries no result; the script hears through SetAgreePermission,
                    // either at once or after the permission dialog.
                    requestStoragePermissions();
                }
                else if (TextUtils.equals(funcName, "APP_AGREE")) {
                    // Runs once the user accepts the privacy terms: the sensor listener and device
                    // identifier setup start on the UI thread, "privacyPass" is saved as true in
                    // SdkPrefs, and w.d is called with this activity.
                    AppActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initSensorHandler();
                            DeviceIdentifier.register(MyApplication.instance);
                            DeviceIdentifier.getOAID(MyApplication.instance);
                        }
                    });

                    SdkPrefs.getInstance().putBoolean("privacyPass", true);
                    w.d(AppActivity.this);

                    Log.i("AppActivity", "同意隐私协议");
                }
                else if (TextUtils.equals(funcName, "NEED_4G")) {
                    // Passes the application context to Helper.uTest1JNI; nothing is added to the
                    // reply.
                    Helper.uTest1JNI(MyApplication.appContext);
                }

                return JsonUtil.create().toJson(callNativeArg);
            }
        });
        // Held through a weak reference, so LogHelper keeping it does not stop this activity from
        // being garbage-collected after it is destroyed.
        LogHelper.currentActivity = new WeakReference<>(this);
        DisplayUtil.init(this, true);
        // Hands vivoLoginListener to w.g together with this activity; this is the only place the
        // listener is passed on.
        w.g(this, vivoLoginListener);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The chooser below asks for RGB 5-6-5 colour with no alpha, a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if the privacy agreement never arrived, because only initSensorHandler
        // creates it.
        if (sensorHandler != null) {
            sensorHandler.disable();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest launch intent instead of the one
        // that created the activity.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Storage request: indexes follow the array in requestStoragePermissions, so a denial at 0
        // or 1 sets failCode 1 and ends the scan, while a denial at 2 sets 2. Granted, denied,
        // denied gives 1; granted, granted, denied gives 2. Each failure type toasts once per
        // process, and the script gets SetAgreePermission whatever the outcome.
        if (requestCode == storagePermRequestCode) {
            int failCode = 0;
            for (int i = 0; i < permissions.length; i++) {
                Log.i("AppActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    //0 成功 1：读写空间失败 2：其他失败
                    if (i <= 1) {
                        //读写空间失败
                        failCode = 1;
                        break;
                    }
                    if (i == 2) {
                        failCode = 2;
                    }
                }
            }
            if (failCode == 1) {
                if (sdPermToastShown == 0) {
                    sdPermToastShown = 1;
                    Toast.makeText(this, R.string.no_sd_permission, Toast.LENGTH_LONG).show();
                }
            }
            if (failCode == 2) {
                if (phonePermToastShown == 0) {
                    phonePermToastShown = 1;
                    Toast.makeText(this, R.string.no_phone_permission, Toast.LENGTH_LONG).show();
                }
            }
            JsAndroidBridge.SetAgreePermission();

        } else if (requestCode == phonePermRequestCode) {
            boolean errored = false;
            for (int i = 0; i < permissions.length; i++) {
                Log.i("AppActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    errored = true;
                }
            }
            if (!errored) {
                return;
            }
            if (phonePermToastShown == 0) {
                phonePermToastShown = 1;
                Toast.makeText(this, R.string.no_phone_permission, Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == sdPermRequestCode) {
            boolean errored = false;
            for (int i = 0; i < permissions.length; i++) {
                Log.i("AppActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    errored = true;
                }
            }
            if (!errored) {
                return;
            }
            if (sdPermToastShown == 0) {
                sdPermToastShown = 1;
                Toast.makeText(this, R.string.no_sd_permission, Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
