/*
 * Zoom works through two matrices: baseMatrix fits the drawable centred in the padded content
 * area, and suppMatrix collects pinch, drag and double-tap changes. Every change goes through
 * applyMatrix, which first lets checkBounds correct suppMatrix's translation and then draws with
 * base followed by supp. Touches reach the scale detector and then the gesture detector, only
 * while zooming is on and a drawable is set. A new drawable, a size change or enable() drops any
 * zoom. Parent interception is blocked while zoomed and allowed again once a drag reaches a
 * horizontal edge.
 */
package com.cn.teltero.widget.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that can be zoomed once enable() is called: pinch to zoom, drag while zoomed,
 * double tap to zoom in at the tapped point or back to fit. Until then it behaves as a plain
 * ImageView. The image is fitted centred at scale 1 and never shrinks below that.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Upper bound for the suppMatrix scale; 1 is the fitted image, so 4 means four times the
     * fitted size.
     */
    private static final float MAX_SCALE = 4f;
    /**
     * Target of a double tap from any smaller scale; at 2.5 or above a double tap returns to fit
     * instead.
     */
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private boolean zoomEnable;
    /**
     * baseMatrix fits the drawable into the view; suppMatrix holds the user's zoom and drag on top.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused by getDisplayRect and applyMatrix, so no Matrix is allocated per touch event.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Output of getDisplayRect; each call overwrites it, so read it before calling again.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamp the resulting scale into [1, MAX_SCALE].
                if (scale * factor < 1f) {
                    factor = 1f / scale;
                } else if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                }
                // Scaling about the focus keeps the point between the fingers in place, until
                // checkBounds shifts the image to close any edge gap.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No panning at fitted scale, and none during a pinch, so one event cannot both
                // scale and drag the image.
                if (getScale() <= 1f || scaleDetector.isInProgress()) {
                    return false;
                }
                // The distances are previous minus current position, so they are negated to move
                // the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // At a horizontal edge the parent (e.g. a ViewPager) may take the drag over.
                RectF rect = getDisplayRect();
                // A rightward drag (distanceX < 0) with the left edge already at 0 cannot move
                // further, nor can a leftward one with the right edge at the content width.
                boolean atEdge = (distanceX < 0 && rect.left >= 0)
                        || (distanceX > 0 && rect.right <= getContentWidth());
                disallowParentIntercept(!atEdge);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Example: from scale 1.8 the factor is 2.5 / 1.8 ≈ 1.389, zooming about the
                // tapped point.
                if (scale < DOUBLE_TAP_SCALE) {
                    float factor = DOUBLE_TAP_SCALE / scale;
                    suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                } else {
                    suppMatrix.reset();
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the detector knows no second tap follows, so a double tap never
                // also clicks.
                return performClick();
            }
        });
    }

    /**
     * Turns zooming on; the view then draws through its own matrix.
     */
    public void enable() {
        zoomEnable = true;
        setScaleType(ScaleType.MATRIX);
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomEnable) {
            // A new drawable has other intrinsic dimensions, so the fit is computed again and the
            // zoom dropped.
            resetMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (zoomEnable) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (zoomEnable) {
            resetMatrix();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // While zoomed, drags belong to the image first.
            disallowParentIntercept(getScale() > 1f);
        }
        // The scale detector runs first, so onScroll's isInProgress check sees the state for this
        // same event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Fits the drawable centred into the view and drops any zoom.
     */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getContentWidth();
        int viewHeight = getContentHeight();
        suppMatrix.reset();
        // Without a drawable, a laid-out size or an intrinsic size, the identity matrix is used
        // and nothing is fitted.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            baseMatrix.reset();
            setImageMatrix(baseMatrix);
            return;
        }
        // Example: a 1000×500 drawable in a 400×400 area scales by 0.4 to 400×200 and moves down
        // (400 - 200) / 2 = 100 to centre.
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private float getScale() {
        suppMatrix.getValues(matrixValues);
        // Only scale and translation are ever applied to suppMatrix, and scales are uniform, so
        // MSCALE_X is the zoom relative to fit.
        return matrixValues[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        displayRect.set(0, 0, drawable == null ? 0 : drawable.getIntrinsicWidth(),
                drawable == null ? 0 : drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the image inside the view: centred on an axis where it is smaller than the view, and
     * with no empty gap at the edges where it is larger.
     */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        int viewWidth = getContentWidth();
        int viewHeight = getContentHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= viewWidth) {
            // Example: content width 400, image 300 wide with left at 20: dx = (400 - 300) / 2 -
            // 20 = 30, putting the left edge at 50.
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        // The correction goes into suppMatrix, so the next gesture starts from the corrected
        // position.
        suppMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        checkBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
