/*
 * Cycles a list of strings through a TextSwitcher on a timer. The constructor builds a TimerTask
 * that posts a message to a main-looper handler, and handleMsg then calls showNextText to show the
 * next string. startSwitchAnimation picks in and out animations by animationType and schedules
 * that task. Colour, size and max lines are read only in makeView, so setters change only views
 * created after they run. Set the texts, type and a positive duration before starting.
 */
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bytedance.sdk.openadsdk.R;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.component.handler.CallbackHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AnimationText extends TextSwitcher implements ViewSwitcher.ViewFactory, CallbackHandler.Callback {

    private final int animationMode = 1;
    Animation.AnimationListener animationListener;
    private List<String> animationTexts = new ArrayList<>();
    private int animationType;
    private int animationDuration;
    private int textIndex = 0;
    private TextView textView;
    private Handler handler;
    TimerTask timerTask;
    private Timer timer;
    private float textSize;
    private int textColor;
    private int maxLines;
    
    
    public AnimationText(Context context,int textColor,float textSize,int maxLines) {
    	super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class ,"com.bnnnn.pnnnnn"));
    	handler = new CallbackHandler(Looper.getMainLooper(), this);
    	timerTask = new TimerTask() {
			@Override
			public void run() {
				// The Timer runs on its own thread, so setText is routed through the main-looper
				// handler instead of being called here.
				Message msg = new Message();
				msg.what = animationMode;
				handler.sendMessage(msg);
			}
		};
		animationListener = new Animation.AnimationListener() {
    		@Override
			public void onAnimationEnd(Animation animation) {
				// textView is the view makeView created last, so that view is cleared, not
				// necessarily the one that animated.
				if(textView!=null){
					textView.setText("");
				}
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
		};
		this.textColor = textColor;
		this.textSize = textSize;
		this.maxLines = maxLines;
    	initFactory();
    }

    private void initFactory() {
        setFactory(this);
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void startSwitchAnimation() {
    	// Any other type keeps whatever animations are already set.
    	if(animationType==1){
			setInAnimation((Context) ZeusTransformUtils.getContext(this,"com.bnnnn.pnnnnn"), R.anim.in_anim);
			setOutAnimation((Context) ZeusTransformUtils.getContext(this,"com.bnnnn.pnnnnn"), R.anim.out_anim);
		}else if(animationType==0){
			setInAnimation((Context) ZeusTransformUtils.getContext(this,"com.bnnnn.pnnnnn"), R.anim.switch_anim);
			setOutAnimation((Context) ZeusTransformUtils.getContext(this,"com.bnnnn.pnnnnn"), R.anim.switch_anim);
			// Only type 0 attaches the clearing listener, and in and out share it.
			getInAnimation().setAnimationListener(animationListener);
			getOutAnimation().setAnimationListener(animationListener);
		}
        timer = new Timer();
        // The same TimerTask object is scheduled here, so call this at most once per instance. It
        // first fires after 1 ms, then every animationDuration ms, which must be positive; with
        // 2000 the text changes every two seconds.
        timer.schedule(timerTask, 1, animationDuration);
    }
    

    public void setAnimationText(List<String> animationTexts) {
        this.animationTexts = (List<String>) ZeusTransformUtils.wrapperContextForParams(animationTexts, List.class ,"com.bnnnn.pnnnnn");
    }

    public void showNextText() {
        // A null or empty list leaves the text unchanged while the timer keeps firing.
        if (animationTexts != null && animationTexts.size() > 0) {
            setText((CharSequence) ZeusTransformUtils.preCheckCast(animationTexts.get(textIndex++), CharSequence.class ,"com.bnnnn.pnnnnn"));
            // Wraps after the last item: with three texts the indices run 0, 1, 2, then 3 > 2
            // resets to 0.
            if (textIndex > animationTexts.size() - 1) {
                textIndex = 0;
            }
        }
    }
    
    /**
     * 设置动画文字颜色
     * */
    public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
    
    /**
     * 设置动画文字大小 sp
     * */
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
	/**
	 * 设置动画文字行数
	 * */
	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Else the timer's thread runs for good and keeps this view alive.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public View makeView() {
        // Each created view is kept in textView for the animation listener to clear.
        textView = new TextView((Context) ZeusTransformUtils.getContext(this,"com.bnnnn.pnnnnn"));
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setMaxLines(maxLines);
        return textView;

    }

	@Override
	public void handleMsg(Message msg) {
		// Only timer messages, whose what is 1, advance the text.
		if (msg.what == animationMode) {
			showNextText();
		}
	}
}
