/*
 * Carries one reward result to the app. TTRewardVideoActivity.onRewardTimeUp builds it with
 * rewardVerify true, the amount, name and count from MaterialMeta and the intent's custom_data. It
 * then calls run directly on the main looper, where RewardTimer fires, rather than going through
 * dispatchCallback. run either queues the values for the reward binder or calls the local
 * listener.
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils;

/**
 * Delivers onRewardVerify using values captured when the task was created.
 */
class RewardVerifyTask implements Runnable {
    final TTRewardVideoActivity activity;
    final String customData;
    final int rewardAmount;
    final String rewardName;
    final int rewardCount;
    final boolean rewardVerify;

    RewardVerifyTask(TTRewardVideoActivity activity, boolean rewardVerify, int rewardAmount, String rewardName, int rewardCount, String customData) {
        this.activity = (TTRewardVideoActivity) ZeusTransformUtils.wrapperContextForParams(activity, TTRewardVideoActivity.class, "com.bnnnn.pnnnnn");
        this.rewardVerify = rewardVerify;
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
        this.rewardCount = rewardCount;
        this.customData = customData;
    }

    @Override
    public void run() {
        // In multi-process mode the local listener is never called. Otherwise the event is dropped
        // silently if rewardListener is null.
        if (MultiProcessUtils.isMultiProcess()) {
            // The five values keep their order, and RewardListenerManager's onRewardVerify case
            // hands them to the listener unchanged, so both modes deliver the same arguments.
            this.activity.executeMultiProcessCallback("onRewardVerify", this.rewardVerify, this.rewardAmount, this.rewardName, this.rewardCount, this.customData);
        } else if (this.activity.rewardListener != null) {
            this.activity.rewardListener.onRewardVerify(this.rewardVerify, this.rewardAmount, this.rewardName, this.rewardCount, this.customData);
        }
    }
}
