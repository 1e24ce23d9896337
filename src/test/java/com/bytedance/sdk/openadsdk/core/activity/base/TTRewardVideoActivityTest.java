/*
 * Robolectric tests that start the reward-video screen with an ad given as JSON in its intent,
 * drive it by clicks, dialog presses and simulated time, and check what it shows and which
 * listener callbacks it sends. Each callback is recorded as one string in the events list, through
 * a dynamic proxy registered under the key the intent names. The static start and watch helpers
 * are shared with the example. The instance helpers keep the current controller, activity and
 * video shadow for the assertions. A test that starts a second screen keeps appending to the same
 * events list, so its expected lists cover both screens in order.
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowVideoView.PAUSE;
import static org.robolectric.shadows.ShadowVideoView.START;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.VideoView;

import com.bytedance.sdk.openadsdk.R;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardVideoListener;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.core.multipro.RewardListenerManager;
import com.bytedance.sdk.openadsdk.core.widget.AnimationText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class TTRewardVideoActivityTest {
    /**
     * The JSON object is left unclosed so start can append fields such as
     * ",\"close_on_skip\":true" before adding the closing brace. A reward_time of 5 is the watched
     * time the reward tests count toward.
     */
    static final String AD = "{\"video_url\":\"file:///ad.mp4\",\"title\":\"Title\",\"description\":\"Text\",\"click_url\":\"https://ad.test/page\","
            + "\"reward_name\":\"coins\",\"reward_amount\":10,\"reward_count\":1,\"reward_time\":5";
    /**
     * The line the recorder writes for the reward: the method name plus Arrays.toString of its
     * arguments. Here these are true, the amount 10, the name coins and the count 1 from AD, and
     * "data" from the custom_data extra.
     */
    static final String REWARD = "onRewardVerify [true, 10, coins, 1, data]";

    // The app's listener in the tests and the example: keeps each callback, with its arguments, as a line.
    static RewardVideoListener recorder(List<String> events) {
        return (RewardVideoListener) Proxy.newProxyInstance(RewardVideoListener.class.getClassLoader(),
                new Class<?>[] {RewardVideoListener.class}, (proxy, method, args) -> {
                    // A method called with no arguments gets args == null and is recorded by name
                    // alone, for example "onAdShow".
                    events.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    return null;
                });
    }

    /**
     * A copy-on-write list lets a callback thread append while the test reads or compares the
     * list.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    ActivityController<TTRewardVideoActivity> controller;
    TTRewardVideoActivity activity;
    ShadowVideoView video;

    // What the app does: registers its listener under a key and starts the screen with the ad.
    static ActivityController<TTRewardVideoActivity> start(List<String> events, String adFields) {
        // The same "key" goes into the intent's reward_callback_key, which is how the screen finds
        // this recorder. setup takes the activity through create, start and resume.
        RewardListenerManager.getInstance().registerRewardVideoListener("key", recorder(events));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TTRewardVideoActivity.class)
                .putExtra("material_meta", AD + adFields + "}").putExtra("reward_callback_key", "key").putExtra("custom_data", "data");
        return Robolectric.buildActivity(TTRewardVideoActivity.class, intent).setup();
    }

    /**
     * Each call replaces controller, activity and video, so later assertions look at the newest
     * screen, while events keeps the callbacks of every screen.
     */
    void start(String adFields) {
        controller = start(events, adFields);
        activity = controller.get();
        video = shadowOf((VideoView) activity.findViewById(R.id.video));
    }

    /**
     * The multi-process flag is static state, so it is reset after each test to keep one test's
     * setting from reaching the next.
     */
    @After
    public void singleProcess() {
        MultiProcessUtils.setMultiProcess(false);
    }

    static void watch(int seconds) {
        // The main looper is paused, so this advances its clock and runs every message due within
        // the given seconds; that is how playback time passes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    static void press(int button) {
        // The click goes to the most recently shown alert dialog. idle then runs whatever the
        // click posted before the test asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Robolectric's ViewAnimator shadow leaves the real displayed child at 0, so setText writes getNextView().
    static String shows(TextSwitcher text) {
        return ((TextView) text.getNextView()).getText().toString();
    }

    boolean onEndCard() {
        // Both conditions must hold: the end card is visible and the skip button is gone.
        return activity.findViewById(R.id.end_card).getVisibility() == View.VISIBLE && activity.findViewById(R.id.skip).getVisibility() == View.GONE;
    }

    @Test
    public void startShowsTheAdAndRecycleResClearsTheListener() {
        start("");
        assertEquals(List.of("onAdShow"), events);
        assertEquals("Title", text(R.id.ad_bar));
        assertEquals(START, video.getCurrentVideoState());
        controller.destroy();
        assertNull(activity.rewardListener);
    }

    @Test
    public void rewardComesOnceWhenItsTimeIsWatched() {
        start("");
        // 4 s is under the 5 s reward_time, so no reward yet; 60 s more gives exactly one REWARD
        // line, not one per tick.
        watch(4);
        assertEquals(List.of("onAdShow"), events);
        watch(60);
        assertEquals(List.of("onAdShow", REWARD), events);
    }

    @Test
    public void multiProcessEventsGoByKeyInOrder() throws InterruptedException {
        // With multi-process on, callbacks go through RewardListenerManager by key, and removing
        // the listener after destroy may finish later. The loop therefore polls for at most 500 ×
        // 10 ms = 5 s.
        MultiProcessUtils.setMultiProcess(true);
        start("");
        watch(5);
        video.getOnCompletionListener().onCompletion(null);
        controller.destroy();
        RewardListenerManager binder = RewardListenerManager.getInstance();
        for (int i = 0; i < 500 && binder.getRewardVideoListener("key") != null; i++) {
            Thread.sleep(10);
        }
        assertNull(binder.getRewardVideoListener("key"));
        assertEquals(List.of("onAdShow", REWARD, "onVideoComplete"), events);
        // A callback for a key with no listener must return without throwing; the test has no
        // other check for it.
        binder.executeRewardVideoCallback("unknown", "onAdShow", false, 0, null, 0, null);
    }

    @Test
    public void videoEndOrErrorShowsTheEndCardCyclingTitleAndDescription() throws InterruptedException {
        start("");
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(onEndCard());
        // The texts come from a timer thread, so this waits (bounded) for each.
        AnimationText text = (AnimationText) ((ViewGroup) activity.findViewById(R.id.end_card)).getChildAt(0);
        for (String expected : new String[] {"Title", "Text"}) {
            // Each wait is capped at 500 × 10 ms. idle runs the text change that the timer posted
            // to the main looper.
            for (int i = 0; i < 500 && !expected.equals(shows(text)); i++) {
                Thread.sleep(10);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals(expected, shows(text));
        }
        // With the screen gone the texts stop: the next, due 2 s on, never comes.
        controller.destroy();
        // 2.5 s is past the 2 s interval, so one more text would have appeared had the timer kept
        // running.
        Thread.sleep(2500);
        shadowOf(getMainLooper()).idle();
        assertEquals("Text", shows(text));
        // The texts wrap round; an empty list shows nothing new.
        text.showNextText();
        text.setAnimationText(List.of());
        text.showNextText();
        assertEquals("Title", shows(text));
        // The error path reaches the end card too. The second screen adds onAdShow and then
        // onVideoError after the first screen's events.
        start("");
        video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(onEndCard());
        assertEquals(List.of("onAdShow", "onVideoComplete", "onAdShow", "onVideoError"), events);
    }

    @Test
    public void skipWithRewardPendingAsksAndConfirmGivesItUp() {
        start("");
        click(R.id.skip);
        // The confirm dialog pauses the video. After confirming, 60 s of time bring no reward,
        // since the skip gave it up.
        assertEquals(PAUSE, video.getCurrentVideoState());
        press(BUTTON_POSITIVE);
        watch(60);
        assertEquals(List.of("onAdShow", "onSkippedVideo", "onAdClose"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipAfterTheRewardGoesToTheEndCardOrClosesAsTheAdSays() {
        start("");
        // After 5 s the reward is already earned, so skip acts with no dialog: by default it goes
        // to the end card, and with close_on_skip it closes the screen.
        watch(5);
        click(R.id.skip);
        assertTrue(onEndCard());
        start(",\"close_on_skip\":true");
        watch(5);
        click(R.id.skip);
        assertEquals(List.of("onAdShow", REWARD, "onSkippedVideo", "onAdShow", REWARD, "onAdClose"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeMidVideoAsksCancelKeepsTheRewardAndConfirmGoesToTheEndCard() {
        start("");
        click(R.id.close);
        // The 60 s that pass while the dialog is open do not count. After cancel, 4 s still give
        // no reward and the fifth second gives it, for a total of 5 s watched.
        watch(60);
        press(BUTTON_NEGATIVE);
        assertEquals(START, video.getCurrentVideoState());
        watch(4);
        assertEquals(List.of("onAdShow"), events);
        watch(1);
        click(R.id.close);
        // The reward has already arrived by now, yet close mid-video still asks, and confirming
        // sends onSkippedVideo and moves to the end card.
        press(BUTTON_POSITIVE);
        assertTrue(onEndCard());
        // On the end card close no longer asks.
        click(R.id.close);
        assertEquals(List.of("onAdShow", REWARD, "onSkippedVideo", "onAdClose"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void soundTogglesMuteAndDislikeCloses() {
        start("");
        MediaPlayer player = new MediaPlayer();
        // The screen only gets the MediaPlayer from onPrepared, and its volume is what the sound
        // button sets: 0 when muted, 1 when unmuted.
        video.getOnPreparedListener().onPrepared(player);
        click(R.id.sound);
        assertEquals("Unmute", text(R.id.sound));
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0);
        click(R.id.sound);
        assertEquals("Mute", text(R.id.sound));
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0);
        // Dislike closes with onAdClose alone, with no skip or reward callback.
        click(R.id.dislike);
        assertEquals(List.of("onAdShow", "onAdClose"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adBarTouchOpensThePageAndTellsTheApp() {
        start("");
        View adBar = activity.findViewById(R.id.ad_bar);
        // A full tap needs both DOWN and UP at the same point. The bar then opens click_url with
        // ACTION_VIEW and reports onAdVideoBarClick.
        adBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        adBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ad.test/page", opened.getDataString());
        assertEquals(List.of("onAdShow", "onAdVideoBarClick"), events);
    }

    @Test
    public void interceptedCloseOffersTheAdOnce() {
        start(",\"intercept_close\":true");
        click(R.id.close);
        // The first close shows the interaction dialog and pauses the video; cancel resumes it.
        Dialog dialog = activity.getInteractionDialog();
        assertEquals(PAUSE, video.getCurrentVideoState());
        press(BUTTON_NEGATIVE);
        assertEquals(START, video.getCurrentVideoState());
        // The next close goes on as usual: the skip dialog, as the reward is pending.
        click(R.id.close);
        // A different latest dialog shows that the second close was not intercepted again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
        start(",\"intercept_close\":true");
        click(R.id.close);
        // Confirm opens click_url, logs is_auto_click=true under the ClickListener tag and
        // dismisses the dialog. The events hold no bar-click callback, only each screen's
        // onAdShow.
        press(BUTTON_POSITIVE);
        assertEquals("https://ad.test/page", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(ShadowLog.getLogsForTag("ClickListener").get(0).msg.contains("is_auto_click=true"));
        assertFalse(activity.getInteractionDialog().isShowing());
        assertEquals(List.of("onAdShow", "onAdShow"), events);
    }
}
