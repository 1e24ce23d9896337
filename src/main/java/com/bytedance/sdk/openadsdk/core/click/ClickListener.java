/*
 * Completes an ad click. handleClick logs the down and up points, ad type, source and extra data,
 * then opens meta.clickUrl with an ACTION_VIEW intent from the stored context. setExtraData
 * replaces the map for every later click on this instance, and InteractionDialogListener uses it
 * to tag its synthetic click.
 */
package com.bytedance.sdk.openadsdk.core.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

import java.util.Map;

// Logs each click on the ad and opens its page.
public class ClickListener extends BaseClickListener {
    private final Context context;
    private final MaterialMeta meta;
    private final String adType;
    private final int adFrom;
    private Map<String, Object> extraData;

    public ClickListener(Context context, MaterialMeta meta, String adType, int adFrom) {
        this.context = context;
        this.meta = meta;
        this.adType = adType;
        this.adFrom = adFrom;
    }

    public void setExtraData(Map<String, Object> extraData) {
        this.extraData = extraData;
    }

    @Override
    public void handleClick(View view, float downX, float downY, float upX, float upY, SparseArray<ClickEvent> clickTypeArray, boolean isClick) {
        // For a tap from 10,20 to 12,22 on a listener from the activity with no extra data, this
        // logs "10.0,20.0 12.0,22.0 rewarded_video 7 null".
        Log.i("ClickListener", downX + "," + downY + " " + upX + "," + upY + " " + adType + " " + adFrom + " " + extraData);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(meta.clickUrl)));
    }
}
