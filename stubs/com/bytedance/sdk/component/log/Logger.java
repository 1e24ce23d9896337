// Stand-in for the outside logging library: writes to android.util.Log.
package com.bytedance.sdk.component.log;

import android.util.Log;

public class Logger {
    public static void logException(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
