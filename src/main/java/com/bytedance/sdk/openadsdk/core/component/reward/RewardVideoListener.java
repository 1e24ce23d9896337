package com.bytedance.sdk.openadsdk.core.component.reward;

// What the app hears of its rewarded video.
public interface RewardVideoListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    void onRewardVerify(boolean verify, int amount, String name, int count, String customData);
}
