package com.lorvera.fentacyphotoframe;

import android.graphics.PointF;

/**
 * A 2D vector in view coordinates, where y points down.
 */
public class Vector2D extends PointF {

    public Vector2D(float x, float y) {
        super(x, y);
    }

    /**
     * Degrees that turn from onto to, clockwise on screen as View.setRotation takes them. The
     * result lies between -360 and 360; the caller wraps the sum.
     */
    public static float getAngle(Vector2D from, Vector2D to) {
        return (float) Math.toDegrees(Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x));
    }
}
