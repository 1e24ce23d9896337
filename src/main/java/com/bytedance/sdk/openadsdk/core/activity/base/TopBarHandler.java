/*
 * Routes top-bar clicks to the activity. Skip and close clicks first try to show the skip dialog
 * and end the ad only when it is not shown. Sound and dislike clicks are forwarded directly.
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.topbar.TopBarListener;
import com.bytedance.sdk.openadsdk.core.model.MaterialMetaUtils;

class TopBarHandler implements TopBarListener {
    final TTRewardVideoActivity activity;

    TopBarHandler(TTRewardVideoActivity activity) {
        this.activity = (TTRewardVideoActivity) ZeusTransformUtils.wrapperContextForParams(activity, TTRewardVideoActivity.class, "com.bnnnn.pnnnnn");
    }

    @Override
    public void onSkipClick(View view) {
        // A true result means the dialog took over; otherwise the material decides between closing
        // now and showing the end card.
        if (!this.activity.tryShowSkipDialog(false)) {
            if (MaterialMetaUtils.shouldCloseOnSkip(this.activity.materialMeta)) {
                this.activity.closeActivity();
            } else {
                this.activity.skipToEndCard();
            }
        }
    }

    @Override
    public void onSoundClick(View view) {
        this.activity.handleSoundClick();
    }

    @Override
    public void onDislikeClick(View view) {
        this.activity.handleDislikeClick();
    }

    @Override
    public void onCloseClick(View view) {
        // When shouldInterceptClose() is true the click does nothing and the skip dialog is not
        // tried; passing true marks this as the close-button path, unlike the skip path above.
        if (!this.activity.shouldInterceptClose() && !this.activity.tryShowSkipDialog(true)) {
            this.activity.closeActivity();
        }
    }
}
