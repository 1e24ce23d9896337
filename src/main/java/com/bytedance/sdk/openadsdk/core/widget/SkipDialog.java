package com.bytedance.sdk.openadsdk.core.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.bytedance.sdk.openadsdk.R;

// Asks before a skip or a close ends the video.
public class SkipDialog extends AlertDialog {
    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    private Callback callback;

    public SkipDialog(Context context, boolean rewardPending, boolean isClose) {
        super(context);
        // Only the two buttons leave the dialog, so its callback always hears how it ended.
        setCancelable(false);
        setMessage(context.getString(rewardPending ? R.string.lose_reward : R.string.stop_video));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.keep_watching), (d, which) -> callback.onCancel());
        setButton(BUTTON_POSITIVE, context.getString(isClose ? R.string.close : R.string.skip), (d, which) -> callback.onConfirm());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
