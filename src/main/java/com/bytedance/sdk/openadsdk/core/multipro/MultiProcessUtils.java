/*
 * Holds the process-wide flag that routes reward events through the binder or to the local
 * listener. volatile makes each set visible to all threads.
 */
package com.bytedance.sdk.openadsdk.core.multipro;

public class MultiProcessUtils {
    // Set by the app at start-up.
    private static volatile boolean multiProcess;

    public static boolean isMultiProcess() {
        return multiProcess;
    }

    public static void setMultiProcess(boolean multiProcess) {
        MultiProcessUtils.multiProcess = multiProcess;
    }
}
