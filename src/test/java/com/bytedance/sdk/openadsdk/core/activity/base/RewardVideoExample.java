package com.bytedance.sdk.openadsdk.core.activity.base;

import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.bytedance.sdk.openadsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// The README's start, not a test: one whole sample ad, doing the app's and the host's part only.
@RunWith(RobolectricTestRunner.class)
public class RewardVideoExample {
    @Test
    public void showOneAd() {
        List<String> events = new CopyOnWriteArrayList<>();
        var screen = TTRewardVideoActivityTest.start(events, "");
        // The host: the reward time passes, the video ends, and the user closes the end card.
        TTRewardVideoActivityTest.watch(30);
        shadowOf((VideoView) screen.get().findViewById(R.id.video)).getOnCompletionListener().onCompletion(null);
        screen.get().findViewById(R.id.close).performClick();
        screen.destroy();
        events.forEach(event -> System.out.println("callback: " + event));
    }
}
