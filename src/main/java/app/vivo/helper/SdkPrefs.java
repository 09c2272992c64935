/*
 * A process-wide singleton over one private SharedPreferences file that stores boolean flags. init
 * must run once with a Context before any read or write, because both go through the prefs field
 * that init sets.
 */
package app.vivo.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkPrefs {
    private Context appContext;
    private SharedPreferences prefs;

    private SdkPrefs() {
    }

    // Holder idiom: the single instance is created on first access.
    private static class InstanceHolder {
        private static SdkPrefs instance = new SdkPrefs();
    }

    public static SdkPrefs getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        this.appContext = context;
        this.prefs = context.getSharedPreferences("vivo_demo", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, Boolean defaultValue) {
        // defaultValue is unboxed here, so passing null throws NullPointerException.
        return this.prefs.getBoolean(key, defaultValue);
    }
}
