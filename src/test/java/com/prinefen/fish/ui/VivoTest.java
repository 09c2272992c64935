/*
 * Drives the sign-in and billing bridge through AppHarness's call helper and checks, against the
 * recording stub w, what reaches the SDK and what comes back to JavaScript. Login passes the
 * stub's account to the auth callback, reports role info and queries missing orders with the open
 * id. Pay turns an order JSON into a payment request and maps each SDK result to a JS code and a
 * toast. Logout and back both go through the exit dialog, which the stub confirms at once. w keeps
 * its fields in statics, so each test sets the ones it reads before acting.
 */
package com.prinefen.fish.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.vivo.helper.SdkPrefs;
import app.vivo.helper.VivoUnionHelper;

import com.vivo.unionsdk.z.e_2;
import com.vivo.unionsdk.z.w;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import simple.bean.CallNativeMethod;
import simple.util.bridge.JsAndroidBridge;

public class VivoTest extends AppHarness {
    /**
     * Every field PAY reads, each with a distinct value so a swapped mapping shows up; the key
     * names differ from the request fields, e.g. cpOrderNumber ends up in orderNumber and vip in
     * vipLevel.
     */
    private static final String ORDER = "{\"cpOrderNumber\":\"cp42\",\"extInfo\":\"ext\",\"orderAmount\":\"600\","
            + "\"productName\":\"gems\",\"productDesc\":\"60 gems\",\"notifyUrl\":\"https://n.example\","
            + "\"balance\":\"10\",\"vip\":\"3\",\"level\":\"20\",\"party\":\"guild\",\"roleId\":\"r1\","
            + "\"roleName\":\"hero\",\"serverName\":\"s1\",\"signature\":\"sig\"}";

    @Test
    public void loginWithoutAccountSendsNothing() {
        // This test does not set w.account; when it is null the stub login calls the cancel
        // callback, and a cancelled login must send nothing to JS.
        call("LOGIN_VIVO");
        assertTrue(toJs().isEmpty());
    }

    @Test
    public void loginReportsRoleAndQueriesMissingOrders() {
        // Both login types share one path; the state is reset on each pass so the second type is
        // checked on its own.
        for (String type : new String[] {"LOGIN_VIVO", "LOGIN_OTHER_AUTO"}) {
            ShadowLog.clear();
            w.roleInfo = null;
            w.uploadedOrders = null;
            w.missingOrders = Arrays.asList(new e_2("lost1"), new e_2("lost2"));
            w.account = new String[] {"player", "open7", "token7"};
            assertEquals(0, call(type).code);
            assertEquals("角色ID", w.roleInfo.b());
            CallNativeMethod auth = lastToJs("CALLBACK_AUTHRESULT_VIVO");
            assertEquals(0, auth.code);
            // The SDK hands over (user name, open id, token), but the JS callback carries them as
            // arg0 user, arg1 token, arg2 open id: "player", "token7", "open7".
            assertArrayEquals(new String[] {"player", "token7", "open7"}, new String[] {auth.arg0, auth.arg1, auth.arg2});
            assertEquals("open7", w.queriedOpenId);
            // The stub passes a copy of missingOrders to the missing-order callback, and their
            // order numbers come back as delivered with flag true.
            assertEquals(Arrays.asList("lost1", "lost2"), w.uploadedOrders);
            assertTrue(w.uploadFlag);
        }
        // With no missing orders the delivery report is skipped entirely, so uploadedOrders stays
        // null.
        w.missingOrders = Collections.emptyList();
        w.uploadedOrders = null;
        call("LOGIN_VIVO");
        assertNull(w.uploadedOrders);
    }

    @Test
    public void payBuildsTheRequestAndReportsEachResult() {
        w.account = new String[] {"player", "open7", "token7"};
        // Login first, so the open id "open7" is known and becomes the request's userId.
        call("LOGIN_VIVO");
        int[] sdkCodes = {0, 5, -1, -100};
        // SDK 0 maps to JS 0, both -1 and -100 map to 2, and another code (5 here) maps to 1, each
        // with its own toast.
        int[] jsCodes = {0, 1, 2, 2};
        String[] toasts = {"支付成功", "支付失败", "取消支付", "未知状态，请查询订单"};
        for (int i = 0; i < sdkCodes.length; i++) {
            w.payResult = sdkCodes[i];
            w.uploadedOrders = null;
            assertEquals(0, call("PAY", null, ORDER).code);
            assertEquals(jsCodes[i], lastToJs("CALLBACK_PAY_RESULT").code);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // Only a successful payment reports its order, cp42, as delivered; the other results
            // report nothing.
            assertEquals(i == 0 ? Collections.singletonList("cp42") : null, w.uploadedOrders);
        }
        // The delivery report after a payment uses flag false, unlike the missing-order report
        // after login.
        assertFalse(w.uploadFlag);
        assertEquals("YOUR_VIVO_APP_ID", w.payRequest.appId);
        assertEquals("open7", w.payRequest.userId);
        assertArrayEquals(new String[] {"cp42", "600", "gems", "60 gems", "sig", "ext", "https://n.example"},
                new String[] {w.payRequest.orderNumber, w.payRequest.amount, w.payRequest.productName,
                        w.payRequest.productDesc, w.payRequest.signature, w.payRequest.extInfo, w.payRequest.notifyUrl});
        assertArrayEquals(new String[] {"10", "3", "20", "guild", "r1", "hero", "s1"},
                new String[] {w.payRequest.balance, w.payRequest.vipLevel, w.payRequest.roleLevel,
                        w.payRequest.party, w.payRequest.roleId, w.payRequest.roleName, w.payRequest.serverName});
    }

    @Test
    public void payWithMissingFieldStartsNoPaymentAndReportsFailure() {
        w.payRequest = null;
        // Renaming the key leaves signature absent, so reading the order fails before a request is
        // built; no payment reaches the stub, and JS gets code 1 with the exception message in
        // arg1.
        call("PAY", null, ORDER.replace("\"signature\"", "\"sign\""));
        assertNull(w.payRequest);
        CallNativeMethod result = lastToJs("CALLBACK_PAY_RESULT");
        assertEquals(1, result.code);
        assertEquals("No value for signature", result.arg1);
    }

    @Test
    public void payResultMessageGoesInArg1() {
        // Calls the bridge directly; the message goes in arg1 and arg0 is left null.
        JsAndroidBridge.SetPayResult(1, "no balance");
        CallNativeMethod result = lastToJs("CALLBACK_PAY_RESULT");
        assertNull(result.arg0);
        assertEquals("no balance", result.arg1);
    }

    @Test
    public void logoutAndBackKeyExitAfterConfirm() {
        // The stub's exit dialog confirms immediately, so logout finishes the activity; a fresh
        // activity is launched to check that the back key takes the same route.
        call("LOGOUT_VIVO");
        assertTrue(activity.isFinishing());
        AppActivity second = launch();
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void agreeingTellsTheSdkAndIsStored() {
        w.privacyAgreed = false;
        call("APP_AGREE");
        // The agreement's work is run from the main looper, so the looper is drained before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(w.privacyAgreed);
        assertTrue(SdkPrefs.getInstance().getBoolean("privacyPass", false));
        // The stored flag is read again at init and passed into the SDK settings object, so a
        // later start sees the agreement.
        VivoUnionHelper.initSdk(app, false);
        assertTrue(w.config.privacyPassed);
    }
}
