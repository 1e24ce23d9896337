// Stand-in for the plug-in host's resource table: points at this project's own animations.
package com.plugin.res;

import com.bytedance.sdk.openadsdk.R;

public class PluginResources {
    public static class Anim {
        public static final int inAnim = R.anim.in_anim;
        public static final int outAnim = R.anim.out_anim;
        public static final int switchAnim = R.anim.switch_anim;
    }
}
