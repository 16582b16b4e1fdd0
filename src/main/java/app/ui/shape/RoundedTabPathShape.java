package app.ui.shape;

import android.graphics.Path;

import com.ixtebex.common.ui.ShapeHelper;

/** Custom path shape to render a tab with a rounded top-left edge */
public final class RoundedTabPathShape implements ShapeHelper.PathBuilder {
    public static final RoundedTabPathShape INSTANCE = new RoundedTabPathShape();

    // Divides the width to get the horizontal radius of the arc
    private static final float WIDTH_FACTOR = 5f;
    // Divides the height to get the top of the arc
    private static final float HEIGHT_FACTOR = 8.6f;
    /**
     * @param path that you need to add the shape on
     * @param width of the view for which we create the shape
     * @param height of the view for which we create the shape
     */
    @Override
    public void buildShape(Path path, float width, float height) {

        // Horizontal radius of the arc drawn at the top left
        final float triangleOriginX = width / WIDTH_FACTOR;
        // Top edge of the arc drawn at the top left
        final float triangleOriginY = height / HEIGHT_FACTOR;
        // With width 100 and height 86, the arc's horizontal radius is 20, its top is at 10, and
        // this left edge point is at 43.
        final float squareFillsLeftHeight = height / 2;

        // Top left corner arc
        path.moveTo(0, squareFillsLeftHeight);
        // The oval spans x 0 to 40 and y 10 to 86 for a 100 by 86 view. Starting at 180° and
        // sweeping 180° clockwise traces its upper half from (0, 48) over the top to (40, 48).
        // Because forceMoveTo is false, a line joins the start point (0, 43) to (0, 48).
        path.arcTo(
                0,
                triangleOriginY,
                triangleOriginX * 2,
                height,
                180f,
                180f,
                false);

        // Fills the top right corner
        path.addRect(
                triangleOriginX,
                triangleOriginY,
                width,
                height,
                Path.Direction.CW);

        // Fills the left middle part
        path.addRect(0f, squareFillsLeftHeight, width, height, Path.Direction.CW);
        path.close();
    }
}
