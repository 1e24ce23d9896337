/*
 * Shows one rewarded video ad. onCreate reads the callback key, custom data and ad JSON from the
 * intent, binds the top-bar buttons to TopBarHandler, and starts VideoManager playback and the
 * RewardTimer together. Events leave by name through dispatchCallback: CallbackDispatchTask calls
 * the local rewardListener, or in multi-process mode queues MultiProcessCallbackTask on one worker
 * thread for RewardListenerManager. Skip and close pass through tryShowSkipDialog and
 * shouldInterceptClose, whose dialogs report back through SkipDialogCallback and
 * InteractionDialogListener. Video completion, error or skip replace the video with the end card.
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.R;
import com.bytedance.sdk.openadsdk.core.click.ClickListener;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardTimer;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardVideoListener;
import com.bytedance.sdk.openadsdk.core.component.reward.VideoManager;
import com.bytedance.sdk.openadsdk.core.component.reward.topbar.TopBarListener;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.core.multipro.RewardListenerManager;
import com.bytedance.sdk.openadsdk.core.widget.AnimationText;
import com.bytedance.sdk.openadsdk.core.widget.InteractionDialog;
import com.bytedance.sdk.openadsdk.core.widget.SkipDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class TTRewardVideoActivity extends Activity {
    private static final String AD_TYPE = "rewarded_video";
    private static final int AD_FROM = 7;

    String rewardCallbackKey;
    /**
     * Set only in single-process mode, from the binder's map. It stays null in multi-process mode
     * and is cleared by the recycleRes event.
     */
    RewardVideoListener rewardListener;
    MaterialMeta materialMeta;
    /**
     * Set true in tryShowSkipDialog and back to false by SkipDialogCallback.
     * interactionDialogShowing pairs the same way with shouldInterceptClose and
     * InteractionDialogListener.onClose.
     */
    final AtomicBoolean skipDialogShowing = new AtomicBoolean();
    final AtomicBoolean interactionDialogShowing = new AtomicBoolean();
    VideoManager videoManager;
    RewardTimer rewardTimer;
    // One thread, so that events reach the other process in the order they were sent.
    private final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
    private String customData;
    private boolean rewarded;
    private boolean videoSkipped;
    /**
     * Once true, tryShowSkipDialog returns false, so neither skip nor close opens the skip dialog
     * again.
     */
    private boolean onEndCard;
    /**
     * Stays set after the first interception and is never cleared, which limits interception to
     * one per activity.
     */
    private InteractionDialog interactionDialog;
    private ClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_video);
        Intent intent = getIntent();
        rewardCallbackKey = intent.getStringExtra("reward_callback_key");
        customData = intent.getStringExtra("custom_data");
        try {
            // Malformed JSON becomes IllegalArgumentException, so onCreate fails rather than
            // showing no ad. Missing keys still parse and take MaterialMeta's empty defaults.
            materialMeta = new MaterialMeta(new JSONObject(intent.getStringExtra("material_meta")));
        } catch (JSONException e) {
            throw new IllegalArgumentException("material_meta is not JSON", e);
        }
        if (!MultiProcessUtils.isMultiProcess()) {
            rewardListener = getRewardBinder(0).getRewardVideoListener(rewardCallbackKey);
        }
        TopBarListener topBar = new TopBarHandler(this);
        findViewById(R.id.skip).setOnClickListener(topBar::onSkipClick);
        findViewById(R.id.sound).setOnClickListener(topBar::onSoundClick);
        findViewById(R.id.dislike).setOnClickListener(topBar::onDislikeClick);
        findViewById(R.id.close).setOnClickListener(topBar::onCloseClick);
        TextView adBar = findViewById(R.id.ad_bar);
        adBar.setText(materialMeta.title);
        adBar.setOnTouchListener(new ClickListener(this, materialMeta, AD_TYPE, AD_FROM) {
            @Override
            public void handleClick(View view, float downX, float downY, float upX, float upY, SparseArray<ClickEvent> clickTypeArray, boolean isClick) {
                super.handleClick(view, downX, downY, upX, upY, clickTypeArray, isClick);
                dispatchCallback("onAdVideoBarClick");
            }
        });
        // Used only by InteractionDialogListener.onConfirm, which fires a synthetic click through
        // it. The subclass then dismisses the dialog.
        clickListener = new InteractionClickListener(this, this, materialMeta, AD_TYPE, AD_FROM);
        // Both completion and error go through onVideoEnd, which dispatches the matching event and
        // shows the end card.
        videoManager = new VideoManager(findViewById(R.id.video), () -> onVideoEnd("onVideoComplete"), () -> onVideoEnd("onVideoError"));
        // rewardTime is in seconds and the product is long, so a value of 30 makes the timer wait
        // 30000 ms. A value of 0 fires on the next main-loop pass after resume.
        rewardTimer = new RewardTimer(materialMeta.rewardTime * 1000L, this::onRewardTimeUp);
        videoManager.play(materialMeta.videoUrl);
        rewardTimer.resume();
        dispatchCallback("onAdShow");
    }

    @Override
    protected void onDestroy() {
        // A reward that fell due after the screen closed would reach nobody.
        rewardTimer.stop();
        // onDestroy runs on the UI thread, where runOnUiThread executes at once, so in
        // multi-process mode recycleRes is queued before the executor shuts down.
        dispatchCallback("recycleRes");
        // Events already sent are still delivered.
        callbackExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * type is not used, so every caller gets the same process-wide RewardListenerManager.
     */
    RewardListenerManager getRewardBinder(int type) {
        return RewardListenerManager.getInstance();
    }

    void executeMultiProcessCallback(String action) {
        executeMultiProcessCallback(action, false, 0, null, 0, null);
    }

    void executeMultiProcessCallback(String action, boolean verify, int amount, String name, int count, String data) {
        callbackExecutor.execute(new MultiProcessCallbackTask(this, "executeMultiProcessCallback", action, verify, amount, name, count, data));
    }

    void dispatchCallback(String event) {
        runOnUiThread(new CallbackDispatchTask(this, event));
    }

    private void onRewardTimeUp() {
        // rewarded is set before the verify is sent, so a skip tapped after this no longer asks.
        rewarded = true;
        new RewardVerifyTask(this, true, materialMeta.rewardAmount, materialMeta.rewardName, materialMeta.rewardCount, customData).run();
    }

    private void onVideoEnd(String event) {
        dispatchCallback(event);
        showEndCard();
    }

    // A skip with the reward pending, or any close, asks first while the video plays.
    boolean tryShowSkipDialog(boolean isClose) {
        boolean rewardPending = !rewarded;
        // With the reward pending, a skip asks and returns true. After the reward, a skip returns
        // false while a close still asks. On the end card, both return false.
        if (onEndCard || !(rewardPending || isClose)) {
            return false;
        }
        videoManager.pause();
        if (rewardPending) {
            // The timer is paused only while a reward is pending, which matches
            // SkipDialogCallback: it resumes the timer only when rewardEnabled is true.
            rewardTimer.pause();
        }
        skipDialogShowing.set(true);
        SkipDialog dialog = new SkipDialog(this, rewardPending, isClose);
        dialog.setCallback(new SkipDialogCallback(this, dialog, rewardPending, videoSkipped));
        dialog.show();
        return true;
    }

    void closeActivity() {
        dispatchCallback("onAdClose");
        finish();
    }

    void skipToEndCard() {
        videoSkipped = true;
        rewardTimer.stop();
        dispatchCallback("onSkippedVideo");
        showEndCard();
    }

    private void showEndCard() {
        // The flag is set first, so tryShowSkipDialog refuses from here on. Stopping the video
        // makes later pause and resume calls do nothing.
        onEndCard = true;
        videoManager.stop();
        findViewById(R.id.skip).setVisibility(View.GONE);
        AnimationText text = new AnimationText(this, Color.BLACK, 22, 3);
        text.setAnimationText(Arrays.asList(materialMeta.title, materialMeta.description));
        text.setAnimationType(1);
        text.setAnimationDuration(2000);
        ViewGroup endCard = findViewById(R.id.end_card);
        endCard.addView(text);
        endCard.setVisibility(View.VISIBLE);
        text.startSwitchAnimation();
    }

    /**
     * The label names the next action, so after a tap that mutes it reads R.string.unmute.
     */
    void handleSoundClick() {
        ((TextView) findViewById(R.id.sound)).setText(videoManager.toggleMute() ? R.string.unmute : R.string.mute);
    }

    void handleDislikeClick() {
        closeActivity();
    }

    // The first close of an ad that asks for it offers the ad once more instead.
    boolean shouldInterceptClose() {
        if (!materialMeta.interceptClose || interactionDialog != null) {
            return false;
        }
        // Only the video pauses here. The reward timer keeps running while this dialog shows.
        videoManager.pause();
        interactionDialogShowing.set(true);
        interactionDialog = new InteractionDialog(this, materialMeta, new InteractionDialogListener(this));
        interactionDialog.show();
        return true;
    }

    InteractionDialog getInteractionDialog() {
        return interactionDialog;
    }

    ClickListener getClickListener() {
        return clickListener;
    }
}
