/*
 * Writes info-level log lines under one fixed tag.
 */
package elrovik.com.elrovik.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "Elrovik";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
