/*
 * Moves, scales and rotates a view from touch with the same steps as ImageTouchListener, keeping
 * its own detector, pointer state and limits in each instance. onTouch passes every event to the
 * MultiTouchGestureDetector and then drags the view by one tracked pointer. ScaleRotateHandler
 * fills a TransformValues for each two-finger step, and applyTransform writes the pivot,
 * translation, clamped scale and wrapped rotation to the view. The public flags and limits are
 * read on each event.
 */
package com.lorvera.fentacyphotoframe;

import android.view.MotionEvent;
import android.view.View;

import com.lorvera.fentacyphotoframe.gesture.MultiTouchGestureDetector;

public class SecondImageTouchListener implements View.OnTouchListener {
    /**
     * The handler is an inner class, so its callbacks see this instance's flags and limits.
     */
    private MultiTouchGestureDetector gestureDetector = new MultiTouchGestureDetector(new ScaleRotateHandler());

    /**
     * After each pinch step the scale is clamped to minScale..maxScale, which is 0.1 to 10 times
     * the view's size.
     */
    public float maxScale = 10.0f;
    public float minScale = 0.1f;
    public boolean rotateEnabled = true;
    public boolean scaleEnabled = true;
    public boolean translateEnabled = true;

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private float lastX;
    private float lastY;

    /**
     * Wraps by one turn only, so 270 becomes -90.
     */
    private static float normalizeAngle(float angle) {
        if (angle > 180) return angle - 360;
        else if (angle < -180) return angle + 360;
        return angle;
    }

    private static void translateView(View view, float deltaX, float deltaY) {
        float[] point = new float[]{deltaX, deltaY};
        // Turns a local finger delta into a parent-space offset through the view's scale and
        // rotation: at scale 0.5, a 10-pixel move adds 5.
        view.getMatrix().mapVectors(point);
        view.setTranslationX(view.getTranslationX() + point[0]);
        view.setTranslationY(view.getTranslationY() + point[1]);
    }

    /**
     * Keeps the view in place when its pivot moves by subtracting the drift of the mapped origin
     * from the translation.
     */
    private static void setPivotKeepPosition(View view, float pivotXAbs, float pivotYAbs) {
        if (view.getPivotX() == pivotXAbs && view.getPivotY() == pivotYAbs) return;

        float[] srcPoints = new float[]{0f, 0f};
        view.getMatrix().mapPoints(srcPoints);

        view.setPivotX(pivotXAbs);
        view.setPivotY(pivotYAbs);

        float[] dstPoints = new float[]{0f, 0f};
        view.getMatrix().mapPoints(dstPoints);

        float deltaX = dstPoints[0] - srcPoints[0];
        float deltaY = dstPoints[1] - srcPoints[1];

        view.setTranslationX(view.getTranslationX() - deltaX);
        view.setTranslationY(view.getTranslationY() - deltaY);
    }

    private class TransformValues {
        public float deltaScale;
        public float deltaRotation;
        public float translationX;
        public float translationY;
        public float pivotX;
        public float pivotY;
        public float minimumScale;
        public float maximumScale;
    }

    /**
     * The pivot is set first, so scaling and rotation use the gesture's start focus. A scale of
     * 0.12 × 0.5 would be 0.06 and is held to minScale 0.1.
     */
    private static void applyTransform(View view, TransformValues ts) {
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
        // Every event reaches the detector before the drag check.
        gestureDetector.onTouchEvent(v, event);
        v.bringToFront();
        if (!translateEnabled) return true;

        int action = event.getAction();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(activePointerId);
                // There is no tracked pointer, for example after ACTION_CANCEL.
                if (pointerIndex == -1) break;
                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);
                // Two-finger gestures move the view through onScale, so dragging here as well
                // would double the offset.
                if (gestureDetector.isInProgress()) break;

                // lastX and lastY stay at the down point. The view follows the finger, so in local
                // coordinates each difference is only the latest step.
                float dx = x - lastX;
                float dy = y - lastY;
                translateView(v, dx, dy);
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Takes the lifted pointer's index from the action bits. If that pointer was the
                // tracked one, tracking moves to the other of the first two pointers.
                int pIdx = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pId = event.getPointerId(pIdx);
                if (pId == activePointerId) {
                    int nIdx = (pIdx == 0 ? 1 : 0);
                    lastX = event.getX(nIdx);
                    lastY = event.getY(nIdx);
                    activePointerId = event.getPointerId(nIdx);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    private class ScaleRotateHandler extends MultiTouchGestureDetector.SimpleGestureListener {
        private Vector2D rotation;
        private float startPivotX;
        private float startPivotY;

        private ScaleRotateHandler() {
            // The pivot fields are still 0, so rotation begins as a zero vector until onScaleBegin
            // sets it.
            rotation = new Vector2D(startPivotX, startPivotY);
        }

        @Override
        public boolean onScaleBegin(View v, MultiTouchGestureDetector detector) {
            // The start focus and span are set only here, so each onScale compares against the
            // gesture's start.
            startPivotX = detector.getFocusX();
            startPivotY = detector.getFocusY();
            rotation.set(detector.getCurrentSpanVector());
            return true;
        }

        @Override
        public boolean onScale(View v, MultiTouchGestureDetector detector) {
            TransformValues ts = new TransformValues();
            // Disabled motions get neutral values: 1 for scale, and 0 for angle and offset.
            ts.deltaScale = scaleEnabled ? detector.getScaleFactor() : 1.0f;
            ts.deltaRotation = rotateEnabled ? Vector2D.getAngle(rotation, detector.getCurrentSpanVector()) : 0;
            ts.translationX = translateEnabled ? detector.getFocusX() - startPivotX : 0;
            ts.translationY = translateEnabled ? detector.getFocusY() - startPivotY : 0;
            ts.pivotX = startPivotX;
            ts.pivotY = startPivotY;
            ts.minimumScale = minScale;
            ts.maximumScale = maxScale;

            applyTransform(v, ts);
            return false;
        }
    }
}
