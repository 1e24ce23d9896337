// Stand-in for the plug-in host's helper: with no host here, each object is handed back as it is.
package com.bytedance.pangle.transform;

import android.view.View;

public class ZeusTransformUtils {
    public static Object wrapperContextForParams(Object object, Class<?> type, String plugin) {
        return object;
    }

    public static Object preCheckCast(Object object, Class<?> type, String plugin) {
        return object;
    }

    public static Object getContext(View view, String plugin) {
        return view.getContext();
    }
}
