package com.elvonia.sq.doctor.widget.signatureView;

public class Bezier {
    public TimedPoint startPoint;
    public TimedPoint control1;
    public TimedPoint control2;
    public TimedPoint endPoint;

    /**
     * Points are kept by reference, not copied. Returning this lets one instance be refilled and
     * used in a single expression.
     */
    public Bezier set(TimedPoint startPoint,
                      TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;
        return this;
    }

    /**
     * Calculates the length of the Bezier curve. Basically the curve is divided into 10 segments,
     * then the length of each segment is calculated, the 10 distances adding up to the length of
     * the Bezier curve.
     *
     * @return length of the Bezier curve
     */
    public float length() {
        float length = 0;
        double cx = 0;
        double cy = 0;
        double px = 0;
        double py = 0;
        double xDiff;
        double yDiff;

        // Samples 11 points from t = 0.0 to 1.0 in steps of 0.1 and sums the 10 chords between
        // them. Chords cut corners, so curved paths come out slightly short. A straight line from
        // (0,0) to (30,0) with controls (10,0) and (20,0) gives 30.
        for (int i = 0; i <= 10; i++) {
            // The float cast comes before the division; integer i / 10 would give 0 for every i
            // below 10.
            float t = (float) i / 10;
            cx = point(t, startPoint.x, control1.x, control2.x, endPoint.x);
            cy = point(t, startPoint.y, control1.y, control2.y, endPoint.y);
            if (i > 0) {
                xDiff = cx - px;
                yDiff = cy - py;

                length += Math.sqrt(xDiff * xDiff + yDiff * yDiff);
            }

            px = cx;
            py = cy;
        }
        return length;
    }

    /**
     * Equation of Bezier curve. It calculates the x or the y dimension separately. According to t,
     * being between 0.0 and 1.0, it makes an interpolation of <c>a</c>, <c>b</c>, <c>c</c> and
     * <c>d</c>.
     *
     * @param t a float, between 0.0 and 1.0
     * @param a if x calculation, then x dimension first point. If y calculation then y dimension of
     *          first point.
     * @param b if x calculation, then x dimension second CONTROL point. If y calculation, then y
     *          dimension of second CONTROL point.
     * @param c if x calculation, then x dimension third CONTROL point. If y calculation, then y
     *          dimension of third CONTROL point.
     * @param d if x calculation, then x dimension fourth point. If y calculation then y dimension
     *          of fourth point.
     * @return interpolated point
     */
    public double point(float t, float a, float b, float c, float d) {
        // Returns a at t = 0 and d at t = 1; b and c only bend the curve between them.
        return (a * (1.0 - t) * (1.0 - t) * (1.0 - t))
                + (3.0 * b * (1.0 - t) * (1.0 - t) * t)
                + (3.0 * c * (1.0 - t) * t * t)
                + (d * t * t * t);
    }
}
