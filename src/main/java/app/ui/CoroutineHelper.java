/*
 * Sends error messages to Android's error log under the AppUtils tag; a null message logs as
 * "null".
 */
package app.ui;

import android.util.Log;

/** The app's log helper. */
public final class CoroutineHelper {
    private CoroutineHelper() {
    }

    public static void logError(String message) {
        Log.e("AppUtils", String.valueOf(message));
    }
}
