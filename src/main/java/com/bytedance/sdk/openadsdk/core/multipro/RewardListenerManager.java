/*
 * Keeps one process-wide map from callback key to RewardVideoListener. In single-process mode
 * TTRewardVideoActivity fetches the listener once. In multi-process mode MultiProcessCallbackTask
 * calls executeRewardVideoCallback from the activity's worker thread, so listener methods run
 * there and not on the UI thread.
 */
package com.bytedance.sdk.openadsdk.core.multipro;

import com.bytedance.sdk.openadsdk.core.component.reward.RewardVideoListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The reward binder: the app's process keeps its listeners here by key, and events sent by name reach them.
public class RewardListenerManager {
    private static final RewardListenerManager INSTANCE = new RewardListenerManager();
    private final Map<String, RewardVideoListener> listeners = new ConcurrentHashMap<>();

    public static RewardListenerManager getInstance() {
        return INSTANCE;
    }

    /**
     * A second put with the same key replaces the earlier listener. ConcurrentHashMap rejects a
     * null key or listener with NullPointerException.
     */
    public void registerRewardVideoListener(String key, RewardVideoListener listener) {
        listeners.put(key, listener);
    }

    public RewardVideoListener getRewardVideoListener(String key) {
        return listeners.get(key);
    }

    public void executeRewardVideoCallback(String key, String action, boolean verify, int amount, String name, int count, String data) {
        // recycleRes ends the ad, so its listener is not needed any more.
        RewardVideoListener listener = "recycleRes".equals(action) ? listeners.remove(key) : listeners.get(key);
        if (listener == null) {
            return;
        }
        // recycleRes has no case, so it only removes the entry, and later events under that key
        // find no listener and return. Unknown names likewise do nothing.
        switch (action) {
            case "onAdShow": listener.onAdShow(); break;
            case "onAdVideoBarClick": listener.onAdVideoBarClick(); break;
            case "onAdClose": listener.onAdClose(); break;
            case "onVideoComplete": listener.onVideoComplete(); break;
            case "onVideoError": listener.onVideoError(); break;
            case "onSkippedVideo": listener.onSkippedVideo(); break;
            case "onRewardVerify": listener.onRewardVerify(verify, amount, name, count, data); break;
        }
    }
}
