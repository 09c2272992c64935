/*
 * Exercises update download and install through the bridge against a local HTTP server that serves
 * a real package archive at /game.apk, a 404 at /gone.apk and plain text elsewhere. Rx computation
 * work runs on the calling thread, so each call finishes before its assertions. Install intents
 * are checked for the view action, the package-archive type, the FileProvider authority and the
 * read grant.
 */
package com.prinefen.fish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.fengkuangmao.wefight.vivo.R;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import simple.bean.CallNativeMethod;
import storage.StorageUtils;

public class UpdateTest extends AppHarness {
    private HttpServer server;
    private byte[] apk;

    @Before
    public void serve() throws Exception {
        // Uses the resource archive that the build writes under target as the download body, so
        // the served file parses as a package.
        apk = Files.readAllBytes(new File("target/app-resources.ap_").toPath());
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().equals("/game.apk") ? apk : "not an apk".getBytes();
            // Every other path gets status 200 with a text body, which drives the invalid-download
            // branch.
            int status = exchange.getRequestURI().getPath().equals("/gone.apk") ? 404 : 200;
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Trampoline runs work the app schedules on the computation scheduler synchronously, so
        // downloads finish inside call.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        // FileProvider caches its roots per process; each test here has its own data folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stop() {
        // Restores the default schedulers so that later tests are unaffected.
        RxJavaPlugins.reset();
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void assertInstallIntent(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("com.fengkuangmao.wefight.vivo.UPDATE_APP_FILE_PROVIDER", intent.getData().getAuthority());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void forceUpdateDownloadsThenInstalls() {
        // With install permission available, a successful download goes straight to the installer.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals(0, call("FORCE_UPDATE", url("/game.apk")).code);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("update"));
        // No notification remains posted after the download, while the builder still holds the
        // last progress of 100.
        assertEquals(0, shadowOf(nm).size());
        Notification shown = activity.updateNotificationBuilder.build();
        assertEquals(app.getString(R.string.update), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS));
        CallNativeMethod progress = lastToJs("CALLBACK_DOWNLOADPROGRESS");
        // The final progress message carries done and total, both equal to the archive's size in
        // bytes.
        assertEquals(String.valueOf(apk.length), progress.arg0);
        assertEquals(String.valueOf(apk.length), progress.arg1);
        assertInstallIntent(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void forceUpdateWithoutInstallPermissionAsksJs() {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        call("FORCE_UPDATE", url("/game.apk"));
        // Without permission, JS receives the saved file's path, appNew.apk in the download
        // folder, and no installer opens.
        assertEquals(StorageUtils.getApkDownloadDir() + "appNew.apk", lastToJs("CALLBACK_INSTALL_PERMISSION").arg0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedOrInvalidDownloadReportsUpgrade() {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // A 404 and a body that is not a package both end in CALLBACK_UPGRADE with no install.
        for (String path : new String[] {"/gone.apk", "/other.apk"}) {
            call("FORCE_UPDATE", url(path));
            assertNotNull(path, lastToJs("CALLBACK_UPGRADE"));
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void installApkNeedsInstallPermission() throws Exception {
        File file = new File(StorageUtils.getApkDownloadDir(), "appNew.apk");
        Files.write(file.toPath(), apk);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        call("INSTALL_APK", file.getPath());
        // Without permission, INSTALL_APK opens the unknown-sources settings for this package for
        // a result; the start is also recorded once at application level, and no installer
        // follows.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once permission is granted, the same call launches the installer.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        call("INSTALL_APK", file.getPath());
        assertInstallIntent(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void goh5OpensThePage() {
        call("GOH5", "https://game.example/notice");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // GOH5 starts WebViewActivity, and building the activity from that intent shows that the
        // url reached its WebView.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://game.example/notice", shadowOf(webView).getLastLoadedUrl());
    }
}
