// Stand-in for the host ad SDK's logger.
package com.millennialmedia;

import android.util.Log;

public class MMLog {
    public static int logLevel = Log.INFO;

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
