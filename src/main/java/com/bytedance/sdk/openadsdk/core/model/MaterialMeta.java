/*
 * Reads one ad from JSON by snake_case key with opt getters, so a missing key gives an empty
 * string, 0 or false instead of throwing.
 */
package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

// The ad, as its JSON gives it.
public class MaterialMeta {
    public final String videoUrl;
    public final String title;
    public final String description;
    public final String clickUrl;
    public final String rewardName;
    public final int rewardAmount;
    public final int rewardCount;
    /**
     * In seconds. TTRewardVideoActivity multiplies it by 1000 for RewardTimer, so a value of 15
     * waits 15000 ms.
     */
    public final int rewardTime;
    public final boolean closeOnSkip;
    /**
     * When true, the first close offers the ad once more through the interaction dialog.
     */
    public final boolean interceptClose;

    public MaterialMeta(JSONObject json) {
        videoUrl = json.optString("video_url");
        title = json.optString("title");
        description = json.optString("description");
        clickUrl = json.optString("click_url");
        rewardName = json.optString("reward_name");
        rewardAmount = json.optInt("reward_amount");
        rewardCount = json.optInt("reward_count");
        rewardTime = json.optInt("reward_time");
        closeOnSkip = json.optBoolean("close_on_skip");
        interceptClose = json.optBoolean("intercept_close");
    }
}
