/*
 * Shows a drawable through an image matrix that fitImageToView rebuilds from scratch whenever the
 * drawable, the view size or the zoom is set, and that pinch and drag gestures then change in
 * place. The zoom field and the matrix must agree: a pinch multiplies both by the same clamped
 * factor, a drag only translates, and keepInside corrects the position after each change. Each
 * touch event goes to the scale detector, then to the optional tap detector, then to the drag and
 * click handling.
 */
package kr.syvanor.meetingtalk.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for a full-screen photo: the image is fitted into the view and can be zoomed with
 * two fingers (1x to 4x) and dragged while zoomed. A tap still reaches the click listener.
 */
public class TouchImageView extends ImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Relative to the fitted size, so the matrix's real scale is the fit scale times this value.
     */
    private float zoom = 1f;
    private float lastX;
    private float lastY;
    private boolean dragged;
    private GestureDetector doubleTapDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamping example: zoom 3.5 with a factor of 1.5 gives 5.25, clamped to 4, so the
                // matrix is scaled by 4/3.5 ≈ 1.14 to keep it in step with zoom.
                float next = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                float factor = next / zoom;
                zoom = next;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    /** Hands double taps (and confirmed single taps) on the image to the listener. */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        // Each call builds a new detector, so only the latest listener gets taps.
        doubleTapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());
        doubleTapDetector.setOnDoubleTapListener(listener);
    }

    /** Sets the zoom (relative to the fitted image) and shows the image centred at it. */
    public void setZoom(float zoom) {
        // Used as given; fitImageToView resets the matrix, so any pan position is dropped.
        this.zoom = zoom;
        fitImageToView();
    }

    /** Fits the image into the view, centred, then applies the current zoom. */
    public void fitImageToView() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        matrix.reset();
        // Without an intrinsic size or before layout, the matrix stays identity.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio: a 2000x1000 image in a 1000x1000 view is scaled by
            // 0.5 to 1000x500 and moved down 250.
            matrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
            matrix.postScale(zoom, zoom, viewWidth / 2f, viewHeight / 2f);
        }
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets the src drawable before this class's fields exist.
        if (scaleDetector != null) {
            fitImageToView();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImageToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (doubleTapDetector != null) {
            doubleTapDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Reset for each gesture so that ACTION_UP can tell a tap from a drag or pinch.
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The last position is updated on every move, so a drag resuming after a pinch
                // does not jump.
                if (!scaleDetector.isInProgress() && zoom > MIN_ZOOM && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                    dragged = true;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger means the gesture is no tap, so lifting will not click.
                dragged = true;
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // While zoomed, the parent may not take the touches, so drags stay with the image.
        getParent().requestDisallowInterceptTouchEvent(zoom > MIN_ZOOM);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Moves the image back so that it covers the view where it is large enough to. */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(bounds);
            // Uses the full view size, not the size inside the padding.
            matrix.postTranslate(shift(bounds.left, bounds.right, getWidth()), shift(bounds.top, bounds.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    /**
     * Example: start 100, end 500, size 1000 is narrower than the view, so the shift is 200 and
     * the image is centred. A wider image is pulled back to close a gap: start 50 gives -50, and
     * start -500 with end 900 gives +100.
     */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
