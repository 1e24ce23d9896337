/*
 * The four top-bar handlers. TTRewardVideoActivity.onCreate binds each one to its button by method
 * reference.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.topbar;

import android.view.View;

public interface TopBarListener {
    void onSkipClick(View view);

    void onSoundClick(View view);

    void onDislikeClick(View view);

    void onCloseClick(View view);
}
