/*
 * Builds, in a caller-supplied float matrix, the transform from a view's local coordinates to
 * window coordinates. calculate resets the matrix, and mapToRoot recurses to the topmost ancestor
 * first. On the way back it multiplies in each view's negated scroll, its position and its own
 * transform. The scratch arrays are reused by every call, so one instance should serve one
 * calculation at a time.
 */
package app.ui.binding;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import com.ixtebex.clipboard.mediaclip.SquareLimitedImageView;

import geometry.MatrixOps;
import geometry.MatrixToWindowCalculator;

public final class ViewCoordinateMapper implements MatrixToWindowCalculator {
  public final Object points;
  public final Object location;

  public ViewCoordinateMapper(SquareLimitedImageView ivExtractedIcon, SquareLimitedImageView mediaContent) {
    this.points = ivExtractedIcon;
    this.location = mediaContent;
  }

  /**
   * points is the scratch matrix for each single step, and location receives the window
   * coordinates of the topmost view.
   */
  public ViewCoordinateMapper(float[] points) {
    this.points = points;
    this.location = new int[2];
  }

  @Override
  public void calculate(View v, float[] matrix) {
    MatrixOps.reset(matrix);
    mapToRoot(v, matrix);
  }

  // Accumulates the transforms of the view and all its parents into the given matrix.
  public void mapToRoot(View v, float[] matrix) {
    float[] points = (float[]) this.points;

    ViewParent parent = v.getParent();
    // Recursing before anything else makes ancestors contribute first; the view whose parent is
    // not a View uses its window location instead of getLeft and getTop.
    if (parent instanceof View) {
      mapToRoot((View) parent, matrix);

      // Scroll is negated: a view scrolled right by 30 pixels shifts its content by -30.
      float scrollX = -(float) v.getScrollX();
      float scrollY = -(float) v.getScrollY();
      MatrixOps.Companion companion = MatrixOps.Companion;
      companion.reset(points);
      companion.translate(points, scrollX, scrollY);
      MatrixOps.multiply(matrix, points);

      float left = v.getLeft();
      float top = v.getTop();
      MatrixOps.reset(points);
      MatrixOps.translate(points, left, top);
      MatrixOps.multiply(matrix, points);
    } else {
      int[] location = (int[]) this.location;
      v.getLocationInWindow(location);
      float scrollX = -(float) v.getScrollX();
      float scrollY = -(float) v.getScrollY();
      MatrixOps.Companion companion = MatrixOps.Companion;
      companion.reset(points);
      companion.translate(points, scrollX, scrollY);
      MatrixOps.multiply(matrix, points);

      float left = location[0];
      float top = location[1];
      MatrixOps.reset(points);
      MatrixOps.translate(points, left, top);
      MatrixOps.multiply(matrix, points);
    }

    Matrix view = v.getMatrix();
    // An identity matrix is skipped, since multiplying by it changes nothing.
    if (!view.isIdentity()) {
      MatrixOps.setFrom(points, view);
      MatrixOps.multiply(matrix, points);
    }
  }
}
