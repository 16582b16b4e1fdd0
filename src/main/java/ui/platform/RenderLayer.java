/*
 * Declares the operations on one drawable layer: recording its display list from a draw block,
 * positioning, resizing, clipping to a shape, hit testing, mapping points, and drawing into a
 * target or a parent layer.
 */
package ui.platform;

import core.Unit;
import functions.Function2;
import functions.Supplier;
import geometry.Shape;
import graphics.Canvas;
import graphics.RenderTarget;
import layer.GraphicsLayer;

public interface RenderLayer {
    void updateDisplayList(Function2<? super Canvas, ? super GraphicsLayer, Unit> drawBlock, Supplier<Unit> invalidateParentLayer);

    void destroy();

    void drawInto(RenderTarget canvas);

    void invalidate();

    boolean isInside(long position);

    void setPosition(long position);

    void setShape(Shape shape, boolean clipToShape);

    void resize(long size);

    void discardDisplayList();

    long mapPoint(long pos, boolean inverse);

    float[] getUnderlyingMatrix_sQKQjiQ();


    void drawLayer(Canvas canvas, GraphicsLayer parentLayer);
}
