/*
 * Decides from closeOnSkip whether a direct skip closes the ad or goes to the end card.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class MaterialMetaUtils {
    public static boolean shouldCloseOnSkip(MaterialMeta meta) {
        return meta.closeOnSkip;
    }
}
