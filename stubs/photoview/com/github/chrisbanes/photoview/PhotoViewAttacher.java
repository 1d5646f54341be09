// Stand-in for the PhotoView library's com.github.chrisbanes.photoview.PhotoViewAttacher (not served here).
// Makes the ImageView it is attached to zoomable: the picture is fitted to the view, pinch or double
// tap zooms it, and a zoomed picture can be dragged. update() fits the current picture afresh.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnPreDrawListener {

    private static final float MAX_SCALE = 3f;
    /**
     * A double tap here switches between the fitted picture and 2x. PhotoView itself steps through
     * a medium scale (1.75 by default) and then its maximum before it goes back to the fitted
     * picture.
     */
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Drawable fittedDrawable;
    private int fittedWidth;
    private int fittedHeight;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnPreDrawListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        if (scale() <= 1f) return false;
                        // This stub moves the picture by the full drag with no limit, and a fling
                        // does nothing. PhotoView keeps the picture's edges inside the view and
                        // lets a fling carry the picture on.
                        zoomMatrix.postTranslate(-dx, -dy);
                        apply();
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (scale() > 1f) {
                            zoomMatrix.reset();
                            apply();
                        } else {
                            zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                        }
                        return true;
                    }
                });
        update();
    }

    /** Fits the image view's current picture to the view and drops any zoom. */
    public void update() {
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        fittedDrawable = d;
        fittedWidth = vw;
        fittedHeight = vh;
        baseMatrix.reset();
        zoomMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public boolean onPreDraw() {
        // The picture often arrives (or the view gets its size) after attaching: fit it then.
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (imageView.getDrawable() != fittedDrawable || vw != fittedWidth || vh != fittedHeight) {
            update();
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, drags move the picture instead of paging the parent.
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(scale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float current = scale();
        float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
        zoomMatrix.postScale(target / current, target / current, focusX, focusY);
        apply();
    }

    private float scale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
