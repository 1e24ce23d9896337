/*
 * Delivers one named reward-video event, chosen by the string passed in, either through the
 * activity's multi-process callback path or to its in-process rewardListener.
 * MultiProcessUtils.isMultiProcess() is checked each time run() executes, and for the listener
 * events only one of the two paths fires. "recycleRes" is the exception: it forwards across
 * processes only in multi-process mode, then always clears rewardListener. Event names not listed
 * in the switch are ignored.
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils;

class CallbackDispatchTask implements Runnable {
    final TTRewardVideoActivity activity;
    /**
     * Matched by exact string in run(); a null event makes the String switch throw
     * NullPointerException.
     */
    final String event;

    CallbackDispatchTask(TTRewardVideoActivity activity, String event) {
        // The field holds the value returned by wrapperContextForParams, cast back to
        // TTRewardVideoActivity, so every call in run() goes through that returned reference
        // rather than the argument.
        this.activity = (TTRewardVideoActivity) ZeusTransformUtils.wrapperContextForParams(activity, TTRewardVideoActivity.class, "com.bnnnn.pnnnnn");
        this.event = event;
    }

    @Override
    public void run() {
        switch (this.event) {
            case "recycleRes":
                // Only the cross-process forwarding depends on the mode; the listener reset below
                // runs in both modes.
                if (MultiProcessUtils.isMultiProcess()) {
                    this.activity.executeMultiProcessCallback("recycleRes");
                }
                // After this, a later in-process event such as onAdClose finds a null listener and
                // is dropped without error.
                this.activity.rewardListener = null;
                return;
            case "onAdShow":
                // In multi-process mode the local listener is never consulted, even when it is
                // set; for example, onAdShow goes only to executeMultiProcessCallback.
                if (MultiProcessUtils.isMultiProcess()) {
                    this.activity.executeMultiProcessCallback("onAdShow");
                    return;
                } else if (this.activity.rewardListener != null) {
                    this.activity.rewardListener.onAdShow();
                    return;
                } else {
                    return;
                }
            case "onAdVideoBarClick":
                if (MultiProcessUtils.isMultiProcess()) {
                    this.activity.executeMultiProcessCallback("onAdVideoBarClick");
                    return;
                } else if (this.activity.rewardListener != null) {
                    this.activity.rewardListener.onAdVideoBarClick();
                    return;
                } else {
                    return;
                }
            case "onAdClose":
                if (MultiProcessUtils.isMultiProcess()) {
                    this.activity.executeMultiProcessCallback("onAdClose");
                    return;
                } else if (this.activity.rewardListener != null) {
                    this.activity.rewardListener.onAdClose();
                    return;
                } else {
                    return;
                }
            case "onVideoComplete":
                if (MultiProcessUtils.isMultiProcess()) {
                    this.activity.executeMultiProcessCallback("onVideoComplete");
                    return;
                } else if (this.activity.rewardListener != null) {
                    this.activity.rewardListener.onVideoComplete();
                    return;
                } else {
                    return;
                }
            case "onVideoError":
                if (MultiProcessUtils.isMultiProcess()) {
                    this.activity.executeMultiProcessCallback("onVideoError");
                    return;
                } else if (this.activity.rewardListener != null) {
                    this.activity.rewardListener.onVideoError();
                    return;
                } else {
                    return;
                }
            case "onSkippedVideo":
                if (MultiProcessUtils.isMultiProcess()) {
                    this.activity.executeMultiProcessCallback("onSkippedVideo");
                    return;
                } else if (this.activity.rewardListener != null) {
                    this.activity.rewardListener.onSkippedVideo();
                    return;
                } else {
                    return;
                }
            // Unrecognised event names, including recycleRes misspellings, do nothing.
            default:
                return;
        }
    }
}
