/*
 * Draws concentric rings around the view centre that grow outward from an inner circle and fade as
 * they near a maximum radius, producing a ripple animation. Two parallel lists hold each ring's
 * alpha and its growth beyond the inner radius. onDraw both paints these rings and advances them,
 * then appends a new ring once the newest has moved far enough. Each frame requests the next while
 * the wave flag is set, and invalidate only forwards when the window has focus.
 */
package com.prinodor.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.prinodor.base.R;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends View {
	private int mColor = getResources().getColor(R.color.ace_00c534);
    // 播放动画的画笔
    private Paint mPaint;
    // 小圆的半径
    private float mImageRadius = 50;
    // 波的宽度
    private float mWidth = 3;
    // 淡化宽度
    private int mDiffuseWidth = 3;
    // 波间距基数（除以淡化宽度得到新波出现的间距）
    private Integer mMaxWidth = 255;
    // 最大半径
    private Integer mMaxRadius = 5;
    // 是否开启动画
    private boolean mIsWave = false;
    // 透明度集合
    private List<Integer> mAlphas = new ArrayList<Integer>();
    // 半径集合
    private List<Double> mRadius = new ArrayList<>();
    
    private boolean isFill = false; //是否填充

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WaveView,defStyle, 0);

        mColor = array.getColor(R.styleable.WaveView_wave_color, mColor);
        mWidth = array.getDimension(R.styleable.WaveView_wave_width, mWidth);
        mDiffuseWidth = array.getInt(R.styleable.WaveView_wave_diffuse_width, mDiffuseWidth);
        mImageRadius = array.getDimension(R.styleable.WaveView_wave_coreImageRadius, mImageRadius);
        array.recycle();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mAlphas.add(255);
        // Seeding one ring gives onDraw a last element for its spacing check.
        mRadius.add(0D);

    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
    	super.onWindowFocusChanged(hasWindowFocus);
        // For a 300x400 view this gives 150.
        mMaxRadius = (getWidth() > getHeight() ? getHeight() : getWidth()) / 2;
        invalidate();

    }
    
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);
    	mMaxRadius = (w > h ? h : w) / 2;
    }

    /**
     * While the window lacks focus, no frame is requested and the onDraw loop pauses.
     * onWindowFocusChanged calls this again to resume it.
     */
    public void invalidate() {
        if (hasWindowFocus()) {
            super.invalidate();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        mPaint.setColor(mColor);

        for (int i = 0; i < mAlphas.size(); i++) {
            Integer alpha = mAlphas.get(i);
            mPaint.setAlpha(alpha);
            Double radius = mRadius.get(i);
            mPaint.setStrokeWidth(3);
            if(isFill) {
            	mPaint.setStyle(Paint.Style.FILL);
            	canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) (mImageRadius + radius), mPaint);
            } else {
            	mPaint.setStyle(Paint.Style.STROKE);
            	canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) (mImageRadius + radius), mPaint);
            }
            
            Log.d("drawCircle",alpha + "   " + radius + "   " + mMaxRadius + "    " + mImageRadius );
            // For example, with mImageRadius 50 and mMaxRadius 200, a ring at radius 50 has its
            // edge at 100. It gets alpha 255*(1-100/200)=127 and grows by 0.5 for the next frame.
            if(alpha > 0 && mImageRadius + radius  < mMaxRadius ){

                Integer newAlpha = (int) (255 * (1-(mImageRadius + radius)*1.0/mMaxRadius));
                Log.d("mImageRadius", newAlpha + "   " + radius );
                mAlphas.set(i, newAlpha);
                mRadius.set(i, radius+0.5);
            } else if(mImageRadius + radius > mMaxRadius - 0.5) {
                mAlphas.set(i, 0);
            } else if(mImageRadius + radius  > mMaxRadius*(1.2) ) {
                mRadius.remove(i);
                mAlphas.remove(i);

            }

        }
        if(mRadius.size() <= 0){
            addWave();
        }
        // This check and the one in addWave must both pass, so ring spacing is the larger of
        // mWidth and mMaxWidth/mDiffuseWidth. With the defaults that is 85 px, or 170 frames at
        // 0.5 px each.
        if(mRadius.get(mRadius.size() - 1) >= mWidth) {
            addWave();
        }
        // stop only clears this flag, so the current frame finishes and no further frame is
        // requested.
        if (mIsWave) {
            invalidate();
        }

    }
    

    /**
     * 开始
     */
    public void start() {
        mIsWave = true;
        invalidate();
    }

    /**
     * 停止
     */
    public void stop() {
        mIsWave = false;
    }

    /**
     * 判断是动画是否开启
     */
    public boolean isWave() {
        return mIsWave;
    }

    /**
     * 设置Ripple的颜色
     */
    public void setColor(int mColor) {
		this.mColor = mColor;
	}
    
    /**
     * 设置Ripple圆环的宽度
     */
    public void setWidth(int width) {
    	// This value sets the spacing threshold checked in onDraw; the stroke width stays fixed at
    	// 3.
    	this.mWidth = width;
    }
    
    /**
     * 设置最大半径
     */
    public void setMaxRadius(int max) {
    	this.mMaxRadius = max;
    }
    
    /**
     * 设置图片半径
     */
    public void setImageRadius(int radius) {
    	this.mImageRadius = radius;
    }
    
    /**
     * 是否是填充实心圆
     */
    public boolean isFill() {
    	return isFill;
    }
    
    public void setFill(boolean isFill) {
    	this.isFill = isFill;
    }

    
    public void addWave() {
        if(mRadius.get(mRadius.size() - 1 ) >= mMaxWidth/(mDiffuseWidth)){
            mAlphas.add(255);
            mRadius.add(0D);
        }
    }

}
