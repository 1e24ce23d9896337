/*
 * Shows the ad's title and description as an alert with close and open buttons. Back and outside
 * touches are turned off, so the dialog can only be left through a button, and each press reaches
 * the listener as onClose or onConfirm.
 */
package com.bytedance.sdk.openadsdk.core.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.bytedance.sdk.openadsdk.R;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

// Offers the ad once more before the first close.
public class InteractionDialog extends AlertDialog {
    public interface Listener {
        void onClose(Dialog dialog);

        void onConfirm(Dialog dialog);
    }

    public InteractionDialog(Context context, MaterialMeta meta, Listener listener) {
        super(context);
        setCancelable(false);
        setTitle(meta.title);
        setMessage(meta.description);
        // The listener receives this dialog itself rather than the framework's DialogInterface
        // argument, so it gets a Dialog with no cast needed.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.close), (d, which) -> listener.onClose(this));
        setButton(BUTTON_POSITIVE, context.getString(R.string.open), (d, which) -> listener.onConfirm(this));
    }
}
