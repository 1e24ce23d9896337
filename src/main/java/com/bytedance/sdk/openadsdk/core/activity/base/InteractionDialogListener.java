/*
 * Handles the interaction dialog's two outcomes. Closing clears the activity's
 * interactionDialogShowing flag, dismisses the dialog and resumes the video. Confirming replays a
 * click through the activity's click listener, tagged as automatic, with no view or coordinates.
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Dialog;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.openadsdk.core.widget.InteractionDialog;

import java.util.HashMap;
import java.util.Map;

class InteractionDialogListener implements InteractionDialog.Listener {
    final TTRewardVideoActivity activity;

    InteractionDialogListener(TTRewardVideoActivity activity) {
        this.activity = (TTRewardVideoActivity) ZeusTransformUtils.wrapperContextForParams(activity, TTRewardVideoActivity.class, "com.bnnnn.pnnnnn");
    }

    @Override
    public void onClose(Dialog dialog) {
        // The flag is cleared before the null check, so it resets even when getInteractionDialog()
        // returns null.
        this.activity.interactionDialogShowing.set(false);
        if (this.activity.getInteractionDialog() != null) {
            this.activity.getInteractionDialog().dismiss();
        }
        // Video resumes only when a videoManager exists; otherwise closing just hides the dialog.
        if (this.activity.videoManager != null) {
            this.activity.videoManager.resume();
        }
    }

    @Override
    public void onConfirm(Dialog dialog) {
        if (this.activity.getClickListener() != null) {
            Map<String, Object> extraData = new HashMap<>();
            // Set on the listener before handleClick so this synthetic click carries the
            // auto-click marker.
            extraData.put("is_auto_click", true);
            this.activity.getClickListener().setExtraData(extraData);
            // Null view, zero coordinates and a null click map, with isClick true, stand for a
            // click raised by the dialog rather than by a touch.
            this.activity.getClickListener().handleClick(null, 0.0f, 0.0f, 0.0f, 0.0f, null, true);
        }
    }
}
