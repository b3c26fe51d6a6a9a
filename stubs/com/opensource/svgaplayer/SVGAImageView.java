// Stand-in for com.opensource.svgaplayer.SVGAImageView (the SVGA player is not served on Maven
// Central): an ImageView that shows a decoded movie's image and plays its frames (the image's
// per-frame alpha) in a loop at the movie's fps.
package com.opensource.svgaplayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Lacks the player's startAnimation, loop count and callback; playback starts only from
 * stepToFrame, and it always loops.
 */
public class SVGAImageView extends ImageView {

    private SVGAVideoEntity videoItem;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        stopAnimation(false);
        this.videoItem = videoItem;
        setImageBitmap(videoItem.image);
        showFrame(0);
    }

    /** Shows the frame; with andPlay, plays on from it, looping. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (videoItem == null) {
            return;
        }
        stopAnimation(false);
        int frames = videoItem.frameAlphas.length;
        int start = Math.max(0, Math.min(frame, frames - 1));
        showFrame(start);
        if (andPlay && frames > 1) {
            animator = ValueAnimator.ofInt(start, frames - 1);
            animator.setDuration((frames - start) * 1000L / videoItem.fps);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> showFrame((Integer) animation.getAnimatedValue()));
            animator.start();
        }
    }

    /** Stops playing; with clear, the view shows nothing until a movie is set again. */
    public void stopAnimation(boolean clear) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (clear) {
            videoItem = null;
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation(false);
        super.onDetachedFromWindow();
    }

    private void showFrame(int frame) {
        if (videoItem == null) {
            return;
        }
        setImageAlpha(Math.round(videoItem.frameAlphas[frame] * 255));
    }
}
