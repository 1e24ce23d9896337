/*
 * Drives one VideoView: play sets the URI and starts, pause and resume work through the paused
 * flag, and stop ends playback for good through stopped. The MediaPlayer from the prepared
 * callback is kept only for volume, so a mute chosen before preparation is applied once the player
 * prepares.
 */
package com.bytedance.sdk.openadsdk.core.component.reward;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

// Plays the ad's video and hands its end and its errors to the screen.
public class VideoManager {
    private final VideoView view;
    private MediaPlayer player;
    private boolean paused;
    private boolean stopped;
    private boolean muted;

    public VideoManager(VideoView view, Runnable onComplete, Runnable onError) {
        this.view = view;
        view.setOnPreparedListener(mp -> {
            player = mp;
            applyVolume();
        });
        view.setOnCompletionListener(mp -> onComplete.run());
        view.setOnErrorListener((mp, what, extra) -> {
            onError.run();
            // Returning true marks the error as handled, so VideoView does not also call the
            // completion listener and the end card is not shown twice.
            return true;
        });
    }

    public void play(String url) {
        view.setVideoURI(Uri.parse(url));
        view.start();
    }

    public void pause() {
        if (!stopped) {
            view.pause();
            paused = true;
        }
    }

    // Only a paused video goes on; a stopped one stays stopped.
    public void resume() {
        if (paused) {
            paused = false;
            view.start();
        }
    }

    public void stop() {
        view.stopPlayback();
        // With player cleared, a later toggleMute only flips the flag.
        player = null;
        paused = false;
        stopped = true;
    }

    // True when muted now.
    public boolean toggleMute() {
        muted = !muted;
        applyVolume();
        return muted;
    }

    private void applyVolume() {
        if (player != null) {
            float volume = muted ? 0 : 1;
            player.setVolume(volume, volume);
        }
    }
}
