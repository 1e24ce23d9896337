package com.bytedance.sdk.openadsdk.core.component.reward;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

// Counts the time the video is watched, and runs its action once when the time is up.
public class RewardTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fire;
    // -1 once the timer is done.
    private long remaining;
    private long startedAt = -1;

    public RewardTimer(long millis, Runnable action) {
        remaining = millis;
        fire = () -> {
            stop();
            action.run();
        };
    }

    public void pause() {
        if (startedAt >= 0) {
            handler.removeCallbacks(fire);
            remaining = Math.max(0, remaining - (SystemClock.uptimeMillis() - startedAt));
            startedAt = -1;
        }
    }

    public void resume() {
        if (startedAt < 0 && remaining >= 0) {
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(fire, remaining);
        }
    }

    public void stop() {
        handler.removeCallbacks(fire);
        remaining = -1;
        startedAt = -1;
    }
}
