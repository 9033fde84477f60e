/*
 * Holds the intent extra keys and font colour palette shared across the app. It also provides a
 * lazily created singleton for connectivity checks, boolean preferences and screen logging.
 * getInstance keeps the application context, not the caller's, so the singleton never holds an
 * activity. clearInstance drops the singleton, and the next getInstance builds a fresh one. Toast
 * is static and needs no instance.
 */
package elrovik.com.elrovik.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

    public static final String EXTRA_TEXT = "extra_text";
    public static final String EXTRA_POS = "extra_pos";
    public static final String EXTRA_BITMAP = "extra_bitmap";
    public static final String EXTRA_PATH = "extra_path";
    public static final String IS_RATE = "is_rate";

    /**
     * These are hex RGB strings without a leading #, so callers prefix one before parsing, as
     * GreetingsTest does for index 2.
     */
    public static String[] font_colors = {
            "000000", "FFFFFF", "F44336", "B71C1C", "E91E63", "9C27B0",
            "3F51B5", "2196F3", "0D47A1", "00BCD4", "009688", "4CAF50",
            "1B5E20", "8BC34A", "FFEB3B", "FF9800", "795548", "9E9E9E"
    };

    private static final String PREFS_NAME = "elrovik_prefs";
    private static Utils instance;

    private final Context context;
    private final SharedPreferences preferences;

    private Utils(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized Utils getInstance(Context context) {
        if (instance == null) {
            instance = new Utils(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Having no active network and having one that is not yet connected both count as offline.
        return info != null && info.isConnected();
    }

    public static void Toast(Context context, String msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public boolean getBoolean(String key) {
        // A key that was never set reads as false.
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void Analytics(String screenName) {
        // Screen names end up in the log, which is where HomeTest looks for them.
        LogUtils.i("screen " + screenName);
    }
}
