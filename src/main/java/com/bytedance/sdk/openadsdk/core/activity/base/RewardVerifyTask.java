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

    /**
     * The parameter order differs from the field order: z is verify, i is amount, str is name, i2
     * is count and str2 is custom data.
     */
    RewardVerifyTask(TTRewardVideoActivity activity, boolean z, int i, String str, int i2, String str2) {
        this.activity = (TTRewardVideoActivity) ZeusTransformUtils.wrapperContextForParams(activity, TTRewardVideoActivity.class, "com.bnnnn.pnnnnn");
        this.rewardVerify = z;
        this.rewardAmount = i;
        this.rewardName = str;
        this.rewardCount = i2;
        this.customData = str2;
    }

    @Override
    public void run() {
        // In multi-process mode the local listener is never called. Otherwise the event is dropped
        // silently if rewardListener is null.
        if (MultiProcessUtils.isMultiProcess()) {
            this.activity.executeMultiProcessCallback("onRewardVerify", this.rewardVerify, this.rewardAmount, this.rewardName, this.rewardCount, this.customData);
        } else if (this.activity.rewardListener != null) {
            this.activity.rewardListener.onRewardVerify(this.rewardVerify, this.rewardAmount, this.rewardName, this.rewardCount, this.customData);
        }
    }
}
