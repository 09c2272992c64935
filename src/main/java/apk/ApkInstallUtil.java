/*
 * Package-manager helpers built on the shared context in LogHelper.appContext, which must be set
 * and still referenced before any method runs. isPackageInstalled and isArchiveValid report
 * whether the package manager returns PackageInfo for a name or a file path. installApk hands a
 * file to the system installer through a view intent.
 */
package apk;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import sdkcore.LogHelper;

import java.io.File;

/**
 * APK安装工具
 */
public class ApkInstallUtil {

    public static boolean isPackageInstalled(final String packageName) {
        boolean installed = false;
        try {
            // A null or empty name returns false at once; an unknown name throws
            // NameNotFoundException, which is caught and also yields false.
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            PackageInfo packageInfo = LogHelper.appContext.get().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 判断文件是否是apk文件
     *
     * @param archiveFilePath apk文件完整路径
     * @return 如果apk文件可用，返回true，否则返回false
     */
    public static boolean isArchiveValid(String archiveFilePath) {
        try {
            PackageManager pm = LogHelper.appContext.get().getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // provider authorities,进行文件操作
            data = FileProvider.getUriForFile(LogHelper.appContext.get(), LogHelper.appContext.get().getPackageName() + ".UPDATE_APP_FILE_PROVIDER", file);
            // From API 24 a content URI is used, and this flag grants the installer temporary read
            // access to it; getUriForFile throws unless a FileProvider with the authority package
            // name plus ".UPDATE_APP_FILE_PROVIDER" is declared and covers the file's location.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below API 24 a plain file URI is passed, and the installer reads the path directly.
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        LogHelper.appContext.get().startActivity(intent);

    }

    public static void installApkFromPath(String path) {
        installApk(new File(path));
    }
}
