package ink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What was written on the handwriting pad since it was last cleared: strokes in the order they
 * were drawn, each a list of points in pad pixels with the time they were touched.
 */
public final class InkDrawing {
    public final List<Stroke> strokes;

    public InkDrawing(List<Stroke> strokes) {
        this.strokes = Collections.unmodifiableList(new ArrayList<>(strokes));
    }

    public boolean isEmpty() {
        return strokes.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof InkDrawing && strokes.equals(((InkDrawing) other).strokes));
    }

    @Override
    public int hashCode() {
        return strokes.hashCode();
    }

    @Override
    public String toString() {
        return "InkDrawing(strokes=" + strokes.size() + ")";
    }

    /** One pen-down to pen-up movement. */
    public static final class Stroke {
        public final List<Point> points;

        public Stroke(List<Point> points) {
            this.points = Collections.unmodifiableList(new ArrayList<>(points));
        }

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof Stroke && points.equals(((Stroke) other).points));
        }

        @Override
        public int hashCode() {
            return points.hashCode();
        }
    }

    /** A touched point; timeMillis is wall-clock time. */
    public static final class Point {
        public final float x;
        public final float y;
        public final long timeMillis;

        public Point(float x, float y, long timeMillis) {
            this.x = x;
            this.y = y;
            this.timeMillis = timeMillis;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Point)) {
                return false;
            }
            Point point = (Point) other;
            return x == point.x && y == point.y && timeMillis == point.timeMillis;
        }

        @Override
        public int hashCode() {
            int result = Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
            return result * 31 + Long.hashCode(timeMillis);
        }
    }
}
