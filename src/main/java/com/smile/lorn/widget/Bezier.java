package com.smile.lorn.widget;

/**
 * Cubic Bezier segment between four timed points.
 */
public class Bezier {
    public TimedPoint startPoint;
    public TimedPoint control1;
    public TimedPoint control2;
    public TimedPoint endPoint;

    public Bezier(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;
    }

    /**
     * Return the length of the curve.
     *
     * @return length of the curve
     */
    public float length() {
        // The length is estimated as the sum of 10 straight chords, so it is slightly shorter than
        // the true arc.
        int steps = 10;
        // Kept as int, so each chord length is cut to a whole number when added; short curves can
        // come out as 0.
        int length = 0;
        double cx, cy, px = 0, py = 0;
        for (int i = 0; i <= steps; i += 1) {
            float t = i / (float) steps;
            cx = point(t, startPoint.x, control1.x, control2.x, endPoint.x);
            cy = point(t, startPoint.y, control1.y, control2.y, endPoint.y);
            if (i > 0) {
                double xDiff = cx - px;
                double yDiff = cy - py;

                length += Math.sqrt(xDiff * xDiff + yDiff * yDiff);
            }
            px = cx;
            py = cy;
        }
        return length;
    }

    /**
     * Returns the point at t on the curve.
     *
     * @param t  a float between 0 and 1
     * @param c0 c0
     * @param c1 c1
     * @param c2 c2
     * @param c3 c3
     * @return point at t
     */
    public double point(float t, float c0, float c1, float c2, float c3) {
        // Standard cubic Bernstein form; t = 0 gives c0 and t = 1 gives c3.
        return (c0 * (1.0 - t) * (1.0 - t) * (1.0 - t))
                + (3.0 * c1 * (1.0 - t) * (1.0 - t) * t)
                + (3.0 * c2 * (1.0 - t) * t * t)
                + (c3 * t * t * t);
    }
}
