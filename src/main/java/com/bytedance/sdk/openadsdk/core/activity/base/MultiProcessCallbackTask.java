package com.bytedance.sdk.openadsdk.core.activity.base;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.component.log.Logger;
import com.bytedance.sdk.component.task.NamedRunnable;

/**
 * Runs one reward callback through the binder on a named task. Any Throwable is caught and logged,
 * so a failing binder call never reaches the thread that runs this task.
 */
class MultiProcessCallbackTask extends NamedRunnable {
    final TTRewardVideoActivity activity;
    final String action;
    final boolean flag;
    final int amount;
    final String extra;
    final int count;
    final String data;

    MultiProcessCallbackTask(TTRewardVideoActivity activity, String name, String action, boolean flag, int amount, String extra, int count, String data) {
        super(name);
        this.activity = (TTRewardVideoActivity) ZeusTransformUtils.wrapperContextForParams(activity, TTRewardVideoActivity.class, "com.bnnnn.pnnnnn");
        this.action = action;
        this.flag = flag;
        this.amount = amount;
        this.extra = extra;
        this.count = count;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            // All arguments were captured when the task was built, so later changes on the
            // activity do not affect this call.
            this.activity.getRewardBinder(0).executeRewardVideoCallback(this.activity.rewardCallbackKey, this.action, this.flag, this.amount, this.extra, this.count, this.data);
        } catch (Throwable e) {
            Logger.logException("TTRewardVideoActivity", "executeRewardVideoCallback execute throw Exception : ", e);
        }
    }
}
