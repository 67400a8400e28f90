package com.lorvera.fentacyphotoframe.gesture;

import android.view.MotionEvent;
import android.view.View;

import com.lorvera.fentacyphotoframe.Vector2D;

/**
 * Follows the first two fingers on a view. A gesture begins when a second finger comes down and
 * ends when fewer than two are left. Each move in between calls onScale; the reference span moves
 * on only when onScale returns true.
 */
public class MultiTouchGestureDetector {
    private final SimpleGestureListener listener;

    private boolean inProgress;

    private float focusX;
    private float focusY;

    private final Vector2D currentSpanVector = new Vector2D(0, 0);
    private float previousSpan;

    public MultiTouchGestureDetector(SimpleGestureListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // On POINTER_UP the lifted finger is still counted in the event.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || (action == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() <= 2)) {
            inProgress = false;
            return;
        }
        if (event.getPointerCount() < 2) {
            return;
        }
        focusX = (event.getX(0) + event.getX(1)) / 2;
        focusY = (event.getY(0) + event.getY(1)) / 2;
        currentSpanVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        if (action == MotionEvent.ACTION_POINTER_DOWN && !inProgress) {
            previousSpan = currentSpanVector.length();
            inProgress = listener.onScaleBegin(view, this);
        } else if (action == MotionEvent.ACTION_MOVE && inProgress && listener.onScale(view, this)) {
            previousSpan = currentSpanVector.length();
        }
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public Vector2D getCurrentSpanVector() {
        return currentSpanVector;
    }

    public float getScaleFactor() {
        return currentSpanVector.length() / previousSpan;
    }

    public static class SimpleGestureListener {
        public boolean onScaleBegin(View view, MultiTouchGestureDetector detector) {
            return true;
        }

        public boolean onScale(View view, MultiTouchGestureDetector detector) {
            return false;
        }
    }
}
