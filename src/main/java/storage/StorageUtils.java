/*
 * Resolves app directories from the shared application context: the cache and files directories,
 * external storage when it is mounted read-write, and named subdirectories that are created on
 * demand.
 */
package storage;

import android.os.Environment;

import sdkcore.LogHelper;

import java.io.File;

public class StorageUtils {

    /**
     * 获取缓存文件夹
     */
    public static File getCacheDir() {
        return LogHelper.appContext.get().getCacheDir();
    }

    /**
     * 获取存储文件夹，优先使用外部存储，否则使用内部存储
     */
    public static File getStorageDir(boolean preferExternal) {
        // Asking for external storage is not enough: the state must also equal MEDIA_MOUNTED,
        // otherwise the internal files directory is returned.
        if (preferExternal && isExternalStorageMounted()) {
            return Environment.getExternalStorageDirectory();
        }
        return LogHelper.appContext.get().getFilesDir();
    }

    public static File getHttpCacheDir() {
        // The HTTP cache lives in the "cache_http" subdirectory of the internal cache directory.
        return ensureDirectory(getCacheDir(), "cache_http");
    }

    /**
     * 获取存储apk的文件夹，使用外部存储
     */
    public static String getApkDownloadDir() {
        // The returned path ends in "/", so a file name can be appended directly; its base is
        // external storage when it is mounted, otherwise the internal files directory.
        return ensureDirectory(getStorageDir(true), "apkdownload").getAbsolutePath() + "/";
    }

    /**
     * 判断是否实现外存空间挂载
     */
    public static boolean isExternalStorageMounted() {
        final String state = Environment.getExternalStorageState();
        //为防止出现READ_ONLY 挂载状态在当前版本只当做不可挂载状态
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    private static File ensureDirectory(final File parentDir, final String directoryName) {
        final File ret = new File(parentDir, directoryName);
        if (!ret.isDirectory()) {
            // mkdirs also creates any missing parents; the same File is returned whether or not
            // creation succeeded.
            ret.mkdirs();
        }
        return ret;
    }
}
