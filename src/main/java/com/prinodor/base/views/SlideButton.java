/*
 * Every tap ends in performClick, so a touch, an accessibility click and a call from code all take
 * the same path. setChecked never calls the listener, so a caller can set the shown state from
 * inside the listener without a loop. onDraw reads only checked and the five colours, and each
 * change calls invalidate.
 */
package com.prinodor.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off slide switch: a rounded track with a circle at its left (off) or right (on) end.
 * A tap asks the listener for the opposite state; the switch moves by itself only for a VIP
 * user (vipState 1), otherwise it waits for setChecked.
 */
public class SlideButton extends View {

    public interface SlideButtonOnCheckedListener {
        void onCheckedChangeListener(boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * Default colours as ARGB ints with full alpha; setSmallCircleModel replaces all five at once.
     */
    private int strokeOffColor = 0xff484848;
    private int strokeOnColor = 0xff03e885;
    private int trackOffColor = 0xff484848;
    private int circleColor = 0xffffffff;
    private int trackOnColor = 0xff03e885;
    private boolean checked;
    private SlideButtonOnCheckedListener listener;
    /**
     * Null until setOnCheckedListener; null or any value other than 1 leaves the switch in place
     * on a tap.
     */
    private Integer vipState;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Marks the view clickable, which accessibility services use to offer it as a click
        // target.
        setClickable(true);
    }

    /** Colours of the track's border off/on, the track off, the circle, and the track on. */
    public void setSmallCircleModel(int strokeOff, int strokeOn, int trackOff, int circle, int trackOn) {
        strokeOffColor = strokeOff;
        strokeOnColor = strokeOn;
        trackOffColor = trackOff;
        circleColor = circle;
        trackOnColor = trackOn;
        invalidate();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnCheckedListener(SlideButtonOnCheckedListener listener, Integer vipState) {
        this.listener = listener;
        this.vipState = vipState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the up event counts, with no check that the finger stayed on the view, so a press
        // that slides off and lifts outside still toggles.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Returning true for every event keeps the rest of the gesture coming here; without it
        // ACTION_UP would never arrive.
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Example: with checked false and vipState 1, checked becomes true and the listener gets
        // true. With vipState 0, checked stays false and the listener still gets true.
        boolean wanted = !checked;
        if (vipState != null && vipState == 1) {
            setChecked(wanted);
        }
        if (listener != null) {
            listener.onCheckedChangeListener(wanted);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every size follows the height. For h 48 px: r 24, stroke 4 and circle radius 24 - 8 =
        // 16, centred 24 from the left when off or at w - 24 when on.
        float h = getHeight(), w = getWidth(), r = h / 2f, stroke = h / 12f;
        // Inset by half the stroke, so the border, drawn centred on the track's edge, stays inside
        // the view.
        track.set(stroke / 2, stroke / 2, w - stroke / 2, h - stroke / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? trackOnColor : trackOffColor);
        // Fill first, then the border drawn over the same rounded rect, so the border covers the
        // fill's edge.
        canvas.drawRoundRect(track, r, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(checked ? strokeOnColor : strokeOffColor);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        canvas.drawCircle(checked ? w - r : r, r, r - stroke * 2, paint);
    }
}
