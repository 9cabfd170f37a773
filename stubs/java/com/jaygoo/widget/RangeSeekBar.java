// Stand-in for the RangeSeekBar widget (com.jaygoo.widget, not served): a two-thumb range control.
// A track between min and max, two thumbs the user drags (the nearer one is taken), the values
// kept at least rangeInterval apart, each thumb's value drawn above it in the indicator format.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private float minValue = 0;
    private float maxValue = 100;
    private float rangeInterval = 0;
    private float leftValue = 0;
    private float rightValue = 100;
    private DecimalFormat indicatorFormat = new DecimalFormat("0.0");
    private OnRangeChangedListener listener;
    private boolean draggingLeft;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        // The attribute set is only passed on to View here. The library reads its rsb_ styled
        // attributes from it, such as the range and the colours. This stub reads none of them and
        // keeps its fixed paints and its 0 to 100 range until setRange is called.
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.rgb(0xE9, 0x1E, 0x63));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, 0, Color.GRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the bounds; both thumbs go to the ends. */
    public void setRange(float min, float max) {
        if (max <= min) throw new IllegalArgumentException("setRange() max must be greater than min !");
        minValue = min;
        maxValue = max;
        leftValue = min;
        rightValue = max;
        invalidate();
    }

    /** The least distance kept between the two values. */
    public void setRangeInterval(float rangeInterval) {
        this.rangeInterval = Math.max(0, rangeInterval);
    }

    public void setIndicatorTextDecimalFormat(String format) {
        indicatorFormat = new DecimalFormat(format);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * GroupNotiActivity calls this no-argument member under its shrunk name before setting the
     * range; which library member it was can't be told from the caller, so it does nothing here.
     */
    public void a() {
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius());
    }

    private float xOf(float value) {
        return trackStart() + (value - minValue) / (maxValue - minValue) * trackWidth();
    }

    private float valueAt(float x) {
        float v = minValue + (x - trackStart()) / trackWidth() * (maxValue - minValue);
        return Math.max(minValue, Math.min(maxValue, v));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() - getPaddingBottom() - thumbRadius() - 2 * density;
        canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, trackPaint);
        float lx = xOf(leftValue);
        float rx = xOf(rightValue);
        canvas.drawLine(lx, cy, rx, cy, rangePaint);
        canvas.drawCircle(lx, cy, thumbRadius(), thumbPaint);
        canvas.drawCircle(rx, cy, thumbRadius(), thumbPaint);
        float ty = cy - thumbRadius() - 4 * density;
        canvas.drawText(indicatorFormat.format(leftValue), lx, ty, textPaint);
        canvas.drawText(indicatorFormat.format(rightValue), rx, ty, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(value - leftValue) < Math.abs(value - rightValue)
                        || (value == leftValue && value == rightValue && value < maxValue);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touched thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    leftValue = Math.min(value, rightValue - rangeInterval);
                    leftValue = Math.max(minValue, leftValue);
                } else {
                    rightValue = Math.max(value, leftValue + rangeInterval);
                    rightValue = Math.min(maxValue, rightValue);
                }
                invalidate();
                if (listener != null) listener.onRangeChanged(this, leftValue, rightValue, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
