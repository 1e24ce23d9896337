/*
 * Runs the normal ClickListener click handling and then dismisses the activity's interaction
 * dialog if one exists, so a click reported through this listener also closes that dialog.
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.openadsdk.core.click.BaseClickListener;
import com.bytedance.sdk.openadsdk.core.click.ClickListener;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

class InteractionClickListener extends ClickListener {
    final TTRewardVideoActivity activity;

    InteractionClickListener(TTRewardVideoActivity activity, Context context, MaterialMeta info, String adType, int adFrom) {
        // The context given to the superclass and the stored activity are both the values returned
        // by wrapperContextForParams, not the raw arguments.
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.bnnnn.pnnnnn"), info, adType, adFrom);
        this.activity = (TTRewardVideoActivity) ZeusTransformUtils.wrapperContextForParams(activity, TTRewardVideoActivity.class, "com.bnnnn.pnnnnn");
    }

    @Override
    public void handleClick(View view, float downX, float downY, float upX, float upY, SparseArray<BaseClickListener.ClickEvent> clickTypeArray, boolean isClick) {
        // Base handling runs first; if it throws, the dialog is left open.
        super.handleClick(view, downX, downY, upX, upY, clickTypeArray, isClick);
        // A null dialog means none was created, so dismissal is skipped.
        if (this.activity.getInteractionDialog() != null) {
            this.activity.getInteractionDialog().dismiss();
        }
    }
}
