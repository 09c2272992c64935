/*
 * Covers the bridge calls that touch runtime permissions, device ids, orientation and the carrier
 * helper, on the activity the harness starts. Several cases need APP_AGREE first: it creates
 * sensorHandler and lets GET_DEVICE2 obtain an id.
 */
package com.prinefen.fish.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.view.Display;
import android.view.Surface;

import com.fengkuangmao.wefight.vivo.R;
import com.game.survive.MyApplication;
import com.mob.mobverify.Helper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class DeviceTest extends AppHarness {
    /**
     * The permissions CHECK_PERMISSION requests, in this order; the result arrays below line up
     * with it.
     */
    private static final String[] ASKED = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE};

    @Before
    public void newRun() {
        // These statics allow each denial toast only once; without a reset, a toast from an
        // earlier test would suppress this test's toast.
        AppActivity.sdPermToastShown = 0;
        AppActivity.phonePermToastShown = 0;
    }

    @Test
    public void grantedPermissionsAnswerAtOnce() {
        shadowOf(app).grantPermissions(ASKED);
        call("CHECK_PERMISSION");
        assertNotNull(lastToJs("CALLBACK_AGREE_PERMISSION"));
        // With everything granted, JS is answered without a system request.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void permissionsAreAskedOnceAndDenialsToastOnce() {
        call("CHECK_PERMISSION");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(ASKED, request.requestedPermissions);
        assertNull(lastToJs("CALLBACK_AGREE_PERMISSION"));

        // Denying both storage permissions shows the storage toast and still tells JS to continue.
        activity.onRequestPermissionsResult(request.requestCode, ASKED, new int[] {PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_GRANTED});
        assertEquals(app.getString(R.string.no_sd_permission), ShadowToast.getTextOfLatestToast());
        assertNotNull(lastToJs("CALLBACK_AGREE_PERMISSION"));
        activity.onRequestPermissionsResult(request.requestCode, ASKED, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals(app.getString(R.string.no_phone_permission), ShadowToast.getTextOfLatestToast());
        // Denying everything again adds no toast, because each kind has already been shown once,
        // so the total stays 2.
        activity.onRequestPermissionsResult(request.requestCode, ASKED, new int[] {PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals(2, ShadowToast.shownToastCount());

        // A second check makes no new request; the last request is still the same object.
        call("CHECK_PERMISSION");
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deviceIdFallsBackToTheOaidFetchedAfterConsent() {
        // Before consent there is no id, and the failure toast appears once the main looper runs.
        assertEquals("", call("GET_DEVICE2").arg0);
        toJs();
        assertEquals(app.getString(R.string.oaid_fail), ShadowToast.getTextOfLatestToast());

        // Answers as the advertising-id service would: transaction 1 returns the id, and any other
        // transaction returns a null string.
        Binder idService = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                reply.writeString(code == 1 ? "oaid-123" : null);
                return true;
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        // Binding to this intent now yields the binder above, so the id fetched after APP_AGREE is
        // "oaid-123".
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName("com.google.android.gms", "IdService"), idService);
        call("APP_AGREE");
        toJs();
        assertNotNull(activity.sensorHandler);
        assertEquals("oaid-123", call("GET_DEVICE2").arg0);
    }

    @Test
    public void orientationReachesJs() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int[] rotations = {Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_270};
        String[] codes = new String[3];
        for (int i = 0; i < 3; i++) {
            shadowOf(display).setRotation(rotations[i]);
            // A configuration change pushes the current rotation to JS.
            activity.onConfigurationChanged(app.getResources().getConfiguration());
            codes[i] = lastToJs("CALLBACK_ORIENTATION").arg0;
        }
        assertArrayEquals(new String[] {"0", "1", "2"}, codes);

        call("APP_AGREE");
        toJs();
        ShadowLog.clear();
        shadowOf(display).setRotation(Surface.ROTATION_90);
        // After consent, the orientation listener also reports; here it reports a turn to 90
        // degrees with the display at ROTATION_90.
        activity.sensorHandler.onOrientationChanged(90);
        assertEquals("1", lastToJs("CALLBACK_ORIENTATION").arg0);
        ShadowLog.clear();
        // A small turn to 95 degrees with the display still at ROTATION_90 sends nothing.
        activity.sensorHandler.onOrientationChanged(95);
        assertTrue(toJs().isEmpty());
    }

    @Test
    public void need4gReachesTheCarrierSdk() {
        // Cleared so that the assertion proves NEED_4G itself passed the application context.
        Helper.preparedContext = null;
        call("NEED_4G");
        assertSame(MyApplication.appContext, Helper.preparedContext);
    }
}
