/*
 * Turns raw touches into clicks for subclasses. onTouch stores each action's raw screen point,
 * keyed by masked action, and on ACTION_UP calls handleClick with the stored down point and the up
 * point. The one array is reused across gestures, so each key holds that action's latest point.
 */
package com.bytedance.sdk.openadsdk.core.click;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

// Records the last point of each touch action, and hands each finished click on.
public abstract class BaseClickListener implements View.OnTouchListener {
    public static class ClickEvent {
        public final float x;
        public final float y;

        ClickEvent(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    private final SparseArray<ClickEvent> clickTypeArray = new SparseArray<>();

    public abstract void handleClick(View view, float downX, float downY, float upX, float upY, SparseArray<ClickEvent> clickTypeArray, boolean isClick);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        clickTypeArray.put(action, new ClickEvent(event.getRawX(), event.getRawY()));
        if (action == MotionEvent.ACTION_UP) {
            ClickEvent down = clickTypeArray.get(MotionEvent.ACTION_DOWN);
            handleClick(view, down.x, down.y, event.getRawX(), event.getRawY(), clickTypeArray, true);
        }
        // Returning true consumes every event, so the view keeps receiving the gesture through to
        // ACTION_UP.
        return true;
    }
}
