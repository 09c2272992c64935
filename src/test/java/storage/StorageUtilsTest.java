/*
 * Checks that getApkDownloadDir returns the apkdownload folder with a trailing slash and creates
 * it if needed. The folder is under the app's files dir unless external storage is mounted
 * read-write, and under external storage when it is.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Test
    public void apkFolderPrefersMountedExternalStorageAndIsCreated() {
        Context app = RuntimeEnvironment.getApplication();
        // E.g. a files dir of /x/files gives "/x/files/apkdownload/".
        String internal = new File(app.getFilesDir(), "apkdownload").getAbsolutePath() + "/";
        assertEquals(internal, StorageUtils.getApkDownloadDir());
        assertTrue(new File(internal).isDirectory());

        // Mounted read-only still counts as unavailable; only MEDIA_MOUNTED switches to external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertEquals(internal, StorageUtils.getApkDownloadDir());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File external = new File(Environment.getExternalStorageDirectory(), "apkdownload");
        assertEquals(external.getAbsolutePath() + "/", StorageUtils.getApkDownloadDir());
        assertTrue(external.isDirectory());
    }
}
