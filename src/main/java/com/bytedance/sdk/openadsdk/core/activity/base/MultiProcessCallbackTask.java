/*
 * Background task that passes one reward-video callback, with its reward verification, amount,
 * name, count and extra data, to the binder from getRewardBinder(0), keyed by the activity's
 * rewardCallbackKey. Any Throwable from that call is logged instead of propagated.
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.component.log.Logger;
import com.bytedance.sdk.component.task.NamedRunnable;

class MultiProcessCallbackTask extends NamedRunnable {
    final TTRewardVideoActivity activity;
    final String action;
    final boolean verify;
    final int amount;
    final String rewardName;
    final int count;
    final String data;

    MultiProcessCallbackTask(TTRewardVideoActivity activity, String name, String action, boolean verify, int amount, String rewardName, int count, String data) {
        // The name goes to NamedRunnable; the remaining values are kept unchanged and passed in
        // the same order to executeRewardVideoCallback.
        super(name);
        this.activity = (TTRewardVideoActivity) ZeusTransformUtils.wrapperContextForParams(activity, TTRewardVideoActivity.class, "com.bnnnn.pnnnnn");
        this.action = action;
        this.verify = verify;
        this.amount = amount;
        this.rewardName = rewardName;
        this.count = count;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            // rewardCallbackKey is read when the task runs, not when it is built, so the key
            // current at execution time is used.
            this.activity.getRewardBinder(0).executeRewardVideoCallback(this.activity.rewardCallbackKey, this.action, this.verify, this.amount, this.rewardName, this.count, this.data);
        } catch (Throwable e) {
            // Catching Throwable also covers a null binder or a failed remote call, so the worker
            // thread keeps running.
            Logger.logException("TTRewardVideoActivity", "executeRewardVideoCallback execute throw Exception : ", e);
        }
    }
}
