/*
 * Lets a user move, pinch-scale and twist a view by touch. Each event goes first to a
 * MultiTouchGestureDetector, whose ScaleRotateListener turns two-finger motion into a
 * TransformState; applyTransform then writes that state to the view's pivot, translation, scale
 * and rotation. onTouch itself handles single-finger dragging by tracking one pointer id and its
 * last position. The public fields set the scale limits and switch each kind of motion on or off,
 * and they are read on every event, so a change takes effect mid-gesture.
 */
package com.lorvera.fentacyphotoframe;

import android.view.MotionEvent;
import android.view.View;

import com.lorvera.fentacyphotoframe.gesture.MultiTouchGestureDetector;

public class ImageTouchListener implements View.OnTouchListener {
    /**
     * The listener is an inner class, so its callbacks read this instance's flags and limits.
     */
    private MultiTouchGestureDetector gestureDetector = new MultiTouchGestureDetector(new ScaleRotateListener());

    public float maxScale = 10.0f;

    public float minScale = 0.1f;

    public boolean rotateEnabled = true;

    public boolean scaleEnabled = true;

    public boolean translateEnabled = true;

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    /**
     * Stored in the view's own coordinates, since that is how a view's touch listener receives
     * MotionEvents.
     */
    private float lastX;
    private float lastY;

    /**
     * Wraps by one turn only, so 190 becomes -170 and -200 becomes 160. A value beyond ±540 would
     * still be out of range after one step.
     */
    private static float normalizeAngle(float angle) {
        if (angle > 180) {
            return angle - 360;
        } else if (angle < -180) {
            return angle + 360;
        }
        return angle;
    }

    /**
     * The deltas are in the view's local units. mapVectors applies the view's scale and rotation
     * but not its translation, which turns them into a parent-space offset: at scale 2, a 10-pixel
     * local move adds 20 to the translation.
     */
    private static void translateView(View view, float deltaX, float deltaY) {
        float[] point = new float[2];
        point[0] = deltaX;
        point[1] = deltaY;

        // Use the view's current matrix (transformations applied by system)
        view.getMatrix().mapVectors(point);

        // Update view's translation properties
        view.setTranslationX(view.getTranslationX() + point[0]);
        view.setTranslationY(view.getTranslationY() + point[1]);
    }

    /**
     * Moving the pivot of a scaled or rotated view would make it jump. The origin is therefore
     * mapped before and after the change, and the difference is subtracted from the translation so
     * the view stays in place. An unchanged pivot returns early and skips this work.
     */
    private static void setPivotKeepPosition(View view, float pivotXAbs, float pivotYAbs) {
        if (view.getPivotX() == pivotXAbs && view.getPivotY() == pivotYAbs) {
            return;
        }

        // coordinates of view origin in parent's coordinate system
        float[] srcPoints = new float[]{0, 0};

        view.getMatrix().mapPoints(srcPoints);
        view.setPivotX(pivotXAbs);
        view.setPivotY(pivotYAbs);
        float[] dstPoints = new float[]{0, 0};
        view.getMatrix().mapPoints(dstPoints);

        float deltaX = dstPoints[0] - srcPoints[0];
        float deltaY = dstPoints[1] - srcPoints[1];

        // adjust translation
        view.setTranslationX(view.getTranslationX() - deltaX);
        view.setTranslationY(view.getTranslationY() - deltaY);
    }

    /**
     * The pivot is set first so the scale and rotation that follow turn about the gesture's start
     * focus. Scale is clamped after multiplying: 8 × 1.5 gives 12, which is held to maxScale 10.
     * Only scaleX is read, and both axes get the same value.
     */
    private static void applyTransform(View view, TransformState ts) {
        setPivotKeepPosition(view, ts.pivotX, ts.pivotY);

        translateView(view, ts.translationX, ts.translationY);
        float newScale = view.getScaleX() * ts.deltaScale;
        newScale = Math.max(ts.minimumScale, Math.min(ts.maximumScale, newScale));
        view.setScaleX(newScale);
        view.setScaleY(newScale);
        view.setRotation(normalizeAngle(view.getRotation() + ts.deltaRotation));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event first, even when dragging is disabled, so pinch and rotate
        // keep working.
        gestureDetector.onTouchEvent(v, event);
        // Raising the view on each event keeps the touched view above its siblings.
        v.bringToFront();
        if (!translateEnabled) {
            // The event stream is still claimed, but with dragging off no pointer is tracked.
            return true;
        }
        int action = event.getAction();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = event.getX();
                lastY = event.getY();
                activePointerId = event.getPointerId(0);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = event.findPointerIndex(activePointerId);
                // The index is -1 when no pointer is tracked, for example after ACTION_UP has set
                // the id to invalid.
                if (pointerIndex == -1)
                    break;

                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);

                // While a two-finger gesture runs, onScale already moves the view, so a drag here
                // would move it twice.
                if (gestureDetector.isInProgress())
                    break;

                // lastX and lastY are not updated here. The view moves under the finger, so in
                // local coordinates the finger returns to the down point, and x - lastX is only
                // the newest movement.
                float dx = x - lastX;
                float dy = y - lastY;

                translateView(v, dx, dy);
            }
            break;
            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Takes the index of the lifted pointer from the unmasked action.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Switches tracking to whichever of the first two pointers stayed down, and
                    // resets the last position to it so the view does not jump. For example,
                    // lifting index 0 hands tracking to index 1.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    /**
     * Describes one onScale step: deltaScale multiplies the current scale, deltaRotation is added
     * in degrees, and the translation is a local offset that translateView maps later.
     */
    private class TransformState {
        public float deltaRotation;
        public float deltaScale;
        public float pivotX;
        public float pivotY;
        public float translationX;
        public float translationY;
        public float maximumScale;
        public float minimumScale;
    }

    private class ScaleRotateListener extends MultiTouchGestureDetector.SimpleGestureListener {
        private Vector2D rotation;

        private float startPivotX;
        private float startPivotY;

        private ScaleRotateListener() {
            // Both pivot fields are still 0 here, so rotation starts as a zero vector;
            // onScaleBegin replaces it.
            rotation = new Vector2D(startPivotX, startPivotY);
        }

        @Override
        public boolean onScaleBegin(View v, MultiTouchGestureDetector detector) {
            // The start focus and span are stored only here, so every onScale in the gesture
            // measures against them.
            startPivotX = detector.getFocusX();
            startPivotY = detector.getFocusY();

            rotation.set(detector.getCurrentSpanVector());

            return true;
        }

        @Override
        public boolean onScale(View v, MultiTouchGestureDetector detector) {
            TransformState ts = new TransformState();

            // Calculate scale delta ONLY
            ts.deltaScale = scaleEnabled ? detector.getScaleFactor() : 1.0f;

            // Calculate rotation delta ONLY
            ts.deltaRotation = rotateEnabled ?
                    Vector2D.getAngle(rotation, detector.getCurrentSpanVector()) : 0;

            // Calculate translation ONLY
            ts.translationX = translateEnabled ?
                    detector.getFocusX() - startPivotX : 0;

            ts.translationY = translateEnabled ?
                    detector.getFocusY() - startPivotY : 0;

            ts.pivotX = startPivotX;
            ts.pivotY = startPivotY;
            ts.minimumScale = minScale;
            ts.maximumScale = maxScale;

            applyTransform(v, ts);

            return false;
        }
    }
}
