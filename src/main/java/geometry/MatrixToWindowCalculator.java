package geometry;

import android.view.View;

/** Computes the matrix that maps a view's local coordinates to window coordinates. */
public interface MatrixToWindowCalculator {
    /** Overwrites matrix (4x4, row-major, 16 values) with the view-to-window transform of v. */
    void calculate(View v, float[] matrix);
}
