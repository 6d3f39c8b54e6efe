/*
 * Draws a grey track with an orange span and two round thumbs. Each thumb position is kept as a
 * fraction from 0 to 1 and mapped both to a value from 0 to 1000 and to an x position. Touch
 * events and the setters move one thumb and clamp it so min never passes max. They then redraw and
 * notify the listener through changed(). Values are returned as Integer whatever T is.
 */
package com.ixradex.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs choosing a range of whole numbers between 0 and 1000 (as Integer). The
 * listener hears each change, made by dragging or by setting a value in code.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private static final int ABSOLUTE_MIN = 0, ABSOLUTE_MAX = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius in pixels (10 dp). The track is inset by this much at both ends so the thumbs
     * stay inside the view, and the view is at least three radii tall.
     */
    private final float mRadius;
    /**
     * mMin <= mMax holds at all times: both setters and the touch handling clamp to it.
     */
    private double mMin = 0, mMax = 1; // normalised 0..1
    /**
     * Which thumb the current gesture moves. It is chosen on ACTION_DOWN and kept through the
     * moves that follow.
     */
    private boolean mDraggingMin;
    private OnRangeSeekBarChangeListener<T> mListener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 10 * getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (mRadius * 3));
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        mListener = listener;
    }

    public void setSelectedMinValue(T value) {
        // A min above the current max is pinned to max: setting 700 while max is 500 gives 500.
        mMin = Math.min(normalise(value), mMax);
        changed();
    }

    public void setSelectedMaxValue(T value) {
        mMax = Math.max(normalise(value), mMin);
        changed();
    }

    private void changed() {
        invalidate();
        if (mListener != null) {
            mListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    public T getSelectedMinValue() {
        return value(mMin);
    }

    public T getSelectedMaxValue() {
        return value(mMax);
    }

    private double normalise(T value) {
        // Maps 0..1000 onto 0..1 and clamps, so 250 becomes 0.25 and 1500 becomes 1.
        double v = (value.doubleValue() - ABSOLUTE_MIN) / (ABSOLUTE_MAX - ABSOLUTE_MIN);
        return Math.max(0, Math.min(1, v));
    }

    @SuppressWarnings("unchecked")
    private T value(double normalised) {
        // Rounds back to a whole number: 0.2504 gives 250.4, then 250.
        return (T) Integer.valueOf((int) Math.round(ABSOLUTE_MIN + normalised * (ABSOLUTE_MAX - ABSOLUTE_MIN)));
    }

    private float toX(double normalised) {
        // With radius 20 and width 420, a fraction of 0.5 gives 20 + 0.5 × 380 = 210.
        return (float) (mRadius + normalised * (getWidth() - 2 * mRadius));
    }

    private double toNormalised(float x) {
        double width = getWidth() - 2 * mRadius;
        // Inverse of toX, clamped to 0..1. When the view is no wider than two radii it returns 0
        // rather than dividing by zero or a negative width.
        return width <= 0 ? 0 : Math.max(0, Math.min(1, (x - mRadius) / width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setStrokeWidth(mRadius / 3);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(mRadius, y, getWidth() - mRadius, y, mPaint);
        mPaint.setColor(Color.rgb(0xf4, 0x71, 0x2d));
        canvas.drawLine(toX(mMin), y, toX(mMax), y, mPaint);
        canvas.drawCircle(toX(mMin), y, mRadius, mPaint);
        canvas.drawCircle(toX(mMax), y, mRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false and does not consume the touch.
        if (!isEnabled()) return false;
        double at = toNormalised(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is chosen, and a touch left of the min thumb always picks min.
                // When both thumbs sit at the same spot, a touch to the right picks max, so the
                // two can still be pulled apart.
                mDraggingMin = Math.abs(at - mMin) < Math.abs(at - mMax) || (at < mMin);
                // Keeps a scrolling parent from taking over the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a tap moves the nearest thumb
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mDraggingMin) {
                    mMin = Math.min(at, mMax);
                } else {
                    mMax = Math.max(at, mMin);
                }
                // Each down, move and up event notifies the listener, so it hears many calls
                // during one drag.
                changed();
                return true;
            default:
                // Other actions such as cancel are consumed without moving a thumb.
                return true;
        }
    }
}
