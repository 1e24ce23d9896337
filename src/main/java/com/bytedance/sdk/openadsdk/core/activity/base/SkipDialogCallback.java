/*
 * Handles the skip dialog's two buttons; both dismiss it and clear skipDialogShowing. Cancel
 * resumes the video and, when reward is enabled, the reward timer. Confirm stops the timer and
 * then ends the ad in one of three ways chosen by rewardEnabled and videoSkipped.
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.openadsdk.core.widget.SkipDialog;

class SkipDialogCallback implements SkipDialog.Callback {
    final TTRewardVideoActivity activity;
    final SkipDialog dialog;
    final boolean rewardEnabled;
    final boolean videoSkipped;

    SkipDialogCallback(TTRewardVideoActivity activity, SkipDialog dialog, boolean rewardEnabled, boolean videoSkipped) {
        this.activity = (TTRewardVideoActivity) ZeusTransformUtils.wrapperContextForParams(activity, TTRewardVideoActivity.class, "com.bnnnn.pnnnnn");
        this.dialog = dialog;
        this.rewardEnabled = rewardEnabled;
        this.videoSkipped = videoSkipped;
    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
        this.activity.skipDialogShowing.set(false);
        // Expects videoManager to be set; there is no null check here.
        this.activity.videoManager.resume();
        if (this.rewardEnabled) {
            // The timer resumes only when reward is enabled, matching the flag captured at
            // construction.
            this.activity.rewardTimer.resume();
        }
    }

    @Override
    public void onConfirm() {
        this.dialog.dismiss();
        this.activity.skipDialogShowing.set(false);
        this.activity.rewardTimer.stop();
        // Reward disabled: jump to the end card. Reward enabled and not yet skipped: dispatch
        // onSkippedVideo, then close. Both true: close without dispatching again.
        if (!this.rewardEnabled) {
            this.activity.skipToEndCard();
        } else if (!this.videoSkipped) {
            this.activity.dispatchCallback("onSkippedVideo");
            this.activity.closeActivity();
        } else {
            this.activity.closeActivity();
        }
    }
}
