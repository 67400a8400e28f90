package com.lorvera.fentacyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Touches go through the activity's window, so they reach each photo in its own coordinates, as
 * on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageTouchListenerTest {
    private static final int SECOND_DOWN =
            MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    private MainActivity activity;
    private View photo;
    private float centerX;
    private float centerY;
    private long downTime;
    /** The pointer id of the first pointer in each event; the rest follow it. */
    private int firstPointerId;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        usePhoto(R.id.first_image);
    }

    @Test
    public void oneFingerDragMovesThePhotoByTheFingersTravel() {
        drag(30, 40);

        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(40, photo.getTranslationY(), 0.01);
    }

    @Test
    public void twoFingersAboutTheCenterScaleAndTurnThePhoto() {
        // Spread to 1.5 times, then to twice the start distance with the line turned by 90°. The
        // second step comes in the photo's new, scaled coordinates and is measured against the
        // fingers at the gesture's start.
        twoFingersDown(20);
        touch(MotionEvent.ACTION_MOVE, -30, 0, 30, 0);
        touch(MotionEvent.ACTION_MOVE, 0, -40, 0, 40);

        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
        assertEquals(0, photo.getTranslationX(), 0.01);
        assertEquals(0, photo.getTranslationY(), 0.01);
    }

    @Test
    public void scaleStopsAtMaxScale() {
        ImageTouchListener listener = (ImageTouchListener) shadowOf(photo).getOnTouchListener();
        listener.maxScale = 3;

        twoFingersDown(10);
        touch(MotionEvent.ACTION_MOVE, -50, 0, 50, 0);

        assertEquals(3, photo.getScaleX(), 0.01);
    }

    @Test
    public void dragLeavesThePhotoInPlaceWithTranslateDisabled() {
        ((ImageTouchListener) shadowOf(photo).getOnTouchListener()).translateEnabled = false;

        drag(30, 40);

        assertEquals(0, photo.getTranslationX(), 0.01);
        assertEquals(0, photo.getTranslationY(), 0.01);
    }

    @Test
    public void dragGoesOnWithTheFingerLeftAfterAPinch() {
        twoFingersDown(20);
        // The first finger lifts; the second, pointer id 1, drags on from where it is.
        touch(MotionEvent.ACTION_POINTER_UP, -20, 0, 20, 0);
        firstPointerId = 1;
        touch(MotionEvent.ACTION_MOVE, 20 + 15, 0);

        assertEquals(15, photo.getTranslationX(), 0.01);
    }

    @Test
    public void secondListenerDragsAndPinchesTheSecondPhoto() {
        usePhoto(R.id.second_image);

        drag(-30, 10);
        twoFingersDown(20);
        touch(MotionEvent.ACTION_MOVE, -40, 0, 40, 0);

        assertEquals(-30, photo.getTranslationX(), 0.01);
        assertEquals(10, photo.getTranslationY(), 0.01);
        assertEquals(2, photo.getScaleX(), 0.01);
    }

    private void usePhoto(int id) {
        photo = activity.findViewById(id);
        int[] location = new int[2];
        photo.getLocationInWindow(location);
        centerX = location[0] + photo.getWidth() / 2f;
        centerY = location[1] + photo.getHeight() / 2f;
    }

    /** One finger down at the photo's center, moved in two steps by (dx, dy), and lifted. */
    private void drag(float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_MOVE, dx / 2, dy / 2);
        touch(MotionEvent.ACTION_MOVE, dx, dy);
        touch(MotionEvent.ACTION_UP, dx, dy);
    }

    /** Puts two fingers down on a level, each half apart from the photo's center. */
    private void twoFingersDown(float half) {
        touch(MotionEvent.ACTION_DOWN, -half, 0);
        touch(SECOND_DOWN, -half, 0, half, 0);
    }

    /** Sends an event with a pointer at each (x, y) offset from the photo's center at start. */
    private void touch(int action, float... offsets) {
        int count = offsets.length / 2;
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = firstPointerId + i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = centerX + offsets[2 * i];
            coords[i].y = centerY + offsets[2 * i + 1];
        }
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count,
                properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }
}
